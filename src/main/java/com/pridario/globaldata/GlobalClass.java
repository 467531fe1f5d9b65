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
	public String selectedReciter;
	public String selectedTranslation;
	
	public boolean optionEnabled;
	
	public int currentSurah, currentVerse;
	public boolean isPlaying = false;
	public boolean autoPlay = false;
	public boolean repeatMode = false;
	public boolean shuffleMode = false;
	public boolean soundEnabled = true;
	
	public int fontSize = 40;
	
	//Display Colors
	public final String[] colorPalette = new String[] {"#2B2A26", "#232288", "#14585A"};
	/**
	 * Colour strings are #RRGGBB hex, the form Color.parseColor accepts. Both palettes have three
	 * entries.
	 */
	public final String[] backgroundColors = new String[] {"#E4F4FF", "#E0E0E0", "#D1FEFA"};
	
	//Typefaces
	public Typeface tradoFont;
	public Typeface tradoFontAlt;
	public Typeface anjaliFont;
	public Typeface noorehiraFont;
	
	//Font Sizes
	public final int[] pageTextSizes1 = new int[]{28, 30, 33, 36, 38, 40};
	/**
	 * Every size array below has six entries, so a shared index must stay within 0 to 5. The
	 * default fontSize of 40 is the last entry of pageTextSizes1.
	 */
	public final int[] pageTextSizes2 = new int[]{34, 36, 38, 40, 42, 44};
	
	public final int[] headingSizes1 = new int[]{18, 19, 21, 22, 24, 26};
	public final int[] headingSizes2 = new int[]{44, 48, 53, 55, 57, 60};
	public final int[] headingSizes3 = new int[]{58, 61, 64, 67, 70, 73};
	
	public final int[] captionSizes1 = new int[]{27, 29, 31, 33, 35, 40};
	public final int[] captionSizes2 = new int[]{44, 50, 56, 58, 64, 68};
	public final int[] captionSizes3 = new int[]{60, 64, 68, 72, 76, 80};
	public final int[] captionSizes4 = new int[]{22, 26, 32, 36, 40, 44};
	
	
	/**
	 * Synchronized on the application instance, so calls from different threads run one at a time.
	 */
	synchronized public Tracker getTracker() {
		return GoogleAnalytics.getInstance(this).newTracker("UA-7859555-55");
	}
	
	/**
	 * The typefaces stay null until this runs. createFromAsset throws if an asset file is missing.
	 * tradoFontAlt loads the same file as tradoFont.
	 */
	public void loadFonts(Context context){
		tradoFont = Typeface.createFromAsset(context.getAssets(), "trado.ttf");
		tradoFontAlt = Typeface.createFromAsset(context.getAssets(), "trado.ttf");
		anjaliFont = Typeface.createFromAsset(context.getAssets(), "AnjaliOldLipi.ttf");
		noorehiraFont = Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");	
	}
}
