/*
 * Builds a full-screen list from the surah_names array and turns each tap into the start of
 * another screen. A row tap starts SurahsMainActivity with a one-based "Number" extra, and the two
 * public handlers start the tutorial and the remove-ads screen. The activity is its own list click
 * listener, wired in onCreate, and keeps no state between calls.
 */
package com.lornetro.last10surahwbw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pridario.viewpager.InstructionsActivity;

/**
 * The surah index: choosing a surah opens SurahsMainActivity with its number 1 to 10. It also
 * opens the tutorial and the remove-ads dialog.
 */
public class IndexActivity extends Activity implements AdapterView.OnItemClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request must come before setContentView, which is why it is the first call
		// after super; the fullscreen flags also hide the status bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_index);

		ListView surahList = (ListView) findViewById(R.id.list_surahs);
		// Rows come straight from surah_names, so a row's position is also its place in that
		// array.
		surahList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.surah_names)));
		surahList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(this, SurahsMainActivity.class);
		// Positions start at 0, so the fourth row (position 3) sends Number 4.
		i.putExtra("Number", position + 1);
		startActivity(i);
	}

	/**
	 * The View parameter gives the click-handler shape; the view itself is not used.
	 */
	public void openTutorial(View view) {
		startActivity(new Intent(this, InstructionsActivity.class));
	}

	public void openRemoveAds(View view) {
		startActivity(new Intent(this, RemoveAdsActivityDialog.class));
	}
}
