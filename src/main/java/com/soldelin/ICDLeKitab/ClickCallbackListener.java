/*
 * Click handler that opens the search view of the reader it was built with, through openSearch.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class ClickCallbackListener implements View.OnClickListener {
    final BookReader reader;
    ClickCallbackListener(BookReader reader){
        this.reader = reader;
    }
    public void onClick(View view) {
        reader.openSearch();
    }
}
