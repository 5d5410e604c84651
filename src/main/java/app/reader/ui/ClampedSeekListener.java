/*
 * Turns seek bar moves into font-size changes on the popover's delegate; the touch start and stop
 * callbacks only log.
 */
package app.reader.ui;

import android.widget.SeekBar;

class ClampedSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PopoverView reader;

    ClampedSeekListener(PopoverView reader) {
        this.reader = reader;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        System.out.println(".....333......." + progress);
        // never report less than 40
        if (progress == 0 || progress < 40)
            progress = 40;

        // A position of 12 reaches the delegate as 40, while 55 passes unchanged, for user and
        // programmatic moves alike.
        reader.popDelegate.onFontSizeChanged(progress);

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
