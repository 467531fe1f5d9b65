/*
 * Settings screen with a live preview of text size, Arabic face, colors and the translation,
 * transliteration and autoplay toggles. onCreate binds views and calls loadSettings, which reads
 * FirstRunPrefs, picks GlobalClass size tables by the stored device size and paints the preview.
 * Clicks and the seek bar change only fields and the preview; nothing is stored until
 * onSaveButtonClick or onResetButtonClick writes all nine values with saveSettings and finishes.
 * The seek bar position is fontIndex, an index into both the active Arabic table and englishSizes.
 * Ads are created and follow the lifecycle only when GlobalClass.isPlaying is false.
 */
package com.lornetro.last10surahwbw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.adsmanager.ads.AdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pridario.prefs.AppConfig;
import com.pridario.prefs.FirstRunPrefs;
import com.pridario.globaldata.GlobalClass;

import java.util.HashMap;

public class SettingsActivity extends Activity implements SeekBar.OnSeekBarChangeListener{

	Context context = this;
	SeekBar seekBar;
	TextView arabicText;
	TextView translationText;
	TextView headerText;
	LinearLayout textLayout;
	FirstRunPrefs settingsStore;
	
	
	String fontColor;
	String backgroundColor;
	int arabicTextSize;
	int translationTextSize;
	/**
	 * Used only for face 2; loadSettings replaces 15 with 40, 50 or 30 for small, medium or large
	 * devices.
	 */
	int arabicTopPadding = 15;
	Typeface typeface;
	/**
	 * 1, 2 or 3, selecting the trado, anjali or noorehira typeface; saved as is.
	 */
	int fontFace = 1;
	ImageView translationToggle;
	ImageView transliterationToggle;
	ImageView autoplayToggle;
	
	
	boolean showTranslation = true;
	boolean showTransliteration = true;
	boolean autoplay = true;
	/**
	 * -1 means no index was saved; loadSettings turns it into 2, the same default Reset uses.
	 */
	int fontIndex = -1;
	
	AdHelper adLoader;
	
	/**
	 * Empty until loadSettings fills them from GlobalClass, so loadSettings must run before any
	 * size lookup. activeArabicSizes points at faceOneSizes or faceTwoSizes, and faces 2 and 3
	 * share faceTwoSizes.
	 */
	int[] activeArabicSizes = {};
	int[] faceTwoSizes = {};
	int[] faceOneSizes = {};
	int[] englishSizes = {};
	
	/**
	 * Both ad views are hidden first; when isPlaying is true no AdHelper is created and adLoader
	 * stays null.
	 */
	private void setupAds(){
		
				ImageView adImage;
				AdView adView;
				
				adView = (AdView) findViewById(R.id.adView);
				adImage = (ImageView) findViewById(R.id.adimg);
				
				adImage.setVisibility(View.GONE);
				adView.setVisibility(View.GONE);
				
				
				
				if(((GlobalClass)getApplication()).isPlaying == false){
					
						adLoader = new AdHelper(context,adView);	
					}
		
	}
	
	/**
	 * Sends one screen-view hit named Settings Screen through the application's shared Tracker
	 * each time onCreate runs.
	 */
	private void trackScreen(){
		
				// TRACKER
				Tracker t = ((GlobalClass) getApplication()).getTracker();
				t.setScreenName("Settings Screen");
				t.send(new HitBuilders.ScreenViewBuilder().build());
				
	}
	
	/**
	 * Creates the shared AppConfig and copies isPurchased into GlobalClass.isPlaying only while
	 * appConfig is null; later calls return the flag as GlobalClass holds it.
	 */
	private boolean checkPurchased(){
		
				if(((GlobalClass)getApplication()).appConfig == null){
					
						((GlobalClass)getApplication()).appConfig = new AppConfig(context);
						((GlobalClass)getApplication()).isPlaying = ((GlobalClass)getApplication()).appConfig.isPurchased();
					}
				
				return ((GlobalClass)getApplication()).isPlaying;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_settings);
		
		settingsStore = new FirstRunPrefs(this);
		
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
        arabicText = (TextView) findViewById(R.id.tv_arabic);
        translationText = (TextView) findViewById(R.id.tv_trans);
        textLayout = (LinearLayout) findViewById(R.id.tv_layout);
        headerText = (TextView) findViewById(R.id.tv_header_settings);
        typeface = Typeface.createFromAsset(getAssets(), "helvetica.ttf");

        headerText.setTypeface(typeface);
        
        translationToggle = (ImageView) findViewById(R.id.img_translation);
        transliterationToggle = (ImageView) findViewById(R.id.img_transliteration);
        autoplayToggle = (ImageView) findViewById(R.id.img_autoplay);
        
        trackScreen();
        setupAds();
        // Called last because it fills views found above and needs the fonts it loads through
        // GlobalClass.
        loadSettings();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		
		// Fires for user drags and for seekBar.setProgress in loadSettings alike. Progress 3, for
		// example, takes element 3 of the active Arabic table and of englishSizes, so the seek
		// bar's max must stay within both tables.
		fontIndex = progress;
		arabicTextSize = activeArabicSizes[fontIndex];
		translationTextSize = englishSizes[fontIndex];
		arabicText.setTextSize(arabicTextSize);
		translationText.setTextSize(translationTextSize);
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	// Handle Save Button Click Event
	public void onSaveButtonClick(View v){
		
		// Stores the fields as the preview clicks left them, then closes; leaving without Save
		// keeps the old stored values.
		settingsStore.saveSettings(fontIndex, arabicTextSize, translationTextSize, fontColor, backgroundColor, showTranslation, showTransliteration, fontFace, autoplay);
		finish();
	}
	
	// Handle Reset Button Click Event
	public void onResetButtonClick(View v){
		
		// Restores index 2, face 1, the first color of each GlobalClass list and all toggles on,
		// then saves and closes without updating the preview.
		fontIndex = 2;
		fontFace = 1;
		// The default face 1 takes its size from faceOneSizes, whichever face is previewed now.
		arabicTextSize = faceOneSizes[fontIndex];
		translationTextSize = englishSizes[fontIndex];
		fontColor = ((GlobalClass)getApplication()).fontColors[0];
		backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
		showTranslation = true;
		showTransliteration = true;
		autoplay = true;
		
		settingsStore.saveSettings(fontIndex, arabicTextSize, translationTextSize, fontColor, backgroundColor, showTranslation, showTransliteration, fontFace, autoplay);
		finish();
	}
	
	// Handle Settings Button Click Event
	public void onButtonClick(View v){
		
		// The tag must be a numeric string: a missing tag throws NullPointerException and any
		// other text NumberFormatException. Tags outside 1–8, 11–13 and 20 change nothing.
		Integer buttonClicked = Integer.parseInt(v.getTag().toString());
		
		switch(buttonClicked){
		
		// Tags 1–3 pick font color 0–2 and tags 4–6 background color 0–2 from GlobalClass,
		// updating the preview at once.
		case 1:
			fontColor = ((GlobalClass)getApplication()).fontColors[0];
			arabicText.setTextColor(Color.parseColor(fontColor));
	        translationText.setTextColor(Color.parseColor(fontColor));
			break;
			
		case 2:
			fontColor = ((GlobalClass)getApplication()).fontColors[1];
			arabicText.setTextColor(Color.parseColor(fontColor));
	        translationText.setTextColor(Color.parseColor(fontColor));
			break;
			
		case 3:
			fontColor = ((GlobalClass)getApplication()).fontColors[2];
			arabicText.setTextColor(Color.parseColor(fontColor));
	        translationText.setTextColor(Color.parseColor(fontColor));
			break;
			
		case 4:
			backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
			textLayout.setBackgroundResource(R.drawable.background_1);
			break;
			
		case 5:
			backgroundColor = ((GlobalClass)getApplication()).backgroundColors[1];
			textLayout.setBackgroundResource(R.drawable.background_2);
			break;
			
		case 6:
			backgroundColor = ((GlobalClass)getApplication()).backgroundColors[2];
			textLayout.setBackgroundResource(R.drawable.background_3);
			break;
			
		// Tags 7, 8 and 20 flip a boolean and swap its indicator between img_on and img_off.
		case 7:
			
			if(showTranslation){
				showTranslation = false;
				translationToggle.setImageResource(R.drawable.img_off);
			}
			else{
				showTranslation = true;
				translationToggle.setImageResource(R.drawable.img_on);
			}
			
			break;
			
		case 8:
			
			if(showTransliteration){
				showTransliteration = false;
				transliterationToggle.setImageResource(R.drawable.img_off);
			}
			else{
				showTransliteration = true;
				transliterationToggle.setImageResource(R.drawable.img_on);
			}
			
			
			break;
			
		// Tags 11–13 switch face and re-read the size at the current fontIndex from that face's
		// table; with index 2, tag 12 uses element 2 of faceTwoSizes. Only face 2 gets
		// arabicTopPadding.
		case 11:
			
			fontFace = 1;
			activeArabicSizes = faceOneSizes;
			arabicTextSize = activeArabicSizes[fontIndex];
			arabicText.setTextSize(arabicTextSize);
			arabicText.setPadding(0, 0, 0, 0);
			
			
			arabicText.setTypeface(((GlobalClass)getApplication()).tradoFont);
			
			break;
			
		case 12:
			
			fontFace = 2;
			activeArabicSizes = faceTwoSizes;
			arabicTextSize = activeArabicSizes[fontIndex];
			arabicText.setTextSize(arabicTextSize);
			arabicText.setPadding(0, arabicTopPadding, 0, 0);
			
			
			arabicText.setTypeface(((GlobalClass)getApplication()).anjaliFont);
			
			break;
			
		case 13:
			
			fontFace = 3;
			activeArabicSizes = faceTwoSizes;
			arabicTextSize = activeArabicSizes[fontIndex];
			arabicText.setTextSize(arabicTextSize);
			arabicText.setPadding(0, 0, 0, 0);
			
			
			arabicText.setTypeface(((GlobalClass)getApplication()).noorehiraFont);
			
			
			break;
			
		case 20:
			
			if(autoplay){
				autoplay = false;
				autoplayToggle.setImageResource(R.drawable.img_off);
			}
			else{
				autoplay = true;
				autoplayToggle.setImageResource(R.drawable.img_on);
			}
			
			
			break;
			
		
		}
	}
	
	// CLICK EVENT FOR AD IMAGE
	public void onClickAdImage(View v){	
		
		
	}
	
	
	// Load Saved Settings
	public void loadSettings(){
		
		((GlobalClass)getApplication()).loadFonts(this);
		String device; 
		device = settingsStore.getDeviceSize();
		
		HashMap<String, Boolean> uiSettings = settingsStore.getToggleSettings();
		HashMap<String, String> stringSettings = settingsStore.getColorSettings();
		HashMap<String, Integer> numberSettings = settingsStore.getSizeSettings();
		
		// Unboxing throws NullPointerException if a key is absent, so every key must be present in
		// the maps FirstRunPrefs returns.
		showTranslation = uiSettings.get("translation");
		showTransliteration = uiSettings.get("transliteration");
		autoplay = uiSettings.get("autoplay");
		
		fontColor = stringSettings.get("fontColor");
		backgroundColor = stringSettings.get("backgrndColor");
		
		fontIndex = numberSettings.get("fontIndex");
		arabicTextSize = numberSettings.get("fontArabic");
		translationTextSize = numberSettings.get("fontEnglish");
		fontFace = numberSettings.get("faceArabic");
		
		if(fontIndex == -1){
			fontIndex = 2;
		}
		
		// Only small, medium and large fill the tables; any other stored size leaves them empty,
		// and a fontFace outside 1–3 leaves activeArabicSizes unset, so the lookup below needs
		// both values in range.
		if(device.equals("small")){
			
			arabicTopPadding = 40;
			faceTwoSizes = ((GlobalClass)getApplication()).smallFaceTwoSizes;
		    faceOneSizes = ((GlobalClass)getApplication()).smallFaceOneSizes;
		    englishSizes = ((GlobalClass)getApplication()).smallEnglishSizes;
					
		}
		else if(device.equals("medium")){
			
			arabicTopPadding = 50;
			faceTwoSizes = ((GlobalClass)getApplication()).mediumFaceTwoSizes;
		    faceOneSizes = ((GlobalClass)getApplication()).mediumFaceOneSizes;
		    englishSizes = ((GlobalClass)getApplication()).mediumEnglishSizes;
		}
		else if(device.equals("large")){
			
			arabicTopPadding = 30;
			faceTwoSizes = ((GlobalClass)getApplication()).largeFaceTwoSizes;
		    faceOneSizes = ((GlobalClass)getApplication()).largeFaceOneSizes;
		    englishSizes = ((GlobalClass)getApplication()).largeEnglishSizes;
			
		}
		
		// SET ARABIC TEXT FONT AND SIZE
				if(fontFace == 1){
					
					activeArabicSizes = faceOneSizes;
					
					arabicText.setPadding(0, 0, 0, 0);
					
					
					arabicText.setTypeface(((GlobalClass)getApplication()).tradoFont);
				}
				else if(fontFace == 2){
					
					activeArabicSizes = faceTwoSizes;
					
					
					arabicText.setPadding(0, arabicTopPadding, 0, 0);
					
					arabicText.setTypeface(((GlobalClass)getApplication()).anjaliFont);
					
				}
				else if(fontFace == 3){
					
					activeArabicSizes = faceTwoSizes;
					
					arabicText.setPadding(0, 0, 0, 0);
					
					arabicText.setTypeface(((GlobalClass)getApplication()).noorehiraFont);
					
				}
		
		
		// Sizes are recomputed from the tables, replacing fontArabic and fontEnglish read above;
		// face 2 at index 2 on a medium device reads mediumFaceTwoSizes[2].
		arabicTextSize = activeArabicSizes[fontIndex];
		translationTextSize = englishSizes[fontIndex];
		
		// Populate Controls
		arabicText.setTextSize(arabicTextSize);
        translationText.setTextSize(translationTextSize);
        seekBar.setProgress(fontIndex);
        
        
        // An empty stored color falls back to the first GlobalClass font color; any other string
        // must be one Color.parseColor accepts, or it throws IllegalArgumentException.
        if(fontColor.equals("")){
        	
        	fontColor = ((GlobalClass)getApplication()).fontColors[0];
    		arabicText.setTextColor(Color.parseColor(fontColor));
        	translationText.setTextColor(Color.parseColor(fontColor));
        }
        else{
        	arabicText.setTextColor(Color.parseColor(fontColor));
        	translationText.setTextColor(Color.parseColor(fontColor));
        }
        
        // Three stored strings map to the three backgrounds and empty maps to background_1; any
        // other value keeps the layout's own background.
        if(backgroundColor.equals("#E4F4FF") || backgroundColor.equals("")){
        	
        	textLayout.setBackgroundResource(R.drawable.background_1);
        }
        else if(backgroundColor.equals("#E0E0E0")){
        	
        	textLayout.setBackgroundResource(R.drawable.background_2);
        }
        else if(backgroundColor.equals("#D1FEFA")){
        	
        	textLayout.setBackgroundResource(R.drawable.background_3);
        }
        
        if(showTranslation){
   		 translationToggle.setImageResource(R.drawable.img_on);
   	 }
   	 else{
   		 translationToggle.setImageResource(R.drawable.img_off);
   	 }
        
        if(showTransliteration){
      		 transliterationToggle.setImageResource(R.drawable.img_on);
      	 }
      	 else{
      		 transliterationToggle.setImageResource(R.drawable.img_off);
      	 }
        
        if(autoplay){
     		 autoplayToggle.setImageResource(R.drawable.img_on);
     	 }
     	 else{
     		 autoplayToggle.setImageResource(R.drawable.img_off);
     	 }}
	
	
	// Handle Ad Management Code
		@Override
		protected void onResume() {
		    super.onResume();
		    
		    // Goes through checkPurchased, which fills appConfig and isPlaying if unset, whereas
		    // onPause and onDestroy read isPlaying directly.
		    if(checkPurchased() == false){
		    	adLoader.resume();
		    }
		}

		@Override
		protected void onPause() {
		    super.onPause();
		    
		    if(((GlobalClass)getApplication()).isPlaying == false){
		    	adLoader.pause();
		    }
		}
		
		@Override
		protected void onDestroy() {
		
		    super.onDestroy();
			
	    if(((GlobalClass)getApplication()).isPlaying == false){
		    	adLoader.destroy();
		    }
			
		}
	
}
