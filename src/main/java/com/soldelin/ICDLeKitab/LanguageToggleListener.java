/*
 * Flips the app-wide Arabic flag and then makes the library screen match the new language. It
 * swaps the language button icon and shows a toast. It rebuilds the item lists of the settings and
 * delete dialogs, and it resets the messages of the four progress dialogs. Those dialogs must
 * already exist on the library, because their views are looked up and changed here.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * OnClickListener that toggles the language displayed throughout the activity
 */
class LanguageToggleListener implements View.OnClickListener {
	// outer class instance
	final iKitabLibrary library;

	LanguageToggleListener(iKitabLibrary referenceToLibrary) {
		library = referenceToLibrary;
	}

	public void onClick(View v) {
		boolean isArabic = ((iKitabApp) library.getApplication()).isArabic();
		System.out.println("lang is " + isArabic);
		((iKitabApp) library.getApplication()).setArabic(!isArabic);
		// The flag is read again after toggling, so everything below reflects the new language.
		isArabic = ((iKitabApp) library.getApplication()).isArabic();
		Toast t = Toast.makeText(
				library,
				"اللغة العربية",
				Toast.LENGTH_LONG);
		// The Arabic-state icon is set first and replaced for English: after switching to Arabic
		// the button shows the English icon, and the reverse.
		library.languageButton.setBackgroundResource(R.drawable.english_icon);
		if (!((iKitabApp) library.getApplication()).isArabic()) {
			library.languageButton.setBackgroundResource(R.drawable.arabic_icon);
			t = Toast.makeText(library, "\u0650English Language",
					Toast.LENGTH_LONG);
		}
		t.show();
		// The Arabic entries overwrite the same five slots, so the item order and count stay the
		// same in both languages.
		String[] settingsArrayEnglish = { "Sign out", "Change Password",
				"Contact Us", "restore", "dismiss" };
		if (((iKitabApp) library.getApplication()).isArabic()) {
			settingsArrayEnglish[0] = "تسجيل الخروج";
			settingsArrayEnglish[1] = "تغيير كلمة السر";
			settingsArrayEnglish[2] = "الاتصال بنا";
			settingsArrayEnglish[3] = "استعادة الكتب";
			settingsArrayEnglish[4] = "رجوع";
		}

		ArrayAdapter<String> settingsAdapter = new ArrayAdapter<String>(
				library, R.layout.setting_layout, settingsArrayEnglish);

		ListView SettingsListView;
		// Both dialogs use the id listView1, so the lookup goes through each dialog rather than
		// the activity. A new adapter replaces the old one on every toggle.
		SettingsListView = (ListView) library.settingsDialog
				.findViewById(R.id.listView1);
		SettingsListView.setAdapter(settingsAdapter);
		SettingsListView.setFadingEdgeLength(5);

		String[] deleteArray = { "Delete Book from Library",
				"Inform support about a problem with the book", "dismiss" };

		if (((iKitabApp) library.getApplication()).isArabic()) {
			deleteArray[0] = "حذف الكتاب";
			deleteArray[1] = "اعلام دار المثال عن خطا في هذا الكتاب";
			deleteArray[2] = "رجوع";
		}
		ArrayAdapter<String> deleteAdapter = new ArrayAdapter<String>(library,
				R.layout.setting_layout, deleteArray);

		ListView DeleteListView;
		DeleteListView = (ListView) library.deleteDialog
				.findViewById(R.id.listView1);
		DeleteListView.setAdapter(deleteAdapter);
		DeleteListView.setFadingEdgeLength(5);

		// update progress dialog messages for the current language
		library.openProgress.setMessage(library.getString(R.string.open_in_progress));
		library.signOutProgress.setMessage(library.getString(R.string.signout_in_progress));
		library.loadingProgress.setMessage(library.getString(R.string.loading_in_progress));
		library.reloadProgress.setMessage(library.getString(R.string.loading_in_progress));
		if(!((iKitabApp)library.getApplication()).isArabic()){
			library.openProgress.setMessage(library.getString(R.string.open_in_progress_eng));
			library.signOutProgress.setMessage(library.getString(R.string.signout_in_progress_eng));
			library.loadingProgress.setMessage(library.getString(R.string.loading_in_progress_eng));
			library.reloadProgress.setMessage(library.getString(R.string.loading_in_progress_eng));
		}
	}
}
