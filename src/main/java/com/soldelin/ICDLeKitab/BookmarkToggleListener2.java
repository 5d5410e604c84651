/*
 * Toggles a bookmark on the reader's current page. Removing looks for the first in-memory bookmark
 * whose page and spine index match the web view's position and drops it from the list and the
 * database. Adding builds a title, inserts a row, reads back its id and appends a matching
 * Bookmark to the list. In both cases the reader's bookmarked flag and the button icon are
 * flipped.
 */
package com.soldelin.ICDLeKitab;

import android.database.Cursor;
import android.view.View;

class BookmarkToggleListener2 implements View.OnClickListener
{
     final  BookReader reader;
	BookmarkToggleListener2(BookReader b){
		reader = b;
	}
	public void onClick(View v) {
		
		System.out.println("setOnClickListener////// button clicked: " + reader.bookmarked);
		
		
		if(reader.bookmarked){
			
			reader.bookmarked = false;
			
			reader.bookmarkButton.setBackgroundDrawable(reader.getResources().getDrawable(R.drawable.bookmark_icon));
			
			BookmarksDatabase mdb = new BookmarksDatabase(reader.activityContext);
			mdb.open();
			
			int i, pgNum, bkId, spineId;
				for(i=0;i < reader.bookmarkList.size(); i++ )
				{
					Bookmark mm = reader.bookmarkList.get(i);
					pgNum = mm.getPosition();
					spineId = mm.getChapter();
					bkId = mm.getBookId();
					// Breaking after the first match stops remove(i) from shifting the list while
					// the loop is still running.
					if (pgNum == reader.webView.getCurrentPage() && spineId == reader.webView.getCurrentSpineIndex()) {
						reader.bookmarkList.remove(i);
						mdb.deleteBookmark(bkId);
						
						break;
					}
				}
					
				mdb.close();
			
		}
		else
		{
			reader.bookmarked = true;
			String title;
			
			BookmarksDatabase mdb = new BookmarksDatabase(reader.activityContext);
			mdb.open();
			
			// Untitled pages get a chapter title from the spine index, plus the printed page when
			// it is known; e.g. spine 3 with curRealPage 12 gives "Chapter 3", spaces, "p 12",
			// while curRealPage -1 gives just "Chapter 3".
			if(reader.getCurrentTitle().equals("Unknown"))
			{
				if(reader.curRealPage == -1){
					if(((iKitabApp)reader.getApplication()).isArabic()){
						title = "الفصل " + String.valueOf(reader.webView.getCurrentSpineIndex());
					}else{
						title = "Chapter " + String.valueOf(reader.webView.getCurrentSpineIndex());
					}
					
				}
				else{
					if(((iKitabApp)reader.getApplication()).isArabic()){
						title = "الفصل " + String.valueOf(reader.webView.getCurrentSpineIndex()) + "                 " + "ص " + String.valueOf(reader.curRealPage);
					}else{
						title = "Chapter " + String.valueOf(reader.webView.getCurrentSpineIndex()) + "                 " + "p " + String.valueOf(reader.curRealPage);
					}
					
				}
			}
			else
			{
				title = reader.getCurrentTitle() + "                 " + "ص " + String.valueOf(reader.curRealPage);
				
			}
			
			// Strips the platform line separator so the stored title stays on one line.
			title = title.replace(System.getProperty("line.separator"), "");
			System.out.println("bookmarkTitle: " + title);
			mdb.insertBookmark(BookReader.bookSession.getId(), title, reader.webView.getCurrentSpineIndex(), reader.webView.getCurrentPage());
			Cursor mcur = mdb.queryByPageAndSpine(reader.webView.getCurrentPage(), reader.webView.getCurrentSpineIndex());
			
			System.out.println("cursor count: " + mcur.getCount());
			int bookmarkId = 0;
			// The loop leaves bookmarkId at the last row's _id, or at 0 when the query finds
			// nothing.
			if(mcur.getCount() > 0)
			{
				mcur.moveToFirst();
				
				do
				{
					bookmarkId = (int)mcur.getLong( mcur.getColumnIndex("_id") );

				} while(mcur.moveToNext());				
			}
			
			mcur.close();
			mdb.close();
			
			reader.bookmarkButton.setBackgroundDrawable(reader.getResources().getDrawable(R.drawable.android_bkmark));
			
			// The list entry holds getCurrentTitle() rather than the formatted title written to
			// the database.
			Bookmark mybk = new Bookmark(bookmarkId,BookReader.bookSession.getId(), reader.getCurrentTitle(), reader.webView.getCurrentSpineIndex(), reader.webView.getCurrentPage());
			reader.bookmarkList.add(mybk);
		}
	    
	}

    
}
