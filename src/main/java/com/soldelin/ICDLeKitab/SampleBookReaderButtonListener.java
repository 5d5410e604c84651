/*
 * Click handler that opens the search in the sample book reader by calling its openSearch method.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class SampleBookReaderButtonListener implements View.OnClickListener
{
	final SampleBookReader reader;
	
	SampleBookReaderButtonListener(SampleBookReader outer)
	{
		reader = outer;
	}
	
	@Override
	public void onClick(View v)
	{
		reader.openSearch();
	}
}
