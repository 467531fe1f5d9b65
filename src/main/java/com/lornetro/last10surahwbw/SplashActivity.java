/*
 * Splash screen that stores the device size category, sends an analytics screen view and loads the
 * purchase flag before the user moves on. onCreate sets a full-screen layout, then setupViews adds
 * a DrawingView, starts the blink animation on the splash text and saves the text of the
 * tv_deviceSize view with saveDeviceSize; SettingsActivity reads a device size through
 * getDeviceSize to pick its size tables. checkPurchased fills GlobalClass.appConfig and isPlaying
 * while appConfig is null, and later screens read the same fields. OpenActivity starts
 * IndexActivity and finishes this one.
 */
package com.lornetro.last10surahwbw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pridario.prefs.AppConfig;
import com.pridario.prefs.FirstRunPrefs;
import com.pridario.views.DrawingView;
import com.pridario.globaldata.GlobalClass;

public class SplashActivity extends Activity{

	private void setupViews() {
		
		FirstRunPrefs settingsStore = new FirstRunPrefs(this);
		
		RelativeLayout mainLayout;
		TextView splashText;
		TextView hiddenText;
		DrawingView myDrawing;
		
		mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		myDrawing = new DrawingView(this);
		mainLayout.addView(myDrawing);
		
		
		splashText = (TextView) findViewById(R.id.textView1);
		hiddenText = (TextView) findViewById(R.id.tv_deviceSize);
		
		// BLACK WINDOW BACKGROUND
				getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		
		Animation anim_bot = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
			
		splashText.startAnimation(anim_bot);
		
		// Store the device size category read from the layout
		settingsStore.saveDeviceSize(hiddenText.getText().toString());
	}
	
	private void trackScreen(){
		
			// TRACKER
			Tracker t = ((GlobalClass) getApplication()).getTracker();
			t.setScreenName("Splash Screen");
			t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	private boolean checkPurchased(){
		
				if(((GlobalClass)getApplication()).appConfig == null){
					
					((GlobalClass)getApplication()).appConfig = new AppConfig(this);
					((GlobalClass)getApplication()).isPlaying = ((GlobalClass)getApplication()).appConfig.isPurchased();
				}
				
				return ((GlobalClass)getApplication()).isPlaying;
		
	}
	
	/**
	 * Public with a single View parameter, the signature a layout onClick handler needs; finish()
	 * keeps the splash out of the back stack.
	 */
	public void OpenActivity(View view){
	 
		 Context context = this;
		    
		    Intent i;
		    
				i= new Intent (context, IndexActivity.class);			
			
		    startActivity(i);	
		    finish();
		   
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_splash);
		
		// TRACKER
		trackScreen();
		
		setupViews();
		
		// The returned flag is not used here; the call only fills the shared GlobalClass fields.
		checkPurchased();
		
		
		
	}
	
	
}
