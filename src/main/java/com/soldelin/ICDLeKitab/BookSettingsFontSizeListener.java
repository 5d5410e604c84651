/*
 * Applies a seek bar's progress to the settings preview as its default font size and stores the
 * raw value on the activity; touch start and stop only print markers.
 */
package com.soldelin.ICDLeKitab;

import android.widget.SeekBar;

class BookSettingsFontSizeListener implements SeekBar.OnSeekBarChangeListener {

	final bookSettingsActivity activity;

	BookSettingsFontSizeListener(bookSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		System.out.println(".....333......." + progress);
		this.activity.fontSize = progress;
		// Integer division by 6: progress 75 gives 12, and progress 0 to 5 gives 0.
		final int constant = this.activity.fontSize / 6;
		this.activity.sampleView.getSettings().setDefaultFontSize(constant);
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
