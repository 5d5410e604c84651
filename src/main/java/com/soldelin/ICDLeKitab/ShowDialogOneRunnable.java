/*
 * LoadBooksTask posts this after an IOException. It shows dialog 1 on the owning activity.
 */
package com.soldelin.ICDLeKitab;

class ShowDialogOneRunnable implements Runnable{
	private final LoadBooksTask owner;
	
	ShowDialogOneRunnable(LoadBooksTask owner){
		this.owner = owner;
	}
	
	public void run(){
		owner.owner.showDialog(1);
	}
}
