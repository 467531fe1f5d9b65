/*
 * Shows one drawable centered in a LinearLayout as a page of the tutorial pager. The adapter
 * creates it with a resource id, which is stored in the fragment arguments and read back when the
 * view is built.
 */
package com.pridario.viewpager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Lint flags the non-default constructor; the arguments bundle is what carries the id across
 * recreation.
 */
@SuppressLint("ValidFragment")
public final class ImagePageFragment extends Fragment {

	/**
	 * Drawable resource id, set through the constructor and kept in the arguments, so that a
	 * fragment the fragment manager rebuilds with the empty constructor still has it.
	 */
	int imageResId;
	
	public ImagePageFragment(){
	}
	
	public ImagePageFragment(int imageResId){
    		this.imageResId = imageResId;
    		Bundle args = new Bundle();
    		args.putInt("imageResId", imageResId);
    		setArguments(args);
    }
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        
		// Reads the id from the arguments rather than the field, so a fragment built with the
		// empty constructor and no arguments gets null from getArguments and fails here.
		imageResId = getArguments().getInt("imageResId");
		ImageView view = new ImageView(getActivity());
		view.setImageResource(imageResId);
		
		LinearLayout layout = new LinearLayout(getActivity());  
		
		ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(0, 0);
		layout.setLayoutParams(parms);
		
		layout.setGravity(Gravity.CENTER); 
        layout.addView(view);  

		return layout;
    }
	
    @Override  
	public void onActivityCreated(Bundle savedInstanceState) {  
	    super.onActivityCreated(savedInstanceState);       
      }	
}
