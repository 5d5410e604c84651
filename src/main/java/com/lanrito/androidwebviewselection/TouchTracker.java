/*
 * A touch listener for the web view that counts presses. When a finger lifts after a long press,
 * it records the release point and asks the page for its current selection. Every event is then
 * passed on to the owner's gesture detector, whose return value tells Android whether the event
 * was consumed.
 */
package com.lanrito.androidwebviewselection;

import android.view.MotionEvent;
import android.view.View;

class TouchTracker implements View.OnTouchListener {
    final newBTWebView owner;

    TouchTracker(newBTWebView owner) {
        this.owner = owner;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        System.out.println("123event " + event.toString());
        float pos = event.getX();
        int eventaction = event.getAction();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            // tapCount goes up once for each ACTION_DOWN, whatever gesture follows.
            owner.tapCount++;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a release that follows a long press stores the coordinates that
            // TouchSelectionCallback later reads.
            if (owner.longPressed) {
                owner.reserveCounter = (int) event.getX();
                owner.reserveIndex = (int) event.getY();
                System.out.println("lastTouchedX: " + owner.reserveCounter + ", lastTouchedY: " + owner.reserveIndex);

                // The script runs asynchronously, so the coordinates above must already be stored
                // before its callback fires.
                owner.evaluateJavascript("(function(){return window.getSelection().toString()})()",
                        new TouchSelectionCallback(this));
            }
        }

        // The detector receives every event, including the ones handled above.
        return owner.gestureDetector.onTouchEvent(event);
    }
}
