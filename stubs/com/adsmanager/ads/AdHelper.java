package com.adsmanager.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdView;

/**
 * Stand-in for the ad loader, as the activities call it. It serves no ad and leaves the ad view as
 * the activity set it.
 */
public class AdHelper {

	public AdHelper(Context context, AdView adView) {
	}

	public void load(String unitId, boolean interstitial) {
		Log.d("AdHelper", "no ad served for " + unitId);
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
