/*
 * Robolectric checks of SettingsActivity. Controls are found by tag or text and set, and then
 * Save, Reset or Back decides what reaches FirstRunPrefs. The stored maps are compared whole with
 * Map.of, so an added or renamed key fails these tests. One test runs the reading screen around
 * the settings screen, to check that its resume brings the saved values into GlobalClass and the
 * verse rows.
 */
package com.lornetro.last10surahwbw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pridario.globaldata.GlobalClass;
import com.pridario.prefs.FirstRunPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	GlobalClass app;
	FirstRunPrefs prefs;

	@Before
	public void setUp() {
		// The application object is the app's GlobalClass, so the test can read the values the
		// screens leave there.
		app = (GlobalClass) RuntimeEnvironment.getApplication();
		prefs = new FirstRunPrefs(app);
		// Saving medium first selects the medium size tables that every expected number below
		// comes from.
		prefs.saveDeviceSize("medium");
	}

	/**
	 * Each target is looked up by tag first and, failing that, by visible text, taking the first
	 * match. Targets are clicked in the order given, and a name with no match throws from
	 * found.get(0).
	 */
	static void click(SettingsActivity s, String... tagsOrTexts) {
		for (String t : tagsOrTexts) {
			View v = s.getWindow().getDecorView().findViewWithTag(t);
			if (v == null) {
				ArrayList<View> found = new ArrayList<View>();
				s.getWindow().getDecorView().findViewsWithText(found, t, View.FIND_VIEWS_WITH_TEXT);
				v = found.get(0);
			}
			v.performClick();
		}
	}

	/**
	 * Runs SettingsActivity through create, start and resume with the given intent.
	 */
	static SettingsActivity open(Intent intent) {
		return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
	}

	@Test
	public void saveStoresChangesAndReadingScreenAppliesThemOnResume() {
		// Each clip reports 600 ms and async tasks run inline on the calling thread, so the
		// reading screen loads its content during setup.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600, 0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<SurahsMainActivity> mc = Robolectric.buildActivity(SurahsMainActivity.class,
				new Intent(app, SurahsMainActivity.class).putExtra("Number", 1)).setup();
		// Runs what the load posted to the main thread before the sizes are read.
		shadowOf(Looper.getMainLooper()).idle();
		SurahsMainActivity main = mc.get();
		// nothing stored: medium preset, Arabic mediumFaceOneSizes[2], English mediumEnglishSizes[4]
		assertEquals(64, app.arabicTextSize);
		assertEquals(35, app.englishTextSize);

		// The settings button starts SettingsActivity; pausing the reading screen puts it in the
		// background, so the later resume re-reads the settings.
		main.findViewById(R.id.btnSetting).performClick();
		mc.pause();
		// Opens the settings screen with the intent the reading screen sent, as a real start
		// would.
		SettingsActivity s = open(shadowOf(main).getNextStartedActivity());
		((SeekBar) s.findViewById(R.id.seek_bar)).setProgress(3);
		// face 2 after the bar: its size is re-read at index 3 from mediumFaceTwoSizes
		click(s, "12", "3", "6", "7", "20", "Save");
		// Save finishes the screen. The maps then hold index 3 with face 2, the two chosen
		// colours, and translation and autoplay stored as false.
		assertTrue(s.isFinishing());
		assertEquals(Map.of("fontIndex", 3, "fontArabic", 55, "fontEnglish", 33, "faceArabic", 2), prefs.getSizeSettings());
		assertEquals(Map.of("fontColor", "#14585A", "backgrndColor", "#D1FEFA"), prefs.getColorSettings());
		assertEquals(Map.of("translation", false, "transliteration", true, "autoplay", false), prefs.getToggleSettings());

		// Resuming the reading screen applies the stored settings to GlobalClass, which the next
		// lines check.
		mc.resume();
		assertEquals(55, app.arabicTextSize);
		assertEquals(33, app.englishTextSize);
		assertEquals("#14585A", app.fontColor);
		assertEquals("#D1FEFA", app.backgroundColor);
		assertFalse(app.showTranslation);
		assertTrue(app.showTransliteration);
		assertFalse(app.soundEnabled);
		// Face 2 selects the anjaliFont object itself, checked by identity.
		assertSame(app.anjaliFont, app.arabicFont);
		// A fresh row from the reading screen's adapter shows the values reaching
		// VerseListAdapter: translation hidden, transliteration shown, colour and size applied.
		View row = main.wordAdapter.getView(0, null, main.wordListView);
		assertEquals(View.GONE, row.findViewById(R.id.txt_translation).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.txt_transliteration).getVisibility());
		TextView arabic = (TextView) row.findViewById(R.id.txt_arabic);
		assertEquals(Color.parseColor("#14585A"), arabic.getCurrentTextColor());
		// setTextSize takes sp and getTextSize returns pixels, so 55 matches only where the scale
		// is 1, as here.
		assertEquals(55f, arabic.getTextSize(), 0.01f);
	}

	@Test
	public void resetStoresDefaultsAndFinishes() {
		// Reset ignores the changes made before it: even with the seek bar at 5 and the clicks, it
		// stores index 2, face 1 and the default colours and toggles.
		SettingsActivity s = open(null);
		((SeekBar) s.findViewById(R.id.seek_bar)).setProgress(5);
		click(s, "12", "2", "5", "7", "8", "20", "Reset");
		assertTrue(s.isFinishing());
		// face 1 at index 2: mediumFaceOneSizes[2], mediumEnglishSizes[2], whichever face was active before
		assertEquals(Map.of("fontIndex", 2, "fontArabic", 64, "fontEnglish", 31, "faceArabic", 1), prefs.getSizeSettings());
		assertEquals(Map.of("fontColor", "#2B2A26", "backgrndColor", "#E4F4FF"), prefs.getColorSettings());
		assertEquals(Map.of("translation", true, "transliteration", true, "autoplay", true), prefs.getToggleSettings());
	}

	@Test
	public void backDiscardsChanges() {
		// The controller is kept so the screen can be torn down after Back, which shows that even
		// teardown writes nothing.
		ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
		((SeekBar) c.get().findViewById(R.id.seek_bar)).setProgress(5);
		click(c.get(), "13", "2", "5", "7", "8", "20");
		// Back finishes the screen without saving.
		c.get().onBackPressed();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
		// The maps equal what FirstRunPrefs returns when nothing was ever stored, so Back wrote no
		// key.
		assertEquals(Map.of("fontIndex", -1, "fontArabic", 0, "fontEnglish", 0, "faceArabic", 1), prefs.getSizeSettings());
		assertEquals(Map.of("fontColor", "", "backgrndColor", ""), prefs.getColorSettings());
		assertEquals(Map.of("translation", true, "transliteration", true, "autoplay", true), prefs.getToggleSettings());
	}

	@Test
	public void nothingStoredLoadsDefaults() {
		// With nothing stored, the screen opens at index 2 on the first background.
		SettingsActivity s = open(null);
		assertEquals(2, ((SeekBar) s.findViewById(R.id.seek_bar)).getProgress());
		assertEquals(R.drawable.background_1, shadowOf(s.findViewById(R.id.tv_layout).getBackground()).getCreatedFromResId());
		// An immediate Save stores the same sizes, font colour and toggles that Reset does.
		click(s, "Save");
		assertEquals(Map.of("fontIndex", 2, "fontArabic", 64, "fontEnglish", 31, "faceArabic", 1), prefs.getSizeSettings());
		assertEquals("#2B2A26", prefs.getColorSettings().get("fontColor"));
		assertEquals(Map.of("translation", true, "transliteration", true, "autoplay", true), prefs.getToggleSettings());
	}
}
