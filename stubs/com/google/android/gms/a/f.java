package com.google.android.gms.a;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics tracker: a(String) sets the screen name and a(Map) logs the hit
 * instead of sending it.
 */
public class f {

	private final String trackingId;
	private String screenName;

	f(String trackingId) {
		this.trackingId = trackingId;
	}

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.d("Analytics", trackingId + " " + screenName + " " + hit);
	}
}
