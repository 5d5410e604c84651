/*
 * Shows dialog 1 on the owner of its LoadBooksTask.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog1Runnable implements Runnable {

	final LoadBooksTask outer;

	ShowDialog1Runnable(LoadBooksTask outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		this.outer.owner.showDialog(1);
	}

}
