/*
 * Calls updateHighlight, then reposts itself with no delay, repeating until removed from the
 * handler.
 */
package com.lornetro.last10surahwbw;

class ProgressTicker implements Runnable {
  ProgressTicker(SurahsMainActivity surahsmainactivity) {
    this.activity = surahsmainactivity;
  }

  final SurahsMainActivity activity;

  @Override
  public void run() {
    this.activity.updateHighlight();
    this.activity.handler.postDelayed(this, 0);
  }
}
