package com.pridario.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored purchase state that removes the ads. It is false until RemoveAdsActivityDialog
 * records a purchase.
 */
public class AppConfig {

	private final SharedPreferences prefs;

	public AppConfig(Context context) {
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public boolean isPurchased() {
		return prefs.getBoolean("purchased", false);
	}

	public void setPurchased() {
		prefs.edit().putBoolean("purchased", true).commit();
	}
}
