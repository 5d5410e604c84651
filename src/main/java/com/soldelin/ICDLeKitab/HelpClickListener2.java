/*
 * Opens the help screen from the sample library when the attached view is clicked, calling
 * startActivityForResult with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.view.View;

class HelpClickListener2 implements View.OnClickListener {
	
	final iKitabSampleLibrary library;
	
	HelpClickListener2(iKitabSampleLibrary mLibrary){
		
		library = mLibrary;
		
	}
	
	public void onClick(View view){
		
        Intent intent = new Intent(library.context, helpActivity.class);
        library.startActivityForResult(intent, 0);
	}

}
