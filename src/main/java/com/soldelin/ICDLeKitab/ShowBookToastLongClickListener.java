/*
 * Long-press handler for a cover cell. It records the pressed ImageView as the library's
 * coverImage, finds its book through the view's tag, shows the title in a short toast near the top
 * of the screen, and then opens the library's delete dialog. Returning true consumes the long
 * press, so no click follows it.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class ShowBookToastLongClickListener implements View.OnLongClickListener {

    final LoadBookTableRunnable loader;

    ShowBookToastLongClickListener(LoadBookTableRunnable loader) {
        this.loader = loader;
    }

    public boolean onLongClick(View view) {
        loader.library.coverImage = (ImageView)view;
        loader.library.coverImage.getId();
        // The tag holds the book's index in bookList, set when the table was filled.
        int i = Integer.parseInt(loader.library.coverImage.getTag().toString());
        BookItem bookitem = loader.library.bookList.get(i);
        Toast toast = Toast.makeText(loader.library.context, bookitem.getTitle(), Toast.LENGTH_SHORT);
        // Layouts 3 and 4 use an 80 px offset and others use 150.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                loader.library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE
                        || loader.library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE ? 80 : 150);
        toast.show();
        loader.library.deleteDialog.show();
        return true;
    }
}
