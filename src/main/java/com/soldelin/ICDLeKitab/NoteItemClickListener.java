/*
 * Selects a note and closes the notes screen. The chosen note and a pending-jump flag are stored
 * on the application object, so both outlive this activity after finish() and can be read by the
 * screen it returns to.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.AdapterView;

class NoteItemClickListener implements AdapterView.OnItemClickListener {
    final notesActivity activity;

    NoteItemClickListener(notesActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PageRecord noteEntry = this.activity.notes.get(position);
        ((iKitabApp) this.activity.getApplication()).setSelectedNote(noteEntry);
        ((iKitabApp) this.activity.getApplication()).setNoteJumpPending(true);
        this.activity.finish();
    }
}
