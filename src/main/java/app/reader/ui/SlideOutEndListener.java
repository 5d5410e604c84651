/*
 * When the dismiss animation ends, tears the popover down: it empties the content layout and the
 * popover itself and detaches it from parentView. It then clears the animating flag and reports
 * the dismissal to any delegate.
 */
package app.reader.ui;

import android.view.animation.Animation;

class SlideOutEndListener implements Animation.AnimationListener {
    final PopoverView reader;
    SlideOutEndListener(PopoverView reader) {
        this.reader = reader;
    }


    @Override
    public void onAnimationEnd(Animation arg0) {

        reader.contentLayout.removeAllViews();
        reader.removeAllViews();
        reader.parentView.removeView(reader);
        reader.animating = false;
        if (reader.delegate != null)
            reader.delegate.onPopoverDismissed(reader);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
