/*
 * Passes the label text of the checked radio button to setViewMode, so the mode chosen follows the
 * button's text, not its id.
 */
package com.lornetro.last10surahwbw;

import android.widget.RadioButton;
import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  final SurahsMainActivity activity;

  RadioCheckListener(SurahsMainActivity s) {
     this.activity = s;
  }

  @Override
  public void onCheckedChanged(RadioGroup r, int checkedId) {
    String checked = ((RadioButton)activity.findViewById(checkedId)).getText().toString();

    activity.setViewMode(checked);
  }
}
