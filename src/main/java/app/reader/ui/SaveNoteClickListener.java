/*
 * Saves the text typed in the popover's note field as a new note, then closes the popover, hides
 * the keyboard and notifies the delegate. The note store is opened just before the insert and
 * closed right after it. Nothing here removes an existing note, so each press adds another record.
 */
package app.reader.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldelin.ICDLeKitab.R;
import com.soldelin.ICDLeKitab.NotesManager;

class SaveNoteClickListener implements View.OnClickListener {
    final PopoverView reader;

    SaveNoteClickListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View arg0) {
        String newContent;
        EditText notesField = (EditText) reader.findViewById(R.id.editText1);
        newContent = notesField.getText().toString();
        NotesManager noteManager = new NotesManager(reader.getContext());
        System.out.println("from popover class save clicked");
        noteManager.open();
        // A printed page of -1 means the book has none, so nothing is appended.
        if (reader.printedPage != -1) {
            // With printedPage 12, the text "Hello" is stored as "Hello" followed by four spaces,
            // a fixed character, a space and 12.
            newContent += "    " + "\u0635 " + reader.printedPage;

        }
        // Positions are stored as given; the note text may already carry the printed page.
        noteManager.insertNote(reader.noteBookId, newContent,
                reader.noteSpineIndex, reader.notePageNumber, reader.noteFontSize);
        noteManager.close();
        reader.dismissPopover(true);
        InputMethodManager imm = (InputMethodManager) reader.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(notesField.getWindowToken(), 0);
        // The delegate hears of the save last, after the note is stored and the popover has begun
        // closing.
        reader.popDelegate.onNoteSaved();
    }

}
