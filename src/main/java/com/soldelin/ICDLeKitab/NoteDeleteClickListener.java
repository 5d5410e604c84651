/*
 * Deletes one note when its row's delete control is clicked. It removes the note from the notes
 * database, then from the adapter's list at the captured position, and refreshes the list. Finally
 * it notifies the reader's listener, if one is set, so it can reload its notes.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;

class NoteDeleteClickListener implements View.OnClickListener {
    final notesActivity.NoteAdapter adapter;
    final PageRecord note;
    final int position;

    NoteDeleteClickListener(notesActivity.NoteAdapter adapter2, PageRecord note2, int i) {
        this.adapter = adapter2;
        this.note = note2;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        NotesManager noteDatabase = new NotesManager(this.adapter.activity.context);
        noteDatabase.open();
        // Removes the database row first, so the note stays gone even if the list update below
        // fails.
        noteDatabase.deleteNote((long) this.note.getId());
        // The position is the one captured when the listener was created, so it must still match
        // this note in the list.
        this.adapter.notes.remove(this.position);
        this.adapter.activity.adapter.notifyDataSetChanged();
        PagingListener noteMenu = this.adapter.activity.noteMenu;
        if (noteMenu != null) {
            noteMenu.onNotesChanged();
        }
    }
}
