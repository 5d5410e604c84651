/*
 * Finishes sign-out in four steps: hides the progress, finishes the library's activity, clears the
 * saved user and starts the iKitab screen. The library is reached through two owner links.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;

class ReturnToShelfTask implements Runnable {
				
				final SignOutRunnable4 owner;
				
				ReturnToShelfTask(SignOutRunnable4 mOwner){
					owner = mOwner;
				}
				
				public void run(){
					owner.owner.library.signOutProgress.hide();
					owner.owner.library.activity.finish();
					((iKitabApp)owner.owner.library.getApplication()).clearSavedUser();
					Intent intent = new Intent(owner.owner.library.activity, iKitab.class);
					owner.owner.library.startActivityForResult(intent, 0);
				}
			}
