/*
 * Fills the sample library's book table with cover images, row by row, matching each cover cell to
 * an entry of bookList and its picture in pictureList. It walks every child of bookTable and makes
 * hidden TableRows visible. For each of a row's first two or three cells it computes a book index,
 * stores the book's id and index on the view, sizes it on smaller layouts, and decodes either the
 * matching BookCover bytes or the nopic drawable. When an index passes the end of bookList it sets
 * library.isDownloading and stops the whole walk. Finally the table's columns are set to stretch
 * and shrink.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;

class LoadBookTableRunnable implements Runnable{
    final iKitabSampleLibrary library;
    LoadBookTableRunnable(iKitabSampleLibrary library){
        this.library = library;
    }
    public void run() {

        boolean flag = false;
        // isDownloading is reset here and becomes true again only if the table has more cover
        // cells than bookList has books.
        library.isDownloading = false;

        // Only the display width is used below, to choose cover sizes on normal and small layouts.
        Display display = library.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;

        System.out.println("go through table view");
        System.out.println((new StringBuilder()).append("tl.getChildCount(): ").append(library.bookTable.getChildCount()).toString());
        int i = 0;
        // This loop has no exit condition of its own; it ends through a break, either when i
        // reaches the child count or when flag is set.
        do
        {
            int booksPerRow = 2;
            if(i >= library.bookTable.getChildCount()) {
                break;
            }
            View view = library.bookTable.getChildAt(i);

            // The comparison is on the exact class, so a subclass of TableRow would not take this
            // branch.
            if(view.getClass() == android.widget.TableRow.class) {
                System.out.println((new StringBuilder()).append("TableRow visibility: ").append(view.getVisibility()).toString());

                // A row that was GONE is made visible; 0 is View.VISIBLE.
                if( view.getVisibility() == View.GONE){
                    view.setVisibility(0);
                }
                System.out.println((new StringBuilder()).append("row count: ").append(((TableRow)view).getChildCount()).toString());
                int row_count = ((TableRow)view).getChildCount();

                // Rows with more than 3 children are capped at 3 cells on large and xlarge screens
                // and 2 on others; rows with 3 or fewer use every child. For example, a 4-child
                // row on a normal screen processes cells 0 and 1.
                if( row_count > 3 ){
                    if(library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                        row_count = 3;
                    } else {
                        row_count = 2;
                    }
                }
                for(int j = 0; j < row_count; j++)
                {

                    View v = ((TableRow)view).getChildAt(j);
                    if(v.getClass() == android.widget.ImageView.class && v != null) {
                        System.out.println((new StringBuilder()).append("i: ").append(i).append(" j: ").append(j).toString());
                        // large screen layouts (3 and 4) show three covers per row
                        int bookIndex = (i * booksPerRow) / 2 + j;
                        // On large screens the index becomes (i * 3) / 2 + j with integer
                        // division, so i = 2, j = 1 gives 3 + 1 = 4. Otherwise it stays (i * 2) /
                        // 2 + j, which is i + j, so the same cell gives 3.
                        if(library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE){
                            bookIndex = (i * 3) / 2 + j;
                        }

                        System.out.println((new StringBuilder()).append("bookIndex: ").append(bookIndex).toString());
                        // Past the end of bookList: mark the library as downloading, set flag, and
                        // leave the cell loop. The flag check after that loop then ends the row
                        // walk.
                        if(bookIndex >= library.bookList.size()) {
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            System.out.println("<<<<---------------------------------------------------------------------------------------->>>>");
                            library.isDownloading = true;
                            flag = true;
                            break;
                        }
                        BookItem bookItem = library.bookList.get(bookIndex);
                        System.out.println((new StringBuilder()).append("after setting visibility current Book id: ").append(bookItem.getId()).toString());
                        String urlStr = bookItem.getUrl();
                        try
                        {
                            // The URL is built only to test its form; a malformed one is logged
                            // and the cell is still filled.
                            new URL(urlStr);
                        }
                        catch(MalformedURLException malformedurlexception)
                        {
                            System.out.println("MalformedURLException");
                        }
                        // The id becomes the book's id, and the tag becomes its index in bookList,
                        // which ShowBookToastLongClickListener later parses back.
                        v.setId(bookItem.getId().intValue());
                        v.setTag(bookIndex);
                        // Only normal and small layouts get fixed sizes: screens under 1000 px
                        // wide get 80 by 200, and wider ones get 275–280 by 370–380.
                        if(library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE && library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE) {
                            if(width < 1000){
                                System.out.println("width < 1000");
                                ((ImageView)v).setMinimumHeight(200);
                                ((ImageView)v).setMinimumWidth(80);
                                ((ImageView)v).setMaxHeight(200);
                                ((ImageView)v).setMaxWidth(80);
                            } else {
                                System.out.println("width > 1000");
                                ((ImageView)v).setMinimumHeight(370);
                                ((ImageView)v).setMinimumWidth(275);
                                ((ImageView)v).setMaxHeight(380);
                                ((ImageView)v).setMaxWidth(280);
                            }
                        }

                        System.out.println((new StringBuilder()).append("imageView: ").append(v.toString()).toString());
                        // b becomes 1 when pictureList holds a cover with this book's id. Because
                        // the loop breaks on the first match, ic is left at that cover's index for
                        // the else branch.
                        int b = 0;
                        byte abyte0[];
                        Bitmap bmImg;
                        int ic = 0;

                        // find the cover picture belonging to this book
                        for(; ic < library.pictureList.size(); ic++){
                            if(library.pictureList.get(ic).getId().intValue() == bookItem.getId().intValue()){
                                System.out.println("@@@@@@@@@found pic");
                                b = 1;
                                break;
                            }
                        }

                        // No cover found: show the placeholder image.
                        if( b == 0) {

                            System.out.println("bmImg is no pic1");

                            bmImg = BitmapFactory.decodeResource(library.getResources(), R.drawable.nopic);
                            ((ImageView)v).setId(bookItem.getId().intValue());
                        } else {

                            BookCover pic = library.pictureList.get(ic);
                            abyte0 = pic.getBytes();
                            System.out.println((new StringBuilder()).append("pic id : ").append(pic.getId()).toString());
                            ByteArrayInputStream mapin = new ByteArrayInputStream(abyte0);
                            // BitmapFactory returns null for bytes it can't decode, in which case
                            // the cell is given a null bitmap.
                            bmImg = BitmapFactory.decodeStream(mapin);

                        }

                        // Every cover gets its image; hidden ones are also shown and get the listeners.
                        ((ImageView)v).setImageBitmap(bmImg);
                        if(v.getVisibility() == View.GONE) {
                            System.out.println("setvisible");
                            v.setVisibility(0);
                            v.setAlpha(1.0F);
                            // Both listeners are given this runnable, through which they reach
                            // library.
                            v.setOnClickListener(new BookImageClickListener3(this));
                            v.setOnLongClickListener(new ShowBookToastLongClickListener(this));
                        }
                    }
                }
                // Breaking here also skips setting the gravity and layout params for the row where
                // the books ran out.
                if(flag) {
                    System.out.println("broke from loop");
                    break;
                }
            }
            ((TableRow)view).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // -1 is MATCH_PARENT for both width and height, and the weight of 1.0 lets rows share
            // the table's height equally.
            TableLayout.LayoutParams layoutparams = new TableLayout.LayoutParams(-1, -1, 1.0F);
            ((TableRow)view).setLayoutParams(layoutparams);
            i++;
        } while(true);
        // Set once after the walk, so columns are fitted to the final set of visible covers.
        library.bookTable.setStretchAllColumns(true);
        library.bookTable.setShrinkAllColumns(true);
    }
}
