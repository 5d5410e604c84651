package com.soldelin.ICDLeKitab;

class ShowErrorDialogRetryTask implements Runnable {
	final SignOutRunnable4 owner;
	ShowErrorDialogRetryTask(SignOutRunnable4 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Error outcome: dialog 8 in Arabic, 25 in other languages.
		owner.owner.activity.loadingDialog.hide();
		if(((iKitabApp)owner.owner.activity.getApplication()).isArabic()) {
			owner.owner.activity.showDialog(8);
		} else {
			owner.owner.activity.showDialog(25);
		}
	}

}
