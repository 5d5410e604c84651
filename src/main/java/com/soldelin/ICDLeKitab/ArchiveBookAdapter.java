/*
 * Binds BookItem rows to shelf_book cells and shows a cover in each. When built with a library,
 * each row's cover is read from a file under that library's folder for the user. Otherwise every
 * row gets the placeholder bitmap that each constructor loads from an asset, with a drawable
 * resource as fallback. Recycled cells reuse a CoverViewHolder stored in the view's tag.
 */
package com.soldelin.ICDLeKitab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;

public class ArchiveBookAdapter extends ArrayAdapter<BookItem> {
    /**
     * Shares the same list instance that is passed to ArrayAdapter, so getView reads exactly the
     * rows the adapter counts.
     */
    private ArrayList<BookItem> books;
    private final LayoutInflater inflater;
    private restoreBooksActivity activity;
    private iKitabLibrary library;
    /**
     * Placeholder cover that getView uses only when no library is set.
     */
    private Bitmap noCover;

    public ArchiveBookAdapter(iKitabLibrary library2, int cellLayoutId, ArrayList<BookItem> entries) {
        super(library2, cellLayoutId, entries);
        this.inflater = LayoutInflater.from(library2);
        this.library = library2;
        this.books = entries;
        try {
            // The asset stream is decoded as a drawable and cast to BitmapDrawable; only an
            // IOException is caught here, so any other failure escapes the constructor.
            this.noCover = ((BitmapDrawable) Drawable.createFromStream(this.library.getAssets().open("no-image.gif"), null)).getBitmap();
        } catch (IOException e) {
            this.noCover = BitmapFactory.decodeResource(library2.getResources(), R.drawable.unknown_cover);
            e.printStackTrace();
        }
    }

    /**
     * This constructor leaves library null, but getView reads library paths. So an adapter built
     * by this constructor shows the placeholder cover for every row.
     */
    public ArchiveBookAdapter(restoreBooksActivity activity2, int cellLayoutId, ArrayList<BookItem> entries) {
        super(activity2, cellLayoutId, entries);
        this.inflater = LayoutInflater.from(activity2);
        this.activity = activity2;
        this.books = entries;
        try {
            System.out.println("ArchiveBookAdapter drawable");
            // Unlike the library constructor, this one also catches any other exception, such as a
            // failed cast, and uses the same fallback resource.
            this.noCover = ((BitmapDrawable) Drawable.createFromStream(this.activity.getAssets().open("no-image.gif"), null)).getBitmap();
        } catch (IOException e) {
            System.out.println("ArchiveBookAdapter catch ioexception");
            this.noCover = BitmapFactory.decodeResource(activity2.getResources(), R.drawable.unknown_cover);
            e.printStackTrace();
        } catch (Exception e2) {
            System.out.println("ArchiveBookAdapter catch exception f");
            this.noCover = BitmapFactory.decodeResource(activity2.getResources(), R.drawable.unknown_cover);
            e2.printStackTrace();
        }
    }

    /**
     * Inflates a cell and attaches its holder only when there is no view to recycle, then reads
     * the holder from the tag in both cases.
     */
    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        CoverViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.shelf_book, parent, false);
            holder = new CoverViewHolder();
            holder.cover = (ImageView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        }
        holder = (CoverViewHolder) convertView.getTag();
        BookItem book = this.books.get(index);
        holder.title = String.valueOf(book.getId());
        holder.author = book.getTitle();
        // Without a library there is no folder to read covers from, so the placeholder is used.
        if (this.library == null) {
            holder.cover.setImageBitmap(this.noCover);
            return convertView;
        }
        Drawable d = Drawable.createFromPath(this.library.filesDirPath + "/" + this.library.userId + "/" + book.getFileName().substring(0, book.getFileName().lastIndexOf(".")) + "/" + iKitabLibrary.getFileName(book.getUrl()));
        holder.cover.setImageDrawable(d);
        return convertView;
    }
}
