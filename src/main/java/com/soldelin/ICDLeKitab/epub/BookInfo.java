package com.soldelin.ICDLeKitab.epub;

import java.util.ArrayList;

/**
 * The spine of a book: its spine items in reading order.
 */
public class BookInfo {
	
	/** The spine items, in reading order. */
	private ArrayList<SpineItem> spineItems = new ArrayList<SpineItem>();
	
	/**
	 * Adds the item.
	 *
	 * @param item the item
	 */
	public void addItem(SpineItem item) {
		// Order of calls is reading order; duplicates are kept.
		spineItems.add(item);
	}
	
	/**
	 * Gets the spine item.
	 *
	 * @param index the index
	 * @return the spine item
	 */
	public SpineItem getSpineItem(int index) {
		// Valid indexes are 0 to getSpineCount() - 1; anything else throws. Check the -1 from
		// getSpineIndex before passing it here.
		return spineItems.get(index);
	}
	
	/**
	 * Gets the spine count.
	 *
	 * @return the spine count
	 */
	public int getSpineCount() {
		return spineItems.size();
	}
	
	/**
	 * Gets the spine index of an idref.
	 *
	 * @param idref the idref
	 * @return the index, or -1 when no spine item has that idref
	 */
	public int getSpineIndex(String idref) {
		// Linear scan; when two items share an idref, the first one wins. A null idref never
		// matches, so it returns -1.
		for (int i = 0; i < spineItems.size(); i++) {
			if (spineItems.get(i).getIdref().equals(idref)) {
				return i;
			}
		}
		return -1;
	}
}
