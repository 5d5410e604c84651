/*
 * Passes every seek bar position straight to the popover delegate's brightness handler, for user
 * and programmatic moves alike; touch start and stop only log.
 */
package app.reader.ui;

import android.widget.SeekBar;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PopoverView reader;

    ProgressSeekListener(PopoverView reader) {
        this.reader = reader;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        System.out.println(".....333......." + progress);
        // Unlike the font-size listener, no lower bound is applied here, so 0 reaches the delegate
        // as 0.
        reader.popDelegate.onBrightnessChanged(progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        System.out.println(".....222.......");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        System.out.println(".....111.......");
    }
}
