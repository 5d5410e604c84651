/*
 * Hides every visible ImageView sitting directly inside a TableRow child of the library's book
 * table. The rows themselves stay in the table, and any other kind of view is left untouched.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;

class RemoveBooksRunnable implements Runnable {
	final iKitabLibrary library;
	@Override
	public void run() {
    	System.out.println("removeAllBooks go through table view");
		
		System.out.println("removeAllBooks tl.getChildCount(): " + library.bookTable.getChildCount());
		for (int i = 0; i < library.bookTable.getChildCount(); i++) {
	    	View tableRow = library.bookTable.getChildAt(i);
	    	// Classes are compared exactly, so subclasses of TableRow or ImageView are not matched
	    	// and are skipped.
	    	if(tableRow.getClass() == TableRow.class){
	    		System.out.println("removeAllBooks row count: " + ((TableRow)tableRow).getChildCount());
				for (int j = 0; j < ((TableRow)tableRow).getChildCount(); j++) {
	    	    	View elem = ((TableRow)tableRow).getChildAt(j);
	    	    	if(elem.getClass() == ImageView.class){
	    	    		if (elem.getVisibility() == View.VISIBLE) {
	    	    			// GONE rather than INVISIBLE, so the hidden covers also give up their
	    	    			// space in the row.
	    	    			elem.setVisibility(View.GONE);
	    	    		}
	    	    	}
				}
	    	}
		}
	}

	RemoveBooksRunnable(iKitabLibrary netcompletedactions) {
		library = netcompletedactions;
	}
}
