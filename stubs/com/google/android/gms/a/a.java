package com.google.android.gms.a;

import android.content.Context;

/**
 * Stand-in for the analytics service, under the name the app calls: a(Context) gives the
 * instance, a(String) a tracker that logs screen views and sends nothing.
 */
public class a {

	private static a instance;

	public static synchronized a a(Context context) {
		if (instance == null) {
			instance = new a();
		}
		return instance;
	}

	public f a(String trackingId) {
		return new f(trackingId);
	}
}
