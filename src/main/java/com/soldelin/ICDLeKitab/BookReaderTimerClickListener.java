/*
 * Shows the reader's reading-timer panel with pages turned, elapsed time, remaining time and
 * whether the timer is running. It classifies the screen size the same way as the font settings
 * click. Sizes other than small and normal get a PopoverView built from the timer layout in the
 * web view's parent. Small and normal sizes launch timerActivity with the same data in a Bundle,
 * using request code 0. Both paths call the reader's updateTimer before reading its time texts.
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

class BookReaderTimerClickListener implements View.OnClickListener {
    /**
     * Reader whose timer state, page count and web view feed both the popover and the extras.
     */
    final BookReader reader;


    BookReaderTimerClickListener(BookReader bookReader) {
        this.reader = bookReader;
    }

    public void onClick(View view) {
        // No panel opens while the reader waits on an earlier activity result.
        if(this.reader.awaitingResult) {
            return;
        }

        Configuration configuration = this.reader.getResources().getConfiguration();
        // Falls back to SMALL when the reflective read throws, which routes the click to
        // timerActivity.
        int screenType = Configuration.SCREENLAYOUT_SIZE_SMALL;

        try {
            Class configClass = configuration.getClass();
            String fieldName = "screenLayout";
            Field field = configClass.getDeclaredField(fieldName);
            screenType = field.getInt(configuration);
        } catch(Exception ignored) {
        }

        screenType = screenType & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The running state is passed on as 1 for running and 0 for stopped, in both branches.
        int timerStatus = this.reader.timerRunning ? 1 : 0;
        // LARGE, XLARGE and UNDEFINED (0) land here; SMALL (1) and NORMAL (2) take the activity
        // path.
        if(screenType != Configuration.SCREENLAYOUT_SIZE_NORMAL && screenType != Configuration.SCREENLAYOUT_SIZE_SMALL) {
            PopoverView popoverView = new PopoverView(BookReader.activityContext, R.layout.timer);
            popoverView.setDelegate(BookReader.webView);
            popoverView.setPopDelegate(this.reader);
            Display defaultDisplay = this.reader.getWindowManager().getDefaultDisplay();
            int width = defaultDisplay.getWidth();
            int height = defaultDisplay.getHeight();
            ViewGroup group = (ViewGroup)BookReader.webView.getParent();
            System.out.println("width: " + width);
            System.out.println("height: " + height);
            System.out.println("screenType: " + screenType);
            Rect rect;
            if(screenType == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
                popoverView.setContentSizeForViewInPopover(new Point(500, 770));
                rect = new Rect(BookReader.webView.getWidth() / 2 - 50, BookReader.webView.getHeight() / 2 + 500, 500, 770);
                System.out.println("is small");
            } else {
                if(screenType == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
                    popoverView.setContentSizeForViewInPopover(new Point(500, 250));
                    // Every size reaching this point gets a 500 by 250 popover; for a 1000x1400
                    // web view the anchor is Rect(450, 850, 500, 250).
                    rect = new Rect(BookReader.webView.getWidth() / 2 - 50, BookReader.webView.getHeight() / 2 + 150, 500, 250);
                } else if(screenType == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
                    popoverView.setContentSizeForViewInPopover(new Point(500, 250));
                    rect = new Rect(BookReader.webView.getWidth() / 2 - 50, BookReader.webView.getHeight() / 2 + 150, 500, 250);
                } else {
                    System.out.println("SCREENLAYOUT_SIZE_MASK: ");
                    popoverView.setContentSizeForViewInPopover(new Point(500, 250));
                    rect = new Rect(BookReader.webView.getWidth() / 2 - 50, BookReader.webView.getHeight() / 2 + 150, 500, 250);
                }

                System.out.println("is big");
            }

            // Called before elapsedTimeText and remainingTimeText are read just below.
            this.reader.updateTimer();
            // The popover's page label is always Arabic, while the activity path switches to
            // English when the app is not Arabic.
            String pagesText = "عدد الصفحات: " + this.reader.pageTurnCount;
            String elapsedText = this.reader.elapsedTimeText;
            String remainingText = this.reader.remainingTimeText;
            popoverView.setupTimer(pagesText, elapsedText, remainingText, timerStatus);
            popoverView.showPopover(group, rect, 2, true);
        } else {
            this.reader.updateTimer();
            Bundle bundle = new Bundle();
            String pagesRead = "عدد الصفحات: " + this.reader.pageTurnCount;
            // Swaps in an English label when the app is not Arabic; for 12 pages the text is
            // "pages read: 12".
            if(!((iKitabApp) this.reader.getApplication()).isArabic()) {
                pagesRead = "pages read: " + this.reader.pageTurnCount;
            }

            // timerActivity receives elapsed time, remaining time, page label, running flag and
            // language under these keys.
            bundle.putString("TimeElapse", this.reader.elapsedTimeText);
            bundle.putString("duringTime", this.reader.remainingTimeText);
            bundle.putString("pagesRead", pagesRead);
            bundle.putInt("currentStatus", timerStatus);
            bundle.putBoolean("isArabic", ((iKitabApp) this.reader.getApplication()).isArabic());
            Intent intent = new Intent(this.reader, timerActivity.class);
            intent.putExtras(bundle);
            // The result returns to the reader under request code 0, the same code the font
            // settings click uses.
            this.reader.startActivityForResult(intent, 0);
        }
    }
}
