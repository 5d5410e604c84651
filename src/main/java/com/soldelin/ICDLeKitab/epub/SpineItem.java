package com.soldelin.ICDLeKitab.epub;

/**
 * The Class SpineItem.
 */
public class SpineItem {
	
	/** The idref. */
	private String idref;
	
	/**
	 * Instantiates a new spine item.
	 *
	 * @param idref the idref
	 */
	public SpineItem(String idref) {
		// idref names a manifest item id, resolved with Manifest.getItemById.
		this.idref = idref;
	}
	
	/**
	 * Gets the idref.
	 *
	 * @return the idref
	 */
	public String getIdref() {
		return idref;
	}
}
