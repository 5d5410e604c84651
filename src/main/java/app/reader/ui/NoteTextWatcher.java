/*
 * Copies the note field's text into the popover's noteText, which the save listener reads. The
 * copy is taken both before and after each edit, so once an edit finishes it holds the new text.
 */
package app.reader.ui;

import android.text.Editable;
import android.text.TextWatcher;

class NoteTextWatcher implements TextWatcher {
    final PopoverView reader;

    NoteTextWatcher(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void afterTextChanged(Editable s) {
        reader.noteText = s.toString();
        System.out.println("after newCont: " + reader.noteText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // Here s is still the old text; afterTextChanged overwrites it once the edit is applied.
        reader.noteText = s.toString();
        System.out.println("before newCont: " + reader.noteText);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // empty implementation

    }
}
