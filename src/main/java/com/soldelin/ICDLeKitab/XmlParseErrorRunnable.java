/*
 * Closes the library's loading progress dialog after an XML parse error, then shows managed dialog
 * 2 when the app is in Arabic and dialog 20 otherwise.
 */
package com.soldelin.ICDLeKitab;

class XmlParseErrorRunnable implements Runnable {
  final LoadBookTask2 holder;

  XmlParseErrorRunnable(LoadBookTask2 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    System.out.println("XmlPullParserException");
    this.holder.library.loadingProgress.dismiss();
    if (((iKitabApp) this.holder.library.getApplication()).isArabic()) {
      this.holder.library.showDialog(2);
    } else {
      this.holder.library.showDialog(20);
    }
  }
}
