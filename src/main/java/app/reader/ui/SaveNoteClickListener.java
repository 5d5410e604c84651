package app.reader.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.soldelin.ICDLeKitab.R;
import com.soldelin.ICDLeKitab.NotesManager;

/**
 * Stores the note typed in the popover, then closes the popover and the keyboard.
 */
class SaveNoteClickListener implements View.OnClickListener {
    final PopoverView reader;

    SaveNoteClickListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View arg0) {
        String newContent;
        EditText notesField = (EditText) reader.findViewById(R.id.editText1);
        EditText et = notesField;
        newContent = et.getText().toString();
        NotesManager noteManager = new NotesManager(reader.getContext());
        System.out.println("from popover class save clicked");
        noteManager.open();
        // A footnote number of -1 means no footnote, so nothing is appended.
        if (reader.selectedIndex != -1) {
            newContent += "    " + "\u0635 " + reader.selectedIndex;

        }
        // Positions are stored as given; the note text may already carry the footnote suffix.
        noteManager.insertNote(((Integer) reader.mode), newContent,
                ((Integer) reader.startIndex), ((Integer) reader.endIndex), ((Integer) reader.totalCount));
        noteManager.close();
        reader.dismissPopover(true);
        // The keyboard is hidden after dismiss using the edit field's window token.
        InputMethodManager imm = (InputMethodManager) reader.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        reader.popDelegate.onNoteSaved();
    }

}
