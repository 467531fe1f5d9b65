/*
 * When billing setup succeeds and the dialog still has a billingHelper, sets billingReady and
 * starts the asynchronous inventory query, passing the dialog's setupListener field as its
 * callback. A failed setup is only logged through logError, leaving billingReady as it was.
 */
package com.lornetro.last10surahwbw;

import android.util.Log;

import com.pridario.billing.BillingResult;
import com.pridario.billing.SetupFinishedListener;

class SetupListener implements SetupFinishedListener {
  final com.lornetro.last10surahwbw.RemoveAdsActivityDialog dialog;
  
  SetupListener(RemoveAdsActivityDialog removeadsactivitydialog) {
    this.dialog = removeadsactivitydialog;
  }
  
  @Override
  public void onSetupFinished(BillingResult result) {
	  	Log.d("10 Surah For Kids", "Setup finished.");
	  	
	    if(result.isSuccess()) {
	       // A null helper skips the query without any log.
	       if(this.dialog.billingHelper != null) {
	    	   
	           Log.d("10 Surah For Kids", "Setup successful. Querying inventory.");
	           this.dialog.billingReady = true;
	           this.dialog.billingHelper.queryInventoryAsync(this.dialog.setupListener); 
	       }
	    } else {
	        this.dialog.logError("Problem setting up in-app billing: " + result);
	        return;
	    }
  }
}
