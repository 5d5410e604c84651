/*
 * Dismisses the library's loading progress dialog, then shows dialog 2 when the application
 * reports Arabic and dialog 20 otherwise.
 */
package com.soldelin.ICDLeKitab;

class DismissDialogRunnable implements Runnable {
	final LoadBookTask2 owner;
    
    DismissDialogRunnable(LoadBookTask2 owner) {
        this.owner = owner;
    }

	public void run() {
        System.out.println("SoapFault3");
		owner.library.loadingProgress.dismiss();
        if(((iKitabApp)owner.library.getApplication()).isArabic()){
            owner.library.showDialog(2);
        } else {
            owner.library.showDialog(20);
        }
	}
}
