package com.soldelin.ICDLeKitab;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Device facts that the start screen sends to the web service.
 */
public class BusinessLogic {
	private Context context;

	public BusinessLogic(Context context) {
		this.context = context;
	}

	/** The Wi-Fi MAC address; the app sends it as its device id. */
	public String getMacAddress() {
		// Needs a Context that can return the Wi-Fi service. The address read here becomes the
		// device id that the start screen sends.
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo().getMacAddress();
	}
}
