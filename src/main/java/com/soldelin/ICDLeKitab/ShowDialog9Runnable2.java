/*
 * Posted by ChangePasswordTaskRunnableTwo on other I/O failures; shows dialog 9 on the load-books
 * activity.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog9Runnable2 implements Runnable {

	final ChangePasswordTaskRunnableTwo outer;

	ShowDialog9Runnable2(ChangePasswordTaskRunnableTwo outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		this.outer.outer.activity.showDialog(9);
	}

}
