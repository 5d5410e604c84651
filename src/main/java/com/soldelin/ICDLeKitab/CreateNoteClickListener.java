/*
 * Opens a note popover for the page shown in the reader's WebView, with the reader and the WebView
 * as the popover's delegates. When noteAtPage is set, it reads the book's notes and walks them
 * until it finds the row at the current page and spine index. It then opens the create_note editor
 * with that text and row id. Otherwise it opens an empty editor whose save button carries the
 * spine, page, font size, book id and real page. Both branches read the screen size class by
 * reflection and use it to pick the popover's content size and anchor rect.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import app.reader.ui.PopoverView;

class CreateNoteClickListener implements View.OnClickListener { final SampleBookReader reader;

    CreateNoteClickListener(SampleBookReader reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View view) {
        System.out.println("setOnClickListener////// button clicked: " + this.reader.noteAtPage);
        if (this.reader.noteAtPage) {
            this.reader.noteButton.setBackgroundDrawable(this.reader.getResources().getDrawable(R.drawable.black_note));
            NotesManager notesDb = new NotesManager(SampleBookReader.activityContext);
            notesDb.open();
            // These stay "" and -1 when the book has no notes at all.
            String notenew = "";
            int rowId = -1;
            Cursor mCur = notesDb.queryNotes(SampleBookReader.bookSession.getId());
            if (mCur.getCount() > 0) {
                mCur.moveToFirst();

                // walk the book's notes until the one on the current page is found
                do {
                    System.out.println("mcur hasnext");
                    rowId = (int) mCur.getLong(mCur.getColumnIndex("_id"));
                    mCur.getLong(mCur.getColumnIndex("book_id"));
                    notenew = mCur.getString(mCur.getColumnIndex("note_content"));
                    int chapter = (int) mCur.getLong(mCur.getColumnIndex("spine_index"));
                    int page = (int) mCur.getLong(mCur.getColumnIndex("page_number"));
                    mCur.getLong(mCur.getColumnIndex("font"));
                    if (page == SampleBookReader.webView.getCurrentPage() && chapter == SampleBookReader.webView.getCurrentSpineIndex())
                        break;
                } while (mCur.moveToNext());

            }
            mCur.close();
            notesDb.close();
            // The flag stays set, and the icon set here replaces the black one set at the start of
            // this branch.
            this.reader.noteAtPage = true;
            this.reader.noteButton.setBackgroundDrawable(this.reader.getResources().getDrawable(R.drawable.notes_colored));
            PopoverView popover = new PopoverView(SampleBookReader.activityContext, R.layout.create_note);
            popover.setDelegate(SampleBookReader.webView);
            popover.setPopDelegate(this.reader);
            Rect rect;
            Display display = this.reader.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();  // deprecated
            int height = display.getHeight();  // deprecated

            System.out.println("nothing at all");
            ViewGroup mContentView = (ViewGroup) SampleBookReader.webView.getParent();
            System.out.println("width: " + width);
            System.out.println("height: " + height);
            Configuration c = this.reader. getResources().getConfiguration();
            // If the reflection lookup fails, screenType stays 1 (SCREENLAYOUT_SIZE_SMALL), which
            // goes to the last 300x270 branch below.
            int screenSizeMask = 0;
            int screenType = 1;
            try {
                Field f = c.getClass().getDeclaredField("screenLayout");
                screenSizeMask = f.getInt(c);
                screenType = screenSizeMask & Configuration.SCREENLAYOUT_SIZE_MASK;
            } catch(Exception x) {
                //do nothing...
            }
            System.out.println("screenType: "+screenType);
            // Normal screens get a 500x570 popover whose rect uses 500 and 570 as right and
            // bottom, e.g. a 480x800 view gives the rect (190, 450, 500, 570).
            if (screenType == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

                System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
                popover.setContentSizeForViewInPopover(new Point(500,570));
                rect = new Rect((SampleBookReader.webView.getWidth()/2)-50,
                        (SampleBookReader.webView.getHeight()/2)+50,
                        500,570);
                System.out.println("is small");
            } else {
                // Large, xlarge and every other size share the 300x270 size and a rect whose left
                // and top are 150 and 135 right of and below the WebView's centre.
                if (screenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    rect = new Rect((SampleBookReader.webView.getWidth()/2)+150,
                            (SampleBookReader.webView.getHeight()/2)+135,
                            300,270);
                } else if (screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    rect = new Rect((SampleBookReader.webView.getWidth()/2)+150,
                            (SampleBookReader.webView.getHeight()/2)+135,
                            300,270);
                } else {
                    System.out.println("SCREENLAYOUT_SIZE_MASK: ");
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    rect = new Rect((SampleBookReader.webView.getWidth()/2)+150,
                            (SampleBookReader.webView.getHeight()/2)+135,
                            300,270);
                }
                System.out.println("is big");
            }


            // The editor gets the location, font size, the book id as an int, the matched text and
            // row id, and the app's Arabic flag.
            popover.addNoteEditor(SampleBookReader.webView.getCurrentSpineIndex(),SampleBookReader.webView.getCurrentPage(), this.reader.fontSize, SampleBookReader.bookSession.getId().intValue(), notenew, rowId, ((iKitabApp) this.reader.getApplication()).isArabic());
            popover.showPopover(mContentView, rect,2, true);


        } else {
            // No note on this page: the same reflection lookup, defaulting to type 1 if it fails.
            int screenType = 1;
            Configuration c2 = this.reader.getResources().getConfiguration();
            int screenSizeMask2 = 0;

            try {
                Field f = c2.getClass().getDeclaredField("screenLayout");
                screenSizeMask2 = f.getInt(c2);
                screenType = screenSizeMask2 & Configuration.SCREENLAYOUT_SIZE_MASK;
            } catch(Exception x) {
                //do nothing...
            }
            System.out.println("screenType: "+screenType);
            PopoverView popover;
            // Size classes 0 to 2 (undefined, small, normal) get the compact create_note_mini
            // layout; 3 and above (large, xlarge) get the full create_note layout.
            if (screenType < 3) {
                popover  = new PopoverView(SampleBookReader.activityContext, R.layout.create_note_mini);
            } else {
                popover  = new PopoverView(SampleBookReader.activityContext, R.layout.create_note);
            }
            popover.setDelegate(SampleBookReader.webView);
            popover.setPopDelegate(this.reader);
            Rect rect;
            Display display = this.reader.getWindowManager().getDefaultDisplay();

            int width = display.getWidth();  // deprecated
            int height = display.getHeight();  // deprecated

            ViewGroup mContentView = (ViewGroup) SampleBookReader.webView.getParent();
            System.out.println("width: " + width);
            System.out.println("height: " + height);

            // Content sizes and anchor rects mirror those of the existing-note branch.
            if (screenType == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

                System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
                popover.setContentSizeForViewInPopover(new Point(500,570));
                rect = new Rect((SampleBookReader.webView.getWidth()/2)-50,
                        (SampleBookReader.webView.getHeight()/2)+50,
                        500,570);
                System.out.println("is small");
            } else {
                if (screenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    rect = new Rect((SampleBookReader.webView.getWidth()/2)+150,
                            (SampleBookReader.webView.getHeight()/2)+135,
                            300,270);
                } else if (screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    rect = new Rect((SampleBookReader.webView.getWidth()/2)+150,
                            (SampleBookReader.webView.getHeight()/2)+135,
                            300,270);
                } else {
                    System.out.println("SCREENLAYOUT_SIZE_MASK: ");
                    popover.setContentSizeForViewInPopover(new Point(300,270));
                    rect = new Rect((SampleBookReader.webView.getWidth()/2)+150,
                            (SampleBookReader.webView.getHeight()/2)+135,
                            300,270);
                }
                System.out.println("is big");
            }



            int page = SampleBookReader.webView.getCurrentPage();   System.out.println("page is "+ page);

            // Unlike addNoteEditor, this passes the book id without intValue and adds curRealPage;
            // no note text or row id is given.
            popover.addSaveButton(SampleBookReader.webView.getCurrentSpineIndex(), page, this.reader.fontSize, SampleBookReader.bookSession.getId(), this.reader.curRealPage, ((iKitabApp) this.reader.getApplication()).isArabic());

            popover.showPopover(mContentView, rect,2, true);

        }
    }
}
