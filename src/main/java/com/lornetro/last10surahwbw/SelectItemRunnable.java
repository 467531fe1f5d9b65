/*
 * Holds a list position and, when run, selects that row in wordListView.
 */
package com.lornetro.last10surahwbw;

class SelectItemRunnable implements Runnable {
  private final int position;
  final SurahsMainActivity activity;

  SelectItemRunnable(SurahsMainActivity s,int i) {
    this.activity = s;
      position = i;
  }

  @Override
  public void run() {
    activity.wordListView.setSelection(position);
  }
}
