package com.soldelin.ICDLeKitab;

class ShowErrorDialogTask2 implements Runnable {
	final SignOutTask2 host;
	ShowErrorDialogTask2(SignOutTask2 host) {
		this.host = host;
	}

	@Override
	public void run() {
		// Error outcome of sign-out: dialog 8 in Arabic, 25 in other languages.
		host.signOutListener.activity.loadingDialog.hide();
		if(((iKitabApp)host.signOutListener.activity.getApplication()).isArabic()) {
			host.signOutListener.activity.showDialog(8);
		} else {
			host.signOutListener.activity.showDialog(25);
		}
	}

}
