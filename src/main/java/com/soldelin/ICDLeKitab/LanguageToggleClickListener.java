/*
 * Toggles the app's language flag on the sample library screen and refreshes the text that depends
 * on it. It flips isArabic, swaps the language button icon, shows a toast naming the new language,
 * rebuilds the three-item adapters for the settings and delete dialogs, and resets the four
 * progress dialog messages. Every later step reads the flag again after it has been flipped, so
 * each update follows the new language.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

class LanguageToggleClickListener implements View.OnClickListener {
  final iKitabSampleLibrary library;
  
  LanguageToggleClickListener(iKitabSampleLibrary library) {
    this.library = library;
  }
  
  public void onClick(View view) {
    boolean arabic = ((iKitabApp)this.library.getApplication()).isArabic();
    System.out.println("lang is " + arabic);
    ((iKitabApp)this.library.getApplication()).setArabic(!arabic);
    ((iKitabApp)this.library.getApplication()).isArabic();
    // The Arabic toast and the English icon are the defaults; the next check replaces both when
    // the new language is English.
    Toast toast = Toast.makeText(this.library, "اللغة العربية", Toast.LENGTH_LONG);
    this.library.languageButton.setBackgroundResource(R.drawable.english_icon);
    if (!((iKitabApp)this.library.getApplication()).isArabic()) {
      this.library.languageButton.setBackgroundResource(R.drawable.arabic_icon);
      toast = Toast.makeText(this.library, "\u0650English Language", Toast.LENGTH_LONG);
    } 
    toast.show();
    // The English labels are the default and are overwritten one index at a time when Arabic is
    // active, so there are always three entries in the same order.
    String[] settingsItems = { "Back", "Contact Us", "dismiss" };
    if (((iKitabApp)this.library.getApplication()).isArabic()) {
      settingsItems[0] = "رجوع";
      settingsItems[1] = "الاتصال بنا";
      settingsItems[2] = "إغلاق";
    } 
    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this.library, R.layout.setting_layout, settingsItems);
    // Both dialogs contain a list with the id listView1, and each lookup searches only that
    // dialog's own view tree.
    ListView listView = (ListView)this.library.settingsDialog.findViewById(R.id.listView1);
    listView.setAdapter(arrayAdapter);
    listView.setFadingEdgeLength(5);
    String[] deleteItems = { "Delete Book from Library", "Inform support about a problem with the book", "dismiss" };
    if (((iKitabApp)this.library.getApplication()).isArabic()) {
      deleteItems[0] = "حذف الكتاب";
      deleteItems[1] = "اعلام دار المثال عن خطا في هذا الكتاب";
      deleteItems[2] = "رجوع";
    } 
    ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(this.library, R.layout.setting_layout, deleteItems);
    ListView listView1 = (ListView)this.library.deleteDialog.findViewById(R.id.listView1);
    listView1.setAdapter(arrayAdapter1);
    listView1.setFadingEdgeLength(5);
    // The Arabic messages are set first and are replaced with the _eng strings when English is
    // active.
    this.library.openProgress.setMessage(this.library.getString(R.string.open_in_progress));
    this.library.signOutProgress.setMessage(this.library.getString(R.string.signout_in_progress));
    this.library.loadingProgress.setMessage(this.library.getString(R.string.loading_in_progress));
    this.library.reloadProgress.setMessage(this.library.getString(R.string.loading_in_progress));
    if (!((iKitabApp)this.library.getApplication()).isArabic()) {
      this.library.openProgress.setMessage(this.library.getString(R.string.open_in_progress_eng));
      this.library.signOutProgress.setMessage(this.library.getString(R.string.signout_in_progress_eng));
      this.library.loadingProgress.setMessage(this.library.getString(R.string.loading_in_progress_eng));
      this.library.reloadProgress.setMessage(this.library.getString(R.string.loading_in_progress_eng));
    } 
  }
}
