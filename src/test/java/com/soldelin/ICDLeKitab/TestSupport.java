package com.soldelin.ICDLeKitab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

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
