package com.soldelin.ICDLeKitab.epub;

/**
 * An item of the OPF manifest.
 */
public class ManifestItem {
	
	/** The id. */
	private String id;
	
	/** The href. */
	private String href;
	
	/** The media type. */
	private String mediaType;
	
	/**
	 * Instantiates a new manifest item.
	 *
	 * @param id the id
	 * @param href the href
	 * @param mediaType the media type
	 */
	public ManifestItem(String id, String href, String mediaType) {
		// In EPUB, spine idrefs refer to this id. The values are stored exactly as passed.
		this.id = id;
		this.href = href;
		this.mediaType = mediaType;
	}
	
	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * Gets the href.
	 *
	 * @return the href
	 */
	public String getHref() {
		return href;
	}
}
