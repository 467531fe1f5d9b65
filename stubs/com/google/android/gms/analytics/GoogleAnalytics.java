package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service: getInstance(Context) gives the instance, newTracker(String)
 * a tracker that logs screen views and sends nothing.
 */
public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
