package com.soldelin.ICDLeKitab;

import android.content.Intent;

		/**
		 * Ends the session on the UI thread: it clears the saved user, then opens iKitab with
		 * request code 0.
		 */
		class FinishAndOpenIKitabTask implements Runnable {
			final SignOutRunnable5 holder;
			FinishAndOpenIKitabTask (SignOutRunnable5 sd1) {
				holder = sd1;
			}
			@Override
			public void run () {
				holder.host.activity.signoutProgressDialog.hide ();
				holder.host.activity.activity.finish ();
				( (iKitabApp) holder.host.activity.getApplication ()).clearSavedUser ();
				Intent myIntent = new Intent (holder.host.activity.activity, iKitab.class);
				holder.host.activity.startActivityForResult (myIntent, 0);
			}
		}
