/*
 * Reads and writes settings in the private "settings" preferences file. Each getter builds a new
 * map, so callers get a snapshot, not a live view. Every write calls commit, which writes to
 * storage before returning. saveSettings puts all nine values into one editor; setAutoPlay and
 * saveDeviceSize each write one key.
 */
package com.pridario.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The app's settings, kept in SharedPreferences. With nothing stored, fontIndex reads -1, the
 * colours "", the Arabic face 1 and the three toggles on.
 */
public class FirstRunPrefs {

	private final SharedPreferences prefs;

	public FirstRunPrefs(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void saveDeviceSize(String size) {
		prefs.edit().putString("deviceSize", size).commit();
	}

	public String getDeviceSize() {
		return prefs.getString("deviceSize", "");
	}

	/**
	 * This writes the same autoplay key that saveSettings writes and getToggleSettings reads, so
	 * whichever write comes last wins.
	 */
	public void setAutoPlay(boolean autoplay) {
		prefs.edit().putBoolean("autoplay", autoplay).commit();
	}

	public HashMap<String, Boolean> getToggleSettings() {
		HashMap<String, Boolean> toggles = new HashMap<String, Boolean>();
		toggles.put("translation", prefs.getBoolean("translation", true));
		toggles.put("transliteration", prefs.getBoolean("transliteration", true));
		toggles.put("autoplay", prefs.getBoolean("autoplay", true));
		return toggles;
	}

	public HashMap<String, String> getColorSettings() {
		HashMap<String, String> colors = new HashMap<String, String>();
		colors.put("fontColor", prefs.getString("fontColor", ""));
		colors.put("backgrndColor", prefs.getString("backgrndColor", ""));
		return colors;
	}

	public HashMap<String, Integer> getSizeSettings() {
		HashMap<String, Integer> sizes = new HashMap<String, Integer>();
		// With nothing stored, fontArabic and fontEnglish read 0 next to fontIndex -1;
		// SettingsActivityTest compares these whole maps, keys included.
		sizes.put("fontIndex", prefs.getInt("fontIndex", -1));
		sizes.put("fontArabic", prefs.getInt("fontArabic", 0));
		sizes.put("fontEnglish", prefs.getInt("fontEnglish", 0));
		sizes.put("faceArabic", prefs.getInt("faceArabic", 1));
		return sizes;
	}

	public void saveSettings(int fontIndex, int arabicSize, int englishSize, String fontColor,
			String backgroundColor, boolean translation, boolean transliteration, int face,
			boolean autoplay) {
		// One editor and one commit apply the nine values together. The parameter order differs
		// from the order of the getters' maps.
		prefs.edit()
				.putInt("fontIndex", fontIndex)
				.putInt("fontArabic", arabicSize)
				.putInt("fontEnglish", englishSize)
				.putString("fontColor", fontColor)
				.putString("backgrndColor", backgroundColor)
				.putBoolean("translation", translation)
				.putBoolean("transliteration", transliteration)
				.putInt("faceArabic", face)
				.putBoolean("autoplay", autoplay)
				.commit();
	}
}
