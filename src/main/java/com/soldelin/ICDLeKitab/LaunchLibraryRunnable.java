/*
 * Turns night mode off, then opens iKitabSampleLibrary with request code 0, so its result comes
 * back to the iKitab activity.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class LaunchLibraryRunnable implements Runnable
{
         final SampleButtonClickListener owner;
	LaunchLibraryRunnable(SampleButtonClickListener s){
		owner = s;
	}
	

	public void run()
	{
	    
	 	((iKitabApp)owner.kitab.getApplication()).nightMode = false;
		Intent i = new Intent(owner.kitab.activity, iKitabSampleLibrary.class);
		owner.kitab.startActivityForResult(i, 0);	
	}
}
