/*
 * Click handler that shows the sample library's prebuilt settings dialog, which is created
 * elsewhere in that activity.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class SampleLibraryShowDialogListener implements View.OnClickListener
{
	final iKitabSampleLibrary library;
	
	SampleLibraryShowDialogListener(iKitabSampleLibrary outer)
	{
		library = outer;
	}
	
	@Override
	public void onClick(View v)
	{
		library.settingsDialog.show();
	}

}
