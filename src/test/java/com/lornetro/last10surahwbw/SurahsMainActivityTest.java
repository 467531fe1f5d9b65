/*
 * Robolectric checks of SurahsMainActivity opened at Number 8 (header Al-Ikhlaas, five rows), in
 * word-by-word and full-recitation modes. Shadow media players get fixed clip lengths and are
 * recorded as they are created, and async tasks run inline, so loading ends during setup. The
 * statics SurahsMainActivity.currentIndex and currentArabicWord are read as the screen's place.
 * The clock is moved by hand, so the highlight can be checked at chosen milliseconds of the
 * recitation.
 */
package com.lornetro.last10surahwbw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pridario.data.model.Verse;
import com.pridario.globaldata.GlobalClass;
import com.pridario.prefs.FirstRunPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurahsMainActivityTest {

	GlobalClass app;
	ActivityController<SurahsMainActivity> controller;
	SurahsMainActivity activity;
	/**
	 * The main looper's shadow, used to run posted tasks one at a time or all at once.
	 */
	ShadowLooper looper = shadowOf(Looper.getMainLooper());
	ShadowMediaPlayer lastPlayer;
	/**
	 * Collects every player created, so the teardown test can check that each was released;
	 * lastPlayer is the newest.
	 */
	List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		app = (GlobalClass) RuntimeEnvironment.getApplication();
		// The device size is stored before the screen loads, as the settings tests also do.
		new FirstRunPrefs(app).saveDeviceSize("medium");
		// The device's audio: each word clip 600 ms, Al-Ikhlaas's recitation 18.7 s.
		DataSource full = clip("fullsurah_8");
		// Only a data source equal to the fullsurah_8 clip gets the long length; every other
		// source is a word clip.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(ds.equals(full) ? 18700 : 600, 0));
		// Each player is recorded at creation, before the screen uses it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(lastPlayer = shadow));
		// Async tasks run inline, so the verses are in place when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(SurahsMainActivity.class,
				new Intent(app, SurahsMainActivity.class).putExtra("Number", 8)).setup();
		activity = controller.get();
		// Runs what loading posted to the main thread before any test step.
		looper.idle();
	}

	@After
	public void resetModes() {
		// Back is pressed after every test, including the tests that already pressed it.
		activity.onBackPressed();
	}

	DataSource clip(String name) {
		// Builds the android.resource URI of a raw resource by its id, so DataSource equality can
		// identify which clip a player was given.
		return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
				+ app.getResources().getIdentifier(name, "raw", app.getPackageName()));
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	int image(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * A verse's words are its Arabic split on single spaces, the same split VerseListAdapter uses
	 * to place the mark.
	 */
	String word(int verse, int word) {
		return ((Verse) activity.wordAdapter.getItem(verse)).getArabic().split(" ")[word];
	}

	/**
	 * Checks the verse index and the three shown word texts; the transliteration is read from
	 * txtEngWords and the meaning from txtTranslterationWords.
	 */
	void assertWord(int verse, String arabic, String transliteration, String translation) {
		assertEquals(verse, SurahsMainActivity.currentIndex);
		assertEquals(arabic, text(R.id.txtArabicWords));
		assertEquals(transliteration, text(R.id.txtEngWords));
		assertEquals(translation, text(R.id.txtTranslterationWords));
	}

	// Moves the recitation on in 50 ms steps; the highlight ticker re-posts itself at once.
	void playTo(int ms) {
		// The loop ends when the recitation stops or reaches ms, so a target past the end returns
		// once it finishes. Running four tasks per step leaves room for the ticker and the
		// player's own callbacks.
		while (activity.fullSurahPlayer.isPlaying() && activity.fullSurahPlayer.getCurrentPosition() < ms) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(50));
			for (int i = 0; i < 4; i++) {
				looper.runOneTask();
			}
		}
	}

	/**
	 * Checks the highlighted verse, and that the highlighted word is the word at that place in the
	 * verse's Arabic.
	 */
	void assertHighlight(int verse, int word) {
		assertEquals(verse, SurahsMainActivity.currentIndex);
		assertEquals(word(verse, word), SurahsMainActivity.currentArabicWord);
	}

	@Test
	public void listAndHeaderLoad() {
		assertEquals("Al-Ikhlaas", text(R.id.Header_Dua_read));
		// Five rows: row 0 plays from the bismillah clips (see the previous-word step), the others
		// from surah_8 clips.
		assertEquals(5, ((ListView) activity.findViewById(R.id.listviewDua)).getAdapter().getCount());
		assertEquals(android.view.View.GONE, activity.progressBar.getVisibility());
		assertWord(0, word(0, 0), "Bismi", "In the name");
		// At the very first word, the previous-word button shows its hover image.
		assertEquals(R.drawable.ic_back_hover, image(R.id.btnPreviousWord));
	}

	@Test
	public void playAndStopWaitOnTheUiThreadForTheContent() {
		// An executor that drops tasks keeps this second screen loading, so its play and stop stay
		// unclickable; the screen from setUp, whose load ran, accepts play.
		ShadowPausedAsyncTask.overrideExecutor(task -> { });
		SurahsMainActivity loading = Robolectric.buildActivity(SurahsMainActivity.class,
				new Intent(app, SurahsMainActivity.class).putExtra("Number", 8)).setup().get();
		assertFalse(loading.playImage.isClickable());
		assertFalse(loading.stopImage.isClickable());
		assertTrue(activity.playImage.isClickable());
	}

	@Test
	public void nextAndPreviousWordStepAcrossVersesAndPlayTheWord() {
		// Four steps from row 0 word 0 pass its last word, index 3, and land on row 1's first
		// word, so row 0 has four words.
		for (int i = 0; i < 4; i++) {
			click(R.id.btnNextWord);
		}
		assertWord(1, word(1, 0), "Qul", "Say");
		// Each step plays its word; the clip name carries surah, row and word, as in surah_8_1_0.
		assertEquals(clip("surah_8_1_0"), lastPlayer.getDataSource());
		assertEquals(State.STARTED, lastPlayer.getState());
		// the row of the current verse marks the word
		TextView row = activity.wordAdapter.getView(1, null, activity.wordListView).findViewById(R.id.txt_arabic);
		// Exactly one mark, at offset 0, because the current word is the row's first.
		BackgroundColorSpan[] marks = ((Spanned) row.getText()).getSpans(0, row.length(), BackgroundColorSpan.class);
		assertEquals(1, marks.length);
		assertEquals(0, ((Spanned) row.getText()).getSpanStart(marks[0]));

		// Previous from row 1's first word goes back to row 0's last word, index 3.
		click(R.id.btnPreviousWord);
		assertWord(0, word(0, 3), "rrahim", "the Most Merciful");
		assertEquals(clip("bismillah_0_3"), lastPlayer.getDataSource());
		assertEquals(State.STARTED, lastPlayer.getState());
	}

	@Test
	public void playPauseAndStopTheWord() {
		// Play, pause and play again act on the current word's player, and the button image
		// follows each state.
		click(R.id.btnPlay);
		assertEquals(State.STARTED, lastPlayer.getState());
		assertEquals(R.drawable.btn_pause, image(R.id.btnPlay));
		click(R.id.btnPlay);
		assertEquals(State.PAUSED, lastPlayer.getState());
		assertEquals(R.drawable.btn_play, image(R.id.btnPlay));
		click(R.id.btnPlay);
		// the clip's end stops the word and rewinds it
		looper.idleFor(Duration.ofMillis(700));
		assertFalse(lastPlayer.isReallyPlaying());
		assertEquals(0, lastPlayer.getCurrentPositionRaw());
		assertEquals(R.drawable.btn_play, image(R.id.btnPlay));
	}

	@Test
	public void autoplayToggleIsStoredAndSilencesTheNextWord() {
		// The autoplay toggle writes to FirstRunPrefs at once, not only on Save.
		click(R.id.autoplay_layout);
		assertFalse(new FirstRunPrefs(app).getToggleSettings().get("autoplay"));
		assertEquals(R.drawable.btn_auto_uncheck, image(R.id.img_autoPlay));
		click(R.id.btnNextWord);
		// With autoplay off, the next word's player is prepared but not started.
		assertEquals(State.PREPARED, lastPlayer.getState());
		click(R.id.autoplay_layout);
		assertTrue(new FirstRunPrefs(app).getToggleSettings().get("autoplay"));
		assertEquals(R.drawable.btn_auto_check, image(R.id.img_autoPlay));
	}

	@Test
	public void tappingAVerseMovesThere() {
		// The item click passes a null view; the screen moves using position 3 alone.
		activity.wordListView.performItemClick(null, 3, 3);
		assertWord(3, word(3, 0), "Lam", "Not");
		assertEquals(clip("surah_8_3_0"), lastPlayer.getDataSource());
	}

	@Test
	public void nextAndPreviousSurah() {
		// Next from surah 8 opens Al-Falaq with six rows and resets to row 0 word 0.
		click(R.id.btnNextSurah);
		assertEquals("Al-Falaq", text(R.id.Header_Dua_read));
		assertEquals(6, activity.wordAdapter.getCount());
		assertWord(0, word(0, 0), "Bismi", "In the name");
		click(R.id.btnNextSurah);
		assertEquals("An-Naas", text(R.id.Header_Dua_read));
		// At An-Naas the next button shows its hover image, and another click changes nothing.
		assertEquals(R.drawable.ic_next_surah_hover, image(R.id.btnNextSurah));
		// 10 is the last surah
		click(R.id.btnNextSurah);
		assertEquals("An-Naas", text(R.id.Header_Dua_read));
		click(R.id.btnPrevSurah);
		assertEquals("Al-Falaq", text(R.id.Header_Dua_read));
		// Going back from the last surah restores the normal next-surah image.
		assertEquals(R.drawable.btn_next_surah, image(R.id.btnNextSurah));
	}

	@Test
	public void fullSurahHighlightFollowsTheTimingsAndPausesInPlace() {
		// Switches to the full recitation and starts it.
		click(R.id.radio_full);
		click(R.id.btnPlay);
		// The timings put the highlight on row 1 word 2 at 7.8 s and on row 3 word 1 at 13 s.
		playTo(7800);
		assertHighlight(1, 2);
		playTo(13000);
		assertHighlight(3, 1);
		// Pausing stops the player; two idle seconds leave the highlight in place, so the ticker
		// does not move on while paused.
		click(R.id.btnPlay);
		assertFalse(activity.fullSurahPlayer.isPlaying());
		looper.idleFor(Duration.ofSeconds(2));
		assertHighlight(3, 1);
		click(R.id.btnPlay);
		// Resuming carries on from the paused place and reaches row 4 word 0 by 15.3 s.
		playTo(15300);
		assertHighlight(4, 0);
		// the recitation's end goes back to the start
		playTo(19000);
		// Idling lets the completion run; afterwards the index is 0 and the word empty, so
		// VerseListAdapter marks nothing.
		looper.idle();
		assertEquals(0, SurahsMainActivity.currentIndex);
		assertEquals("", SurahsMainActivity.currentArabicWord);
	}

	@Test
	public void switchingModesKeepsEachModesPlace() {
		// Five word steps reach row 1 word 1 in word mode.
		for (int i = 0; i < 5; i++) {
			click(R.id.btnNextWord);
		}
		// Full mode starts at row 0, not at the word-mode place.
		click(R.id.radio_full);
		assertEquals(0, SurahsMainActivity.currentIndex);
		click(R.id.btnPlay);
		playTo(10000);
		assertHighlight(2, 0);
		// Back in word mode, the place is row 1 word 1 again, kept while the recitation ran.
		click(R.id.radio_word);
		looper.idle();
		assertWord(1, word(1, 1), "huwa", "He is");
		click(R.id.radio_full);
		// Full mode's own place, row 2, is kept too.
		assertEquals(2, SurahsMainActivity.currentIndex);
		// it goes on from where Full Surah was left, not from the start
		long start = SystemClock.uptimeMillis();
		click(R.id.btnPlay);
		playTo(10100);
		// Less than a second of clock to reach 10.1 s shows that playback went on from about 10 s,
		// not from 0.
		assertTrue(SystemClock.uptimeMillis() - start < 1000);
		assertHighlight(2, 0);
	}

	@Test
	public void leavingTheScreenReleasesThePlayersAndTheTicker() {
		click(R.id.radio_full);
		click(R.id.btnPlay);
		playTo(3000);
		// Back is pressed while the recitation and ticker are running, and then the screen is torn
		// down.
		activity.onBackPressed();
		controller.pause().stop().destroy();
		// After teardown, no highlight callback is left queued and every recorded player is in
		// END, its state after release.
		assertFalse(activity.handler.hasCallbacks(activity.highlightRunnable));
		for (ShadowMediaPlayer player : players) {
			assertEquals(State.END, player.getState());
		}
	}

	@Test
	public void aPhoneCallPausesTheRecitationAndItsEndResumesIt() {
		TelephonyManager phone = app.getSystemService(TelephonyManager.class);
		click(R.id.radio_full);
		click(R.id.btnPlay);
		playTo(3000);
		// A ringing call, set through the TelephonyManager shadow, pauses the recitation.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "1");
		looper.idle();
		assertFalse(activity.fullSurahPlayer.isPlaying());
		int position = activity.fullSurahPlayer.getCurrentPosition();
		// Five idle seconds leave the position unchanged while the call lasts.
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals(position, activity.fullSurahPlayer.getCurrentPosition());
		// Returning to idle restarts the player at once, and the highlight reaches row 1 word 0 by
		// 7 s.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, "1");
		assertTrue(activity.fullSurahPlayer.isPlaying());
		playTo(7000);
		assertHighlight(1, 0);
	}
}
