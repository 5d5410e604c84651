/*
 * Tells the activity's search list adapter that its data changed, so the list redraws when this
 * runs.
 */
package com.soldelin.ICDLeKitab;

class RefreshAdapterTask implements Runnable {
	final BookListItemClickListener owner;
	RefreshAdapterTask(BookListItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.searchAdapter.notifyDataSetChanged();
	}

}
