/*
 * A view click listener that, when tapped, finishes the activity held in the
 * restoreBooksActivity's activity field.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

	class RestoreBooksFinishListener implements android.view.View.OnClickListener {
		final restoreBooksActivity activity;

		RestoreBooksFinishListener (restoreBooksActivity activityParam) {
			activity = activityParam;
		}

		@Override
		public void onClick (View v) {
			activity.activity.finish ();
		}
	}
