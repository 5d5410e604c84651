/*
 * Holds a reader reference, but its run method does nothing.
 */
package com.soldelin.ICDLeKitab;

class BookReaderEmptyTask implements Runnable {
    final BookReader reader;

    BookReaderEmptyTask(BookReader reader) {
        this.reader = reader;
    }

    public void run() {
    }
}
