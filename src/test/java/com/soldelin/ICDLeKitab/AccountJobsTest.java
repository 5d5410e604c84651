/*
 * Robolectric tests for the account screens: the start screen (iKitab), the library
 * (iKitabLibrary) and the reader's leaving path, all talking to StubServer. The helpers build on
 * one another. startWithSavedUser saves a user and returns the intent the start screen launches.
 * library builds that screen and waits for its sync. settings and press then drive its settings
 * list and dialogs, and signedOut checks the end state. The application object and its saved user
 * are shared by every helper, and StubServer.calls filters the server's log of requests and
 * replies, so assertions count how often an endpoint answered a given way.
 */
package com.soldelin.ICDLeKitab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Start, sign-in, sign-out, password change, the sync gate and the progress report. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowDialogShadow.class)
public class AccountJobsTest {

	/**
	 * Every helper reaches the current and saved user through this cast of the Robolectric
	 * application.
	 */
	static iKitabApp app() {
		return (iKitabApp) RuntimeEnvironment.getApplication();
	}

	/** Saves a user as a past sign-in did, launches the start screen and returns what it starts. */
	static Intent startWithSavedUser(String email, String id) throws Exception {
		// The server is started before the library built from the returned intent syncs against
		// it.
		StubServer.start();
		app().setCurrentUser(new NameValuePair(email, id));
		app().saveCurrentUser();
		iKitab start = Robolectric.buildActivity(iKitab.class).setup().get();
		// With a saved user the start screen finishes itself at once and only hands on the intent
		// it started.
		assertTrue(start.isFinishing());
		return shadowOf(start).getNextStartedActivity();
	}

	static iKitabLibrary library(Intent intent) {
		iKitabLibrary library = Robolectric.buildActivity(iKitabLibrary.class, intent).setup().get();
		// The loading dialog closing marks the end of the sync, so callers can then read the shelf
		// or the dialog it left.
		TestSupport.waitUntil("the library to sync", () -> !library.loadingProgress.isShowing());
		return library;
	}

	/** Opens the library's settings list and picks a row. */
	static void settings(iKitabLibrary library, int row) {
		// In these tests row 0 leads to the sign-out confirmation (dialog 4, or 21 after the
		// language switch), row 1 to the password form (dialog 5), and row 3 to the restore
		// screen.
		library.findViewById(R.id.button5).performClick();
		assertTrue(library.settingsDialog.isShowing());
		((ListView) library.settingsDialog.findViewById(R.id.listView1)).performItemClick(null, row, row);
	}

	static void press(iKitabLibrary library, int dialogId, int button) {
		// Asserting the dialog id first makes a wrong dialog fail here instead of clicking a stale
		// one.
		assertEquals(Integer.valueOf(dialogId), shadowOf(library).getLastShownDialogId());
		((AlertDialog) shadowOf(library).getDialogById(dialogId)).getButton(button).performClick();
	}

	/** The library syncs at create and at resume, so a sign-out the server asks for can run twice. */
	static void signedOut(iKitabLibrary library) {
		// Waiting for all workers lets a second, server-asked sign-out finish before the state is
		// checked, so both runs leave the same result.
		TestSupport.waitForWorkers();
		assertEquals(iKitab.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
		assertTrue(library.isFinishing());
		assertFalse(library.signOutProgress.isShowing());
		assertNull(app().loadSavedUser());
	}

	@Test
	public void startShowsSignInFormOrOpensLibraryForSavedUser() throws Exception {
		// Without a saved user the start screen stays open and shows the sign-in form.
		iKitab start = Robolectric.buildActivity(iKitab.class).setup().get();
		assertFalse(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
		assertEquals(View.VISIBLE, start.findViewById(R.id.emailET).getVisibility());
		assertEquals(View.VISIBLE, start.findViewById(R.id.signinBut).getVisibility());

		Intent next = startWithSavedUser("reader@example.com", "1001");
		assertEquals(iKitabLibrary.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", app().getCurrentUser().getValue());
		// Restoring user 1001 also creates that user's folder under the files directory.
		assertTrue(new File(app().getFilesDir(), "1001").isDirectory());
	}

	@Test
	public void signInShowsEachReplyAsItsDialog() throws Exception {
		iKitab start = TestSupport.submitSignIn("", "reader123");
		// An empty email is refused before any wait, so dialog 1 is already the last one shown
		// right after the submit.
		assertEquals(Integer.valueOf(1), shadowOf(start).getLastShownDialogId());
		EditText email = (EditText) start.findViewById(R.id.emailET);
		EditText password = (EditText) start.findViewById(R.id.passwordET);
		Button button = (Button) start.findViewById(R.id.signinBut);
		// Each row is email, password, expected dialog id; for example a wrong password gives 2
		// and an expired account gives 13.
		String[][] cases = { { "reader@example.com", "wrong", "2" },
				{ "inactive@example.com", "inactive123", "12" }, { "busy@example.com", "busy12345", "3" },
				{ "expired@example.com", "expired123", "13" }, { "deactivated@example.com", "deactivated123", "14" },
				{ "contact@example.com", "contact123", "15" } };
		for (String[] c : cases) {
			email.setText(c[0]);
			password.setText(c[1]);
			button.performClick();
			// The button stays disabled while a request is pending, and it is enabled again when
			// the reply arrives, which the wait below uses.
			assertFalse(button.isEnabled());
			TestSupport.waitUntil("the reply for " + c[0], button::isEnabled);
			assertEquals(c[0], Integer.valueOf(c[2]), shadowOf(start).getLastShownDialogId());
			assertTrue(shadowOf(start).getDialogById(Integer.parseInt(c[2])).isShowing());
			assertFalse(start.progressDialog.isShowing());
		}
		// None of these replies may leave a saved user behind.
		assertNull(app().loadSavedUser());

		ConnectivityManager cm = (ConnectivityManager) start.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the click shows dialog 4 at once, without a wait.
		shadowOf(cm).setActiveNetworkInfo(null);
		button.performClick();
		assertEquals(Integer.valueOf(4), shadowOf(start).getLastShownDialogId());
	}

	@Test
	public void signInSavesTheUserAndOpensTheLibrary() throws Exception {
		Intent next = TestSupport.signIn("reader@example.com", "reader123");
		assertEquals(iKitabLibrary.class.getName(), next.getComponent().getClassName());
		NameValuePair saved = app().loadSavedUser();
		assertEquals("reader@example.com", saved.getName());
		assertEquals("1001", saved.getValue());
		// The saved pair holds the email as its name and the server's user id as its value.
		assertTrue(new File(app().getFilesDir(), "1001").isDirectory());
		// the device id is the Wi-Fi MAC, and the server counted this device
		assertFalse(StubServer.calls("loginICDL", "device_id=" + app().getLastBookId(), "-> 1001").isEmpty());
	}

	@Test
	public void signOutFromTheLibrarySettingsInArabicAndEnglish() throws Exception {
		iKitabLibrary library = library(TestSupport.signIn("signout@example.com", "signout123"));
		settings(library, 0);
		// In the default language the confirmation is dialog 4; after the language button the same
		// row shows dialog 21.
		press(library, 4, DialogInterface.BUTTON_POSITIVE);
		signedOut(library);
		// The count is cumulative over the test, so it reads 1 after the first round and 2 after
		// the second.
		assertEquals(1, StubServer.calls("signoutICDL", "userid=1071", "-> 1").size());

		library = library(TestSupport.signIn("signout@example.com", "signout123"));
		library.findViewById(R.id.lang_button).performClick();
		settings(library, 0);
		press(library, 21, DialogInterface.BUTTON_POSITIVE);
		signedOut(library);
		assertEquals(2, StubServer.calls("signoutICDL", "userid=1071", "-> 1").size());
	}

	@Test
	public void changePasswordChecksLocallyThenAsksTheServer() throws Exception {
		iKitabLibrary library = library(TestSupport.signIn("password@example.com", "password123"));
		// Each row is old, new, repeated new and the expected dialog: empty fields give 11, a
		// mismatch 12, an unchanged password 14, a short one 13 and a wrong old one 17. The
		// successful change (15) runs last because it changes the old password the other rows
		// depend on.
		String[][] cases = { { "", "", "", "11" }, { "password123", "secret456", "secret457", "12" },
				{ "password123", "password123", "password123", "14" }, { "password123", "abc", "abc", "13" },
				{ "wrong-old", "secret456", "secret456", "17" }, { "password123", "secret456", "secret456", "15" } };
		for (String[] c : cases) {
			settings(library, 1);
			Dialog form = shadowOf(library).getDialogById(5);
			((EditText) form.findViewById(R.id.oldpw_ET)).setText(c[0]);
			((EditText) form.findViewById(R.id.newpw_ET)).setText(c[1]);
			((EditText) form.findViewById(R.id.newpw_ET2)).setText(c[2]);
			press(library, 5, DialogInterface.BUTTON_NEUTRAL);
			// The reply is whichever dialog replaces the form (id 5) as the last shown.
			TestSupport.waitUntil("the reply", () -> shadowOf(library).getLastShownDialogId() != 5);
			assertEquals(Integer.valueOf(c[3]), shadowOf(library).getLastShownDialogId());
		}
		// signed out, the old password is refused and the new one signs in
		settings(library, 0);
		press(library, 4, DialogInterface.BUTTON_POSITIVE);
		signedOut(library);
		iKitab start = TestSupport.submitSignIn("password@example.com", "password123");
		// Dialog 2 is the same refusal a wrong password gets on the start screen.
		TestSupport.waitUntil("the refusal", () -> Integer.valueOf(2).equals(shadowOf(start).getLastShownDialogId()));
		assertEquals(iKitabLibrary.class.getName(),
				TestSupport.signIn("password@example.com", "secret456").getComponent().getClassName());
	}

	@Test
	public void syncGateLetsNoUserInAndSignsOutAnUnknownDevice() throws Exception {
		// An inactive saved user (1003) is stopped by the sync gate with dialog 2 and gets no
		// books.
		iKitabLibrary library = library(startWithSavedUser("inactive@example.com", "1003"));
		assertEquals(Integer.valueOf(2), shadowOf(library).getLastShownDialogId());
		assertTrue(library.bookList.isEmpty());
		library = library(startWithSavedUser("nobody@example.com", "9999"));
		assertEquals(Integer.valueOf(2), shadowOf(library).getLastShownDialogId());

		// signed in on another device only: the server tells this one to sign out
		library = library(startWithSavedUser("elsewhere@example.com", "1073"));
		signedOut(library);
		// The stub's "no_device" reply to the sign-out shows the server did not know this device.
		assertFalse(StubServer.calls("signoutICDL", "userid=1073", "-> no_device").isEmpty());
	}

	@Test
	public void leavingTheReaderReportsProgress() throws Exception {
		iKitabLibrary library = library(TestSupport.signIn("progress@example.com", "progress123"));
		// This account's shelf holds exactly one book, at tag 0.
		TestSupport.waitUntil("the shelf", () -> library.bookList.size() == 1);
		library.bookTable.findViewWithTag(0).performClick();
		TestSupport.waitUntil("the reader", () -> shadowOf(library).peekNextStartedActivity() != null);
		BookReader reader = Robolectric.buildActivity(BookReader.class, shadowOf(library).getNextStartedActivity())
				.setup().get();
		// Nothing is reported while the reader is open; the report comes only on leaving.
		assertTrue(StubServer.calls("updatebookdownloadedinfo", "userid=1074").isEmpty());
		TestSupport.waitUntil("the reader to measure the book", () -> shadowOf(reader).peekNextStartedActivity() != null);
		Intent measure = shadowOf(reader).getNextStartedActivity();
		loadAllActivity lengths = Robolectric.buildActivity(loadAllActivity.class, measure).setup().get();
		TestSupport.waitUntil("the chapter lengths", lengths::isFinishing);
		// The measuring screen's result is passed back to the reader as its answer, so the reader
		// knows the chapter lengths before back is pressed.
		shadowOf(reader).receiveResult(measure, shadowOf(lengths).getResultCode(), shadowOf(lengths).getResultIntent());
		reader.onBackPressed();
		// Leaving straight from the first page reports book 5102 at percent_read=0.
		TestSupport.waitUntil("the report", () -> !StubServer.calls("updatebookdownloadedinfo", "userid=1074",
				"bookidautosub=5102", "percent_read=0", "-> 1").isEmpty());
	}
}
