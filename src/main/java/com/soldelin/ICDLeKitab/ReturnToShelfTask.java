package com.soldelin.ICDLeKitab;

import android.content.Intent;

/**
 * Runnable that signs out and returns to the start screen.
 */
class ReturnToShelfTask implements Runnable {
				
				final SignOutRunnable4 owner;
				
				ReturnToShelfTask(SignOutRunnable4 mOwner){
					owner = mOwner;
				}
				
				public void run(){
					owner.owner.activity.signoutProgressDialog.hide();
					// The host is finished and the saved user cleared before the start screen
					// opens, so that screen starts without a stored login.
					owner.owner.activity.hostActivity.finish();
					((iKitabApp)owner.owner.activity.getApplication()).clearSavedUser();
					Intent intent = new Intent(owner.owner.activity.hostActivity, iKitab.class);
					owner.owner.activity.startActivityForResult(intent, 0);
				}
			}
