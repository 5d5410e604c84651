/*
 * Runnable that tells the library's book adapter that its data changed, so the bound list redraws.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterTask5 implements Runnable {
		final LibraryRefreshTask owner;

        @Override
        public void run() {
            owner.library.bookAdapter.notifyDataSetChanged();
        }

		NotifyAdapterTask5(LibraryRefreshTask owner) {
			this.owner = owner;
		}
    }
