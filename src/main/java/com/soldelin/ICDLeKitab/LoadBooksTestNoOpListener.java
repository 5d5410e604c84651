/*
 * Dialog click listener that holds its loadBooksActivityTest; onClick has an empty body, so a
 * click runs nothing here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksTestNoOpListener implements DialogInterface.OnClickListener {
  final loadBooksActivityTest test;

  LoadBooksTestNoOpListener(loadBooksActivityTest owner) {
    this.test = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
