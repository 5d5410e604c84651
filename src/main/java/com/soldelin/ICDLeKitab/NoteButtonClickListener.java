/*
 * Opens a note popover over the reader's web view. When noteOnPage is set, it looks up the stored
 * note for the current page and spine index and opens an editor filled with that note's text and
 * id. Otherwise it opens a popover with a save button for a new note. Both paths read the screen
 * size class to choose the popover's size and anchor rectangle, then show it inside the web view's
 * parent.
 */
package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.lang.reflect.Field;

import app.reader.ui.PopoverView;

class NoteButtonClickListener implements View.OnClickListener
{
         final  BookReader reader;
	NoteButtonClickListener(BookReader b){
		reader = b;
	}
	public void onClick(View v) {

		String noteText = "";
		// nId stays -1 and noteText stays empty when the query returns no rows.
		int nId = -1;
		
		
		
		System.out.println("setOnClickListener////// button clicked: " + reader.noteOnPage);
		
		
		if(reader.noteOnPage){
			
			// This icon is replaced by notes_colored further down, so the button ends up showing
			// the coloured icon.
			reader.notesButton.setBackgroundDrawable(reader.getResources().getDrawable(R.drawable.black_note));

			
			NotesManager mdb = new NotesManager(reader.activityContext);
			mdb.open();
			// Fetches every note of the current session's book; the loop below picks one by page
			// and spine index.
			Cursor mcur = mdb.queryNotes(BookReader.bookSession.getId());
			

			
			if(mcur.getCount() > 0)
			{
				mcur.moveToFirst();
				
				//stops at the note of the current page, else keeps the last one read
				do
				{
					System.out.println("mcur hasnext");
					nId = (int)mcur.getLong( mcur.getColumnIndex("_id") );
					int bId = (int)mcur.getLong( mcur.getColumnIndex("book_id") );
					noteText = mcur.getString( mcur.getColumnIndex("note_content") );
					int si = (int)mcur.getLong( mcur.getColumnIndex("spine_index") );
					int pn = (int)mcur.getLong( mcur.getColumnIndex("page_number") );
					int ft = (int)mcur.getLong( mcur.getColumnIndex("font") );
						
					if(pn == reader.webView.getCurrentPage() && si == reader.webView.getCurrentSpineIndex())
					{
						break;
					}
				} while(mcur.moveToNext());				
			}else{
				noteText = "";
			}
			
			mcur.close();
			mdb.close();
			
			
			reader.noteOnPage = true;

			reader.notesButton.setBackgroundDrawable(reader.getResources().getDrawable(R.drawable.notes_colored));

	        PopoverView popoverView = new PopoverView(reader.activityContext, R.layout.create_note);
	        popoverView.setDelegate(reader.webView);
	        popoverView.setPopDelegate(reader);
	        WindowManager w = reader.getWindowManager();
	        
			Display d = w.getDefaultDisplay();
			int width = d.getWidth();
			int height = d.getHeight();
			Rect mRect = null;

			System.out.println("nothing at all");
			
			ViewGroup vg = (ViewGroup) reader.webView.getParent();

			System.out.println("width: " + width);
			System.out.println("height: " + height);
			

	        // Reads Configuration.screenLayout by reflection, keeping SMALL if that fails. Masking
	        // keeps only the size bits, e.g. a long LARGE screen yields LARGE (3).
	        int screenSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
	        try {
	            Configuration config = reader.getResources().getConfiguration();
	            Field f = config.getClass().getDeclaredField("screenLayout");
	            screenSize = f.getInt(config);
	        }
	        catch (Exception ignored) {
	        }
	        screenSize &= Configuration.SCREENLAYOUT_SIZE_MASK;

			System.out.println("screenType: " +  screenSize);
			
			// Rect takes left, top, right and bottom, so 500 and 570 are absolute coordinates; an
			// 800x1200 web view gives Rect(350, 650, 500, 570).
			if ( screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL )
			{
				System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
				popoverView.setContentSizeForViewInPopover(new Point(500,570));
		        mRect = new Rect(reader.webView.getWidth()/2 - 50, reader.webView.getHeight()/2 + 50, 500,570);
				System.out.println("is small");
			}
			else
			{
				// Every other size, including SMALL and the reflection fallback, gets the same
				// 300x270 popover, anchored 150 right of and 135 below the web view's centre.
				if ( screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE )
				{
					System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
					popoverView.setContentSizeForViewInPopover(new Point(300,270));
			        mRect = new Rect(reader.webView.getWidth()/2 + 150, reader.webView.getHeight()/2 + 135, 300, 270);
				}
				else if ( screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )
				{
					System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
					popoverView.setContentSizeForViewInPopover(new Point(300,270));
			        mRect = new Rect(reader.webView.getWidth()/2 + 150, reader.webView.getHeight()/2 + 135,300, 270);
				}
				else
				{
					System.out.println("SCREENLAYOUT_SIZE_MASK: ");
					popoverView.setContentSizeForViewInPopover(new Point(300,270));
			        mRect = new Rect(reader.webView.getWidth()/2 + 150, reader.webView.getHeight()/2 + 135, 300, 270);
				}

				System.out.println("is big");
			}
			
		
			// The editor gets the stored note's text and id so that it edits that note; with no
			// rows these are empty and -1.
			int page = reader.webView.getCurrentPage();
			popoverView.addNoteEditor(reader.webView.getCurrentSpineIndex(), page, reader.fontSize, BookReader.bookSession.getId(),noteText,nId, ((iKitabApp)reader.getApplication()).isArabic());
	        // Both paths show the popover in the web view's parent, anchored at mRect.
	        popoverView.showPopover(vg, mRect, 2, true);

		}
		else
		{		
			
	        // The new-note path repeats the edit path's screen-size lookup and rectangle choice.
	        int screenSize = Configuration.SCREENLAYOUT_SIZE_SMALL;
	        try {
	            Configuration config = reader.getResources().getConfiguration();
	            Field f = config.getClass().getDeclaredField("screenLayout");
	            screenSize = f.getInt(config);
	        }
	        catch (Exception ignored) {
	        }
	        screenSize &= Configuration.SCREENLAYOUT_SIZE_MASK;

			System.out.println("screenType: " +  screenSize);
      
	        PopoverView popoverView;
	        
			
			// SMALL, NORMAL and an undefined size (0) get the compact layout; LARGE and XLARGE get
			// the full one.
			if(screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE){
				 popoverView = new PopoverView(reader.activityContext, R.layout.create_note_mini);
			}else{
				 popoverView = new PopoverView(reader.activityContext, R.layout.create_note);
			}
	        popoverView.setDelegate(reader.webView);
	        popoverView.setPopDelegate(reader);
	        



			WindowManager w = reader.getWindowManager();
			Display d = w.getDefaultDisplay();
			int width = d.getWidth();
			int height = d.getHeight();
			ViewGroup vg = (ViewGroup) reader.webView.getParent();

			System.out.println("width: " + width);
			System.out.println("height: " + height);
	         
	        Rect mRect = null;
			
			if ( screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL )
			{
				System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
				popoverView.setContentSizeForViewInPopover(new Point(500,570));
		        mRect = new Rect(reader.webView.getWidth()/2 - 50, reader.webView.getHeight()/2 + 50, 500,570);
				System.out.println("is small");
			}
			else
			{
				if ( screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE )
				{
					System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
					popoverView.setContentSizeForViewInPopover(new Point(300,270));
			        mRect = new Rect(reader.webView.getWidth()/2 + 150, reader.webView.getHeight()/2 + 135, 300, 270);
				}
				else if ( screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE )
				{
					System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
					popoverView.setContentSizeForViewInPopover(new Point(300,270));
			        mRect = new Rect(reader.webView.getWidth()/2 + 150, reader.webView.getHeight()/2 + 135,300, 270);
				}
				else
				{
					System.out.println("SCREENLAYOUT_SIZE_MASK: ");
					popoverView.setContentSizeForViewInPopover(new Point(300,270));
			        mRect = new Rect(reader.webView.getWidth()/2 + 150, reader.webView.getHeight()/2 + 135, 300, 270);
				}

				System.out.println("is big");
			}
			
			
			int page = reader.webView.getCurrentPage();
			
			System.out.println("page is " + page);
			
			// A new note is saved against the spine index, page, font size, the session's book id
			// and the printed page curRealPage.
			popoverView.addSaveButton(reader.webView.getCurrentSpineIndex(), page, reader.fontSize, BookReader.bookSession.getId(),reader.curRealPage, ((iKitabApp)reader.getApplication()).isArabic());
	        popoverView.showPopover(vg, mRect, 2, true);
		}
	    
	}

    
}
