/*
 * Opens the reading timer, choosing the form by screen size. It reads the screen-size bits from
 * the configuration and refreshes the reading time. Small and normal screens start timerActivity
 * with elapsed time, remaining time, a pages-read label, the running state and the language in a
 * bundle. Other sizes get a PopoverView inflated from the timer layout, with the static webView as
 * its delegate and the reader as its pop delegate. It is filled through setupTimer and anchored at
 * a rectangle worked out from the webView's size.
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

import java.lang.reflect.Field;

import app.reader.ui.PopoverView;

class TimerButtonListener implements View.OnClickListener {
    final SampleBookReader reader;

    TimerButtonListener(SampleBookReader reader) {
        this.reader = reader;
    }

    public void onClick(View view) {
        // Taps are ignored while the reader's awaitingActivityResult flag is set.
        if (this.reader.awaitingActivityResult) {
            return;
        }
        // If reading screenLayout fails, scSize stays 1, which masks to the small size and sends
        // the tap down the activity path.
        int scSize = 1;
        Configuration configuration = this.reader.getResources().getConfiguration();
        try {
            // screenLayout is read through reflection, and any exception is swallowed.
            Field field = configuration.getClass().getDeclaredField("screenLayout");
            scSize = field.getInt(configuration);
        } catch (Exception e) {
        }
        // small and normal screens open the timer activity, larger ones a popover
        int screenType = scSize & 0xF;

        // The running state is read once, and the same value feeds both the bundle and the
        // popover.
        boolean timerRunning = this.reader.timerRunning;
        // The low four bits hold the size class: 1 small, 2 normal, 3 large, 4 extra large.
        if ((screenType == 2) || (screenType == 1)) {
            // updateReadingTime runs first so that elapsedTimeText and remainingTimeText are
            // current when copied into the bundle.
            this.reader.updateReadingTime();
            Bundle bundle = new Bundle();
            // The Arabic label is the default, and it is replaced with the English one when the
            // app is not in Arabic.
            String pagesRead = "عدد الصفحات: " + String.valueOf(this.reader.pageCounter);
            if (!((iKitabApp) this.reader.getApplication()).isArabic()) {
                pagesRead = "pages read: " + String.valueOf(this.reader.pageCounter);
            }
            bundle.putString("TimeElapse", this.reader.elapsedTimeText);
            bundle.putString("duringTime", this.reader.remainingTimeText);
            bundle.putString("pagesRead", pagesRead);
            // currentStatus carries 1 when the timer is running and 0 when it is stopped.
            bundle.putInt("currentStatus", timerRunning?1:0);
            bundle.putBoolean("isArabic", ((iKitabApp) this.reader.getApplication()).isArabic());
            Intent intent = new Intent(this.reader, timerActivity.class);
            intent.putExtras(bundle);
            // The launched activity returns its result to this reader with request code 0.
            this.reader.startActivityForResult(intent, 0);
            return;
        }
        PopoverView popoverView = new PopoverView(SampleBookReader.activityContext, R.layout.timer);
        popoverView.setDelegate(SampleBookReader.webView);
        popoverView.setPopDelegate(this.reader);
        // The display size and screen type are only printed; the popover rectangle below comes
        // from the webView's own width and height.
        Display display = this.reader.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        ViewGroup parent = (ViewGroup) SampleBookReader.webView.getParent();
        System.out.println("width: " + width);
        System.out.println("height: " + height);
        System.out.println("screenType: " + screenType);
        Rect rect;
        if (screenType == 2) {
            System.out.println("SCREENLAYOUT_SIZE_NORMAL: ");
            popoverView.setContentSizeForViewInPopover(new Point(500, 770));
            rect = new Rect(-50 + SampleBookReader.webView.getWidth() / 2, 500 + SampleBookReader.webView.getHeight() / 2, 500, 770);
            System.out.println("is small");
        } else if (screenType == 3) {
            System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
            popoverView.setContentSizeForViewInPopover(new Point(500, 250));
            // A 1000 by 1600 webView gives left 450 and top 950, with right and bottom fixed at
            // 500 and 250.
            rect = new Rect(-50 + SampleBookReader.webView.getWidth() / 2, 150 + SampleBookReader.webView.getHeight() / 2, 500, 250);
            System.out.println("is big");
        } else if (screenType == 4) {
            System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
            popoverView.setContentSizeForViewInPopover(new Point(500, 250));
            rect = new Rect(-50 + SampleBookReader.webView.getWidth() / 2, 150 + SampleBookReader.webView.getHeight() / 2, 500, 250);
            System.out.println("is big");
        } else {
            System.out.println("SCREENLAYOUT_SIZE_MASK: ");
            popoverView.setContentSizeForViewInPopover(new Point(500, 250));
            rect = new Rect(-50 + SampleBookReader.webView.getWidth() / 2, 150 + SampleBookReader.webView.getHeight() / 2, 500, 250);
            System.out.println("is big");
        }
        // The reading time is refreshed again right before setupTimer, so the popover shows
        // current text.
        this.reader.updateReadingTime();
        popoverView.setupTimer("عدد الصفحات: " + this.reader.pageCounter, this.reader.elapsedTimeText, this.reader.remainingTimeText, timerRunning?1:0);
        // The popover is shown inside the webView's parent and anchored at rect.
        popoverView.showPopover(parent, rect, 2, true);
    }

}
