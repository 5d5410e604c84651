/*
 * Looks up the search field's text in the dictionary and shows the matching entries, but only for
 * queries of at least two characters.
 */
package app.reader.ui;

import android.view.View;

import app.dictionary.DictionaryEntry;

import java.util.ArrayList;

class SearchClickListener implements View.OnClickListener {
    final PopoverView reader;

    SearchClickListener(PopoverView reader) {
        this.reader = reader;
    }


    @Override
    public void onClick(View arg0) {
        System.out.println("setOnClickListener////// button clicked");
        String searchString = reader.searchInput.getText().toString();
        // This flag is set even for a too-short query, so the next touch on the field empties it.
        reader.clearOnTouch = true;
        ArrayList<DictionaryEntry> entries;
        if (searchString.length() >= 2) {
            entries = reader.searchWord(searchString);
            reader.showResults(searchString, entries);
        }
    }
}
