package com.soldelin.ICDLeKitab;

/**
 * Hides the progress dialog, then shows dialog 1 (missing fields).
 */
class HideProgressShowDialog10Runnable implements Runnable {
	
	final EmptyMailCheckListener outer;
	
	HideProgressShowDialog10Runnable(EmptyMailCheckListener outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		this.outer.kitab.progressDialog.hide();
		this.outer.kitab.showDialog(1);
	}

}
