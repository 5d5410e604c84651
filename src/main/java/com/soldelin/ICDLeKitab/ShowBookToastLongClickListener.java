package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * On a long press of a book cover, shows that book's title in a short toast.
 */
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
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(loader.library.context, bookitem.getTitle(), 0);
        // Gravity 49 is TOP | CENTER_HORIZONTAL. Layouts 3 and 4 use an 80 px offset and others
        // use 150.
        toast.setGravity(49, 0, loader.library.screenLayoutSize == 4 || loader.library.screenLayoutSize == 3 ? 80 : 150);
        toast.show();
        loader.library.deleteDialog.show();
        return true;
    }
}
