/*
 * Updates the reader after a page change. Until resultReceived is set, it only writes the new page
 * number into pageNumberView; after that, it calls updateProgressDisplay and ignores the passed
 * page.
 */
package com.soldelin.ICDLeKitab;

class PageChangedTask2 implements Runnable {
    final BookReader reader;
    final int page;

    PageChangedTask2(BookReader reader, int page) {
        this.reader = reader;
        this.page = page;
    }

    public void run() {
        if (!this.reader.resultReceived) {
            System.out.println("pageChanged loading");
            this.reader.pageNumberView.setText(String.valueOf(this.page));
            return;
        }
        System.out.println("pageChanged NOT loading");
        this.reader.updateProgressDisplay();
    }
}
