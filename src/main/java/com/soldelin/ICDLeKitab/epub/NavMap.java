package com.soldelin.ICDLeKitab.epub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Class NavMap.
 */
public class NavMap {
	
	/** The nav points, keyed by play order. */
	private Map<Integer, NavPoint> navPointsById = new HashMap<Integer, NavPoint>();
	
	/** The nav points. */
	private ArrayList<NavPoint> navPoints = new ArrayList<NavPoint>();
	
	/**
	 * Instantiates a new nav map.
	 */
	public NavMap() {
		
	}
	
	/**
	 * Gets the nav points.
	 *
	 * @return the nav points
	 */
	public ArrayList<NavPoint> getNavPoints() {
		return navPoints;
	}
	
	/**
	 * Adds the nav point.
	 *
	 * @param navPoint the nav point
	 */
	public void addNavPoint(NavPoint navPoint) {
		// The map keeps only the last point per playOrder, while the list keeps every point
		// including duplicates.
		navPointsById.put(navPoint.getPlayOrder(), navPoint);
		navPoints.add(navPoint);
	}
	
	/**
	 * Sort.
	 */
	public void sort() {
		// Sorts the list only; equal playOrders keep insertion order because Collections.sort is
		// stable.
		Collections.sort(navPoints, new PlayOrderComparator());
	}

}
