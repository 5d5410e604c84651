package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one cover of the sample shelf on a background thread, then shows it on the UI thread.
 */
class SampleCoverTask implements Runnable {
	final ImageView cover;
	final URL url;

	SampleCoverTask(ImageView cover, URL url) {
		this.cover = cover;
		this.url = url;
	}

	public void run() {
		try {
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.connect();

			final Bitmap image = BitmapFactory.decodeStream(con.getInputStream());
			((Activity) cover.getContext()).runOnUiThread(() -> cover.setImageBitmap(image));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
