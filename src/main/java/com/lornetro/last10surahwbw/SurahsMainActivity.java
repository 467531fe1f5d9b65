/*
 * Shows one surah's verses in a list and recites them either one word at a time, from a separate
 * raw clip per word, or as one full recording whose timing tables move the highlighted verse and
 * word along with the audio. onCreate binds the views and reads the surah number. Button clicks go
 * through onViewClick to word, surah, play and stop handlers. setViewMode swaps between the two
 * modes and keeps a separate verse and word position for each. The public static fields
 * currentIndex, currentArabicWord, fullSurahMode and wordByWordMode hold the shared position and
 * mode. Because they are static they keep their values across activity instances in the same
 * process. The ordering rule throughout is that stopFullSurah zeroes currentIndex and wordIndex,
 * so saved positions are restored only after it runs.
 */
package com.lornetro.last10surahwbw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adsmanager.ads.AdHelper;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pridario.adapter.VerseListAdapter;
import com.pridario.text.ArabicText;
import com.pridario.data.model.Verse;
import com.pridario.prefs.AppConfig;
import com.pridario.prefs.FirstRunPrefs;
import com.pridario.globaldata.GlobalClass;
import com.pridario.globaldata.TimingTables;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the completion listener for both players; onCompletion decides which one finished by the
 * current mode, not by its argument.
 */
public class SurahsMainActivity extends Activity implements MediaPlayer.OnCompletionListener {
	private RelativeLayout mainLayout;
	private LinearLayout autoPlayLayout;
	private TextView arabicTextView, englishTextView, transliterationTextView;
	private ImageView autoPlayImage, nextWordImage, nextSurahImage,
			prevSurahImage;
	ImageView playImage, stopImage, previousWordImage;
	private TextView headerText;
	private MediaPlayer versePlayer;
	MediaPlayer fullSurahPlayer;
	AdHelper adHelper;
	private boolean showTranslation = true;

	private boolean showTransliteration = false,
			autoPlayEnabled = true;
	private String[] translationWords, transliterationWords;
	Button hideButton;
	ProgressBar progressBar;
	boolean settingsOpened = false;
	/**
	 * Index of the verse being shown or recited. Static, so it survives a new instance of this
	 * activity unless onBackPressed or a stop resets it.
	 */
	public static int currentIndex = 0;
	/**
	 * Reset to 0 whenever a verse or word starts. selectVerse sets it to the last character index
	 * of the verse's Arabic text instead.
	 */
	public static int playbackOffset = 0;

	private RadioGroup modeRadioGroup;
	private String currentTranslation;
	private String currentTransliteration;
	private FirstRunPrefs preferenceStore;
	/**
	 * One row per verse of millisecond positions in the full recording. Column k is where word k
	 * starts, and column wordCount is where the verse ends, so each row needs at least one more
	 * entry than the verse has words.
	 */
	private int[][] verseTimings;
	/**
	 * Indexed [surahNumber - 1][verse]; each value is the millisecond position passed to seekTo to
	 * start that verse in the full recording.
	 */
	private int[][] seekPositions;
	/**
	 * setViewMode and onBackPressed always set fullSurahMode and wordByWordMode to opposite
	 * values, so exactly one of the two playback branches runs.
	 */
	public static boolean fullSurahMode = false, wordByWordMode = true,
			viewActive = false, movedBackward = false;
	/**
	 * playState is 1 while the full recording is running and 0 otherwise. verseCounter is the
	 * verse the highlight moves to at the next verse boundary. timingWordIndex is the column of
	 * verseTimings checked for the next word.
	 */
	private int wordCount = 0, savedPosition = 0, surahNumber = 0,playState=0,verseCounter=0,timingWordIndex=0;
	public static String currentArabicWord = "";
	int wordIndex = 0;
	private String arabicWords[];
	VerseListAdapter wordAdapter;
	ListView wordListView;
	/**
	 * switchingView and surahChanged both block resumeVersePlayback, so a mode switch or a surah
	 * change loads the first clip without playing it. The user actions in nextWord, previousWord
	 * and togglePlayback clear both flags.
	 */
	private boolean  switchingView = false;
	boolean surahChanged = false;
	/**
	 * pendingSeek means a verse was picked while the full recording was stopped, so the next play
	 * seeks to that verse. needsSeekToVerse makes the next play override savedPosition with the
	 * start of verse verseCounter.
	 */
	private boolean pendingSeek=false,needsSeekToVerse=false;
	/**
	 * The "Full" pair keeps the full surah position and the plain pair the word by word position.
	 * setViewMode saves the outgoing mode's pair and restores the incoming one's.
	 */
	int savedWordIndex = 0, savedWordIndexFull = 0;
	private int savedVerseIndex = 0, savedVerseIndexFull = 0;
	Context context = this;
	final Handler handler = new Handler();
	PhoneStateListener phoneStateListener;
	TelephonyManager telephonyManager;
	private ArrayList<Verse> verses = new ArrayList<Verse>();
	boolean contentLoaded = false;
	boolean pausedByCall = false;

	/**
	 * Falls back to surah 1 when the intent has no "Number" extra. seekPositions holds every
	 * surah's table and is not reloaded on surah changes.
	 */
	private void readSurahFromIntent() {
		Intent intent = getIntent();
		surahNumber = intent.getIntExtra("Number", 1);
		verseTimings = TimingTables.getTimings(surahNumber);
		seekPositions = TimingTables.tables;
		surahChanged = true;
	}

	/**
	 * Must run after readSurahFromIntent, because the surah number decides whether the next or
	 * previous surah button starts in its hover image.
	 */
	private void bindViews() {
		autoPlayLayout = (LinearLayout) findViewById(R.id.autoplay_layout);
		preferenceStore = new FirstRunPrefs(context);
		mainLayout = (RelativeLayout) findViewById(R.id.dua_main1);
		wordListView = (ListView) findViewById(R.id.listviewDua);
		playImage = (ImageView) findViewById(R.id.btnPlay);
		stopImage = (ImageView) findViewById(R.id.btnStop);
		modeRadioGroup = (RadioGroup) findViewById(R.id.radio_Search);
		autoPlayImage = (ImageView) findViewById(R.id.img_autoPlay);
		previousWordImage = (ImageView) findViewById(R.id.btnPreviousWord);
		nextWordImage = (ImageView) findViewById(R.id.btnNextWord);
		nextSurahImage = (ImageView) findViewById(R.id.btnNextSurah);
		prevSurahImage = (ImageView) findViewById(R.id.btnPrevSurah);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		hideButton = (Button) findViewById(R.id.btnHide);
		englishTextView = (TextView) findViewById(R.id.txtEngWords);
		transliterationTextView = (TextView) findViewById(R.id.txtTranslterationWords);
		arabicTextView = (TextView) findViewById(R.id.txtArabicWords);
		englishTextView.setText("");
		transliterationTextView.setText("");
		arabicTextView.setText("");
		// Surahs run from 1 to 10, so the last one gets the hover image on the next surah button
		// and the first one on the previous button.
		if (surahNumber == 10) {
			nextSurahImage
					.setImageResource(R.drawable.ic_next_surah_hover);
		}
		if (surahNumber == 1) {
			prevSurahImage
					.setImageResource(R.drawable.ic_back_surah_hover);
		}
		nextWordImage.setImageResource(R.drawable.btn_next_word);
		previousWordImage.setImageResource(R.drawable.ic_back_hover);
		headerText = (TextView) findViewById(R.id.Header_Dua_read);
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"helvetica.ttf");
		headerText.setTypeface(tf);
		headerText.setText("");
		wordListView.setDividerHeight(0);
	}

	private void setupAds() {
		AdView adView = (AdView) findViewById(R.id.adView);
		ImageView adimg = (ImageView) findViewById(R.id.adimg);
		adimg.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);

		boolean status = ((GlobalClass) this.getApplication()).isPlaying;

		// Ads are created only while the application's isPlaying flag is false. onPause, onResume
		// and onDestroy touch adHelper under the same condition.
		if (status != true) {
			String unitId = getResources().getString(
					R.string.interstitial_ads_id);
			adHelper = new AdHelper(context, adView);
			adHelper.load(unitId, true);
		}
	}

	/**
	 * Sends one screen view hit under the given name through the application's shared tracker.
	 */
	private void trackScreen(String name) {
		Tracker t  = ((GlobalClass) getApplication())
			.getTracker();
		t.setScreenName(name);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}


	// Switches between full surah playback and the word by word view,
	// keeping the position of each mode.
	void setViewMode(String mode) {
		if (mode.equals("Full Surah")) {
			trackScreen("Full Surah View");
			viewActive = true;
			movedBackward = false;
			switchingView = true;
			surahChanged = false;
			// Saves the word by word position before the stops below, because stopFullSurah resets
			// currentIndex and wordIndex to 0.
			savedWordIndex = wordIndex;
			savedVerseIndex = currentIndex;
			stopFullSurah();
			stopVersePlayer();
			// The full mode position is restored only after both stops, otherwise stopFullSurah
			// would wipe it.
			currentIndex = savedVerseIndexFull;
			wordIndex = savedWordIndexFull;
			prepareFullSurahPlayer();
			mainLayout.setVisibility(View.GONE);
			autoPlayLayout.setVisibility(View.GONE);
			stopImage.setVisibility(View.VISIBLE);
			wordListView.setDividerHeight(1);
			fullSurahMode = true;
			wordByWordMode = false;
			// The mode flags are flipped first so playVerse takes its full surah branch. The fresh
			// player is not playing, so that branch records the verse with pendingSeek.
			playVerse(currentIndex);
			// Clearing both seek flags makes the next play in togglePlayback seek to
			// savedPosition, resuming where full mode was left.
			pendingSeek = false;
			needsSeekToVerse = false;
			scrollToVerse(currentIndex);
		} else {
			// Stops the highlight updates before pausing, so updateHighlight no longer reads the
			// player. This branch assumes fullSurahPlayer has already been created.
			handler.removeCallbacks(highlightRunnable);
			// The position is captured before stopFullSurah seeks to 0, so returning to full mode
			// resumes from here.
			if (fullSurahPlayer.isPlaying()) {
				fullSurahPlayer.pause();
				savedPosition = fullSurahPlayer.getCurrentPosition();
				pendingSeek = false;
			}
			trackScreen("Word by Word View");
			playState=0;
			playImage.setImageResource(R.drawable.btn_play);
			viewActive = true;
			movedBackward = false;
			switchingView = true;
			surahChanged = false;
			autoPlayLayout.setVisibility(View.VISIBLE);
			stopImage.setVisibility(View.GONE);
			mainLayout.setVisibility(View.VISIBLE);
			wordListView.setDividerHeight(0);
			// Saves the full mode position before the stops zero it, mirroring the other branch.
			savedWordIndexFull = wordIndex;
			savedVerseIndexFull = currentIndex;
			stopFullSurah();
			stopVersePlayer();
			currentIndex = savedVerseIndex;
			wordIndex = savedWordIndex;
			prepareVersePlayer();
		
			fullSurahMode = false;
			wordByWordMode = true;
			playVerse(currentIndex);
		}
	}
	/**
	 * View.post queues the selection on the list's UI thread message queue instead of running it
	 * inline.
	 */
	private void scrollToVerse(int position) {
		SelectItemRunnable psr = new SelectItemRunnable(this, position);
		wordListView.post(psr);
	}
	Runnable highlightRunnable = new ProgressTicker(this);

	/**
	 * Registers for call state changes. onDestroy unregisters the same listener with LISTEN_NONE.
	 */
	private void initPhoneListener() {
		phoneStateListener = new CallStateListener(this);
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Builds one Verse per entry from three string array resources named by surah number.
	 */
	public void loadVerseData() {
		verses = new ArrayList<Verse>();
		// getIdentifier returns 0 for a missing resource, which is why each array is only read
		// when its id is positive.
		int arabicArrayId = getResources().getIdentifier("arabic_array" + surahNumber, "array",
				getPackageName());
		int translationArrayId = getResources().getIdentifier("translation_array"
				+ surahNumber, "array", getPackageName());
		int transliterationArrayId = getResources().getIdentifier(
				"transliteration_array" + surahNumber, "array",
				getPackageName());
		String ar[] = null;
		String trs[] = null;
		String trl[] = null;

		if (arabicArrayId > 0) {
			ar = getResources().getStringArray(arabicArrayId);
		}

		if (translationArrayId > 0) {
			trs = getResources().getStringArray(translationArrayId);
		}

		if (transliterationArrayId > 0) {
			trl = getResources().getStringArray(transliterationArrayId);
		}
		// If any of the three arrays is missing, verses stays empty, but an adapter is still built
		// over it.
		if (ar != null && trs != null && trl != null) {
			verses.clear();
			Verse verse;
			// The loop is bounded by the translation array, so the Arabic and transliteration
			// arrays must have at least as many entries.
			for (int i = 0; i < trs.length; i++) {
				verse = new Verse(ArabicText.process(ar[i]), trl[i], trs[i]);
				verses.add(verse);
			}
		}
		// A new adapter is created on every call; setupAdapter attaches it to the list.
		wordAdapter = new VerseListAdapter(context, verses);
		
	}

	public void setupAdapter() {
		String[] sNames = {"Al-Fil","Al-Quraish","At-Maa'un","Al-Kawthar","Al-Kaafiron","An-Nasr","Al-Masad","Al-Ikhlaas","Al-Falaq","An-Naas"};
		wordListView.setAdapter(wordAdapter);
		// sNames is indexed by surahNumber - 1, so surahNumber must stay within 1 to 10. For
		// example, surah 10 shows "An-Naas".
		headerText.setText(sNames[surahNumber - 1]);
		playVerse(0);
	}

	/**
	 * Steps happen in a fixed order. Both players are stopped, the new verses and adapter are
	 * loaded, playVerse(0) runs with surahChanged set so nothing starts playing, and then the
	 * timings and indices are reset for the new surah.
	 */
	public void nextSurah() {
		if (surahNumber < 10) {
			nextSurahImage.setImageResource(R.drawable.btn_next_surah);
			prevSurahImage.setImageResource(R.drawable.btn_back_surah);
			surahChanged = true;
			surahNumber++;
			stopFullSurah();
			stopVersePlayer();
			loadVerseData();
			setupAdapter();
			prepareFullSurahPlayer();
			// Only the per verse timings depend on the surah; seekPositions already covers all of
			// them.
			verseTimings = TimingTables.getTimings(surahNumber);
			nextWordImage.setImageResource(R.drawable.btn_next_word);
			previousWordImage.setImageResource(R.drawable.ic_back_hover);
			// Runs after setupAdapter, so the saved positions of both modes point at verse 0 of
			// the new surah.
			resetIndices();
		}
		if (surahNumber == 10) {
			nextSurahImage
					.setImageResource(R.drawable.ic_next_surah_hover);
		}
	}

	/**
	 * Mirrors nextSurah for the lower bound of 1.
	 */
	public void previousSurah() {
		if (surahNumber > 1) {
			nextSurahImage.setImageResource(R.drawable.btn_next_surah);
			prevSurahImage.setImageResource(R.drawable.btn_back_surah);
			surahChanged = true;
			surahNumber--;
			stopFullSurah();
			stopVersePlayer();
			loadVerseData();
			setupAdapter();
			prepareFullSurahPlayer();
			verseTimings = TimingTables.getTimings(surahNumber);
			nextWordImage.setImageResource(R.drawable.btn_next_word);
			previousWordImage.setImageResource(R.drawable.ic_back_hover);
			resetIndices();
		}
		if (surahNumber == 1) {
			prevSurahImage
					.setImageResource(R.drawable.ic_back_surah_hover);
		}
	}

	public void loadTranslationData() {
		new LoadContentTask(this).execute("s");
	}

	/**
	 * Copies the stored options into the application object, where other code reads sizes, fonts
	 * and colors. It also styles the Arabic word view.
	 */
	public void applySettings() {
		String pref = preferenceStore
				.getDeviceSize();
		((GlobalClass) this.getApplication()).loadFonts(this);
		HashMap<String, Boolean> prefs = preferenceStore.getToggleSettings();
		HashMap<String, String> colorPrefs = preferenceStore.getColorSettings();
		HashMap<String, Integer> fontPrefs = preferenceStore
				.getSizeSettings();
		// These map values unbox, so each key must be present in the stored options.
		showTranslation = prefs.get("translation");
		showTransliteration = prefs.get("transliteration");
		autoPlayEnabled = prefs.get("autoplay");
		String font = colorPrefs.get("fontColor");
		String backgroundColor = colorPrefs.get("backgrndColor");
		int fontPos = fontPrefs.get("fontIndex");
		int fontArabic = fontPrefs.get("fontArabic");
		int fontEng = fontPrefs.get("fontEnglish");
		int arabicFace = fontPrefs.get("faceArabic");

		// Without a stored font index the sizes come from the chosen size preset.
		if (fontPos == -1) {

			if (pref.equals("small")) {
				((GlobalClass) getApplication()).englishTextSize =
					((GlobalClass) getApplication()).smallEnglishSizes[4];
				// arabicFace selects the Arabic typeface here and below. Values other than 1, 2 and 3
				// leave the Arabic view unchanged.
				if (arabicFace == 1)
					((GlobalClass) getApplication()).arabicTextSize = ((GlobalClass) getApplication()).smallFaceOneSizes[2];
				else
					((GlobalClass) getApplication()).arabicTextSize = ((GlobalClass) getApplication()).smallFaceTwoSizes[2];
			} else if (pref.equals("medium")) {
				((GlobalClass) getApplication()).englishTextSize =
					((GlobalClass) getApplication()).mediumEnglishSizes[4];
				if (arabicFace == 1)
					((GlobalClass) getApplication()).arabicTextSize = ((GlobalClass) getApplication()).mediumFaceOneSizes[2];
				else
					((GlobalClass) getApplication()).arabicTextSize = ((GlobalClass) getApplication()).mediumFaceTwoSizes[2];
			} else if (pref.equals("large")) {
				((GlobalClass) getApplication()).englishTextSize =
					((GlobalClass) getApplication()).largeEnglishSizes[4];

				if (arabicFace == 1)
					((GlobalClass) getApplication()).arabicTextSize = ((GlobalClass) getApplication()).largeFaceOneSizes[2];
				else
					((GlobalClass) getApplication()).arabicTextSize = ((GlobalClass) getApplication()).largeFaceTwoSizes[2];
			}
		} else {
			((GlobalClass) getApplication()).arabicTextSize = fontArabic;
			((GlobalClass) getApplication()).englishTextSize = fontEng;
		}
		// Text sizes and top paddings for the three Arabic typefaces per size preset. Any preset
		// other than small, medium or large uses the last group.
		int faceOneTextSize = 0, faceTwoListPadding = 0, faceTwoTextSize = 0, faceThreeTextSize = 0;
		int faceTwoPadding = 0, faceOnePadding = 0, faceThreePadding = 0;

		if (pref.equals("small")) {

			faceTwoListPadding = 40;
			faceOneTextSize = 38;
			faceTwoTextSize = 30;
			faceThreeTextSize = 34;

			faceOnePadding = 5;
			faceTwoPadding = 20;
			faceThreePadding = 10;
		} else if (pref.equals("medium")) {

			faceTwoListPadding = 50;
			faceOneTextSize = 60;
			faceTwoTextSize = 50;
			faceThreeTextSize = 60;

			faceOnePadding = 7;
			faceTwoPadding = 18;
			faceThreePadding = 10;
		} else if (pref.equals("large")) {

			faceTwoListPadding = 30;
			faceOneTextSize = 75;
			faceTwoTextSize = 60;
			faceThreeTextSize = 75;

			faceOnePadding = 7;
			faceTwoPadding = 15;
			faceThreePadding = 10;
		} else {
			faceTwoListPadding = 15;
			faceOneTextSize = 38;
			faceTwoTextSize = 30;
			faceThreeTextSize = 30;

			faceOnePadding = 5;
			faceTwoPadding = 5;
			faceThreePadding = 3;

		}
		if (arabicFace == 1) {
			arabicTextView.setTextSize(faceOneTextSize);
			arabicTextView.setPadding(0, faceOnePadding, 0, 0);
			arabicTextView
					.setTypeface(((GlobalClass) getApplication()).tradoFont);
			((GlobalClass) getApplication()).arabicTopPadding = 10;
			((GlobalClass) getApplication()).arabicFont = ((GlobalClass) getApplication()).tradoFont;
		} else if (arabicFace == 2) {
			arabicTextView.setTextSize(faceTwoTextSize);
			arabicTextView.setPadding(0, faceTwoPadding, 0, 0);
			arabicTextView
					.setTypeface(((GlobalClass) getApplication()).anjaliFont);
			((GlobalClass) getApplication()).arabicTopPadding = faceTwoListPadding;
			((GlobalClass) getApplication()).arabicFont = ((GlobalClass) getApplication()).anjaliFont;
		} else if (arabicFace == 3) {
			arabicTextView.setTextSize(faceThreeTextSize);
			arabicTextView.setPadding(0, faceThreePadding, 0, 0);
			arabicTextView
					.setTypeface(((GlobalClass) getApplication()).noorehiraFont);
			((GlobalClass) getApplication()).arabicTopPadding = 10;
			((GlobalClass) getApplication()).arabicFont = ((GlobalClass) getApplication()).noorehiraFont;
		}
		// An empty stored color falls back to the first entry of the application's color list.
		if (font.equals("")) {
			((GlobalClass) getApplication()).fontColor = ((GlobalClass) getApplication()).fontColors[0];
		} else {
			((GlobalClass) getApplication()).fontColor = font;
		}


		if (backgroundColor.equals("")) {
			((GlobalClass) getApplication()).backgroundColor = ((GlobalClass) getApplication()).backgroundColors[0];
		} else {
			((GlobalClass) getApplication()).backgroundColor = backgroundColor;
		}
		((GlobalClass) getApplication()).showTranslation = showTranslation;
		((GlobalClass) getApplication()).showTransliteration = showTransliteration;
		((GlobalClass) getApplication()).soundEnabled = autoPlayEnabled;
		if (autoPlayEnabled) {
			autoPlayImage.setImageResource(R.drawable.btn_auto_check);
		} else {
			autoPlayImage.setImageResource(R.drawable.btn_auto_uncheck);
		}
		
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so stored
		// colors must be in a form it accepts.
		mainLayout.setBackgroundColor(Color
				.parseColor(((GlobalClass) getApplication()).backgroundColor));
	}

	/**
	 * Zeroes every saved and current position of both modes, plus the full mode resume position.
	 */
	private void resetIndices() {
		playState = 0;
		wordIndex = 0;
		savedWordIndexFull = 0;
		savedWordIndex = 0;
		savedVerseIndexFull = 0;
		savedVerseIndex = 0;
		currentIndex = 0;
		savedPosition = 0;
	}

	/**
	 * In word mode, opens the given verse and loads its clip. In full mode, it either jumps the
	 * running recording to that verse or marks it as the start for the next play.
	 */
	public void playVerse(int verse) {
		if (wordByWordMode) {
			currentIndex = verse;
			// After a surah change the verse starts at word 0. Otherwise it starts at
			// savedWordIndex, which nextWord clears when crossing into a new verse.
			if(surahChanged){

				wordIndex = 0;
				playbackOffset = 0;
				timingWordIndex = 0;
			}
			else{
				wordIndex = savedWordIndex;
				playbackOffset = 0;
				timingWordIndex = savedWordIndex;

			}
			// The Arabic words split on spaces, transliteration on "-" and translation on " . ".
			// Word k of each must line up, so all three splits need the same length.
			loadVerseWords();
			transliterationWords = verses.get(currentIndex)
					.getTransliteration().split("-");
			translationWords = verses.get(currentIndex)
					.getTranslation().split(" . ");
			currentArabicWord = arabicWords[wordIndex];
			currentTransliteration = transliterationWords[wordIndex];
			arabicTextView.setText(currentArabicWord);
			englishTextView.setText(currentTransliteration);
			currentTranslation = translationWords[wordIndex];
			transliterationTextView.setText(currentTranslation);
			// The clip is always prepared, but it only starts when auto play is on and
			// resumeVersePlayback's flags allow it.
			prepareVersePlayer();
			if (((GlobalClass) this.getApplication()).soundEnabled) {
				resumeVersePlayback();
			}
			wordAdapter.notifyDataSetChanged();
			scrollToVerse(currentIndex);
		} else if (fullSurahMode) {
			if (fullSurahPlayer != null) {
				if (fullSurahPlayer.isPlaying()) {
					// Jump the running recitation to the chosen verse.
					fullSurahPlayer.pause();
					// Skipping to verse 2 sets verseCounter to 2 and then 3 after the seek, so the
					// next verse boundary in updateHighlight moves the highlight to verse 3.
					verseCounter = verse;
					playState = 1;
					if(surahChanged){
						wordIndex=0;
						playbackOffset=0;
						timingWordIndex=0;
						needsSeekToVerse = false;
					}
					else{
						wordIndex = savedWordIndexFull;
						playbackOffset=0;
						timingWordIndex = savedWordIndexFull;

					}
					
					currentIndex = verseCounter;
					wordAdapter.notifyDataSetChanged();
					wordListView.setSelection(currentIndex);
					verseCounter++;
					// Seeks to the verse's start in the full recording and restarts it. The
					// highlight runnable is then reposted with no delay so it catches up at once.
					fullSurahPlayer.seekTo(seekPositions[surahNumber - 1][verse]);
					fullSurahPlayer.start();
					loadVerseWords();
					currentArabicWord = arabicWords[wordIndex];
					transliterationWords = verses.get(currentIndex)
							.getTransliteration().split("-");
					translationWords = verses.get(currentIndex)
							.getTranslation().split(" . ");
					handler.removeCallbacks(highlightRunnable);
					handler.postDelayed(highlightRunnable, 0);

				} else {
					// Not playing: remember the verse so the next play starts there.
					pendingSeek = true;
					verseCounter = verse;
					currentIndex = verse;
					loadVerseWords();
					playbackOffset = 0;
					needsSeekToVerse = false;
					timingWordIndex = wordIndex;
					// In full mode wordIndex points one past the highlighted word, because
					// updateHighlight increments it after highlighting, so the word before it is
					// shown.
					if(wordIndex!=0){
						currentArabicWord = arabicWords[wordIndex-1];
					}
					else if(wordIndex==0){
						currentArabicWord = arabicWords[0];
					}
					wordAdapter.notifyDataSetChanged();
				}

			}
		}
	}
	
	// Moves the highlighted verse and word along with the full surah recitation.
	final void updateHighlight() {
		if (fullSurahMode) {
			// Column wordCount holds the end of the current verse. For a three word verse with row
			// [1000, 1800, 2500, 3200], the highlight moves to verse verseCounter once the
			// position reaches 3200.
			if (fullSurahPlayer.getCurrentPosition() >= verseTimings[currentIndex][wordCount]) {
				Log.e("ENTER MAIN POSITION",""+verseCounter);
				currentIndex = verseCounter;
				wordIndex = 0;
				timingWordIndex = 0;
				playbackOffset = 0;
				reachedLastTiming = true;
				loadVerseWords();
				currentArabicWord = arabicWords[wordIndex];
				wordAdapter.notifyDataSetChanged();
				scrollToVerse(currentIndex);
				verseCounter++;
			}
			// The flag raised at the last verse change stays up until every word of the new verse
			// has been highlighted. At that point the last word is shown again and the flag is
			// cleared.
			if(wordIndex == wordCount && reachedLastTiming){
				currentArabicWord = arabicWords[wordIndex - 1];
				wordAdapter.notifyDataSetChanged();
				reachedLastTiming = false;
			}
			else{
				// With the row above and wordIndex 1, a position of 1850 reaches 1800, so word 1
				// is highlighted and both indices advance to 2.
				if (fullSurahPlayer.getCurrentPosition() >= verseTimings[currentIndex][timingWordIndex]&&wordIndex<wordCount) {
					Log.e(String.valueOf(fullSurahPlayer.getCurrentPosition()),String.valueOf(verseTimings[currentIndex][timingWordIndex])+
							"-----"+String.valueOf(timingWordIndex));
					currentArabicWord = arabicWords[wordIndex];
					wordAdapter.notifyDataSetChanged();
					wordIndex++;
					timingWordIndex++;
				}

			}
		}
	}
	/**
	 * Rewinds instead of releasing, so the same clip can be started again. It also arms
	 * needsSeekToVerse with verseCounter 0, which full mode uses on its next play.
	 */
	public void stopVersePlayer() {
		if (versePlayer != null) {
			if (versePlayer.isPlaying()) {
				versePlayer.pause();
			}
			versePlayer.seekTo(0);
			playImage.setImageResource(R.drawable.btn_play);
			stopImage.setEnabled(false);
			verseCounter = 0;
			playState = 0;
			needsSeekToVerse = true;
			pendingSeek = false;

		}
	}
	private boolean reachedLastTiming = false;


	/**
	 * Returns the full recording and the highlight to the start of the surah. loadVerseWords
	 * refreshes wordCount for verse 0 after currentIndex is reset.
	 */
	public void stopFullSurah() {
		if (fullSurahPlayer != null) {
			handler.removeCallbacks(highlightRunnable);
			if (fullSurahPlayer.isPlaying()) {
				fullSurahPlayer.pause();
				
			}
			fullSurahPlayer.seekTo(0);
			currentIndex = 0;
			wordIndex = 0;
			playbackOffset = 0;
			timingWordIndex = 0;
			// An empty word means no Arabic word is marked as current until playback moves again.
			currentArabicWord ="";
			loadVerseWords();
			wordAdapter.notifyDataSetChanged();
			playImage.setImageResource(R.drawable.btn_play);
			stopImage.setEnabled(false);
			verseCounter = 0;
			scrollToVerse(0);
			playState = 0;
			// Because verseCounter is 0 here, the next play seeks to the start of verse 0 rather
			// than to savedPosition.
			needsSeekToVerse = true;
			pendingSeek = false;

		}
	}

	// Opens the given verse at its last word.
	public void selectVerse(int verse) {
		// Only acts in word by word mode. For the Arabic verse "a b c" it opens word index 2, the
		// last one.
		if (wordByWordMode) {
			currentIndex = verse;
			arabicWords = verses.get(currentIndex).getArabic().split(" ");
			transliterationWords = verses.get(currentIndex)
					.getTransliteration().split("-");
			translationWords = verses.get(currentIndex)
					.getTranslation().split(" . ");
			wordCount = arabicWords.length;
			wordIndex = wordCount - 1;
			playbackOffset = verses.get(currentIndex).getArabic().length() - 1;
			currentArabicWord = arabicWords[wordIndex];
			currentTransliteration = transliterationWords[wordIndex];
			arabicTextView.setText(currentArabicWord);
			currentTranslation = translationWords[wordIndex];
			transliterationTextView.setText(currentTranslation);
			prepareVersePlayer();
			if (((GlobalClass) this.getApplication()).soundEnabled) {
				resumeVersePlayback();
			}
			englishTextView.setText(currentTransliteration);
			transliterationTextView.setText(currentTranslation);
			wordAdapter.notifyDataSetChanged();
			scrollToVerse(currentIndex);
		}
	}

	/**
	 * Moves one word forward and rolls into the next verse after the last word. The word views are
	 * refreshed from the current fields even when nothing moved.
	 */
	public void nextWord() {
		
		previousWordImage.setImageResource(R.drawable.btn_prev_word);
		nextWordImage.setImageResource(R.drawable.btn_next_word);
		viewActive = true;
		movedBackward = false;
		surahChanged = false;
		switchingView = false;
		// Crossing into the next verse: savedWordIndex is cleared because playVerse starts
		// from it while surahChanged is false.
		if (wordIndex == wordCount - 1 && currentIndex < verses.size() - 1) {
			currentIndex++;
			savedWordIndex = 0;
			playVerse(currentIndex);
		} else {
			if (currentIndex <= verses.size() - 1
					&& wordIndex < arabicWords.length - 1) {
				wordIndex++;
				currentArabicWord = arabicWords[wordIndex];
				currentTransliteration = transliterationWords[wordIndex];
				currentTranslation = translationWords[wordIndex];
				prepareVersePlayer();
				if (((GlobalClass) this.getApplication()).soundEnabled) {
					resumeVersePlayback();
				}
				wordAdapter.notifyDataSetChanged();
			}
		}

		// At the last word of the last verse the next button switches to its hover image, and
		// further calls change nothing.
		if (currentIndex == verses.size() - 1
				&& wordIndex == arabicWords.length - 1) {
			nextWordImage.setImageResource(R.drawable.ic_next_hover);
		}
		arabicTextView.setText(currentArabicWord);
		englishTextView.setText(currentTransliteration);
		transliterationTextView.setText(currentTranslation);
		scrollToVerse(currentIndex);
	}

	/**
	 * Moves one word back. From word 0 it opens the previous verse at its last word through
	 * selectVerse.
	 */
	public void previousWord() {
		
		previousWordImage.setImageResource(R.drawable.btn_prev_word);
		nextWordImage.setImageResource(R.drawable.btn_next_word);
		viewActive = false;
		movedBackward = true;
		surahChanged = false;
		switchingView = false;
		// The else branch only moves within the verse, so word 0 of verse 0 is left as it is.
		if (wordIndex == 0 && currentIndex > 0) {
			currentIndex--;
			selectVerse(currentIndex);
		} else {
			if (currentIndex >= 0 && wordIndex > 0) {
				wordIndex--;
				currentArabicWord = arabicWords[wordIndex];
				currentTransliteration = transliterationWords[wordIndex];
				currentTranslation = translationWords[wordIndex];
				prepareVersePlayer();
				if (((GlobalClass) this.getApplication()).soundEnabled) {
					resumeVersePlayback();

				}
				wordAdapter.notifyDataSetChanged();
			}
		}

		// At the very first word the previous button switches back to its hover image.
		if (currentIndex == 0 && wordIndex == 0) {
			previousWordImage.setImageResource(R.drawable.ic_back_hover);
		}
		arabicTextView.setText(currentArabicWord);
		englishTextView.setText(currentTransliteration);
		transliterationTextView.setText(currentTranslation);
		scrollToVerse(currentIndex);
	}
	/**
	 * Creates the config object at most once per application process and caches its purchase state
	 * in isPlaying. Later calls return the cached value without asking the config again.
	 */
	private boolean ensureSettingsLoaded() {
		boolean status = false;
		if (((GlobalClass) this.getApplication()).appConfig == null) {
			
			((GlobalClass) this.getApplication()).appConfig = new AppConfig(
					context);
			status = ((GlobalClass) this.getApplication()).appConfig
					.isPurchased();
			((GlobalClass) this.getApplication()).isPlaying = status;
		}
		return ((GlobalClass) this.getApplication()).isPlaying;
	}

	/**
	 * Flips the application wide sound flag, stores it in preferences and redraws the list to
	 * match.
	 */
	public void toggleAutoPlay() {
		if (((GlobalClass) this.getApplication()).soundEnabled) {
			((GlobalClass) this.getApplication()).soundEnabled = false;
			autoPlayImage
					.setImageResource(R.drawable.btn_auto_uncheck);
			wordAdapter.notifyDataSetChanged();
			preferenceStore.setAutoPlay(false);
		} else {
			((GlobalClass) this.getApplication()).soundEnabled = true;
			autoPlayImage
					.setImageResource(R.drawable.btn_auto_check);
			wordAdapter.notifyDataSetChanged();
			preferenceStore.setAutoPlay(true);
		}
	}

	/**
	 * Has to run after every change of currentIndex, before arabicWords or wordCount are used for
	 * the new verse.
	 */
	private void loadVerseWords() {
		arabicWords = verses.get(currentIndex).getArabic().split(
				" ");
		wordCount = arabicWords.length;

	}

	// ===========================================================
	// Players actions
	// ===========================================================

	private void resumeVersePlayback() {
		// The clip only starts after a user action has cleared both the surah change and the view
		// switch flags.
		if(!surahChanged && !switchingView && versePlayer != null){
			versePlayer.start();
			stopImage.setEnabled(true);
			playImage
					.setImageResource(R.drawable.btn_pause);
		}
		
	}

	/**
	 * Stops whichever player belongs to the current mode.
	 */
	public void stopPlayback() {
		if (fullSurahMode) {
			stopFullSurah();
		} else {
			stopVersePlayer();
		}
	}

	// Loads the recitation of the current word; the first verse uses the bismillah clips.
	public void prepareVersePlayer() {
		// Releases the previous clip's player before each new one. Verse 0 uses clips named
		// "bismillah_0_<word>" and every other verse "surah_<n>_<verse>_<word>".
		verseCounter = 0;
		if (versePlayer != null) {
			versePlayer.release();
		}
		versePlayer = new MediaPlayer();
		if (currentIndex == 0) {
			int versePlayerId = getResources().getIdentifier("bismillah_"
					+ currentIndex + "_" + wordIndex, "raw", getPackageName());
			if (versePlayerId > 0) {
				versePlayer.release();
				versePlayer = MediaPlayer.create(SurahsMainActivity.this,
						versePlayerId);
				versePlayer.setOnCompletionListener(SurahsMainActivity.this);
			}
		} else {
			// If no clip resource matches, versePlayer stays a new MediaPlayer with no data source
			// and no completion listener.
			int versePlayerId = getResources().getIdentifier("surah_"
					+ surahNumber + "_" + currentIndex + "_" + wordIndex, "raw",
					getPackageName());
			needsSeekToVerse = true;
			if (versePlayerId > 0) {
				versePlayer.release();
				versePlayer = MediaPlayer.create(SurahsMainActivity.this,
						versePlayerId);
				versePlayer.setOnCompletionListener(SurahsMainActivity.this);
			}
		}
		playImage.setImageResource(R.drawable.btn_play);
	}
	/**
	 * Loads "fullsurah_<n>" the same way, releasing any previous full recording player first.
	 */
	public void prepareFullSurahPlayer() {
		verseCounter = 0;
		if (fullSurahPlayer != null) {
			fullSurahPlayer.release();
		}
		fullSurahPlayer = new MediaPlayer();
		int fullSurahId = getResources().getIdentifier("fullsurah_"
				+ surahNumber, "raw", getPackageName());
		if (fullSurahId > 0) {
			fullSurahPlayer.release();
			fullSurahPlayer = MediaPlayer.create(SurahsMainActivity.this,
					fullSurahId);
			fullSurahPlayer.setOnCompletionListener(SurahsMainActivity.this);
		}
		playImage.setImageResource(R.drawable.btn_play);
	}
	public void openSettings() {
		settingsOpened = true;
		Intent intent = new Intent(context, SettingsActivity.class);
		startActivity(intent);
	}
	/**
	 * Toggles the active mode's player. In full mode, playState rather than isPlaying decides
	 * between starting and pausing.
	 */
	public void togglePlayback() {
		surahChanged = false;
		switchingView = false;
		viewActive = true;
		movedBackward = false;
		if (wordByWordMode) {
			if (versePlayer != null) {
				if (versePlayer.isPlaying()) {
					versePlayer.pause();
					stopImage.setEnabled(true);
					playImage
							.setImageResource(R.drawable.btn_play);
				} else {

					versePlayer.start();

					stopImage.setEnabled(true);
					playImage
							.setImageResource(R.drawable.btn_pause);
				}
			}
		} else if (fullSurahMode) {
			
			if (playState == 0 && fullSurahPlayer != null) {
				playState = 1;
				// A verse picked while stopped wins. The recording seeks to its start, and
				// verseCounter then points at the following verse for updateHighlight.
				if(pendingSeek){
					
					pendingSeek = false;
					fullSurahPlayer.seekTo(seekPositions[surahNumber-1][verseCounter]);
					fullSurahPlayer.start();
					wordListView.setSelection(verseCounter);
					verseCounter++;
				}
				else{
					// Resumes from the last pause. After a stop, needsSeekToVerse replaces that
					// position with the start of verse verseCounter.
					fullSurahPlayer.seekTo(savedPosition);
					if(needsSeekToVerse){
						fullSurahPlayer.seekTo(seekPositions[surahNumber-1][verseCounter]);
						wordListView.setSelection(verseCounter);
						needsSeekToVerse = false;
					}
					fullSurahPlayer.start();
				}
				handler.removeCallbacks(highlightRunnable);
				handler.postDelayed(highlightRunnable, 0);

				playImage
						.setImageResource(R.drawable.btn_pause);
			} else {
				// The pause position is saved only if the recording was actually running.
				// playState returns to 0 either way.
				handler.removeCallbacks(highlightRunnable);
				if (fullSurahPlayer.isPlaying()) {
					fullSurahPlayer.pause();
					savedPosition = fullSurahPlayer.getCurrentPosition();
					pendingSeek = false;
				}
				playState = 0;
				playImage.setImageResource(R.drawable.btn_play);
			}
			stopImage.setEnabled(true);
		}
	}
	/**
	 * Both players share this listener, so the current mode decides which reset runs at the end of
	 * a recording.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (fullSurahMode) {
			stopFullSurah();
		} else {
			stopVersePlayer();
		}
	}
	/**
	 * Dispatches clicks by view id; ids not listed here are ignored.
	 */
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.btnPrevSurah:
			previousSurah();
			break;
		case R.id.btnNextSurah:
			nextSurah();
			break;

		case R.id.btnNextWord:
			nextWord();
			break;
		case R.id.btnPreviousWord:
			previousWord();
			break;
		case R.id.btnPlay:
			togglePlayback();
			break;
		case R.id.btnStop:
			stopPlayback();
			break;

		case R.id.autoplay_layout:
			toggleAutoPlay();
			break;
			
		case R.id.btnSetting:
			openSettings();
			break;
		}

	}

	public void onClickAdImage(View view) {
	}
	// ===========================================================
	// Activity callbacks
	// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, and setupAds needs the inflated
		// layout. The surah is read before bindViews, which depends on the surah number.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.surah_main);
		setupAds();
		readSurahFromIntent();
		trackScreen("Word by Word View");
		bindViews();
		initPhoneListener();
		modeRadioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));
		wordListView.setOnItemClickListener(new ItemClickListener(this));
		loadTranslationData();
	}

	/**
	 * Unregisters the call listener, stops the highlight callbacks and releases both players.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(!((GlobalClass) getApplication()).isPlaying){
			adHelper.destroy();
		}
		if (telephonyManager != null) {
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
		handler.removeCallbacks(highlightRunnable);
		if (versePlayer != null) {
			versePlayer.release();
		}
		if (fullSurahPlayer != null) {
			fullSurahPlayer.release();
		}
	}



	@Override
	protected void onPause() {
		super.onPause();
		if(!((GlobalClass) getApplication()).isPlaying){
			adHelper.pause();
		}
		
		// Only a visit to the settings screen pauses the full recording here, keeping its position
		// for a later resume.
		if(settingsOpened){
			if (fullSurahPlayer != null) {
				if (fullSurahPlayer.isPlaying()) {
					savedPosition = fullSurahPlayer.getCurrentPosition();
					fullSurahPlayer.pause();
					handler.removeCallbacks(highlightRunnable);
					playState = 0;
					playImage.setImageResource(R.drawable.btn_play);
				}

			}
		}
	}


	/**
	 * After returning from settings, the new options are applied and the word clip is rebuilt. The
	 * list is redrawn with the new styles.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(!ensureSettingsLoaded()){
			adHelper.resume();
		}
		if(settingsOpened){
			applySettings();
			settingsOpened = false;
			if(wordByWordMode){
				prepareVersePlayer();
				playImage.setImageResource(R.drawable.btn_play);
				wordAdapter.notifyDataSetChanged();
			}
			else if(fullSurahMode){
				wordAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Resets the static mode flags to word by word, because static fields otherwise keep their
	 * values for the next instance of this activity.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		stopFullSurah();
		stopVersePlayer();
		fullSurahMode = false;
		wordByWordMode = true;
	}
}
