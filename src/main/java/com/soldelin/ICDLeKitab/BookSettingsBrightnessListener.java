/*
 * Applies a seek bar's progress to the settings preview as its opacity and stores the raw value on
 * the activity; touch start and stop only print markers.
 */
package com.soldelin.ICDLeKitab;

import android.widget.SeekBar;

class BookSettingsBrightnessListener implements
		SeekBar.OnSeekBarChangeListener {

	final bookSettingsActivity activity;

	BookSettingsBrightnessListener(bookSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		this.activity.brightness = progress;
		// Float division: progress 50 gives alpha 0.5, 100 gives 1.0, and 0 makes the preview
		// fully transparent.
		float currentBrightnessSet = this.activity.brightness /100.00f;
		System.out.println("currentBrightnessSet: "+ currentBrightnessSet);
		this.activity.sampleView.setAlpha(currentBrightnessSet);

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
