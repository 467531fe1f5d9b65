/*
 * Robolectric tests that drive InstructionsActivity through its pager. Button clicks and direct
 * page changes must leave the previous/next visibility and the skip label matching the current
 * page, and a recreated activity must still show its tutorial images. assertPage checks all four
 * of these values after each step.
 */
package com.pridario.viewpager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lornetro.last10surahwbw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class InstructionsActivityTest {

	@Test
	public void buttonsAndSwipesFollowThePage() {
		InstructionsActivity a = Robolectric.buildActivity(InstructionsActivity.class).setup().get();
		assertPage(a, 0, View.GONE, View.VISIBLE, "Skip");
		a.nextButton.performClick();
		assertPage(a, 1, View.VISIBLE, View.VISIBLE, "Skip");
		a.prevButton.performClick();
		assertPage(a, 0, View.GONE, View.VISIBLE, "Skip");
		// From page 0, five clicks reach page 5, where next hides and the skip button reads
		// Finish.
		for (int i = 0; i < 5; i++) {
			a.nextButton.performClick();
		}
		assertPage(a, 5, View.VISIBLE, View.GONE, "Finish");
		// swipes reach PageChangeListener through the page indicator
		a.viewPager.setCurrentItem(4);
		assertPage(a, 4, View.VISIBLE, View.VISIBLE, "Skip");
		// Moving back to page 5 must restore the Finish label and hide next again.
		a.viewPager.setCurrentItem(5);
		assertPage(a, 5, View.VISIBLE, View.GONE, "Finish");
		// Skip pressed on the last page, where it reads Finish, ends the activity.
		a.skipButton.performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void pagesKeepTheirImagesWhenTheActivityIsRebuilt() {
		ActivityController<InstructionsActivity> controller = Robolectric.buildActivity(InstructionsActivity.class).setup();
		controller.recreate();
		Set<Integer> images = new HashSet<>();
		ViewGroup pager = controller.get().viewPager;
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The cast chain assumes each page wraps a group whose first child is the ImageView.
			ImageView image = (ImageView) ((ViewGroup) ((ViewGroup) pager.getChildAt(i)).getChildAt(0)).getChildAt(0);
			images.add(shadowOf(image.getDrawable()).getCreatedFromResId());
		}
		// Set equality collapses repeated pages, so the pages must use exactly these two
		// drawables, each at least once.
		assertEquals(new HashSet<>(Arrays.asList(R.drawable.tutorial_1_1, R.drawable.tutorial_3)), images);
	}

	private static void assertPage(InstructionsActivity a, int page, int prev, int next, String skip) {
		assertEquals(page, a.viewPager.getCurrentItem());
		assertEquals(prev, a.prevButton.getVisibility());
		assertEquals(next, a.nextButton.getVisibility());
		assertEquals(skip, a.skipButton.getText().toString());
	}
}
