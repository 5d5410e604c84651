/*
 * Toggles the timer activity's button between on and off, using the button's view id as the state,
 * where 1 means on. Each click flips the id, swaps in the on or off image with a transparent
 * background, and starts or stops the image view's animation. The image view's drawable must be an
 * AnimationDrawable, or the cast throws.
 */
package com.soldelin.ICDLeKitab;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {
  final timerActivity activity;

  ToggleClickListener(timerActivity owner) {
    this.activity = owner;
  }

  @Override
  public void onClick(View v) {
    System.out.println("setOnClickListener////// button clicked");
    // Any id other than 1 counts as off, so the next click turns it on.
    if(this.activity.toggleButton.getId() == 1) {
      this.activity.toggleButton.setId(0);
      this.activity.toggleButton.setImageResource(R.drawable.off_toggle);
      this.activity.toggleButton.setBackgroundColor(Color.TRANSPARENT);
      System.out.println("unclicked");

      this.activity.animation = (AnimationDrawable)this.activity.imageView.getDrawable();
      this.activity.animation.stop();
    } else {
      this.activity.toggleButton.setId(1);
      this.activity.toggleButton.setImageResource(R.drawable.on_toggle);
      this.activity.toggleButton.setBackgroundColor(Color.TRANSPARENT);
      System.out.println("clicked");
      this.activity.animation = (AnimationDrawable)this.activity.imageView.getDrawable();
      this.activity.animation.start();
    }

  }
}
