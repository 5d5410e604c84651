/*
 * Adds the cover scroll listener to the scroll view's tree observer on each touch, so
 * scroll-driven cover loading begins only after the user touches the view.
 */
package com.soldelin.ICDLeKitab;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class ScrollRegisterTouchListener implements View.OnTouchListener{
		
		final iKitabSampleLibrary library;
		final ViewTreeObserver.OnScrollChangedListener scrollListener;
		final ScrollView scrollView;
		
		ScrollRegisterTouchListener( iKitabSampleLibrary mLibrary, ScrollView mScrollView, ViewTreeObserver.OnScrollChangedListener mScrollListener){
			
			library = mLibrary;
			scrollView = mScrollView;
			scrollListener = mScrollListener;
			
		}
			
		 public boolean onTouch(View view, MotionEvent me) {
			 scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
			 // Returning false leaves the touch unconsumed, so the scroll view still receives it
			 // and scrolls.
			 return false;
			}
	}
