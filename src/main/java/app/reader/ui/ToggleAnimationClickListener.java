/*
 * Toggles the popover's timer on each click. Each click switches the button image, starts or stops
 * the timer image's frame animation and tells the delegate. State is kept in the button's view id:
 * 1 means on, and any other id is treated as off.
 */
package app.reader.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.soldelin.ICDLeKitab.R;

class ToggleAnimationClickListener implements View.OnClickListener {
    final PopoverView reader;

    ToggleAnimationClickListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View view) {
        System.out.println("setOnClickListener////// button clicked");
        // the view id doubles as the on/off state
        if (this.reader.timerButton.getId() == 1) {
            this.reader.timerButton.setId(0);
            this.reader.timerButton.setImageResource(R.drawable.off);
            System.out.println("unclicked");
            this.reader.popDelegate.onTimerSwitchedOff();
            // The drawable is fetched again on every click, so the image must hold an
            // AnimationDrawable or the cast throws.
            this.reader.timerAnimation = (AnimationDrawable) this.reader.timerImage.getDrawable();
            this.reader.timerAnimation.stop();
            return;
        }
        this.reader.timerButton.setId(1);
        this.reader.timerButton.setImageResource(R.drawable.on);
        System.out.println("clicked");
        this.reader.timerAnimation = (AnimationDrawable) this.reader.timerImage.getDrawable();
        this.reader.timerAnimation.start();
        this.reader.popDelegate.onTimerSwitchedOn();
    }
}
