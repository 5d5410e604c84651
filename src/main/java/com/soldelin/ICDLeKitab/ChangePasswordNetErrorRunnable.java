/*
 * ChangePasswordTask2 posts this when the request fails with a general IOException. It shows
 * dialog 9 or 26, chosen by the isArabic flag.
 */
package com.soldelin.ICDLeKitab;

	class ChangePasswordNetErrorRunnable implements Runnable {
		private final ChangePasswordTask2 owner;

		ChangePasswordNetErrorRunnable(ChangePasswordTask2 owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			if (((iKitabApp) owner.owner.library.getApplication()).isArabic()) {
				owner.owner.library.showDialog(9);
			} else {
				owner.owner.library.showDialog(26);
			}
		}
	}
