package com.pridario.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornetro.last10surahwbw.R;

class TutorialPagerAdapter extends FragmentPagerAdapter {

	protected int[] imageIds = new int[6];
	protected final static int[] defaultImages = new int[]{R.drawable.auto_check,R.drawable.auto_check,R.drawable.auto_check,R.drawable.auto_check,R.drawable.auto_check,R.drawable.auto_check};
	
	/**
	 * This is taken from the six-slot array during field initialization, before the constructor
	 * replaces imageIds. loadImageIds must therefore return at least six ids, or getItem(position) will
	 * index out of bounds.
	 */
	private int count = imageIds.length;
	
	Context context;
	
    public TutorialPagerAdapter(Context ctx, FragmentManager fm) {
        super(fm);
        context = ctx;
        imageIds = loadImageIds();
	}

    private int[] loadImageIds(){
		int[] idSet = {R.drawable.tutorial_1_1, R.drawable.tutorial_3, R.drawable.tutorial_4,R.drawable.tutorial_5,R.drawable.tutorial_6,R.drawable.tutorial_7};
		return idSet;
    }
    
    
	@Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call, and position must be below count.
        return new ImagePageFragment(imageIds[position]);
    }

    @Override
    public int getCount() {
        return count;
    }
}
