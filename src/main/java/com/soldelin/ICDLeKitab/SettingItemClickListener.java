/*
 * Shows a long toast with the clicked settings row's position and text.
 */
package com.soldelin.ICDLeKitab;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
    final settingActivity activity;

    SettingItemClickListener(settingActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The cast means that every row view in this list must be a TextView, or the click throws.
        Toast.makeText(this.activity, "You clicked # " + i + ", which is string: " + ((TextView) view).getText().toString(), Toast.LENGTH_LONG).show();
    }
}
