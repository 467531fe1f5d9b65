/*
 * Robolectric checks of the path from launch through the index. The launch intent starts
 * SplashActivity; a tap on its layout finishes it and starts IndexActivity; the index's row and
 * two buttons then start the surah, tutorial and remove-ads screens. Each start is read back from
 * the starting activity's shadow, so a test sees the intent without running the next screen.
 */
package com.lornetro.last10surahwbw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.TextView;

import com.pridario.globaldata.GlobalClass;
import com.pridario.prefs.AppConfig;
import com.pridario.prefs.FirstRunPrefs;
import com.pridario.viewpager.InstructionsActivity;
import com.pridario.views.DrawingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	@Test
	public void launchShowsSplashAndStoresDeviceSize() {
		Context ctx = RuntimeEnvironment.getApplication();
		// The purchase is stored first, so the test can check that the splash screen carries it
		// into the application object.
		new AppConfig(ctx).setPurchased();
		Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		TextView blink = splash.findViewById(R.id.textView1);
		// The blinking label's animation repeats without end.
		assertEquals(Animation.INFINITE, blink.getAnimation().getRepeatCount());
		ViewGroup main = splash.findViewById(R.id.main_layout);
		// DrawingView is the layout's last child, so it is drawn over the others.
		assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof DrawingView);
		TextView size = splash.findViewById(R.id.tv_deviceSize);
		// The test device counts as medium, and that size is both shown and saved.
		assertEquals("medium", size.getText().toString());
		assertEquals("medium", new FirstRunPrefs(ctx).getDeviceSize());
		GlobalClass app = (GlobalClass) splash.getApplication();
		assertTrue(app.appConfig.isPurchased());
		assertTrue(app.isPlaying);
	}

	@Test
	public void tapOpensIndexWhichOpensSurahTutorialAndRemoveAds() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.main_layout).performClick();
		assertTrue(splash.isFinishing());
		Intent next = started(splash, IndexActivity.class);
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
		ListView list = index.findViewById(R.id.list_surahs);
		// performItemClick needs a row view; getView builds one for position 3, which the index
		// turns into Number 4.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, list.getItemIdAtPosition(3));
		assertEquals(4, started(index, SurahsMainActivity.class).getIntExtra("Number", 0));
		ViewGroup root = (ViewGroup) list.getParent();
		// The buttons are found by their place beside the list: children 1 and 2 of its parent.
		root.getChildAt(1).performClick();
		started(index, InstructionsActivity.class);
		root.getChildAt(2).performClick();
		started(index, RemoveAdsActivityDialog.class);
	}

	/**
	 * Takes the next started intent and checks its target class; each call uses up one intent, so
	 * calls must follow the order of the starts.
	 */
	private static Intent started(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
