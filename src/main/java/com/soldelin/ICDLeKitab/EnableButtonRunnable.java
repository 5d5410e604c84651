/*
 * UI-thread step for a LoginTask: it re-enables the task's button, hides the activity's progress
 * dialog and shows dialog 5.
 */
package com.soldelin.ICDLeKitab;

class EnableButtonRunnable implements Runnable
{
	final LoginTask owner;
	
	EnableButtonRunnable(LoginTask owner)
	{
		this.owner = owner;
	}

	  @Override
      public void run()
      {
		  owner.button.setEnabled(true);
		  owner.owner.activity.progressDialog.hide();
          owner.owner.activity.showDialog(5);
	  }
}
