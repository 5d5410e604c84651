/*
 * When the show animation ends, clears the popover's animating flag and, if a delegate is set,
 * reports the popover as shown; start and repeat events are ignored.
 */
package app.reader.ui;

import android.view.animation.Animation;

class SlideInEndListener implements Animation.AnimationListener {
    final PopoverView reader;

    SlideInEndListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        reader.animating = false;
        System.out.println("done6");
        if (reader.delegate != null)
            reader.delegate.onPopoverShown(reader);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
