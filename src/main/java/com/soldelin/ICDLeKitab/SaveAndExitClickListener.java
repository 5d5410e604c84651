/*
 * Click handler that saves the reader's place and closes it. It copies the shared web view's
 * current page and spine index into the static bookSession, flags it, and writes it to the
 * selected book's database. It then dismisses the loading dialog, tears down the web view and
 * finishes the reader.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class SaveAndExitClickListener implements View.OnClickListener {
    final BookReader reader;
    SaveAndExitClickListener(BookReader reader){
        this.reader = reader;
    }
    public void onClick(View view) {
        reader.saveReadingProgress();
        // The page and spine index must be read here, before the web view is destroyed below.
        BookReader.bookSession.setStatus(BookReader.webView.getCurrentPage());
        BookReader.bookSession.setLastChapter(BookReader.webView.getCurrentSpineIndex());
        BookReader.bookSession.markFlagged();
        String dbName = ((iKitabApp)reader.getApplication()).getSelectedBook();
        BookDatabase bkDb = new BookDatabase(BookReader.activityContext, dbName);
        bkDb.open();

        // The database is opened just for this write and closed right after; the result is only
        // logged.
        boolean didUpdate = bkDb.updateBookFromRecord(BookReader.bookSession);

        System.out.println( "didupdate: " + didUpdate );


        bkDb.close();

        System.out.println("setLastPageAccessed: " + BookReader.webView.getCurrentPage());
        reader.loadingDialog.dismiss();

        BookReader.webView.removeCallbacks(null);
        BookReader.webView.clearCache(true);
        BookReader.webView.clearFocus();
        BookReader.webView.destroyDrawingCache();
        BookReader.webView.destroy();
        reader.finish();
    }
}
