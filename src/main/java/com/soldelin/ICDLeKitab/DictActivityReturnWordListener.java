/*
 * Hands the typed search word back to the activity that started the dictionary screen, flagged
 * with isdict, and then leaves the screen.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DictActivityReturnWordListener implements View.OnClickListener {

	final DictActivity activity;

	DictActivityReturnWordListener(DictActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View b) {
		System.out.println("setOnClickListener////// button clicked");

		String enteredWord = activity.searchInput.getText()
				.toString();
		Intent intent = new Intent();
		intent.putExtra("isdict", true);
		intent.putExtra("word", enteredWord);
		// The result is set before onBackPressed, because a result set after the activity finishes
		// never reaches the caller.
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.onBackPressed();
	}

}
