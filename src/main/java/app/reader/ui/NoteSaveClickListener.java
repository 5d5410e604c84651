/*
 * Stores the popover's edited note when save is pressed. An empty text deletes the note, and a
 * text that differs from extraText replaces it. A text equal to extraText leaves storage
 * untouched. The popover is dismissed in every case.
 */
package app.reader.ui;

import android.view.View;

import com.soldelin.ICDLeKitab.NotesManager;

class NoteSaveClickListener implements View.OnClickListener  {
    final PopoverView reader;

    NoteSaveClickListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View arg0) {
        NotesManager noteManager;
        // An empty text removes the stored note under noteId rather than saving a blank one.
        if (reader.noteText.equals("")) {
            noteManager = new NotesManager(reader.getContext());
            noteManager.open();
            noteManager.deleteNote(reader.noteId);
            noteManager.close();
        } else if (!reader.noteText.equals(reader.extraText)) {
            noteManager = new NotesManager(reader.getContext());
            System.out.println("from popover class save clicked");
            noteManager.open();
            // Replacing is a delete followed by an insert of the new text, reusing the popover's
            // book, spine, page and font-size values.
            noteManager.deleteNote(reader.noteId);
            noteManager.insertNote(reader.noteBookId,
                    reader.noteText, reader.noteSpineIndex, reader.notePageNumber, reader.noteFontSize);
            noteManager.close();

        }

        reader.dismissPopover(true);

    }
}
