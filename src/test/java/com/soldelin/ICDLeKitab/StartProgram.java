/*
 * Drives the launcher screen through its lifecycle, forces its window to 480 by 800 pixels, draws
 * it into a bitmap saved as PNG, then walks the view tree depth first, printing the visible texts.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the server replacement, launches the manifest's
 * launcher activity (iKitab) with the real iKitabApp under Robolectric, writes a screenshot of
 * the screen to target/screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

	@Test
	public void start() throws Exception {
		StubServer.start();
		Activity activity = Robolectric.buildActivity(iKitab.class).setup().visible().get();
		View root = activity.getWindow().getDecorView();
		// EXACTLY specs fix the size whatever the content asks for; without measure and layout the
		// views would keep a zero size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new java.io.File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screen.png");
		printTexts(root);
	}

	private static void printTexts(View view) {
		// EditText and Button are TextViews too, so they print here; an empty field whose hint is
		// Email prints " [Email]".
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			TextView text = (TextView) view;
			System.out.println(text.getText() + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
		}
		// Groups are descended whatever their own visibility, so a VISIBLE TextView inside a
		// hidden group still prints.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
