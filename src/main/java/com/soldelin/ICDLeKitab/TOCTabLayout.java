/*
 * Builds a tabbed screen for contents, bookmarks, notes and highlights, then selects the tab named
 * by a boolean flag in the launching intent's extras.
 */
package com.soldelin.ICDLeKitab;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class TOCTabLayout extends TabActivity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);

    requestWindowFeature(Window.FEATURE_NO_TITLE); 
    setContentView(R.layout.tab_layout);
    
    // The intent must carry extras, because a null bundle makes the getBoolean calls below throw.
    Bundle extras = this.getIntent().getExtras();
    
    TabHost tabHost = getTabHost();
				
	// This is read before any tab exists; it is overwritten whenever a flag below picks a tab.
	int tab =  tabHost.getCurrentTab();
	System.out.println("tabhost: " + tab);
	
	// With fix set, the contents tab is left out, so every other tab moves down one index. The
	// NOTE flag is also added, so the notes tab is chosen unless TOC or BM is set as well.
	boolean fix = extras.getBoolean("fix");
	 if (fix){
		 extras.putBoolean("NOTE", true);
	 }
		
    else {
    	Intent  intent  =  new  Intent().setClass(this, TOCActivity.class);
    	tabHost.addTab(tabHost.newTabSpec("toc"). setIndicator("",  getResources().getDrawable(R.drawable.contents1))
                .setContent(intent));
    } 
    
    Intent intent  =  new Intent().setClass(this, BookmarksActivity.class);
   

    	tabHost.addTab(tabHost.newTabSpec("bm"). setIndicator("",  getResources().getDrawable(R.drawable.bookmark_icon))
        .setContent(intent));
    
    intent  =  new Intent().setClass(this, notesActivity.class);
    tabHost.addTab(tabHost.newTabSpec("note").    setIndicator("",  getResources().getDrawable(R.drawable.notes1))
                   .setContent(intent));
    
    intent  =  new Intent().setClass(this, HighlightsActivity.class);
    tabHost.addTab(tabHost.newTabSpec("highlight").    setIndicator("",  getResources().getDrawable(R.drawable.highlight))
                   .setContent(intent));
    
    
    // select the tab requested by the caller
    if(extras.getBoolean("TOC") == true) {
    	System.out.println("its a toc");
    	tab = 0;
    	tabHost.setCurrentTab(tab);
    }
    else if(extras.getBoolean("BM") == true) {
    	System.out.println("its a bookmark");
    	tab = 1;
    	tabHost.setCurrentTab(tab);
    }
    else if(extras.getBoolean("NOTE") == true) {
    	System.out.println("its a note");
    	tab = 2;
    	// Selecting by tag keeps the notes tab correct whether or not the contents tab was added.
    	tabHost.setCurrentTabByTag("note");
    }
    else if(extras.getBoolean("HIGHLIGHT") == true) {
    	System.out.println("its a highlight");
    	tab = 3;
    	tabHost.setCurrentTab(tab);
    }
    
	}

}
