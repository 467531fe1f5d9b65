/*
 * Runs a full-screen, title-less tutorial of image pages with Next, Prev and Skip controls. Button
 * taps move currentPage and the pager together through updateNavigation, while swipes reach
 * PageChangeListener, which applies the same button rules to the selected position. Skip, or
 * Finish on the last page, closes the activity.
 */
package com.pridario.viewpager;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lornetro.last10surahwbw.R;
import com.pridario.globaldata.GlobalClass;
import com.viewpagerindicator.CirclePageIndicator;

public class InstructionsActivity extends TutorialBaseActivity {

	int currentPage = 0;
	TextView nextButton, prevButton, skipButton, titleText;
	Context context = this;
	
	Typeface typeface;
	
	/**
	 * Sets the buttons from currentPage, which the caller has already moved, and returns the
	 * pager's current item plus offset as the target page; for example, tapping Next on page 4
	 * sets currentPage to 5, shows Finish, hides Next and returns 5.
	 */
	private int updateNavigation(int offset){
		if(currentPage == 5){
			skipButton.setText("Finish");
			prevButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.GONE);
		}else if(currentPage == 0){
			prevButton.setVisibility(View.GONE);
		}else{
			prevButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
			skipButton.setText("Skip");
		}
		
		return viewPager.getCurrentItem() + offset;
	}
	
	private void trackScreen(){
		// Get tracker.
        Tracker t = ((GlobalClass) getApplication()).getTracker();

        // Set screen name.
        t.setScreenName("Tutorial Screen");

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    	// Window features must be requested before setContentView, which is why this comes ahead
    	// of super.onCreate and the layout call.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    	WindowManager.LayoutParams.FLAG_FULLSCREEN);  
    	
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.tutorial_viewpager);
    	
    	trackScreen();
    	
    	// The pager needs its adapter before the indicator is attached to it.
    	adapter = new TutorialPagerAdapter(this, getSupportFragmentManager());
    	viewPager = (ViewPager) findViewById(R.id.pager);
    	viewPager.setAdapter(adapter);
    
    	indicator = (CirclePageIndicator)findViewById(R.id.indicator);
    	indicator.setViewPager(viewPager);
        // The listener is given to the indicator, which relays page changes from the pager it is
        // bound to.
        indicator.setOnPageChangeListener(new PageChangeListener(this));
        
        nextButton = (TextView) findViewById(R.id.txt_tutorial_next);
        prevButton = (TextView) findViewById(R.id.txt_tutorial_prev);
        skipButton = (TextView) findViewById(R.id.txt_tutorial_skip);
        
        titleText = (TextView) findViewById(R.id.textView1);
        typeface = Typeface.createFromAsset(context.getAssets(),"helvetica.ttf");  
		titleText.setTypeface(typeface);
        
        prevButton.setVisibility(View.GONE);
    }
    
    /**
     * Takes a View so the layout can bind it as a click handler.
     */
    public void openNext(View view){
    	currentPage++;
    	viewPager.setCurrentItem(updateNavigation(1), true);
    }

    public void openPrev(View view){
    	currentPage--;
    	viewPager.setCurrentItem(updateNavigation(-1), true);
    }

    public void openSkip(View view){
    	finish();
    }
}
