/*
 * Handles a tap on a table-of-contents row: takes the nav point at that position, stores it on the
 * application object with a pending-jump flag set to true, and finishes the contents screen.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.AdapterView;

import com.soldelin.ICDLeKitab.epub.NavPoint;

class TocItemClickListener implements AdapterView.OnItemClickListener {

    final TOCActivity tocActivity;

    TocItemClickListener(TOCActivity paramTOCActivity) {
        this.tocActivity = paramTOCActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        System.out.println("onItemClick toc activity setOnItemClickListener");
        // The row position indexes getNavPoints() directly, so the list shown must be in the same
        // order as that list.
        NavPoint navPoint = this.tocActivity.book.getNavPoints().get(paramInt);
        ((iKitabApp) this.tocActivity.getApplication()).setSelectedNavPoint(navPoint);
        ((iKitabApp) this.tocActivity.getApplication()).setTocJumpPending(true);
        this.tocActivity.finish();
    }
}
