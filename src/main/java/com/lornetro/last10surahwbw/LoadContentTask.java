/*
 * Loads verse data off the UI thread, then builds or refreshes the word list. doInBackground hands
 * off to prepareData, which calls loadVerseData and only prints any exception, so onPostExecute
 * and onContentLoaded run even after a failed load. After settings (settingsOpened true) the
 * adapter is only refreshed and the flag cleared; otherwise the adapter is created, verse 0 played
 * and both players prepared.
 */
package com.lornetro.last10surahwbw;

import android.os.AsyncTask;
import android.view.View;

class LoadContentTask extends AsyncTask<Object, String, String> {
  final SurahsMainActivity activity;
  
  LoadContentTask(SurahsMainActivity s) {
     this.activity = s;
  }

  @Override
  protected void onPreExecute() {

            // Play and stop stay unclickable until onContentLoaded enables them again. Done here, on
            // the UI thread, as views may not be touched from doInBackground.
            activity.playImage.setClickable(false);
            activity.stopImage.setClickable(false);
  }

  protected String prepareData(Object[] array) {
     try {
   
    
            this.activity.loadVerseData();
       } catch(Exception e) {
          e.printStackTrace();
       }

    return "";
  }

  protected void onContentLoaded(String result) {

      activity.applySettings();

    if(activity.settingsOpened == true) {

        activity.settingsOpened = false;
        activity.wordAdapter.notifyDataSetChanged();
    
    } else {

        activity.setupAdapter();
        activity.playVerse(0);

         activity.prepareFullSurahPlayer();
    
        activity.prepareVersePlayer();
    
    }
    // Runs on both paths, hiding the progress bar and hide button and re-enabling play and stop.
    activity.progressBar.setVisibility(View.GONE);
    activity.hideButton.setVisibility(View.GONE);
    activity.playImage.setClickable(true);
    activity.stopImage.setClickable(true);
    
  }

  @Override
  protected String doInBackground(Object[] params) {

    return prepareData(params);
  }

  @Override
  protected void onPostExecute(String result) {

      onContentLoaded(result);
    
   }
  
}
