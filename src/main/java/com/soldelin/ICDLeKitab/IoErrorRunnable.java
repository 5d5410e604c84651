/*
 * Closes the library's loading progress dialog after an IOException, then shows managed dialog 1
 * when the app is in Arabic and dialog 19 otherwise.
 */
package com.soldelin.ICDLeKitab;

class IoErrorRunnable implements Runnable {
  final LoadBookTask2 holder;

  IoErrorRunnable(LoadBookTask2 owner) {
    this.holder = owner;
  }

  @Override
  public void run() {
    System.out.println("IOException");
    this.holder.library.loadingProgress.dismiss();
    if (((iKitabApp) this.holder.library.getApplication()).isArabic()) {
      this.holder.library.showDialog(1);
    } else {
      this.holder.library.showDialog(19);
    }
  }
}
