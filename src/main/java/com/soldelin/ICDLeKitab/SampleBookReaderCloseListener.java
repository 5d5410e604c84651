package com.soldelin.ICDLeKitab;

import android.view.View;

class SampleBookReaderCloseListener implements View.OnClickListener {
    final SampleBookReader reader;

    SampleBookReaderCloseListener(SampleBookReader reader) {
        this.reader = reader;
    }

    /**
     * Tears down the shared static web view before finishing, so the reader must not touch it
     * after this click.
     */
    public void onClick(View view) {
        iKitabApp app = (iKitabApp) this.reader.getApplication();
        app.getSelectedBook();
        System.out.println("setLastPageAccessed: " + SampleBookReader.testWV.getCurrentPage());
        // The loading dialog is dismissed before finish so it is not left attached to a finished
        // window.
        this.reader.loadingDialog.dismiss();
        SampleBookReader.testWV.removeCallbacks(null);
        SampleBookReader.testWV.clearCache(true);
        SampleBookReader.testWV.clearFocus();
        SampleBookReader.testWV.destroyDrawingCache();
        // destroy comes after the cache and focus calls; the view cannot be used again once
        // destroyed.
        SampleBookReader.testWV.destroy();
        this.reader.finish();
    }
}
