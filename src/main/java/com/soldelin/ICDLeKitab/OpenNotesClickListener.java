/*
 * Opens TOCTabLayout in notes mode and waits for a result. If the application has no TOC
 * navigation map yet, it first stores the reader's tocNavigator so the new screen can find one. It
 * then passes a NOTE extra of true and starts the activity with request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenNotesClickListener implements View.OnClickListener {
    final BookReader reader;

    OpenNotesClickListener(BookReader reader) {
        this.reader = reader;
    }
    public void onClick(View view) {
        if(((iKitabApp)reader.getApplication()).getTocNavMap() == null) {
            ((iKitabApp)reader.getApplication()).setTocNavMap(reader.tocNavigator);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("NOTE", true);
        Intent intent = new Intent(reader, TOCTabLayout.class);
        intent.putExtras(bundle);
        reader.startActivityForResult(intent, 0);
    }
}
