/*
 * LoadBooksTask posts this on an XML parsing failure. It shows dialog 2, as for a SoapFault.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogTwoErrorRunnable implements Runnable{
	private final LoadBooksTask owner;
	
	ShowDialogTwoErrorRunnable(LoadBooksTask owner){
		this.owner = owner;
	}
	
	public void run(){
		owner.owner.showDialog(2);
	}
}
