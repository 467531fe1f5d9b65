/*
 * Keeps the tutorial buttons in step with swipes: for each selected page it shows Finish on page
 * 5, hides Prev on page 0, and otherwise shows both arrows with Skip text.
 */
package com.pridario.viewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

class PageChangeListener implements ViewPager.OnPageChangeListener{

	final InstructionsActivity activity;
	
	PageChangeListener(InstructionsActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Empty because only selection changes matter here.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
	}

	@Override
	public void onPageSelected(int currentPage) {
		if(currentPage == 5){
			activity.skipButton.setText("Finish");
			activity.prevButton.setVisibility(View.VISIBLE);
			activity.prevButton.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.GONE);
		}else if(currentPage == 0){
			activity.prevButton.setVisibility(View.GONE);
		}else{
			activity.prevButton.setVisibility(View.VISIBLE);
			activity.nextButton.setVisibility(View.VISIBLE);
			activity.skipButton.setText("Skip");
		}
	}

}
