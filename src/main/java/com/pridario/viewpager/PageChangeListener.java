package com.pridario.viewpager;

import android.support.v4.view.bn;
import android.view.View;

class PageChangeListener implements bn{

	final InstructionsActivity activity;
	
	PageChangeListener(InstructionsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void b(int state) {
		
	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {
			
	}

	/**
	 * Applies the same button rules as updateNavigation, keyed on the index passed in. It leaves
	 * activity.currentPage unchanged.
	 */
	@Override
	public void a(int currentPage) {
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
