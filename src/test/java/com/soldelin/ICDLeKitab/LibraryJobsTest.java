/*
 * Drives the library screens under Robolectric: a signed-in shelf opened from a sign-in intent,
 * and the sample shelf opened from the start screen's two sample buttons. Static helpers find the
 * visible covers, tap rows of the shelf's list dialogs, read labels, count archived rows and take
 * started intents. Each test chains them: build the activity, click, wait with
 * TestSupport.waitForWorkers, then check cover ids, alpha, files under the files folder, dialog
 * ids and the next started screen. Later steps in a test read the files, database rows and
 * iKitabApp state that earlier steps left, so the order of steps inside a test matters.
 */
package com.soldelin.ICDLeKitab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.app.app.LocalizedStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The shelf jobs: the signed-in library and the sample library, from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {

	/** Signs in as the reader (books 101, 102, 103) and opens the library it starts, once it has synced. */
	static iKitabLibrary openShelf() throws Exception {
		// setup runs the activity from create through resume with the sign-in intent, and the wait
		// lets the background loading it starts finish before the caller checks the shelf.
		Intent intent = TestSupport.signIn("reader@example.com", "reader123");
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class, intent).setup().get();
		TestSupport.waitForWorkers();
		return library;
	}

	/** The covers shown on the shelf, in table order. */
	static List<ImageView> covers(iKitabLibrary library) {
		// A cover is kept only when both its row and the cover itself are VISIBLE, so hidden tiles
		// and hidden rows never show up in the result.
		List<ImageView> covers = new ArrayList<>();
		for (int i = 0; i < library.bookTable.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) library.bookTable.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (row.getVisibility() == View.VISIBLE && row.getChildAt(j).getVisibility() == View.VISIBLE) {
					covers.add((ImageView) row.getChildAt(j));
				}
			}
		}
		return covers;
	}

	/**
	 * Covers carry the book id as their view id. Null comes back when no visible cover has that
	 * id, so a click on a removed book would throw in the caller.
	 */
	static ImageView cover(iKitabLibrary library, int bookId) {
		for (ImageView cover : covers(library)) {
			if (cover.getId() == bookId) {
				return cover;
			}
		}
		return null;
	}

	/**
	 * Comparing these lists checks both which books are shown and the order in which they appear
	 * in the table.
	 */
	static List<Integer> coverIds(iKitabLibrary library) {
		List<Integer> ids = new ArrayList<>();
		for (ImageView cover : covers(library)) {
			ids.add(cover.getId());
		}
		return ids;
	}

	/** Taps a row of one of the shelf's list dialogs (settings or book actions). */
	static void pick(Dialog dialog, int position) {
		// performItemClick with a null view still runs the list's item listener for that position.
		// The wait lets any work the row starts finish before the next check.
		ListView list = (ListView) dialog.findViewById(R.id.listView1);
		list.performItemClick(null, position, position);
		TestSupport.waitForWorkers();
	}

	/**
	 * The label is read from the adapter, so it shows the language the list was last filled in.
	 */
	static String label(Dialog dialog, int position) {
		return (String) ((ListView) dialog.findViewById(R.id.listView1)).getAdapter().getItem(position);
	}

	/**
	 * Opens the archive DAO, counts the rows stored under the user id, then closes the cursor and
	 * the DAO so repeated calls leave nothing open.
	 */
	static int archived(Context context, String userId) {
		ArchiveBooksDao archive = new ArchiveBooksDao(context).open();
		Cursor rows = archive.queryByUserId(userId);
		int count = rows.getCount();
		rows.close();
		archive.close();
		return count;
	}

	static Intent nextStarted(Activity activity) {
		// Robolectric's getNextStartedActivity takes the intent off its queue, so two calls in a
		// row see two different starts. The assert fails at once when nothing was started.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("a screen was started", next);
		return next;
	}

	static String mailTo(Intent chooser) {
		// Mail goes out through a chooser. The wrapped intent's first address and its body text
		// are joined with a space so a test can check both in one string.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0] + " " + mail.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void shelfShowsTheBooksFromTheServerThenFromTheDatabaseAndSyncs() throws Exception {
		iKitabLibrary library = openShelf();
		// The three books arrive from the server in id order and none has been downloaded yet, so
		// every cover is at half alpha.
		assertEquals(List.of(101, 102, 103), coverIds(library));
		for (ImageView cover : covers(library)) {
			assertNotNull(cover.getDrawable());
			assertEquals("not downloaded: dimmed", 0.5f, cover.getAlpha(), 0.01);
		}
		assertFalse(library.loadingProgress.isShowing());

		// Opened again, the shelf comes from the database and the stored covers before any sync,
		// the last book of the odd count too.
		assertEquals(List.of(101, 102, 103), coverIds(Robolectric.buildActivity(iKitabLibrary.class).create().get()));
		// Removing book 103 from the database alone shows that create builds the shelf from stored
		// rows: the reopened shelf lacks 103, while the picture list still holds at least three
		// covers.
		BookDatabase db = new BookDatabase(library, "");
		db.open();
		db.deleteBook(103, "1001");
		db.close();
		ActivityController<iKitabLibrary> again = Robolectric.buildActivity(iKitabLibrary.class).create();
		iKitabLibrary reopened = again.get();
		assertEquals(List.of(101, 102), coverIds(reopened));
		assertTrue(reopened.pictureList.size() >= 3);
		// Returning to it syncs: the book the server still lists comes back.
		again.start().postCreate(null).resume().visible();
		assertTrue(reopened.loadingProgress.isShowing());
		TestSupport.waitForWorkers();
		assertEquals(List.of(101, 102, 103), coverIds(reopened));
		assertFalse(reopened.loadingProgress.isShowing());

		// The refresh button syncs again.
		reopened.findViewById(R.id.button10).performClick();
		assertTrue(reopened.loadingProgress.isShowing());
		TestSupport.waitForWorkers();
		assertFalse(reopened.loadingProgress.isShowing());
		assertEquals(3, reopened.bookList.size());
	}

	@Test
	public void tappingACoverDownloadsUnzipsWithThePasswordAndOpensTheReader() throws Exception {
		iKitabLibrary library = openShelf();
		// The downloaded zip goes under an account folder and a book folder, while the extracted
		// copy goes to one shared BookUnZipDir. That is why later steps delete it to force a fresh
		// extract.
		File zip = new File(library.getFilesDir(), "1001/book101/book101.zip");
		File unzipped = new File(library.getFilesDir(), "BookUnZipDir");
		ImageView cover = cover(library, 101);
		cover.performClick();
		TestSupport.waitForWorkers();
		// Dialog 7 is the Arabic download dialog. The app is in Arabic after sign-in, as the
		// language toggle test also checks.
		assertEquals("the download dialog", 7, (int) shadowOf(library).getLastShownDialogId());
		assertTrue(zip.exists());
		assertFalse(library.downloadProgress.isShowing());
		// Full alpha marks the cover as downloaded, the reverse of the 0.5 seen before the tap.
		assertEquals(1f, cover.getAlpha(), 0.01);
		assertTrue("unzipped with the book's password", new File(unzipped, "META-INF/container.xml").exists());
		assertEquals(101, (int) ((iKitabApp) library.getApplication()).getCurrentBook().getId());
		assertEquals(BookReader.class.getName(), nextStarted(library).getComponent().getClassName());

		// Back from the reader the unzipped copy is cleared; a tap on the downloaded book unzips it again.
		((iKitabApp) library.getApplication()).setCurrentBook(null);
		// The zip is still in place and no book is current, so the second tap skips the download
		// and only unzips. openProgress shows in place of the download dialog.
		library.deleteRecursively(unzipped);
		cover.performClick();
		assertTrue(library.openProgress.isShowing());
		TestSupport.waitForWorkers();
		assertTrue(new File(unzipped, "META-INF/container.xml").exists());
		assertEquals(101, (int) ((iKitabApp) library.getApplication()).getCurrentBook().getId());
		assertEquals(BookReader.class.getName(), nextStarted(library).getComponent().getClassName());
	}

	@Test
	public void aBookTheServerDoesNotReportAsOwnedIsNotDownloaded() throws Exception {
		// nobooks@example.com owns nothing on the server; a book row of its own on the device is
		// refused by the bookdownloaded check.
		Intent intent = TestSupport.signIn("nobooks@example.com", "nobooks123");
		// The inserted row's cover and book URLs are built from this property, so they point at
		// the server the test runs against.
		String server = System.getProperty("ikitab.server");
		BookDatabase db = new BookDatabase(RuntimeEnvironment.getApplication(), "");
		db.open();
		// The row is written before the library is built, so the shelf shows book 102 from the
		// database even though this account owns nothing on the server.
		db.insertBook(new BookItem(102, "The Small Garden", "Tom Reed", "", server + "/covers/book102.png", new Date(),
				false, "r", server + "/books/book102.zip", "1002", "book102.zip", 5102, "31/12/2030"));
		db.close();
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class, intent).setup().get();
		TestSupport.waitForWorkers();
		cover(library, 102).performClick();
		TestSupport.waitForWorkers();
		// Dialog 2 is the Arabic sync error. No zip and no started reader show that the download
		// never began.
		assertEquals("sync error (Arabic)", 2, (int) shadowOf(library).getLastShownDialogId());
		assertFalse(new File(library.getFilesDir(), "1002/book102/book102.zip").exists());
		assertEquals(null, shadowOf(library).getNextStartedActivity());
	}

	@Test
	public void longPressShowsTheTitleAndTheBookMenuWhichReportsOrArchivesTheBook() throws Exception {
		iKitabLibrary library = openShelf();
		File zip = new File(library.getFilesDir(), "1001/book102/book102.zip");
		// Empty zip files for 101 and 102 make the shelf treat both as downloaded without a real
		// download. Deleting 102 can then be seen to remove its file while 101 stays undimmed.
		assertTrue(zip.createNewFile());
		assertTrue(new File(library.getFilesDir(), "1001/book101/book101.zip").createNewFile());
		cover(library, 102).performLongClick();
		// The long press toasts the title and opens deleteDialog. Row 2 closes it, row 1 mails a
		// report naming the book id and 1001, and row 0 deletes the book.
		assertEquals("The Small Garden", ShadowToast.getTextOfLatestToast());
		assertTrue(library.deleteDialog.isShowing());
		pick(library.deleteDialog, 2);
		assertFalse(library.deleteDialog.isShowing());

		cover(library, 102).performLongClick();
		pick(library.deleteDialog, 1);
		String mail = mailTo(nextStarted(library));
		assertTrue(mail, mail.startsWith("support@acme.example") && mail.contains("102") && mail.contains("1001"));

		cover(library, 102).performLongClick();
		pick(library.deleteDialog, 0);
		assertEquals(List.of(101, 103), coverIds(library));
		assertEquals("downloaded", 1f, cover(library, 101).getAlpha(), 0.01);
		assertEquals(0.5f, cover(library, 103).getAlpha(), 0.01);
		assertFalse(zip.exists());
		// Deleting archives the book for the account, and that archive row keeps it off the shelf
		// on the refresh and the reopen below.
		assertEquals(1, archived(library, "1001"));

		// The archived book stays off the shelf when the server lists it again.
		library.findViewById(R.id.button10).performClick();
		TestSupport.waitForWorkers();
		assertEquals(List.of(101, 103), coverIds(library));
		iKitabLibrary reopened = Robolectric.buildActivity(iKitabLibrary.class).setup().get();
		TestSupport.waitForWorkers();
		assertEquals(List.of(101, 103), coverIds(reopened));
	}

	@Test
	public void settingsMenuMailsRestoresAndDismisses() throws Exception {
		// Book 102 is deleted first so the restore screen has a book to offer. Settings rows used
		// here: 2 mails, 3 opens restore, 4 closes the dialog.
		iKitabLibrary library = openShelf();
		cover(library, 102).performLongClick();
		pick(library.deleteDialog, 0);
		library.findViewById(R.id.button5).performClick();
		assertTrue(library.settingsDialog.isShowing());
		pick(library.settingsDialog, 2);
		assertFalse(library.settingsDialog.isShowing());
		assertTrue(mailTo(nextStarted(library)).startsWith("support@ebook-reader.example"));
		library.findViewById(R.id.button5).performClick();
		pick(library.settingsDialog, 3);
		Intent restore = nextStarted(library);
		assertEquals(restoreBooksActivity.class.getName(), restore.getComponent().getClassName());
		// The restore screen is built inside the same test, not on top of the library, so the
		// library is paused and later resumed by hand. The resume refills the shelf.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(library);
		Robolectric.buildActivity(restoreBooksActivity.class, restore).setup().get().tableLayout.findViewById(102).performClick();
		// Back on the shelf, the restored book is on it, offline too (no sync redraws the shelf).
		shadowOf((ConnectivityManager) library.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(library);
		TestSupport.waitForWorkers();
		assertEquals(List.of(101, 103, 102), coverIds(library));
		library.findViewById(R.id.button5).performClick();
		pick(library.settingsDialog, 4);
		assertFalse(library.settingsDialog.isShowing());
		assertEquals(null, shadowOf(library).getNextStartedActivity());
	}

	@Test
	public void languageToggleRelabelsTheMenusAndTheOptionsMenuOpensItsDialogs() throws Exception {
		iKitabLibrary library = openShelf();
		// After sign-in the app is in Arabic, so the settings list and the options menu carry the
		// Arabic strings. Menu item 0 opens dialog 4.
		assertTrue(((iKitabApp) library.getApplication()).isArabic());
		assertEquals("تسجيل الخروج", label(library.settingsDialog, 0));
		Menu menu = new RoboMenu(library);
		library.onCreateOptionsMenu(menu);
		assertEquals(LocalizedStrings.localize(library.getString(R.string.account)), menu.getItem(0).getTitle().toString());
		library.onOptionsItemSelected(menu.getItem(0));
		assertEquals(4, (int) shadowOf(library).getLastShownDialogId());
		ShadowDialog.getLatestDialog().dismiss();

		// The toggle flips isArabic and relabels both list dialogs and the loading message at
		// once. In English the second options item opens dialog 22, and downloads use dialog 24,
		// the English ids beside 5 and 7.
		library.findViewById(R.id.lang_button).performClick();
		assertFalse(((iKitabApp) library.getApplication()).isArabic());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("English"));
		assertEquals("Sign out", label(library.settingsDialog, 0));
		assertEquals("Delete Book from Library", label(library.deleteDialog, 0));
		assertEquals(library.getString(R.string.loading_in_progress_eng),
				shadowOf(library.loadingProgress).getMessage().toString());
		menu = new RoboMenu(library);
		library.onCreateOptionsMenu(menu);
		assertEquals("Account", menu.getItem(0).getTitle().toString());
		library.onOptionsItemSelected(menu.getItem(1));
		assertEquals(22, (int) shadowOf(library).getLastShownDialogId());
		cover(library, 102).performClick();
		TestSupport.waitForWorkers();
		assertEquals("the English download dialog", 24, (int) shadowOf(library).getLastShownDialogId());
		assertFalse(library.downloadProgress.isShowing());
		assertEquals(BookReader.class.getName(), nextStarted(library).getComponent().getClassName());
	}

	@Test
	public void helpScrollingAndBack() throws Exception {
		iKitabLibrary library = openShelf();
		library.findViewById(R.id.button11).performClick();
		assertEquals(helpActivity.class.getName(), nextStarted(library).getComponent().getClassName());

		// Scrolling the shelf, once touched, fetches the covers it lacks behind the loading dialog.
		ScrollView scroll = (ScrollView) library.findViewById(R.id.scrollView1);
		// The ACTION_DOWN marks the scroll view as touched. ShadowDialog.reset then clears earlier
		// dialogs, so the latest dialog after the scroll can only be one the scroll showed.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		ShadowDialog.reset();
		Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
		scrolled.setAccessible(true); // what the framework calls when a touched view has scrolled
		scrolled.invoke(scroll.getViewTreeObserver());
		TestSupport.waitForWorkers();
		// loadingProgress was shown for the missing covers and is already closed again, and the
		// cover order is unchanged.
		assertEquals(library.loadingProgress, ShadowDialog.getLatestDialog());
		assertFalse(library.loadingProgress.isShowing());
		assertEquals(List.of(101, 102, 103), coverIds(library));

		// Back leaves for the home screen and keeps the shelf.
		library.onBackPressed();
		// Back starts the home screen and does not finish the library, so the shelf stays alive.
		assertTrue(nextStarted(library).hasCategory(Intent.CATEGORY_HOME));
		assertFalse(library.isFinishing());
	}

	@Test
	public void searchingTheShelfAndPickingAResultOpensThatBook() throws Exception {
		iKitabLibrary library = openShelf();
		library.findViewById(R.id.search).performClick();
		Intent search = nextStarted(library);
		searchListActivity list = Robolectric.buildActivity(searchListActivity.class, search).setup().get();
		((EditText) list.findViewById(R.id.search)).setText("Lantern");
		// Typing the query filters the results to one row. Tapping that row finishes the search
		// screen with a result intent, and receiveResult hands it to the library's
		// onActivityResult.
		ListView results = (ListView) list.findViewById(R.id.listview);
		assertEquals(1, results.getAdapter().getCount());
		results.getAdapter().getView(0, null, results).performClick();
		assertTrue(list.isFinishing());
		shadowOf(library).receiveResult(search, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		TestSupport.waitForWorkers();
		// Book 103 had not been downloaded, so the picked result downloads it, unzips it and opens
		// the reader in one pass.
		assertTrue(new File(library.getFilesDir(), "1001/book103/book103.zip").exists());
		assertTrue(new File(library.getFilesDir(), "BookUnZipDir/META-INF/container.xml").exists());
		assertEquals(103, (int) ((iKitabApp) library.getApplication()).getCurrentBook().getId());
		assertEquals(BookReader.class.getName(), nextStarted(library).getComponent().getClassName());
	}

	@Test
	public void aBookWithNoCoverShowsThePlaceholderAndStillOpens() throws Exception {
		// nocover@example.com owns book 105, whose cover the server does not have.
		Intent intent = TestSupport.signIn("nocover@example.com", "nocover123");
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class, intent).setup().get();
		TestSupport.waitForWorkers();
		// The tile still gets a drawable although the server has no cover for 105, and the book
		// downloads and opens as usual.
		ImageView cover = cover(library, 105);
		assertNotNull(cover.getDrawable());
		cover.performLongClick();
		assertEquals("Plain Pages", ShadowToast.getTextOfLatestToast());
		pick(library.deleteDialog, 2);
		cover.performClick();
		TestSupport.waitForWorkers();
		assertEquals(105, (int) ((iKitabApp) library.getApplication()).getCurrentBook().getId());
		assertEquals(BookReader.class.getName(), nextStarted(library).getComponent().getClassName());

		// Once the server has the cover, the next fetch puts it on the shown tile.
		Path late = Paths.get("stubs/server/data/covers/none105.png");
		// Copying a 120-pixel-wide cover under the missing name lets the server hand it out. The
		// finally deletes the copy, so the file never outlives this test.
		Files.copy(Paths.get("stubs/server/data/covers/book102.png"), late);
		try {
			library.findViewById(R.id.button10).performClick();
			TestSupport.waitForWorkers();
		} finally {
			Files.delete(late);
		}
		// The same ImageView object is checked, so the refresh updated the shown tile in place.
		assertEquals("the fetched cover", 120, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());
	}

	/** Taps one of the start screen's sample buttons and opens the sample shelf it starts, once loaded. */
	static iKitabSampleLibrary openSample(int button) throws Exception {
		// The wait after the tap lets the button's background work finish before nextStarted reads
		// the intent that opens the sample shelf.
		StubServer.start();
		iKitab start = Robolectric.buildActivity(iKitab.class).setup().get();
		start.findViewById(button).performClick();
		TestSupport.waitForWorkers();
		Intent intent = nextStarted(start);
		assertEquals(iKitabSampleLibrary.class.getName(), intent.getComponent().getClassName());
		// The shelf's language comes from the nightMode the button set, which the sample shelf's
		// onCreate turns into isArabic.
		iKitabSampleLibrary sample = Robolectric.buildActivity(iKitabSampleLibrary.class, intent).setup().get();
		TestSupport.waitForWorkers();
		return sample;
	}

	@Test
	public void sampleShelvesOpenFromBothStartButtonsInTheirLanguageAndRefreshWithoutTheSyncCheck() throws Exception {
		// The sample library lists 102 and 103 in either language, and its settings list starts
		// with Back rather than Sign out.
		iKitabSampleLibrary arabic = openSample(R.id.sampleButAr);
		assertTrue(((iKitabApp) arabic.getApplication()).isArabic());
		assertEquals("رجوع", label(arabic.settingsDialog, 0));
		assertEquals(List.of(102, 103), coverIds(arabic));

		iKitabSampleLibrary english = openSample(R.id.sampleBut);
		assertFalse(((iKitabApp) english.getApplication()).isArabic());
		assertEquals("Back", label(english.settingsDialog, 0));
		assertEquals(List.of(102, 103), coverIds(english));
		for (ImageView cover : covers(english)) {
			assertNotNull(cover.getDrawable());
		}
		english.findViewById(R.id.lang_button).performClick();
		assertTrue(((iKitabApp) english.getApplication()).isArabic());
		assertEquals("رجوع", label(english.settingsDialog, 0));
		assertEquals("حذف الكتاب", label(english.deleteDialog, 0));

		// The sample account is signed in on no device: a sync check would sign it out.
		english.findViewById(R.id.button10).performClick();
		// Refresh only orders the books here, so loading shows and closes with no dialog shown and
		// no screen started.
		assertTrue(english.loadingProgress.isShowing());
		TestSupport.waitForWorkers();
		assertFalse(english.loadingProgress.isShowing());
		assertEquals(null, shadowOf(english).getLastShownDialogId());
		assertEquals(null, shadowOf(english).getNextStartedActivity());
		assertEquals(List.of(102, 103), coverIds(english));
	}

	@Test
	public void aSampleBookIsDownloadedOpenedInTheSampleReaderAndShownUndimmedWhenReopened() throws Exception {
		iKitabSampleLibrary sample = openSample(R.id.sampleBut);
		// A sample book is stored straight in the files folder under its file name cut at the last
		// dot, so book102.zip becomes the file book102, with no account folder.
		File zip = new File(sample.getFilesDir(), "book102");
		File unzipped = new File(sample.getFilesDir(), "BookUnZipDir");
		cover(sample, 102).performClick();
		TestSupport.waitForWorkers();
		assertEquals("the English download dialog", 24, (int) shadowOf(sample).getLastShownDialogId());
		assertTrue(zip.isFile());
		assertTrue(new File(unzipped, "META-INF/container.xml").exists());
		assertEquals(102, (int) ((iKitabApp) sample.getApplication()).getCurrentBook().getId());
		assertEquals(SampleBookReader.class.getName(), nextStarted(sample).getComponent().getClassName());

		sample.deleteRecursively(unzipped);
		cover(sample, 102).performClick();
		TestSupport.waitForWorkers();
		assertTrue(new File(unzipped, "META-INF/container.xml").exists());
		assertEquals(SampleBookReader.class.getName(), nextStarted(sample).getComponent().getClassName());

		// Opened again, the downloaded book is shown at full strength, the other one dimmed.
		iKitabSampleLibrary again = Robolectric.buildActivity(iKitabSampleLibrary.class).setup().get();
		TestSupport.waitForWorkers();
		// The full alpha comes from the sample shelf's onCreate, which finds that file in the
		// files folder. 103 has no file and stays at 0.5.
		assertEquals(1f, cover(again, 102).getAlpha(), 0.01);
		assertEquals(0.5f, cover(again, 103).getAlpha(), 0.01);
		((iKitabApp) again.getApplication()).setCurrentBook(null);
		cover(again, 102).performClick();
		TestSupport.waitForWorkers();
		assertEquals(102, (int) ((iKitabApp) again.getApplication()).getCurrentBook().getId());
		assertEquals(SampleBookReader.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void sampleLongPressBookMenuAndSettingsMenu() throws Exception {
		iKitabSampleLibrary sample = openSample(R.id.sampleBut);
		cover(sample, 102).performLongClick();
		assertEquals("The Small Garden", ShadowToast.getTextOfLatestToast());
		assertTrue(sample.deleteDialog.isShowing());
		pick(sample.deleteDialog, 2);
		assertFalse(sample.deleteDialog.isShowing());
		cover(sample, 102).performLongClick();
		pick(sample.deleteDialog, 1);
		String mail = mailTo(nextStarted(sample));
		// The report and the archive row both carry the sample library id 212716, which the sample
		// shelf uses as its user id.
		assertTrue(mail, mail.startsWith("support@acme.example") && mail.contains("102") && mail.contains("212716"));
		cover(sample, 102).performLongClick();
		pick(sample.deleteDialog, 0);
		assertEquals(List.of(103), coverIds(sample));
		assertEquals(1, archived(sample, "212716"));
		// After the delete, the refresh still leaves only 103, so the archive holds on the sample
		// shelf as well.
		sample.findViewById(R.id.button10).performClick();
		TestSupport.waitForWorkers();
		assertEquals(List.of(103), coverIds(sample));

		// The sample settings list has three rows, Back, Contact Us and dismiss, in the order
		// populateSettingsListView fills them.
		sample.findViewById(R.id.button5).performClick();
		assertTrue(sample.settingsDialog.isShowing());
		pick(sample.settingsDialog, 1);
		assertTrue(mailTo(nextStarted(sample)).startsWith("support@helpdesk.example"));
		sample.findViewById(R.id.button5).performClick();
		pick(sample.settingsDialog, 2);
		assertFalse(sample.settingsDialog.isShowing());
		assertFalse(sample.isFinishing());
		sample.findViewById(R.id.button5).performClick();
		pick(sample.settingsDialog, 0);
		assertTrue("Back closes the sample shelf", sample.isFinishing());
	}

	@Test
	public void sampleHelpAndSearchWhosePickedResultOpensInTheSampleReader() throws Exception {
		// Opened from the Arabic button. The search result goes through the sample shelf's
		// onActivityResult, which downloads 103 into the files folder and opens SampleBookReader.
		iKitabSampleLibrary sample = openSample(R.id.sampleButAr);
		sample.findViewById(R.id.button11).performClick();
		assertEquals(helpActivity.class.getName(), nextStarted(sample).getComponent().getClassName());
		sample.findViewById(R.id.search).performClick();
		Intent search = nextStarted(sample);
		searchListActivity list = Robolectric.buildActivity(searchListActivity.class, search).setup().get();
		((EditText) list.findViewById(R.id.search)).setText("Lantern");
		ListView results = (ListView) list.findViewById(R.id.listview);
		results.getAdapter().getView(0, null, results).performClick();
		shadowOf(sample).receiveResult(search, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		TestSupport.waitForWorkers();
		assertTrue(new File(sample.getFilesDir(), "book103").isFile());
		assertTrue(new File(sample.getFilesDir(), "BookUnZipDir/META-INF/container.xml").exists());
		assertEquals(103, (int) ((iKitabApp) sample.getApplication()).getCurrentBook().getId());
		assertEquals(SampleBookReader.class.getName(), nextStarted(sample).getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "large")
	public void onALargeScreenThreeCoversShareARowAndOpenAsOnAPhone() throws Exception {
		// openShelf signs in and syncs, and the library built next reads the state it stored.
		openShelf();
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class).setup().get();
		TestSupport.waitForWorkers();
		assertEquals(3, ((ViewGroup) library.bookTable.getChildAt(0)).getChildCount());
		cover(library, 103).performLongClick();
		assertEquals("The Lantern", ShadowToast.getTextOfLatestToast());
		assertTrue(library.deleteDialog.isShowing());
		pick(library.deleteDialog, 2);
		cover(library, 102).performClick();
		TestSupport.waitForWorkers();
		assertEquals(102, (int) ((iKitabApp) library.getApplication()).getCurrentBook().getId());
		assertEquals(BookReader.class.getName(), nextStarted(library).getComponent().getClassName());
		// Two books left fill part of a row, which is shown.
		cover(library, 103).performLongClick();
		pick(library.deleteDialog, 0);
		// Only create runs, so the ids show the shelf drawn from the database after the delete.
		assertEquals(List.of(101, 102), coverIds(Robolectric.buildActivity(iKitabLibrary.class).create().get()));
	}

	@Test
	@Config(qualifiers = "large")
	public void onALargeScreenTheSampleShelfOpensItsBooksAsOnAPhone() throws Exception {
		// openSample stores the sample books. The shelves built next get no intent and read them
		// back.
		openSample(R.id.sampleBut);
		// From the database, the two books fill part of a row, which is shown.
		assertEquals(List.of(102, 103), coverIds(Robolectric.buildActivity(iKitabSampleLibrary.class).create().get()));
		iKitabSampleLibrary sample = Robolectric.buildActivity(iKitabSampleLibrary.class).setup().get();
		TestSupport.waitForWorkers();
		cover(sample, 103).performLongClick();
		assertEquals("The Lantern", ShadowToast.getTextOfLatestToast());
		pick(sample.deleteDialog, 2);
		cover(sample, 102).performClick();
		TestSupport.waitForWorkers();
		assertEquals(SampleBookReader.class.getName(), nextStarted(sample).getComponent().getClassName());
		// Deleting BookUnZipDir makes the second tap on the already downloaded 102 extract it
		// again before SampleBookReader opens.
		sample.deleteRecursively(new File(sample.getFilesDir(), "BookUnZipDir"));
		cover(sample, 102).performClick();
		TestSupport.waitForWorkers();
		assertTrue(new File(sample.getFilesDir(), "BookUnZipDir/META-INF/container.xml").exists());
		assertEquals(102, (int) ((iKitabApp) sample.getApplication()).getCurrentBook().getId());
		assertEquals(SampleBookReader.class.getName(), nextStarted(sample).getComponent().getClassName());
	}
}
