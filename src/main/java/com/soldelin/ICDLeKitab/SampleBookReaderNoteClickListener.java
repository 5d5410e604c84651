/*
 * Opens TOCTabLayout in note mode from the sample reader, passing the flags in a bundle and
 * waiting for a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class SampleBookReaderNoteClickListener implements View.OnClickListener
{
	final SampleBookReader reader;
	
	SampleBookReaderNoteClickListener(SampleBookReader outer)
	{
		reader = outer;
	}
	
    @Override
    public void onClick(View v) 
    {
   	 // The reader's table of contents is handed to the app only when none is stored yet, so later
   	 // clicks reuse the first map.
   	 if (((iKitabApp) reader.getApplication()).getTocNavMap() == null)
		{
			((iKitabApp) reader.getApplication()).setTocNavMap(reader.tocEntries);
		}
		Bundle bundle = new Bundle();
		bundle.putBoolean("NOTE", true);
		if (reader.isLandscape || reader.isPortrait) 
		{
			bundle.putBoolean("fix", true);
		}
		Intent intent = new Intent(reader, TOCTabLayout.class);
		intent.putExtras(bundle);
		reader.startActivityForResult(intent, 0);
	}
}
