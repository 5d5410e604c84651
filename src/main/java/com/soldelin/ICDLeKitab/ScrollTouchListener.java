/*
 * Touch listener that, on each touch of the view, registers the given scroll-changed listener on
 * the scroll view's tree observer, so scroll changes are only reported after the first touch.
 */
package com.soldelin.ICDLeKitab;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

class ScrollTouchListener implements View.OnTouchListener {
  final iKitabLibrary library;
  
  final ScrollView scrollView;
  
  final ViewTreeObserver.OnScrollChangedListener scrollListener;
  
  ScrollTouchListener(iKitabLibrary library, ScrollView scrollView, ViewTreeObserver.OnScrollChangedListener scrollListener) {
    this.library = library;
    this.scrollView = scrollView;
    this.scrollListener = scrollListener;
  }
  
  public boolean onTouch(View view, MotionEvent event) {
    // Returning false leaves the touch event unconsumed, so the ScrollView still receives it and
    // scrolls normally.
    this.scrollView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    return false;
  }
}
