/*
 * Shows a full-screen help image without a title bar, picking the Arabic or English picture from
 * the app's language setting.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

public class helpActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	System.out.println("helpActivity");
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.helpview);
        ImageView image = (ImageView) findViewById(R.id.image);
        // The image is set as the view's background resource, so the language flag is read every
        // time the activity is created.
        int imageId = ((iKitabApp)getApplication()).isArabic() ? R.drawable.android_arabic : R.drawable.android_english; 
        image.setBackgroundResource(imageId);
    }
}
