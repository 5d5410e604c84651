/*
 * Tells the library activity's book adapter that its data changed, so the list view redraws its
 * rows.
 */
package com.soldelin.ICDLeKitab;

class NotifyAdapterTask4 implements Runnable {
	final BookListItemClickListener listener;
	NotifyAdapterTask4 (BookListItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run () {
		listener.activity.bookAdapter.notifyDataSetChanged ();
	}
}
