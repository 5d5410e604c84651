package com.soldelin.ICDLeKitab.epub;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class Manifest.
 */
public class Manifest {
	
	/** The items, keyed by id. */
	private Map<String, ManifestItem> itemsById = new HashMap<String, ManifestItem>();
	
	/**
	 * The Constructor.
	 */
	public Manifest() {		
		
	}
	
	/**
	 * Find item by href.
	 *
	 * @param href the href
	 * @return the manifest item
	 */
	public ManifestItem findItemByHref(String href) {
		try {
			// Decoding matches how getManifest stores hrefs, including '+' turning into a space.
			href = URLDecoder.decode(href, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		for (Map.Entry<String, ManifestItem> item : itemsById.entrySet()) {
			ManifestItem itemValue = item.getValue();
			// Linear, case-insensitive scan; replacing %20 also matches hrefs that were added
			// without decoding.
			if (itemValue.getHref().replaceAll("%20", " ").equalsIgnoreCase(
				href.replaceAll("%20", " ")
			)) {				
				return itemValue; 
			}
		}
		return null;
	}
	
	/**
	 * Adds the item.
	 *
	 * @param item the item
	 */
	public void addItem(ManifestItem item) {
		// A second item with the same id replaces the first.
		itemsById.put(item.getId(), item);
	}
	
	/**
	 * Gets the item by id.
	 *
	 * @param itemId the item id
	 * @return the item by id
	 */
	public ManifestItem getItemById(String itemId) {
		return itemsById.get(itemId);
	}

}
