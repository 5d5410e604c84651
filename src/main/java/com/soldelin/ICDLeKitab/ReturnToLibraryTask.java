/*
 * Ends a sign-out. It hides the sign-out progress, finishes the library's activity and clears the
 * saved user, then starts iKitab for a result with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToLibraryTask implements Runnable {
	final SignOutTask2 task;
	
	ReturnToLibraryTask(SignOutTask2 task) {
		this.task=task;
	}
		
	@Override
	public void run() {
		task.signOutListener.library.signOutProgress.hide();
		// finish only schedules the activity's end, so the calls below still run.
		task.signOutListener.library.activity.finish();
		((iKitabApp)(task.signOutListener.library.getApplication())).clearSavedUser();
		final Intent loginScreenIntent = new Intent(
				task.signOutListener.library.activity, iKitab.class);
		task.signOutListener.library.startActivityForResult(loginScreenIntent, 0);
	}	
}
