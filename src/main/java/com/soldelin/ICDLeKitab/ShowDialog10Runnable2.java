/*
 * Posted by ChangePasswordTaskRunnableTwo on an XmlPullParserException; shows dialog 10 on the
 * load-books activity.
 */
package com.soldelin.ICDLeKitab;

class ShowDialog10Runnable2 implements Runnable {

	final ChangePasswordTaskRunnableTwo outer;

	ShowDialog10Runnable2(ChangePasswordTaskRunnableTwo outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		this.outer.outer.activity.showDialog(10);
	}

}
