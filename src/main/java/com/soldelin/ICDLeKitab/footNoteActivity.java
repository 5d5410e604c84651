/*
 * Shows a footnote's HTML in a full-screen WebView, using right-to-left page direction when the
 * text contains Arabic characters. onCreate reads the footnote number and HTML from the launching
 * intent's extras, and the back key finishes the activity.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class footNoteActivity extends Activity {
	
	int footnoteNumber;
	private WebView webView;  
    
     	
	RelativeLayout layout;
	
	private boolean isRtl = true;
	
	String result = "";
	
	boolean hasResult = false;
	
	
	/**
	 * Checks for any code point in the range U+0600 to U+06E0 or in the Arabic presentation forms
	 * (U+FB50 to U+FEFC) that shaped text is made of; for example, "abc" gives false.
	 */
	public boolean containsArabic(String s) {
	    int len = s.length();
	    for (int i = 0; i < len;) {
	        // Stepping by Character.charCount keeps surrogate pairs together, so code points above
	        // U+FFFF are read whole. A null string throws NullPointerException at length.
	        int codePoint = s.codePointAt(i);
	        if (codePoint >= 0x0600 && codePoint <= 0x06E0 || codePoint >= 0xFB50 && codePoint <= 0xFEFC) {
	            return true;
	        }
	        i += Character.charCount(codePoint);
	    }
	    return false;
	}
	
	public void onBackPressed() {
		System.out.println("onBackPressed");
		this.finish();
	}
	
	
	@Override protected void onCreate(Bundle savedInstanceState) { 
	 super.onCreate(savedInstanceState);  
	  
	 
	 // The launching intent must carry extras; without them getExtras returns null and the next
	 // line throws.
	 Bundle extras = getIntent().getExtras(); 
 	 footnoteNumber = extras.getInt("footnotenumber");
 	 // When the result key is missing this is null, and containsArabic then throws.
 	 result = extras.getString("result");
       
     
 	
     layout = new RelativeLayout(this); 
     
    
  
     webView = new WebView(this); 
     webView.getSettings().setJavaScriptEnabled(true); 
     
     
     isRtl = containsArabic(result);
     
     // Only the dir attribute differs between the two branches; result is inserted into the body
     // as raw HTML.
     if (isRtl) {
		  webView.loadDataWithBaseURL(null, "<html dir='rtl'><body>" + result + "</body></html>", "text/html", "utf-8", null);
       } else {
		  webView.loadDataWithBaseURL(null, "<html dir='ltr'><body>" + result + "</body></html>", "text/html", "utf-8", null);
       }
     
     // -1 for both width and height is MATCH_PARENT, so the WebView fills the layout.
     layout.addView(webView,-1,-1);
     setContentView(layout);  
	 
	} 
}
