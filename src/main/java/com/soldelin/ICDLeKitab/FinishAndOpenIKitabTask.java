/*
 * After a sign-out, hides the library's progress dialog, finishes its activity, clears the saved
 * user, then starts the iKitab activity with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

		class FinishAndOpenIKitabTask implements Runnable {
			final SignOutRunnable5 holder;
			FinishAndOpenIKitabTask (SignOutRunnable5 sd1) {
				holder = sd1;
			}
			@Override
			public void run () {
				holder.listener.library.signOutProgress.hide ();
				holder.listener.library.activity.finish ();
				( (iKitabApp) holder.listener.library.getApplication ()).clearSavedUser ();
				Intent myIntent = new Intent (holder.listener.library.activity, iKitab.class);
				holder.listener.library.startActivityForResult (myIntent, 0);
			}
		}
