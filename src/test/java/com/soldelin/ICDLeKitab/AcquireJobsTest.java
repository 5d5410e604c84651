/*
 * Robolectric tests for the screens that put books on the device: loadBooksActivity and its sample
 * variant loadBooksActivityTest, sampleBooksActivity, restoreBooksActivity and the measuring
 * screen loadAllActivity. The screens do their work on background threads, so every check polls
 * with waitUntil instead of reading state right after an action. The state shared between steps is
 * the book database and the archive table, counted per user id by booksStored and archived,
 * together with the files written under the user's folder. The library and restore helpers follow
 * the path a user takes: sign in, wait for the shelf and its covers, then open restore from the
 * settings list.
 */
package com.soldelin.ICDLeKitab;

import static com.soldelin.ICDLeKitab.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs of the screens that get books onto the device: loading, samples, restore, measuring. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowDialogShadow.class)
public class AcquireJobsTest {

	/** Starts a screen as its starters do, with a plain intent. */
	private static <T extends Activity> T start(Class<T> screen) {
		// setup runs the activity through create, start and resume, as a real launch would.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	private static Intent nextStarted(Activity activity, String what) {
		// The intent is peeked while polling and only taken once it has arrived, so a later call
		// sees the next start and not this one.
		waitUntil(what, () -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	private static int booksStored(String userId) {
		// Each count opens and closes its own database handle and cursor, so repeated polling
		// leaves nothing open.
		BookDatabase db = new BookDatabase(RuntimeEnvironment.getApplication(), "").open();
		Cursor cursor = db.queryBooksByUser(userId);
		int count = cursor.getCount();
		cursor.close();
		db.close();
		return count;
	}

	private static int archived(String userId) {
		ArchiveBooksDao dao = new ArchiveBooksDao(RuntimeEnvironment.getApplication()).open();
		Cursor cursor = dao.queryByUserId(userId);
		int count = cursor.getCount();
		cursor.close();
		dao.close();
		return count;
	}

	private static void waitForDialog(Activity activity, int id) {
		// getLastShownDialogId may be null before any dialog is shown; comparing with equals keeps
		// the wait going instead of failing.
		waitUntil("dialog " + id, () -> Integer.valueOf(id).equals(shadowOf(activity).getLastShownDialogId()));
	}

	private static void press(Activity activity, int dialogId, int button) {
		((AlertDialog) shadowOf(activity).getDialogById(dialogId)).getButton(button).performClick();
	}

	/** Opens the change-password form from the menu, fills it and submits it. */
	private static void submitPassword(Activity screen, String old, String fresh, String again) {
		// Menu item 2 opens the change-password form as dialog 5, and its neutral button submits
		// it.
		shadowOf(screen).clickMenuItem(2);
		AlertDialog form = (AlertDialog) shadowOf(screen).getDialogById(5);
		((EditText) form.findViewById(R.id.oldpw_ET)).setText(old);
		((EditText) form.findViewById(R.id.newpw_ET)).setText(fresh);
		((EditText) form.findViewById(R.id.newpw_ET2)).setText(again);
		form.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
	}

	/** Signs in through the start screen and builds the library it starts, once its covers are in. */
	private static iKitabLibrary library(String email, String password, int bookId) throws Exception {
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class, TestSupport.signIn(email, password))
				.setup().get();
		// Library cover views use the book id as their view id, so the book is on the shelf once
		// that id resolves to a visible view and loading has ended.
		waitUntil("the shelf with its covers", () -> library.findViewById(bookId) != null
				&& library.findViewById(bookId).getVisibility() == View.VISIBLE && !library.loadingProgress.isShowing());
		return library;
	}

	/** The library's settings list, item "restore". */
	private static restoreBooksActivity openRestore(iKitabLibrary library) {
		// Row 3 of the settings list starts the restore screen.
		library.findViewById(R.id.button5).performClick();
		((ListView) library.settingsDialog.findViewById(R.id.listView1)).performItemClick(null, 3, 3);
		return Robolectric.buildActivity(restoreBooksActivity.class, nextStarted(library, "the restore screen"))
				.setup().get();
	}

	@Test
	public void loadingScreenChecksAccountStoresCatalogueAndCoversThenOpensLibrary() throws Exception {
		// Signing in leaves user 1001 saved, and the loading screen works for that user.
		TestSupport.signIn("reader@example.com", "reader123");
		loadBooksActivity screen = start(loadBooksActivity.class);

		Intent library = nextStarted(screen, "the library");
		assertEquals(iKitabLibrary.class.getName(), library.getComponent().getClassName());
		assertEquals(3, booksStored("1001"));
		String files = screen.getFilesDir().getAbsolutePath();
		// Covers are stored as files/<user>/book<id>/book<id>.png.
		assertTrue(new File(files + "/1001/book101/book101.png").length() > 0);
		assertTrue(new File(files + "/1001/book103/book103.png").length() > 0);
		// the screen's shelf adapter finds the stored covers too
		View row = screen.bookAdapter.getView(0, null, new FrameLayout(screen));
		assertNotNull(((ImageView) row.findViewById(R.id.title)).getDrawable());
	}

	@Test
	public void loadingScreenOpensLibraryWithoutBooksOrOfflineAndReportsRefusedSync() throws Exception {
		// the server has no books for this account yet
		TestSupport.signIn("nobooks@example.com", "nobooks123");
		loadBooksActivity empty = start(loadBooksActivity.class);
		// An empty catalogue still leads on to the library.
		assertEquals(iKitabLibrary.class.getName(), nextStarted(empty, "the library").getComponent().getClassName());

		// a saved user whose account the server no longer knows: the sync is refused
		AccountJobsTest.startWithSavedUser("gone@example.com", "1099");
		// the refusal is posted to the screen's view
		loadBooksActivity refused = TestSupport.shownAfterWorkers(Robolectric.buildActivity(loadBooksActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), loadBooksActivity.class))).get();
		// User 1099 is unknown to the server, so the sync shows dialog 2 and the screen starts
		// nothing.
		waitForDialog(refused, 2);
		assertNull(shadowOf(refused).getNextStartedActivity());

		Context app = RuntimeEnvironment.getApplication();
		// Offline, the screen shows dialog 1 and still opens the library from what is stored.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		loadBooksActivity offline = start(loadBooksActivity.class);
		waitForDialog(offline, 1);
		assertEquals(iKitabLibrary.class.getName(), nextStarted(offline, "the library").getComponent().getClassName());
	}

	@Test
	public void loadingScreenMenuChangesPasswordAndSignsOut() throws Exception {
		// the loading screen, and the sample loader through its own dialogs and tasks
		for (String name : new String[] { "loader", "sample" }) {
			TestSupport.signIn(name + "@example.com", name + "123");
			// The sample loader is a subclass of the loading screen, so it is driven through the
			// same menu and dialog ids.
			Class<? extends loadBooksActivity> type = name.equals("loader") ? loadBooksActivity.class : loadBooksActivityTest.class;
			loadBooksActivity screen = start(type);
			nextStarted(screen, "the shelf");

			// Each round signs in a different account, because a successful change (dialog 15)
			// replaces that account's password.
			submitPassword(screen, name + "123", name + "456", name + "456");
			waitForDialog(screen, 15);

			shadowOf(screen).clickMenuItem(1);
			// Menu item 1 asks to sign out, and the positive button of dialog 4 confirms it.
			press(screen, 4, AlertDialog.BUTTON_POSITIVE);
			assertEquals(iKitab.class.getName(), nextStarted(screen, "the start screen").getComponent().getClassName());
			assertTrue(screen.isFinishing());
			assertNull(((iKitabApp) screen.getApplication()).loadSavedUser());
		}
	}

	@Test
	public void loadingScreenPasswordFormRefusesIncompleteMismatchedUnchangedShortOrWrongPasswords() throws Exception {
		TestSupport.signIn("reader@example.com", "reader123");
		loadBooksActivity screen = start(loadBooksActivity.class);
		nextStarted(screen, "the library");

		// None of these changes succeeds, so reader123 stays the old password for every later step
		// on this screen.
		submitPassword(screen, "reader123", "", "");
		waitForDialog(screen, 11);
		submitPassword(screen, "reader123", "reader456", "reader457");
		waitForDialog(screen, 12);
		submitPassword(screen, "reader123", "reader123", "reader123");
		waitForDialog(screen, 14);
		// A four-letter password gets 13, the same dialog a too-short password gets in the
		// library.
		submitPassword(screen, "reader123", "read", "read");
		waitForDialog(screen, 13);
		submitPassword(screen, "not-mine", "reader456", "reader456");
		waitForDialog(screen, 17);
	}

	@Test
	public void sampleLoaderFillsSampleShelfWhoseBookIsDownloadedUnzippedAndOpened() throws Exception {
		// The sample loader needs no sign-in; it stores books under the fixed user 212716.
		StubServer.start();
		loadBooksActivityTest loader = start(loadBooksActivityTest.class);
		Intent shelfIntent = nextStarted(loader, "the sample shelf");
		assertEquals(sampleBooksActivity.class.getName(), shelfIntent.getComponent().getClassName());
		assertEquals(2, booksStored("212716"));

		sampleBooksActivity shelf = Robolectric.buildActivity(sampleBooksActivity.class, shelfIntent).setup().get();
		// The stored order of the two samples is not fixed, so the test finds the index of book
		// 103, which is also the cover's tag.
		int index = shelf.books.get(0).getId() == 103 ? 0 : 1;
		ImageView cover = (ImageView) shelf.bookTable.findViewWithTag(index);
		waitUntil("the cover", () -> cover.getDrawable() != null);
		// A positive intrinsic width means a decoded bitmap was set on the cover, not an empty
		// drawable.
		assertTrue(cover.getDrawable().getIntrinsicWidth() > 0);
		// book 103 is an AES zip: its stored password is used as it is
		cover.performClick();
		Intent reader = nextStarted(shelf, "the reader");
		assertEquals(BookReader.class.getName(), reader.getComponent().getClassName());
		assertEquals(103, ((iKitabApp) shelf.getApplication()).getCurrentBook().getId().intValue());
		// The zip is kept under the user's book folder and unpacked into BookUnZipDir, which the
		// reader opens.
		assertTrue(new File(shelf.filesDirPath + "/212716/book103/book103.zip").exists());
		assertTrue(new File(shelf.filesDirPath + "/BookUnZipDir/OEBPS/Text/chapter1.xhtml").length() > 0);
	}

	@Test
	public void leavingSamplesByMenuOrBackGoesToStartScreen() throws Exception {
		sampleBooksActivity shelf = start(sampleBooksActivity.class);
		// Menu item 1 and back both finish the shelf and return to the start screen.
		shadowOf(shelf).clickMenuItem(1);
		assertEquals(iKitab.class.getName(), nextStarted(shelf, "the start screen").getComponent().getClassName());
		assertTrue(shelf.isFinishing());

		sampleBooksActivity again = start(sampleBooksActivity.class);
		again.onBackPressed();
		assertEquals(iKitab.class.getName(), nextStarted(again, "the start screen").getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void restoreScreenShowsArchivedBooksWithCoversAndRestoresOne() throws Exception {
		iKitabLibrary library = library("reader@example.com", "reader123", 102);
		// the library's own archive action: long press on the cover, then the first item
		library.findViewById(102).performLongClick();
		((ListView) library.deleteDialog.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		// Archiving runs off the UI thread, so the test waits for the archive row to appear.
		waitUntil("the book archived", () -> archived("1001") == 1);

		restoreBooksActivity restore = openRestore(library);
		Button archivedBook = (Button) restore.tableLayout.findViewById(102);
		// On the restore screen an archived book is a button whose background is its stored cover.
		assertTrue(archivedBook.getBackground().getIntrinsicWidth() > 0);
		archivedBook.performClick();
		// Restoring puts the book back among the three stored for user 1001 and empties the
		// archive.
		waitUntil("the book back on the shelf", () -> booksStored("1001") == 3);
		assertEquals(0, archived("1001"));
	}

	@Test
	public void sampleShelfShowsABookWhoseCoverAddressIsMissing() throws Exception {
		BookDatabase db = new BookDatabase(RuntimeEnvironment.getApplication(), "").open();
		// Book 106 is stored for the sample user with an empty cover address.
		db.insertBook(106, "212716", "No Cover", "Lina Haddad", "", "book106.zip", "", new Date(), "", false, "r", 0, "31/12/2030");
		db.close();
		sampleBooksActivity shelf = start(sampleBooksActivity.class);
		// The shelf still shows the book at tag 0, only without an image.
		assertNull(((ImageView) shelf.bookTable.findViewWithTag(0)).getDrawable());
	}

	@Test
	@Config(qualifiers = "large") // four books a row
	public void restoreScreenShowsAndRestoresABookWithoutAStoredCover() throws Exception {
		iKitabLibrary library = library("reader@example.com", "reader123", 102);
		for (int book : new int[] { 102, 101 }) {
			library.findViewById(book).performLongClick();
			((ListView) library.deleteDialog.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
			// Archiving 102 and then 101 raises the archive count to 1 and then 2.
			waitUntil("book " + book + " archived", () -> archived("1001") == (book == 102 ? 1 : 2));
		}
		// Deleting 101's row from Pics leaves that book with no stored cover.
		new PicsOpenHelper(library).getWritableDatabase().delete("Pics", "id=101", null);

		restoreBooksActivity restore = openRestore(library);
		assertTrue(restore.tableLayout.findViewById(102).getBackground().getIntrinsicWidth() > 0);
		// Without a stored cover the button's background has no positive width, yet it can still
		// be restored.
		assertTrue(restore.tableLayout.findViewById(101).getBackground().getIntrinsicWidth() <= 0);
		restore.tableLayout.findViewById(101).performClick();
		// After restoring 101 only 102 is left in the archive.
		waitUntil("the book back on the shelf", () -> archived("1001") == 1);
	}

	@Test
	public void restoreScreenMenuChangesPasswordAndSignsOut() throws Exception {
		// The restore screen's menu works like the loading screen's: password change ends in 15
		// and sign-out in dialog 4.
		restoreBooksActivity restore = openRestore(library("restorer@example.com", "restorer123", 102));
		submitPassword(restore, "restorer123", "restorer456", "restorer456");
		waitForDialog(restore, 15);

		shadowOf(restore).clickMenuItem(1);
		press(restore, 4, AlertDialog.BUTTON_POSITIVE);
		assertEquals(iKitab.class.getName(), nextStarted(restore, "the start screen").getComponent().getClassName());
		assertTrue(restore.isFinishing());
		assertNull(((iKitabApp) restore.getApplication()).loadSavedUser());
	}

	@Test
	public void measuringScreenHandsBackChapterLengthsAndPrintedPages() throws Exception {
		iKitabLibrary library = library("pages@example.com", "pages123", 104);
		// Tapping cover 104 unzips the book and starts the reader.
		library.findViewById(104).performClick();
		nextStarted(library, "the reader of the unzipped book");
		// the readers start it with the number of spine items (cover and two chapters)
		loadAllActivity measure = Robolectric.buildActivity(loadAllActivity.class,
				new Intent(library, loadAllActivity.class).putExtra("spine_count", 3)).setup().get();
		waitUntil("the measures", measure::isFinishing);

		Intent result = shadowOf(measure).getResultIntent();
		int[] lengths = result.getIntArrayExtra("lengths");
		// Spine item 0, the cover, measures 0, so totalLength is the sum of the two chapters only.
		assertEquals(0, lengths[0]);
		assertTrue(lengths[1] > lengths[2] && lengths[2] > 0);
		assertEquals(lengths[1] + lengths[2], result.getIntExtra("totalLength", 0));
		assertTrue(result.getBooleanExtra("realPageExists", false));
		// The string lists printed pages 0001 and 0002 under spine 1 and 0003 under spine 2, as
		// bookPages spells out below.
		assertEquals("#-0001-0002#-0003", result.getStringExtra("realpage"));
		assertEquals(1, result.getIntExtra("addSpine", 0));
		assertEquals(" Spine: 1 length: " + lengths[1] + " pageCount: 2 array of pages: 0001$0002"
				+ "# Spine: 2 length: " + lengths[2] + " pageCount: 1 array of pages: 0003", result.getStringExtra("bookPages"));
	}
}
