/*
 * Opens reader settings, choosing the form by screen size. It reads the screen-size bits from the
 * configuration; small and normal screens start bookSettingsActivity with the current theme, font
 * size, brightness and language in a bundle. Other sizes get a PopoverView inflated from the
 * settings layout. That popover uses the static webView as its delegate and the reader as its pop
 * delegate, and is anchored at a rectangle worked out from the webView's size.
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

class SettingsButtonListener implements View.OnClickListener {
    final SampleBookReader reader;

    SettingsButtonListener(SampleBookReader reader) {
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
        // small and normal screens open the settings activity, larger ones a popover
        int screenType = scSize & 0xF;
        // The low four bits hold the size class: 1 small, 2 normal, 3 large, 4 extra large. A
        // layout value whose low bits are 3 masks to 3 and gets the popover.
        if ((screenType == 2) || (screenType == 1)) {
            System.out.println("current fontSize: " + String.valueOf(this.reader.fontSize));
            Bundle bundle = new Bundle();
            bundle.putInt("currentBack", this.reader.themeMode);
            // fontSize is a boxed Integer, so intValue unboxes it for the bundle.
            bundle.putInt("fontSize", this.reader.fontSize.intValue());
            bundle.putFloat("brightness", this.reader.brightness);
            // The launched activity returns its result to this reader with request code 0.
            bundle.putBoolean("isArabic", ((iKitabApp) this.reader.getApplication()).isArabic());
            Intent intent = new Intent(this.reader, bookSettingsActivity.class);
            intent.putExtras(bundle);
            this.reader.startActivityForResult(intent, 0);
            return;
        }
        PopoverView popoverView = new PopoverView(SampleBookReader.activityContext, R.layout.settings);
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
            rect = new Rect(-50 + SampleBookReader.webView.getWidth() / 2, 500 + SampleBookReader.webView.getHeight() / 2, 500, 1000);
            System.out.println("is small");
        } else if (screenType == 3) {
            System.out.println("SCREENLAYOUT_SIZE_LARGE: ");
            popoverView.setContentSizeForViewInPopover(new Point(300, 500));
            // A 1200 by 1800 webView gives left 700 and top 1100, with right and bottom fixed at
            // 300 and 500.
            rect = new Rect(100 + SampleBookReader.webView.getWidth() / 2, 200 + SampleBookReader.webView.getHeight() / 2, 300, 500);
            System.out.println("is big");
        } else if (screenType == 4) {
            System.out.println("SCREENLAYOUT_SIZE_XLARGE: ");
            popoverView.setContentSizeForViewInPopover(new Point(300, 400));
            rect = new Rect(100 + SampleBookReader.webView.getWidth() / 2, 200 + SampleBookReader.webView.getHeight() / 2, 300, 400);
            System.out.println("is big");
        } else {
            System.out.println("SCREENLAYOUT_SIZE_MASK: ");
            popoverView.setContentSizeForViewInPopover(new Point(300, 400));
            rect = new Rect(100 + SampleBookReader.webView.getWidth() / 2, 200 + SampleBookReader.webView.getHeight() / 2, 300, 400);
            System.out.println("is big");
        }
        // The current font size, brightness and language are applied before showing, so the
        // popover opens with the reader's values.
        popoverView.applyDisplaySettings(this.reader.fontSize.intValue(), this.reader.brightness, ((iKitabApp) this.reader.getApplication()).isArabic());
        // The popover is shown inside the webView's parent and anchored at rect.
        popoverView.showPopover(parent, rect, 2, true);
    }

}
