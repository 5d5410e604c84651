package com.soldelin.ICDLeKitab.epub;

/**
 * The Class NavPoint.
 */
public class NavPoint {

	/** The id. */
	private String id;

	/** The play order. */
	private Integer playOrder;

	/** The label. */
	private String label;

	/** The content src. */
	private String contentSrc;

	/**
	 * Instantiates a new nav point.
	 *
	 * @param id the id
	 * @param playOrder the play order
	 * @param label the label
	 * @param navPointSrc the nav point src
	 */
	public NavPoint(String id, int playOrder, String label, String navPointSrc) {
		super();
		this.id = id;
		// The int is boxed here, so getPlayOrder never returns null and PlayOrderComparator needs
		// no null check.
		this.playOrder = playOrder;
		this.label = label;
		// Kept exactly as the NCX src attribute, not URL-decoded.
		this.contentSrc = navPointSrc;
	}	

	/**
	 * Gets the play order.
	 *
	 * @return the play order
	 */
	public Integer getPlayOrder() {
		return playOrder;
	}
	
	/**
	 * Gets the content src.
	 *
	 * @return the content src
	 */
	public String getContentSrc() {
		return contentSrc;
	}	
	
	/**
	 * Gets the label.
	 *
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
}
