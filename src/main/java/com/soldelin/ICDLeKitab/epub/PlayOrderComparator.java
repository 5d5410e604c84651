/*
 * Orders NavPoint objects by ascending play order, which NavMap.sort uses to arrange its list.
 */
package com.soldelin.ICDLeKitab.epub;

import java.util.Comparator;

/**
 * The Class PlayOrderComparator.
 */
public class PlayOrderComparator implements Comparator<NavPoint> {

	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	@Override
	public int compare(NavPoint lhs, NavPoint rhs) {		
		// Play order 2 against 5 gives a negative result, so 2 sorts first.
		return lhs.getPlayOrder().compareTo(rhs.getPlayOrder());
	}

}
