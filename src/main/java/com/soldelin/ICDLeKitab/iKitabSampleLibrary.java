package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;

import app.app.app.LocalizedStrings;
import app.bookprogress.OrderBooksRequest;

/**
 * The sample shelf, opened by the start screen's two sample buttons when nobody is signed in. It is
 * the library screen for the sample account: the books are ordered without the sync check, stored
 * straight in the files folder (no user folder) and opened in SampleBookReader, and every control
 * and dialog button reports to the sample shelf's own listeners.
 */
public class iKitabSampleLibrary extends iKitabLibrary {

	// The library that holds the sample books.
	static final String SAMPLE_LIBRARY_ID = "212716";

	/**
	 * Runs before super.onCreate so that the library's own setup already sees the sample id and
	 * language. Everything after super.onCreate replaces what the library wired, because the views
	 * only exist from then on.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A visitor has no saved account, so the library keeps this id. The English sample button
		// sets nightMode, the Arabic one clears it.
		userId = SAMPLE_LIBRARY_ID;
		((iKitabApp) getApplication()).setArabic(!((iKitabApp) getApplication()).nightMode);
		super.onCreate(savedInstanceState);

		// Every control is rewired so that clicks reach the sample shelf's listeners and not the
		// signed-in library's.
		findViewById(R.id.button5).setOnClickListener(new SampleLibraryShowDialogListener(this));
		languageButton.setOnClickListener(new LanguageToggleClickListener(this));
		findViewById(R.id.button10).setOnClickListener(new SampleLibraryClickListener(this));
		findViewById(R.id.button11).setOnClickListener(new HelpClickListener2(this));
		findViewById(R.id.search).setOnClickListener(new SearchLaunchListener(this));
		((ListView) deleteDialog.findViewById(R.id.listView1))
				.setOnItemClickListener(new BookListItemClickListener(this));
		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView1);
		scrollView.setOnTouchListener(new ScrollRegisterTouchListener(this, scrollView,
				new CoverScrollListener2(this)));

		// The covers already on the shelf get the sample listeners: two per row on normal screens,
		// three on large ones.
		boolean threePerRow = screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
				|| screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
		// The rows of bookTable hold the cover views; the tag of each cover is its index in
		// bookList.
		for (int i = 0; i < bookTable.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) bookTable.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				View cover = row.getChildAt(j);
				// Only views that already have a click listener are rewired; other cells are left
				// as they are.
				if (cover.hasOnClickListeners()) {
					cover.setOnClickListener(threePerRow ? new BookImageClickListener2(this)
							: new BookImageClickListener(this));
					cover.setOnLongClickListener(threePerRow ? new BookLongClickListener2(this)
							: new BookLongClickListener(this));
					// The library leaves covers dimmed when no file is in a user folder; a sample
					// book is downloaded straight into the files folder.
					String fileName = bookList.get(Integer.parseInt(cover.getTag().toString())).getFileName();
					// The file name must contain a dot, or substring throws. For example,
					// "book101.zip" is checked as filesDirPath + "/book101". If the folder is
					// missing, the cover keeps the alpha the library gave it.
					if (new File(filesDirPath + "/" + fileName.substring(0, fileName.lastIndexOf("."))).exists()) {
						cover.setAlpha(1f);
					}
				}
			}
		}
	}

	@Override
	void populateSettingsListView() {
		// The row order is fixed, and the item listener acts by position. The Arabic texts replace
		// the rows by index, so both languages keep the same positions.
		String[] orders = new String[] { "Back", "Contact Us", "dismiss" };
		if (((iKitabApp) getApplication()).isArabic()) {
			orders[0] = "رجوع";
			orders[1] = "الاتصال بنا";
			orders[2] = "إغلاق";
		}
		ListView listView = (ListView) settingsDialog.findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.setting_layout, orders));
		listView.setFadingEdgeLength(5);
		listView.setOnItemClickListener(new SendMailItemClickListener(this));
	}

	// The sample books need no sync check: resume and refresh order them straight away.
	@Override
	public void loadBooksFromWebService() {
		orderBooks();
	}

	@Override
	public void orderBooks() {
		// Shown first so that both branches can dismiss it. With no network, dialog 1 (Arabic) or
		// 19 (English) reports it. Ids below 19 are the Arabic set.
		loadingProgress.show();
		if (!((iKitabApp) getApplication()).isNetworkAvailable()) {
			loadingProgress.dismiss();
			showDialog(((iKitabApp) getApplication()).isArabic() ? 1 : 19);
		} else {
			new Thread(new LoadBookTask2(this, new OrderBooksRequest(userId))).start();
		}
	}

	@Override
	public void reloadLibraryContent() {
		// The progress is dismissed right after the table load is posted, not when it finishes.
		rootLayout.post(new LoadBookTableRunnable(this));
		loadingProgress.dismiss();
	}

	@Override
	public void removeAllBooks() {
		rootLayout.post(new RemoveAllBooksTask(this));
	}

	// The sample shelf's own tasks refresh its lists, store the cover files and load the covers.
	@Override
	Runnable newBookTask() {
		return new AdapterRefreshTask(this);
	}

	@Override
	Runnable coverStoredTask() {
		return new RefreshLibraryAdapterTask(this);
	}

	@Override
	Runnable coverFileTask(String imageURLString, String fullPath) {
		return new SampleLibraryStoreRunnable(this, imageURLString, fullPath);
	}

	@Override
	Runnable coversTask() {
		return new LoadCoversTask(this);
	}

	// A sample book is downloaded as it is, with no download report.
	@Override
	void downloadBookFile(String filePath, String targetPath) {
		new DownloadTask().execute(filePath, targetPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With RESULT_OK the search list must have sent data. A missing "bookid" reads as 0, and
		// an id with no match in bookList does nothing.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// The search list returns the id of the book to open.
		int bookId = data.getIntExtra("bookid", 0);
		for (BookItem book : bookList) {
			if (book.getId() == bookId) {
				// Set before the download starts, because DownloadTask.onPostExecute reads
				// selectedBook to find the file it should open.
				selectedBook = book;
				String fileName = book.getFileName().substring(0,
						book.getFileName().lastIndexOf("."));
				String bookPath = filesDirPath + "/" + fileName;
				// Same path rule as the covers: filesDirPath + "/" + name without extension. An
				// existing folder is unzipped and opened at once; otherwise the book is downloaded
				// first.
				if (!new File(bookPath).exists()) {
					downloadBookFile(book.getDownloadUrl(), bookPath);
				} else {
					openProgress.show();
					new Thread(new UnzipBookTask3(this, bookPath, book, filesDirPath, fileName))
							.start();
				}
				return;
			}
		}
	}

	/**
	 * The dialogs are the library's (same ids, texts and buttons); only the change-password form is
	 * built here, and each button reports to the sample shelf's listener.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Ids below 19 are the Arabic dialogs, and 19 and above are their English twins. Ids 5 and
		// 22 are the password form in each language.
		boolean arabic = id < 19;
		if (id == 5 || id == 22) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			View view = getLayoutInflater().inflate(R.layout.change_password, null);
			EditText oldPw = (EditText) view.findViewById(R.id.oldpw_ET);
			EditText newPw = (EditText) view.findViewById(R.id.newpw_ET);
			EditText newPw2 = (EditText) view.findViewById(R.id.newpw_ET2);
			oldPw.setHint(text(arabic, R.string.old_pw, R.string.old_pw_eng));
			newPw.setHint(text(arabic, R.string.new_pw, R.string.new_pw_eng));
			newPw2.setHint(text(arabic, R.string.new_pw2, R.string.new_pw2_eng));
			if (!arabic) {
				oldPw.setGravity(Gravity.LEFT);
				newPw.setGravity(Gravity.LEFT);
				newPw2.setGravity(Gravity.LEFT);
			}
			builder.setTitle(text(arabic, R.string.change_pw, R.string.change_pw_eng));
			builder.setView(view);
			builder.setNegativeButton(text(arabic, R.string.Cancel_string, R.string.Cancel_string_eng),
					arabic ? new SampleLibraryCancelListener2(this)
							: new SampleLibraryDismissClickListener(this));
			builder.setNeutralButton(text(arabic, R.string.submit, R.string.submit_eng),
					arabic ? new ChangePasswordDialogClickListener(this, oldPw, newPw, newPw2)
							: new ChangePasswordDialogListener(this, oldPw, newPw, newPw2));
			return builder.create();
		}
		// The library builds the dialog first; only the buttons are changed here. Ids with no case
		// below, such as the download progress, come back exactly as built.
		Dialog dialog = super.onCreateDialog(id);
		DialogInterface.OnClickListener listener = null;
		switch (id) {
		case 1: listener = new EmptySampleDialogListener(this); break;
		case 2: listener = new SampleLibraryEmptyClickListener(this); break;
		case 4: listener = new SampleLibraryDismissListener2(this); break;
		// Dialog 6 is used for both languages, so its language follows the app setting and not the
		// id.
		case 6: listener = ((iKitabApp) getApplication()).isArabic()
				? new SampleLibraryRetryListener(this) : new SampleLibraryDismissListener(this);
			arabic = ((iKitabApp) getApplication()).isArabic();
			break;
		case 8: listener = new SampleLibraryEmptyListener(this); break;
		case 9: listener = new SampleLibraryDialogNoopListener(this); break;
		case 10: listener = new LibraryDialogDismissListener2(this); break;
		case 11: listener = new SampleDialogClickListener(this); break;
		case 12: listener = new SampleLibraryDialogClickListener(this); break;
		case 13: listener = new SampleLibraryDialogClickListener2(this); break;
		case 14: listener = new SampleLibraryDialogListener(this); break;
		case 15: listener = new SampleLibraryDismissListener3(this); break;
		case 16: listener = new SampleLibraryNoOpListener2(this); break;
		case 17: listener = new SampleLibraryRetryListener3(this); break;
		case 18: listener = new SampleLibraryNoOpListener(this); break;
		case 19: listener = new SampleNoopListener(this); break;
		case 20: listener = new SampleLibraryCancelListener(this); break;
		case 21: listener = new SampleDismissListener(this); break;
		case 23: listener = new SampleLibraryDismissClickListener2(this); break;
		case 25: listener = new NoOpDialogClickListener(this); break;
		case 26: listener = new SampleLibraryIgnoreListener(this); break;
		case 27: listener = new SampleLibraryOkListener(this); break;
		case 28: listener = new SampleLibraryPromptListener(this); break;
		case 29: listener = new SampleLibraryRetryDialogClickListener(this); break;
		case 30: listener = new SampleLibraryRetryDialogClickListener2(this); break;
		case 31: listener = new SampleLibraryRetryListener2(this); break;
		case 32: listener = new SampleCancelListener(this); break;
		case 33: listener = new SampleLibraryCloseListener(this); break;
		case 34: listener = new LibraryDialogClickListener4(this); break;
		case 35: listener = new SampleDismissClickListener(this); break;
		}
		if (listener == null) {
			return dialog;
		}
		// The buttons are set again before the dialog is first shown, so they replace the ones
		// built by the library.
		AlertDialog alert = (AlertDialog) dialog;
		// Ids 4 and 21 are sign-out, in Arabic and English: Cancel plus a sign-out button. Every
		// other dialog gets a single OK button.
		if (id == 4 || id == 21) {
			alert.setButton(DialogInterface.BUTTON_NEGATIVE,
					text(arabic, R.string.Cancel_string, R.string.Cancel_string_eng), listener);
			alert.setButton(DialogInterface.BUTTON_POSITIVE,
					text(arabic, R.string.signout, R.string.signout_eng),
					arabic ? new StartLoadClickListener(this) : new SignOutConfirmListener(this));
		} else {
			alert.setButton(DialogInterface.BUTTON_NEGATIVE,
					text(arabic, R.string.OK_string, R.string.OK_string_eng), listener);
		}
		return dialog;
	}

	// Arabic texts go through LocalizedStrings, as in the library's dialogs.
	private String text(boolean arabic, int arabicId, int englishId) {
		return arabic ? LocalizedStrings.localize(getString(arabicId)) : getString(englishId);
	}

	/**
	 * Downloads a sample book; once the file is there it is extracted and opened in
	 * SampleBookReader.
	 */
	class DownloadTask extends DownloadBookTask {
		final iKitabSampleLibrary library = iKitabSampleLibrary.this;

		@Override
		protected void onPreExecute() {
			// The progress dialog is posted to the UI thread, not shown from here.
			rootLayout.post(new ShowDialogSevenTask(this));
		}

		@Override
		protected void onPostExecute(String result) {
			// Reset so that the next download starts from zero. Dialog 7 or 24 is dismissed to
			// match the language it was shown in.
			downloadProgress.setProgress(0);
			dismissDialog(((iKitabApp) getApplication()).isArabic() ? 7 : 24);
			String bookName = selectedBook.getFileName().substring(0,
					selectedBook.getFileName().lastIndexOf("."));
			String bookPath = filesDirPath + "/" + bookName;
			// Opens the book only if the download left its folder, so a failed download just
			// closes the progress.
			if (new File(bookPath).exists()) {
				openProgress.show();
				new Thread(new UnzipBookTask2(this, bookPath, filesDirPath, bookName)).start();
			}
		}
	}
}
