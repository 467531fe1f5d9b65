package com.pridario.globaldata;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.pridario.prefs.AppConfig;

/**
 * Application subclass holding app-wide mutable state, reached by casting getApplication() to
 * GlobalClass. Only getTracker is synchronized; the public fields have no locking.
 */
public class GlobalClass extends Application {

	public AppConfig appConfig;
	public String fontColor;
	public String backgroundColor;
	
	public boolean optionEnabled;
	
	public int arabicTextSize, englishTextSize;
	public boolean isPlaying = false;
	public boolean autoPlay = false;
	public boolean showTranslation = false;
	public boolean showTransliteration = false;
	public boolean soundEnabled = true;
	
	public int arabicTopPadding = 40;
	
	//Display Colors
	public final String[] fontColors = new String[] {"#2B2A26", "#232288", "#14585A"};
	/**
	 * Colour strings are #RRGGBB hex, the form Color.parseColor accepts. Both palettes have three
	 * entries.
	 */
	public final String[] backgroundColors = new String[] {"#E4F4FF", "#E0E0E0", "#D1FEFA"};
	
	//Typefaces
	public Typeface arabicFont;
	public Typeface tradoFont;
	public Typeface anjaliFont;
	public Typeface noorehiraFont;
	
	//Font Sizes
	public final int[] smallFaceTwoSizes = new int[]{28, 30, 33, 36, 38, 40};
	/**
	 * Every size array below has six entries, so a shared index must stay within 0 to 5.
	 */
	public final int[] smallFaceOneSizes = new int[]{34, 36, 38, 40, 42, 44};
	
	public final int[] smallEnglishSizes = new int[]{18, 19, 21, 22, 24, 26};
	public final int[] mediumFaceTwoSizes = new int[]{44, 48, 53, 55, 57, 60};
	public final int[] mediumFaceOneSizes = new int[]{58, 61, 64, 67, 70, 73};
	
	public final int[] mediumEnglishSizes = new int[]{27, 29, 31, 33, 35, 40};
	public final int[] largeFaceTwoSizes = new int[]{44, 50, 56, 58, 64, 68};
	public final int[] largeFaceOneSizes = new int[]{60, 64, 68, 72, 76, 80};
	public final int[] largeEnglishSizes = new int[]{22, 26, 32, 36, 40, 44};
	
	
	/**
	 * Synchronized on the application instance, so calls from different threads run one at a time.
	 */
	synchronized public Tracker getTracker() {
		return GoogleAnalytics.getInstance(this).newTracker("UA-7859555-55");
	}
	
	/**
	 * The typefaces stay null until this runs. createFromAsset throws if an asset file is missing.
	 * arabicFont starts as the same file as tradoFont; applySettings points it at the chosen face.
	 */
	public void loadFonts(Context context){
		arabicFont = Typeface.createFromAsset(context.getAssets(), "trado.ttf");
		tradoFont = Typeface.createFromAsset(context.getAssets(), "trado.ttf");
		anjaliFont = Typeface.createFromAsset(context.getAssets(), "AnjaliOldLipi.ttf");
		noorehiraFont = Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");	
	}
}
