/*
 * Restarts playback from the tapped list row after resetting the saved word position of the active
 * mode. The static flags are tested in order, so if both are set only the full-surah reset runs.
 */
package com.lornetro.last10surahwbw;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
  ItemClickListener(SurahsMainActivity activity) {
     this.activity = activity;
  }

  final SurahsMainActivity activity;

  @Override
  public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // REMOVE PENDING TASKS
        if(SurahsMainActivity.fullSurahMode == true) {

             activity.savedWordIndexFull = 0;
             activity.wordIndex = 0;
             activity.handler.removeCallbacks(activity.highlightRunnable);
     
        } else if(SurahsMainActivity.wordByWordMode == true) {
      
             // In word-by-word mode the previous-word button shows ic_back_hover for row 0 and
             // btn_prev_word for any later row.
             if(position == 0) {

                 activity.previousWordImage.setImageResource(R.drawable.ic_back_hover);
         
             } else {

                 activity.previousWordImage.setImageResource(R.drawable.btn_prev_word);
         
            }
            activity.savedWordIndex = 0;
        
       }
      // Runs for every mode, so word-by-word taps also drop pending highlight posts before
      // playVerse.
      activity.handler.removeCallbacks(activity.highlightRunnable);

      // PLAY SURAH FROM THE SELECTED POSITION
      activity.surahChanged = true;
      activity.playVerse(position);
   }
  
}
