/*
 * Dialog click listener that asks its loadBooksActivityTest to show managed dialog 5, whichever
 * button index it receives.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestDialogClickListener implements DialogInterface.OnClickListener {
  final loadBooksActivityTest test;

  LoadBooksTestDialogClickListener(loadBooksActivityTest owner) {
    this.test = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.test.showDialog(5);
  }
}
