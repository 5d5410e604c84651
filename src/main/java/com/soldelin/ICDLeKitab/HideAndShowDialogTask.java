/*
 * Hides the sign-out progress, then shows one of two dialog ids: one when the app is set to
 * Arabic, the other otherwise. The library is reached through the owning task's listener.
 */
package com.soldelin.ICDLeKitab;

class HideAndShowDialogTask implements Runnable {
			
			final SignOutTask2 owner;
			
			HideAndShowDialogTask(SignOutTask2 mOwner){
				
				owner = mOwner;
			}
			public void run(){
				
				owner.signOutListener.library.signOutProgress.hide();
							
				if (((iKitabApp)owner.signOutListener.library.getApplication()).isArabic()) {
					owner.signOutListener.library.showDialog(8);
				} else {
					owner.signOutListener.library.showDialog(25);
				}
			}
		}
