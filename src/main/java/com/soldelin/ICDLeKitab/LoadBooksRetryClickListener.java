/*
 * Dialog click listener that asks its loadBooksActivity to show managed dialog 5, whichever button
 * index it receives.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class LoadBooksRetryClickListener implements DialogInterface.OnClickListener {
  final loadBooksActivity activity;

  LoadBooksRetryClickListener(loadBooksActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.activity.showDialog(5);
  }
}
