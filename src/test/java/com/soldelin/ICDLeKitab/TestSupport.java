package com.soldelin.ICDLeKitab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** What the job tests share: waiting for the app's worker threads, and signing in through the start screen. */
final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds (the app's workers post their results to it). */
	static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Creates the screen, lets its workers finish, and only then shows it: a post from another
	 * thread that meets Robolectric attaching the view can be lost.
	 */
	static <T extends Activity> ActivityController<T> shownAfterWorkers(ActivityController<T> screen) {
		screen.create();
		waitForWorkers();
		return screen.start().postCreate(null).resume().visible();
	}

	/**
	 * Runs the main looper until no worker thread of the app is left and nothing is queued: the
	 * workers' posted results, and what those start in turn, have all run.
	 */
	static void waitForWorkers() {
		waitUntil("the app's worker threads", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(TestSupport::isAppWorker) && shadowOf(Looper.getMainLooper()).isIdle());
	}

	private static boolean isAppWorker(Thread t) {
		if (t == Thread.currentThread() || !t.isAlive()) {
			return false;
		}
		StackTraceElement[] frames = t.getStackTrace();
		if (frames.length == 0) {
			return t.getName().startsWith("Thread-"); // started, not yet running
		}
		for (StackTraceElement frame : frames) {
			if (frame.getClassName().startsWith(StubServer.class.getName())) {
				return false; // the test's own reader of the server's output
			}
			String name = frame.getClassName();
			if (name.startsWith("com.soldelin.") || name.startsWith("app.") || name.startsWith("android.os.AsyncTask")) {
				return true;
			}
		}
		return false;
	}

	/** Types the e-mail and password into the start screen and taps sign-in; returns the start screen. */
	static iKitab submitSignIn(String email, String password) throws Exception {
		StubServer.start();
		iKitab start = Robolectric.buildActivity(iKitab.class).setup().get();
		((EditText) start.findViewById(R.id.emailET)).setText(email);
		((EditText) start.findViewById(R.id.passwordET)).setText(password);
		start.findViewById(R.id.signinBut).performClick();
		return start;
	}

	/** Signs in through the start screen and returns the intent it starts (the library). */
	static Intent signIn(String email, String password) throws Exception {
		Activity start = submitSignIn(email, password);
		waitUntil("the library to start", () -> shadowOf(start).peekNextStartedActivity() != null);
		return shadowOf(start).getNextStartedActivity();
	}
}
