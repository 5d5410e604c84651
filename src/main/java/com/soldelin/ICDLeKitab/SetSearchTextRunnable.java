/*
 * Sets the reader's chapter title view to the given text with newlines turned into spaces, so
 * "Part\nOne" shows as "Part One".
 */
package com.soldelin.ICDLeKitab;

class SetSearchTextRunnable implements Runnable {
  final SampleBookReader reader;
  final String text;

  SetSearchTextRunnable(SampleBookReader owner, String chapName) {
    this.reader = owner;
    this.text = chapName;
  }

  @Override
  public void run() {
    this.reader.chapterTitleView.setText(this.text.replace("\n", " "));
  }
}
