/*
 * Click handler that checks whether the mail field is empty. If it is, it posts
 * HideProgressShowDialog10Runnable to the stored view so the dialog work runs on the UI thread.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.EditText;

class EmptyMailCheckListener implements View.OnClickListener
{
	final iKitab kitab;
	final EditText text;
	final View view;
	
	EmptyMailCheckListener(iKitab kitab, EditText text, View view)
	{
		this.kitab = kitab;
		this.text = text;
		this.view = view;
	}

	@Override
	public void onClick(View v) 
	{
    	// Only an exactly empty string counts; text made only of spaces does nothing here.
    	if(text.getText().toString().equals(""))
    	{
			System.out.println("DIALOG_MISSING_MAIL_ONLY");
			view.post(new HideProgressShowDialog10Runnable(this));
		}
	}
}
