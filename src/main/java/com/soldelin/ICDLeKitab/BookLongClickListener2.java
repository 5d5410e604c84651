/*
 * Handles a long press on a sample-library cover. It stores the pressed view as the current cover,
 * looks up the book through the index in the view's tag, and shows the title as a short toast near
 * the top of the screen. Then it opens the delete dialog.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class BookLongClickListener2 implements View.OnLongClickListener {
    final iKitabSampleLibrary library;

    BookLongClickListener2(iKitabSampleLibrary library2) {
        this.library = library2;
    }

    @Override
    public boolean onLongClick(View v) {
        // The cast requires that the long-pressed view is an ImageView.
        this.library.coverImage = (ImageView) v;
        this.library.coverImage.getId();
        BookItem book = this.library.bookList.get(Integer.parseInt(this.library.coverImage.getTag().toString()));
        Toast toast = Toast.makeText(this.library.context, book.getTitle(), Toast.LENGTH_SHORT);
        // The y offset is 80 on layouts 3 or 4 and 150 otherwise.
        int i = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int i2 = 0;
        if (this.library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || this.library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            i2 = 80;
        } else {
            i2 = 150;
        }
        toast.setGravity(i, 0, i2);
        toast.show();
        library.deleteDialog.show();
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire.
        return true;
    }
}
