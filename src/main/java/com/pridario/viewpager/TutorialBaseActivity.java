package com.pridario.viewpager;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.Random;

/**
 * Base activity holding the tutorial pager, its adapter and page indicator.
 */
public abstract class TutorialBaseActivity extends FragmentActivity {

    private static final Random random = new Random();

    /**
     * These fields are assigned by the subclass in onCreate and are null before that.
     */
    protected ViewPager viewPager;
    protected TutorialPagerAdapter adapter;
    protected com.viewpagerindicator.PageIndicator indicator;
}
