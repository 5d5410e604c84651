/*
 * Reader settings screen. It reads font size, brightness, background and language from the
 * launching intent, and previews a sample text styled with them in a web view. It hands the values
 * back as the activity result when Back is pressed. The seek bars and theme buttons get listener
 * classes that receive this activity. onBackPressed returns whatever background, fontSize and
 * brightness hold at that moment.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

public class bookSettingsActivity extends Activity {

	/**
	 * These fields are package-visible, unlike the controls, so listener classes in this package
	 * can reach them.
	 */
	WebView sampleView;
	private SeekBar fontSizeBar;
	private SeekBar brightnessBar;
	private Button nightButton;
	private Button sepiaButton;
	private Button whiteButton;
	int background, fontSize;
	float brightness;
	String bodyHtml = "", fontHtml = "";
	private boolean isArabic;
	
	@Override
	public void onBackPressed() {
		System.out.println("onBackPressed");
		final Intent returnIntent = new Intent();
		returnIntent.putExtra("isSettings", true);
		returnIntent.putExtra("background", background);
		returnIntent.putExtra("fontSize", fontSize);
		returnIntent.putExtra("brightness", brightness);
		setResult(Activity.RESULT_OK, returnIntent);
		finish();
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.settings_phone);
		super.onCreate(savedInstanceState);
	
		// The launching intent must carry extras; absent keys read as 0, 0f or false. Background
		// arrives under "currentBack" but goes back under "background".
		final Bundle getExtras = getIntent().getExtras();
		fontSize = getExtras.getInt("fontSize");
		brightness = getExtras.getFloat("brightness");
		background = getExtras.getInt("currentBack");
		isArabic = getExtras.getBoolean("isArabic");
		// Scales font size down for the HTML font size attribute, e.g. fontSize 30 gives 5;
		// integer division drops the remainder, so 35 also gives 5.
		final int fSize = (fontSize / 6);
		final TextView textFont = (TextView) findViewById(R.id.Text_font);
		final TextView textBrightnes = (TextView) findViewById(R.id.Text_brightness);
		final TextView textback_ground = (TextView) findViewById(R.id.Textback);

		brightnessBar = (SeekBar) findViewById(R.id.seekBarbright);
		fontSizeBar = (SeekBar) findViewById(R.id.seekBarfont);
		fontSizeBar.setProgress(fontSize);
		// Brightness is truncated for the bar, e.g. 75.6 shows as 75.
		brightnessBar.setProgress((int) brightness);
		sepiaButton = (Button) findViewById(R.id.button_sepia);
		nightButton = (Button) findViewById(R.id.button_night);
		whiteButton = (Button) findViewById(R.id.button_white);

		sampleView = ((WebView) findViewById(R.id.sample_view));
		sampleView.getSettings().setJavaScriptEnabled(true);
		if (!isArabic) {
			textFont.setText("Font Size");
			textBrightnes.setText("Brightness");
			textback_ground.setText("Background");
			whiteButton.setText("White mode");
			
			fontHtml = "<p><i><font size='" + (fSize) + "'>font size"
					+ "</font></i></p>";
		} else {
			textFont.setText("        حجم الخط           ");
			textBrightnes.setText("        قوة الضوء           ");
			textback_ground.setText("        خلفية القراءة           ");
			whiteButton.setText("خلفية بيضاء");
			
			fontHtml = "<p><i><font size='" + (fSize) + "'>حجم الخط"
					+ "</font></i></p>";
		}
		// 0 selects black text on white and 1 white text on black; any other value gives black
		// text on a light tinted background.
		if (background == 0)
			bodyHtml = "<html><body style='color: #000000; background-color: #ffffff'><h2>"
					+ fontHtml + "</h2></body></html>";
		else if (background == 1)
			bodyHtml = "<html><body style='color: #ffffff; background-color: #000000'><h2>"
					+ fontHtml + "</h2></body></html>";

		else
			bodyHtml = "<html><body style='color: #000000; background-color: #FFF8E5'><h2>"
					+ fontHtml + "</h2></body></html>";
		final String mime = "text/html";
		final String encoding = "utf-8";
		// The styled document is nested inside an outer html/body with dir='rtl', so the sample is
		// laid out right to left in both languages.
		sampleView.loadDataWithBaseURL(null, "<html dir='rtl'><body>"
				+ bodyHtml + "</body></html>", mime, encoding, null);
		
		// The brightness bar keeps the default maximum of 100, so e.g. 80 becomes alpha 0.8; this
		// fades the preview rather than changing screen brightness.
		final float currentBrightnessSet = brightness / 100;
		System.out.println("currentBrightnessSet: " + currentBrightnessSet);
		sampleView.setAlpha(currentBrightnessSet);
		
		// Reuses the divide-by-six scale as the web view's default font size; setDefaultFontSize
		// pins values to 1–72, so fontSize below 6 yields 1.
		final int myFontSize = fontSize / 6;
		sampleView.getSettings().setDefaultFontSize(myFontSize);
		whiteButton.setOnClickListener(new BookSettingsLightThemeListener(this));
		if (!isArabic)
			nightButton.setText("night mode");
		
		else
			nightButton.setText("خلفية ليلية");
		
		nightButton.setOnClickListener(new BookSettingsDarkThemeListener(this));
		
		if (!isArabic)
			sepiaButton.setText("sepia mode");
		
		else
			sepiaButton.setText("خلفية هادئة");
		
		sepiaButton.setOnClickListener(new BookSettingsSepiaThemeListener(this));
		
		brightnessBar.setOnSeekBarChangeListener(new BookSettingsBrightnessListener(this));
		
		// The font bar spans 0–100, so the scaled preview size runs from 0 to 16 (100/6).
		fontSizeBar.setMax(100);
		fontSizeBar.setOnSeekBarChangeListener(new BookSettingsFontSizeListener(this));
	}

}
