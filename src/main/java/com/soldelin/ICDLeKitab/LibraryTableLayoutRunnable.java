package com.soldelin.ICDLeKitab;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fills the table rows of book covers from bookList and pictureList, showing hidden rows and tiles
 * as it goes.
 */
class LibraryTableLayoutRunnable implements Runnable
{
         final iKitabLibrary library;
	LibraryTableLayoutRunnable(iKitabLibrary i){
		library = i;
	}
	
	
	public void run(){
		
		// Set back to true only when the book list runs out before the table does.
		library.isDownloading = false;		
		
		int height = 0, width = 0;
		Display display = library.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		 
		width = size.x;
		height = size.y;

		
		
		System.out.println("go through table view");
		View view = null;
		TableRow te;
		View tv;
		Bitmap  bmImg = null; 
		BookItem thisbook;
		boolean isDone = false;
		

		BookCover thisPicture;
		
		System.out.println("tl.getChildCount(): " + library.bookTable.getChildCount());
		
	    //loop through tablelayout filling in the bookCovers
		//i is the actual row the tablerow is in the tablelayout
		int i,j,bookIndex;
		for(i = 0; i < library.bookTable.getChildCount(); i++)
		{
			tv = library.bookTable.getChildAt(i);
			if(tv.getClass() == TableRow.class)
			{ 
				System.out.println("TableRow visibility: " + tv.getVisibility());
				if(tv.getVisibility() == View.GONE)
					tv.setVisibility(View.VISIBLE);

				System.out.println("row count: " + ((TableRow)tv).getChildCount());
				//count gets count of views in each row of tv
				int trCount = ((TableRow)tv).getChildCount(); 
				
				// Large and extra-large screens use 3 columns per row, others 2; rows with 3 or
				// fewer children keep their own count.
				if(trCount > 3)
				{
					if(library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
						library.screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE)
					{
						trCount = 3;
					}
					else
						trCount = 2;
				}
					
						
				//go through tablerow columns
				for(j = 0; j < trCount; j ++)
				{
					view = ((TableRow)tv).getChildAt(j);
					
					if(view.getClass() == android.widget.ImageView.class && 
						view != null)		
					{
						System.out.println("i: " + i + " j: " + j);
						// Row index i counts every table child. Example on large screens: i=2, j=1
						// gives 2*3/2+1 = 4; on smaller screens i=2, j=1 gives 3.
						bookIndex = ((i*3)/2 + j);
						if(library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE &&
							library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE)
						{
							bookIndex = ((i*2)/2 + j);
						}
						
						System.out.println("bookIndex: " + bookIndex);
						
						//if bookIndex >= bookList.size, stop filling the table
						if(bookIndex >= library.bookList.size())
						{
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
							
							// Stops both loops; the rest of the table is left as it was.
							isDone = true;
							break;
						}
							
						//gets the nth book
						thisbook = library.bookList.get(bookIndex);
						System.out.println("after setting visibility current Book id: " + thisbook.getId());
						


						String url_s = thisbook.getUrl();
						URL url = null;
						try {
							url = new URL(url_s);
						} catch (MalformedURLException e1) {
							System.out.println("MalformedURLException");
						}
						//set ImageView id to bookId and tag to bookIndex
						view.setId(thisbook.getId());
						// The tag holds the bookList index; tile click listeners parse it back to
						// find the book.
						view.setTag(bookIndex);
						if (library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_XLARGE &&
							library.screenLayoutSize != Configuration.SCREENLAYOUT_SIZE_LARGE)
						{
							// Fixed cover sizes in pixels, chosen by whether the screen is under
							// 1000 pixels wide.
							if(width < 1000)
							{
								System.out.println("width < 1000");
								((ImageView)view).setMinimumHeight(200);
								((ImageView)view).setMinimumWidth(80);
								((ImageView)view).setMaxHeight(200);
								((ImageView)view).setMaxWidth(80);
							}
							else
							{
								System.out.println("width > 1000");
								((ImageView)view).setMinimumHeight(370);
								((ImageView)view).setMinimumWidth(275);
								((ImageView)view).setMaxHeight(380);
								((ImageView)view).setMaxWidth(280);
							}
						}
						System.out.println("imageView: " + view.toString() );
						
						
						
						boolean foundPic = false;
			
						//search through the pictureList to find
						//the cover of this book
						int picIndex = 0;
						for(picIndex = 0; picIndex < library.pictureList.size(); picIndex++)
						{
							if( library.pictureList.get(picIndex).getId().intValue()
								== thisbook.getId().intValue())
							{
								System.out.println("@@@@@@@@@found pic");
								foundPic = true;
								break;
							}
								
						}
						

						// Books without a cover get the placeholder image.
						if(!foundPic)
						{
							System.out.println("bmImg is no pic1");
							bmImg = BitmapFactory.decodeResource(library.getResources(), R.drawable.nopic);

							//no cover: id is the book id
							((ImageView)view).setId(thisbook.getId());
							
		
						}
						else
						{

							//book and picture cover share
							//same id.
							thisPicture = library.pictureList.get(picIndex);
							
							byte[] mybytes = thisPicture.getBytes();
							System.out.println("pic id : " + thisPicture.getId());
							
							
							bmImg = BitmapFactory.decodeStream(new ByteArrayInputStream(mybytes));

						}
						
						//every tile shows its book's cover; only views that are not
						//shown yet are activated, to avoid reusing the same view
						((ImageView)view).setImageBitmap(bmImg);
						if(view.getVisibility() == View.GONE) 
						{
							System.out.println("setvisible");
							view.setVisibility(View.VISIBLE);
							// As on the shelf, a tile is dimmed while its book file is not in the
							// user's folder; the click listener raises alpha to 1 once downloaded.
							String name = thisbook.getFileName();
							view.setAlpha(new File(library.filesDirPath + "/" + library.userId + "/"
									+ name.substring(0, name.lastIndexOf(".")) + "/" + name).exists() ? 1f : 0.5f);
							view.setOnClickListener(new BookTileClickListener(this));
							view.setOnLongClickListener(new BookTileLongClickListener(this));
							
							
						}//end if

					}//end if
				}//end for j
				
				if(isDone)
				{
					System.out.println("broke from loop");
					break;
				}
			
			}//end if trow class
			
			// Casts every child to TableRow, so the table is expected to hold only rows.
			te = ((TableRow)tv);
			
			te.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			
			float weight;

			weight = 1;

			
			//the view will fill up the width of the tablerow
			
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, weight);
			

			te.setLayoutParams(params);
			

			
		}//end for i
		
		// Columns stretch and shrink together so the covers share the row width.
		library.bookTable.setStretchAllColumns(true);
		library.bookTable.setShrinkAllColumns(true);
	
	
	}
	
}
