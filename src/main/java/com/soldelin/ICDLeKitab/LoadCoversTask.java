/*
 * Walks the library's book table and fills each cover ImageView whose tag indexes bookList. If the
 * book id is already in pictureBookIds, the cover comes from the in-memory cache. Otherwise the
 * image is downloaded from the book's url, saved as PNG bytes through PicsDao, and appended to
 * both cache lists. Its network calls mean it must run off the UI thread; only the adapter refresh
 * is posted to rootLayout.
 */
package com.soldelin.ICDLeKitab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class LoadCoversTask implements Runnable {
	final iKitabSampleLibrary library;
	
	LoadCoversTask(iKitabSampleLibrary library) {
		this.library=library;
	}
	
	@Override
	public void run() {
		System.out.println("go through table view");
		// Visits table children 0 to 2×bookList.size()−1; with 3 books that is children 0 to 5.
		for(int k=0; k < library.bookList.size()*2; k++){
			System.out.println("kcounter= "+library.scrollPosition);
			View bookRowView = library.bookTable.getChildAt(k);
			// An exact class comparison, unlike instanceof, skips subclasses of TableRow here and
			// of ImageView below.
			if (bookRowView.getClass() == TableRow.class) {
				TableRow bookTableRow = (TableRow) bookRowView;
				for (int j = 0; j < bookTableRow.getChildCount(); j++) {
					View bookTic = bookTableRow.getChildAt(j);
					if (bookTic.getClass() == ImageView.class) {
						int bookIndex = (Integer) ((ImageView) bookTic).getTag();
						System.out.println("bookIndex: "+bookIndex);
						// A tag equal to bookList.size() ends the whole walk, not just this row;
						// e.g. with 5 books, tag 5 returns at once.
						if(bookIndex==library.bookList.size())
							return;
						BookItem bookGet = library.bookList.get(bookIndex);
						String coverUrl = bookGet.getUrl();
						URL coverImageUrl = null;
						try {
							coverImageUrl = new URL(coverUrl);
						} catch (final MalformedURLException mex) {
							System.out.println("MalformedURLException");
						}

						int bookId = ((ImageView) bookTic).getId();
						System.out.println("bookId: "+bookId);
						boolean imageStored = false;
						int picIndex;
						// Linear search by book id. On a match, picIndex stays at that position
						// and pictureList is read at the same index, so pictureBookIds and
						// pictureList must stay in the same order.
						for(picIndex=0; picIndex < library.pictureBookIds.size(); picIndex++){
							int getBook = library.pictureBookIds.get(picIndex);
							if(getBook == bookGet.getId()){
								imageStored = true;
								break;
							}
						}

						if (!imageStored) {
							// A malformed url left coverImageUrl null, and the book keeps no
							// cover.
							if (coverImageUrl == null)
								continue;
							try {
								HttpURLConnection conn = (HttpURLConnection) coverImageUrl
										.openConnection();
								conn.setDoInput(true);
								conn.connect();
								InputStream coverInputStream = conn.getInputStream();
								ByteArrayOutputStream baos = new ByteArrayOutputStream();
								// decodeStream returns null for data it cannot decode; that book
								// is skipped.
								Bitmap bmp = BitmapFactory.decodeStream(coverInputStream);
								if (bmp == null) {
									System.out.println("cover not decodable");
									continue;
								}
								// The PNG bytes are what the database stores; PNG is lossless, so
								// the quality value 100 has no effect.
								bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
								((ImageView) bookTic).setImageBitmap(bmp);
								byte[] picData = baos.toByteArray();

								BookCover picIt = new BookCover( 
										bookGet.getId(),library.userId, picData);
								PicsDao picsDao = new PicsDao(library);
								picsDao.open();
								picsDao.insertPicEntry(picIt);
								System.out.println("insertbook for pics");
								library.pictureList.add(picIt);
								library.pictureBookIds.add(picIt.getId());
								
								// Only the adapter notification is posted, so it runs on the UI
								// thread.
								library.rootLayout.post(new NotifyAdapterChangedTask(this));
								picsDao.close();
							} catch (final IOException ex) {
								System.out.println("IOException");
							}
						} else {
							// Same index as the match found in pictureBookIds.
							BookCover picGet = library.pictureList.get(picIndex);
							byte[] getPicData = picGet.getBytes();
							System.out.println("pic id : "+picGet.getId());
							ByteArrayInputStream byteStream =new ByteArrayInputStream(getPicData);
							Bitmap pic = BitmapFactory.decodeStream(byteStream);	
							((ImageView) bookTic).setImageBitmap(pic);
							// isOnline is set only on this cached path, not after a fresh
							// download.
							library.isOnline = true;

						}
					}
				}
			}
		}
	}
}
