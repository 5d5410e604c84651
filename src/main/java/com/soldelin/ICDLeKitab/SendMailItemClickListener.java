/*
 * Handles taps on the sample library's settings list. The settings dialog is dismissed first, then
 * the tapped position decides whether the activity finishes, the user writes a support email, or
 * nothing more happens.
 */
package com.soldelin.ICDLeKitab;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class SendMailItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final iKitabSampleLibrary library;

	SendMailItemClickListener(iKitabSampleLibrary library) {
		this.library = library;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		library.settingsDialog.dismiss();
		System.out.println("the position is: "+position);
		AlertDialog.Builder builder = new AlertDialog.Builder(library.context);

		// Position 0 closes the whole library activity, not just the dialog.
		if(position == 0) {
			library.finish();
		} else if(position == 1) {
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			// The message/rfc822 type limits the chooser to apps that handle email.
			intent.setType("message/rfc822");
			String[] addresses = {"support@helpdesk.example"};
			intent.putExtra(Intent.EXTRA_EMAIL, addresses);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Book reader client");
			intent.putExtra(Intent.EXTRA_TEXT, "");
			try {
				// If no app can handle the intent, the ActivityNotFoundException is caught and a
				// short toast is shown instead of crashing.
				library.startActivity(Intent.createChooser(intent, "Send mail..."));
			}
			catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(library, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
		} else if(position == 2) {
			// Position 2 dismisses the dialog again, which was already dismissed at the top, so no
			// other step runs.
			library.settingsDialog.dismiss();
		}
	}
}
