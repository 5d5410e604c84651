/*
 * Settings screen that fills a list view with four fixed menu entries and routes item taps to
 * SettingItemClickListener, which receives this activity.
 */
package com.soldelin.ICDLeKitab;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class settingActivity extends Activity
{
	
	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.library_settings);
		
		populateMenu();
		registerItemClickListener();
		
	}
	
	private void populateMenu() {
        // The labels are fixed English text in this order, so the click listener sees positions 0
        // to 3 as sign out, change password, change language and contact us.
        String[] menuItems = {"Sign out", "Change Password", "Change Language", "Contact Us"};
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.setting_layout, menuItems);
        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(aa);
    }
	
	private void registerItemClickListener() {
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new SettingItemClickListener(this));
	}
}
