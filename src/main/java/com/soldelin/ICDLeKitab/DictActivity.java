/*
 * Shows a dictionary result, or a search prompt when there is no result. onCreate reads a language
 * flag, an emptiness flag and result HTML from the launching intent. An empty result shows an
 * editable field with an Arabic prompt and a search button wired to
 * DictActivityReturnWordListener. Otherwise the HTML is rendered right-to-left in a WebView that
 * fills the screen. Pressing back finishes the activity.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class DictActivity extends Activity {

    /**
     * Set from the isEmpty extra; decides whether the search input or the result view is shown.
     */
    private boolean empty;
    private boolean arabic;
    private WebView webView;
    RelativeLayout rootLayout;
    public ImageButton searchButton;
    EditText searchInput;
    /**
     * Body HTML from the result extra, wrapped in an rtl document before loading.
     */
    String resultHtml = "";
    boolean loading = true;

    @Override
    public void onBackPressed()
    {
        System.out.println("onBackPressed");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras must be present: getExtras returns null for an intent without extras, and the
        // getBoolean call would then throw.
        Bundle bundle = this.getIntent().getExtras();
        arabic = bundle.getBoolean("isArabic");
        empty = bundle.getBoolean("isEmpty");
        resultHtml = bundle.getString("result");

        searchButton = new ImageButton(this);
        searchInput = new EditText(this);
        rootLayout = new RelativeLayout(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 0.08f;
        params.setMargins(0, 0, 100, 0);
        searchButton.setLayoutParams(params);
        searchButton.setImageResource(R.drawable.ic_search);
        searchButton.setOnClickListener(new DictActivityReturnWordListener(this));
        System.out.println("searchButton: " + searchButton);

        searchInput.setText("التعريف غير متوفر، ادخل جذر الكلمة و حاول مجدداً");
        searchInput.setOnTouchListener(new DictActivityTouchClearListener(this));
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        editTextParams.weight = 0.94f;
        editTextParams.setMargins(0, 0, 10, 0);
        editTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        searchInput.setLayoutParams(editTextParams);


        webView = new WebView(this);
        // JavaScript is enabled before any content loads, so scripts in the result HTML can run.
        webView.getSettings().setJavaScriptEnabled(true);

        if (empty) {
            // The input is added before the button, so the button is drawn on top where the two
            // overlap in the RelativeLayout.
            rootLayout.addView(searchInput, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.addView(searchButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            // With a null base URL, relative references in the result resolve against about:blank;
            // dir='rtl' lays the text out right-to-left.
            webView.loadDataWithBaseURL(null, "<html dir='rtl'><body>"+ resultHtml +"</body></html>", "text/html", "utf-8", null);
            rootLayout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        setContentView(rootLayout);
    }
}
