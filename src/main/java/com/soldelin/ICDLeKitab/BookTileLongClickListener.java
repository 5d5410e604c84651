/*
 * Handles a long press on a book cover. It records the pressed ImageView as the library's
 * coverImage, shows the book's title in a short toast near the top of the screen, then opens the
 * delete dialog. Returning true consumes the press, so no ordinary click follows it.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class BookTileLongClickListener implements View.OnLongClickListener {
    final LibraryTableLayoutRunnable holder;

    BookTileLongClickListener(LibraryTableLayoutRunnable holder) {
        this.holder = holder;
    }

    public boolean onLongClick(View view) {
        this.holder.library.coverImage = ((ImageView) view);
        this.holder.library.coverImage.getId();
        // The cover's tag holds the book's index in bookList, the same scheme the tap listener
        // uses.
        Toast toast = Toast.makeText(this.holder.library.context, this.holder.library.bookList.get(Integer.parseInt(this.holder.library.coverImage.getTag().toString())).getTitle(), Toast.LENGTH_SHORT);
        // large and extra-large screens show the title closer to the top
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                this.holder.library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE
                        && this.holder.library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE ? 150 : 80);
        toast.show();
        // coverImage is set before the delete dialog appears, so the dialog opens with the pressed
        // view already recorded.
        this.holder.library.deleteDialog.show();
        return true;
    }

}
