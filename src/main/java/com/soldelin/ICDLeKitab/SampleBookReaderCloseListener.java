/*
 * Closes the sample reader. It logs the shared webView's current page, dismisses the loading
 * dialog, then clears the cache and focus of the static webView, drops its drawing cache and
 * destroys it, and finally finishes the activity.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class SampleBookReaderCloseListener implements View.OnClickListener {
    final SampleBookReader reader;

    SampleBookReaderCloseListener(SampleBookReader reader) {
        this.reader = reader;
    }

    public void onClick(View view) {
        iKitabApp app = (iKitabApp) this.reader.getApplication();
        app.getSelectedBook();
        System.out.println("setLastPageAccessed: " + SampleBookReader.webView.getCurrentPage());
        this.reader.loadingDialog.dismiss();
        SampleBookReader.webView.removeCallbacks(null);
        SampleBookReader.webView.clearCache(true);
        SampleBookReader.webView.clearFocus();
        SampleBookReader.webView.destroyDrawingCache();
        // After destroy, the shared static webView must not be used again until a new one is
        // assigned.
        SampleBookReader.webView.destroy();
        this.reader.finish();
    }
}
