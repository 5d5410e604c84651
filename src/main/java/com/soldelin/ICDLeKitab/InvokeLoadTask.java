/*
 * Runnable that calls orderBooks on the given loadBooksActivityTest when it runs, so the call can
 * be posted for later.
 */
package com.soldelin.ICDLeKitab;

class InvokeLoadTask implements Runnable { final loadBooksActivityTest activity;

    InvokeLoadTask(loadBooksActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.orderBooks();
    }
}
