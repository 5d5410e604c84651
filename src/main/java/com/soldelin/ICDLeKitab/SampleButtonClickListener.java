/*
 * Click handler that posts LaunchLibraryRunnable to the stored view, so the sample library opens
 * from that view's message queue rather than inside the click callback.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.Button;

class SampleButtonClickListener implements View.OnClickListener
{
         final iKitab kitab;
         final View view;

	
	SampleButtonClickListener(iKitab i, View v){
		kitab = i;
		view = v;
	}
	
	
    public void onClick(View v)
    {

    	Button button = (Button)v;
    	
		System.out.println("sampleButton clicked");
		
	    view.post(new LaunchLibraryRunnable(this));


    }

    


}
