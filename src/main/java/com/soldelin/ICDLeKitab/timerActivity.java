/*
 * Shows reading-timer details from the launching intent: pages read, elapsed and duration text, an
 * animated image, and a toggle button whose image depends on the incoming currentStatus. Pressing
 * back returns RESULT_OK with istimer set and the toggle's view id as currentStatus, so the caller
 * receives the toggle state through that id.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class timerActivity extends Activity
{
	ImageButton toggleButton;
	AnimationDrawable animation;
	private int status;
	private TextView pagesReadText;
	private TextView duringText;
	private TextView remainText;
	ImageView imageView;	
	BookLoadCallback helper = null;


	@Override
	public void onBackPressed() {
		System.out.println("on back pressed called from timer activity");
		Intent intent = new Intent();
		intent.putExtra("istimer", true);
		// The status travels in the view id, which onCreate sets from the incoming value and which
		// is read back here.
		intent.putExtra("currentStatus", toggleButton.getId());
		setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timer_phone);
		
		RelativeLayout mainpage = (RelativeLayout) findViewById(R.id.background);
		
		System.out.println("on create timer Activity");
		
		imageView = (ImageView)findViewById(R.id.imageView1);
		
		imageView.setBackgroundResource(R.drawable.timer_anim);
		
		animation = (AnimationDrawable)imageView.getDrawable();
		
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		// The launching intent must carry extras, because getInt on a null bundle throws; a
		// missing currentStatus reads as 0 and selects the off state.
		Bundle extra = this.getIntent().getExtras();
		int cStatus = extra.getInt("currentStatus");
		String read = extra.getString("pagesRead");
		// TimeElapse fills the during view and duringTime fills the remain view.
		String elapse = extra.getString("TimeElapse");
		String duration = extra.getString("duringTime");
		
		toggleButton = new ImageButton(this);
		// Only status 1 counts as on, which starts the animation and stores 0 in status; any other
		// value shows off, stops it and stores 1.
		if (cStatus == 1) {
			toggleButton.setImageResource(R.drawable.on_toggle);
			animation = (AnimationDrawable)imageView.getDrawable();
			animation.start();
			status = 0;
		} else {
			toggleButton.setImageResource(R.drawable.off_toggle);
			animation = (AnimationDrawable)imageView.getDrawable();
			animation.stop();
			status = 1;
		}
		toggleButton.setBackgroundColor(Color.TRANSPARENT);
		
		// The incoming status is stored as the button's id so that onBackPressed can return it.
		toggleButton.setId(cStatus);
		toggleButton.setOnClickListener(new ToggleClickListener(this));
		
		pagesReadText = (TextView) findViewById(R.id.pages_read);
		duringText = (TextView) findViewById(R.id.during);
		remainText = (TextView) findViewById(R.id.remain);
		
		pagesReadText.setText(read);
		duringText.setText(elapse);
		remainText.setText(duration);
				
		// The toggle is added on top of the inflated layout with rlParams, not through the layout
		// file.
		addContentView(toggleButton, rlParams);
	}
}
