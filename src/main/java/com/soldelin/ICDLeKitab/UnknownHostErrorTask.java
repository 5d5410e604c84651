/*
 * Dismisses the loading dialog of the library held by the given LoadBookTask2, then shows dialog 1
 * when isArabic() is true and 19 otherwise.
 */
package com.soldelin.ICDLeKitab;

class UnknownHostErrorTask implements Runnable {
	final LoadBookTask2 task;

	UnknownHostErrorTask(LoadBookTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		System.out.println ("UnknownHostException");
		task.library.loadingProgress.dismiss ();
		if (( (iKitabApp) task.library.getApplication ()).isArabic ())
			task.library.showDialog (1);
		else task.library.showDialog (19);
	}
}
