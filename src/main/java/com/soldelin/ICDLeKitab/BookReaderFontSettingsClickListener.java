/*
 * Opens the reader's display settings (font size, brightness, language) on a click, unless the
 * reader is waiting on an activity result. It reads the screen size class from the resource
 * configuration. Sizes other than small and normal get an in-window PopoverView built from the
 * settings layout and anchored in the web view's parent. Small and normal sizes launch
 * bookSettingsActivity with the current values in a Bundle, and the reader receives that
 * activity's result under request code 0.
 */
package com.soldelin.ICDLeKitab;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import app.reader.ui.PopoverView;

import java.lang.reflect.Field;

class BookReaderFontSettingsClickListener implements View.OnClickListener {
    /**
     * Activity whose static web view, window, state fields and result handling this listener
     * relies on.
     */
    final BookReader reader;

    BookReaderFontSettingsClickListener(BookReader bookReader) {
        this.reader = bookReader;
    }

    public void onClick(View view) {
        // A click does nothing while the reader's awaitingResult flag is set.
        if(this.reader.awaitingResult) {
            return;
        }

        Configuration configuration = this.reader.getResources().getConfiguration();
        // Default kept if the reflective read throws: SMALL, which sends the click to the activity
        // branch.
        int screenType = Configuration.SCREENLAYOUT_SIZE_SMALL;

        try {
            Class configClass = configuration.getClass();
            String fieldName = "screenLayout";
            Field field = configClass.getDeclaredField(fieldName);
            screenType = field.getInt(configuration);
        } catch(Exception ignored) {
        }

        // Keeps only the size bits; a layout value holding SIZE_LARGE (3) plus other flag bits
        // masks down to 3 and takes the popover branch.
        screenType = screenType & Configuration.SCREENLAYOUT_SIZE_MASK;
        // LARGE, XLARGE and UNDEFINED (0) reach the popover; SMALL (1) and NORMAL (2) go to
        // bookSettingsActivity.
        if(screenType != Configuration.SCREENLAYOUT_SIZE_NORMAL && screenType != Configuration.SCREENLAYOUT_SIZE_SMALL) {
            PopoverView popoverView = new PopoverView(BookReader.activityContext, R.layout.settings);
            popoverView.setDelegate(BookReader.webView);
            popoverView.setPopDelegate(this.reader);
            Display defaultDisplay = this.reader.getWindowManager().getDefaultDisplay();
            int width = defaultDisplay.getWidth();
            int height = defaultDisplay.getHeight();
            // The popover is shown inside the web view's parent, so the web view must already sit
            // in a ViewGroup.
            ViewGroup group = (ViewGroup)BookReader.webView.getParent();
            System.out.println("width: " + width);
            System.out.println("height: " + height);
            System.out.println("screenType: " + screenType);
            Rect rect;
            if(screenType == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
                popoverView.setContentSizeForViewInPopover(new Point(500, 770));
                rect = new Rect(BookReader.webView.getWidth() / 2 - 50, BookReader.webView.getHeight() / 2 + 500, 500, 1000);
                System.out.println("is small");
            } else {
                if(screenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
                    popoverView.setContentSizeForViewInPopover(new Point(300, 500));
                    // The anchor is taken from the web view's center: for a 1200x1600 web view
                    // this gives Rect(700, 1000, 300, 500).
                    rect = new Rect(BookReader.webView.getWidth() / 2 + 100, BookReader.webView.getHeight() / 2 + 200, 300, 500);
                } else if(screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
                    popoverView.setContentSizeForViewInPopover(new Point(300, 400));
                    rect = new Rect(BookReader.webView.getWidth() / 2 + 100, BookReader.webView.getHeight() / 2 + 200, 300, 400);
                } else {
                    System.out.println("SCREENLAYOUT_SIZE_MASK: ");
                    popoverView.setContentSizeForViewInPopover(new Point(300, 400));
                    rect = new Rect(BookReader.webView.getWidth() / 2 + 100, BookReader.webView.getHeight() / 2 + 200, 300, 400);
                }

                System.out.println("is big");
            }

            // Loads the reader's current font size, brightness and language into the popover
            // controls before it is shown; fontSize must be non-null because it is unboxed.
            popoverView.applyDisplaySettings(this.reader.fontSize.intValue(), this.reader.brightness,
                    ((iKitabApp) this.reader.getApplication()).isArabic());
            popoverView.showPopover(group, rect, 2, true);
        } else {
            System.out.println("current fontSize: " + String.valueOf(this.reader.fontSize));

            Bundle bundle = new Bundle();
            // Passes the background mode, font size, brightness and language flag to the settings
            // activity under these keys.
            bundle.putInt("currentBack", this.reader.backgroundMode);
            bundle.putInt("fontSize", this.reader.fontSize.intValue());
            bundle.putFloat("brightness", this.reader.brightness);
            bundle.putBoolean("isArabic", ((iKitabApp) this.reader.getApplication()).isArabic());
            Intent intent = new Intent(this.reader, bookSettingsActivity.class);
            intent.putExtras(bundle);
            // Request code 0 routes the settings activity's result back to the reader.
            this.reader.startActivityForResult(intent, 0);
        }
    }
}
