/*
 * Dialog click listener that holds its restoreBooksActivity; onClick has an empty body, so a click
 * runs nothing here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class RestoreBooksCancelListener3 implements DialogInterface.OnClickListener {
  final restoreBooksActivity activity;

  RestoreBooksCancelListener3(restoreBooksActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
