/*
 * Each click on the attached view enlarges the sample reader's font.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
	
	final SampleBookReader reader;
	
	NavigateClickListener(SampleBookReader mReader){
		reader = mReader;
	}
	public void onClick(View v){ 
		
		reader.increaseFont();
		 												
	}

}
