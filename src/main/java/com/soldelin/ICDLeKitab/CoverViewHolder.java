package com.soldelin.ICDLeKitab;

import android.database.CharArrayBuffer;
import android.widget.ImageView;

/**
 * {@link android.widget.BaseAdapter} "view holder" design pattern
 * model to provide smooth scrolling of results
 *
 */
class CoverViewHolder {
	ImageView cover;
	String title;
	String author;
	/**
	 * Reusable 64-char buffer, so a cursor column can be copied without allocating a new String
	 * per bound row.
	 */
	final CharArrayBuffer buffer = new CharArrayBuffer(64);
}
