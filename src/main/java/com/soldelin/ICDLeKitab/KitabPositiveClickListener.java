/*
 * Dialog click listener that holds its iKitab activity; onClick has an empty body, so a click runs
 * nothing here.
 */
package com.soldelin.ICDLeKitab;

import android.content.DialogInterface;

class KitabPositiveClickListener implements DialogInterface.OnClickListener {
  final iKitab kitab;

  KitabPositiveClickListener(iKitab owner) {
    this.kitab = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
