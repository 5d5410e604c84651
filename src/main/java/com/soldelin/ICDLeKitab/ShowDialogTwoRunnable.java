/*
 * LoadBooksTask posts this when the request throws SoapFault. It shows dialog 2.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTwoRunnable implements Runnable {
	private final LoadBooksTask owner;
	
	ShowDialogTwoRunnable(LoadBooksTask owner){
		this.owner = owner;
	}
	
	public void run(){
		owner.owner.showDialog(2);
	}
}
