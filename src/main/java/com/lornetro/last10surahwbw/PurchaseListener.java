/*
 * Handles the end of a purchase flow for RemoveAdsActivityDialog; every path ends with purchasing
 * set to false. Only a successful result that consumePurchase accepts and whose SKU is sku_unlock
 * sets subscribed, shows a toast and calls unlockAds.
 */
package com.lornetro.last10surahwbw;

import android.util.Log;

import com.pridario.billing.BillingResult;
import com.pridario.billing.Purchase;
import com.pridario.billing.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener {
  PurchaseListener(RemoveAdsActivityDialog removeadsactivitydialog) {
    this.dialog = removeadsactivitydialog;
  }

  final RemoveAdsActivityDialog dialog;

  @Override
  public void onPurchaseFinished(BillingResult result, Purchase purchase) {
    Log.d("10 Surah For Kids", "Purchase finished: " + result + ", purchase: " + purchase);

    if (this.dialog.billingHelper == null) {

      this.dialog.purchasing = false;
       return;
    }

    // A failed result and a rejected purchase are both logged through logError and leave
    // subscribed unchanged.
    if (result.isFailure()) {

      this.dialog.purchasing = false;
      this.dialog.logError("Error purchasing: " + result);
    
    }else if (!this.dialog.consumePurchase(purchase)) {

      this.dialog.purchasing = false;
      this.dialog.logError("Error purchasing. Authenticity verification failed.");
    
      } else {
        
        Log.d("10 Surah For Kids", "Purchase successful.");
      
          // A verified purchase of any other SKU is logged as successful but only clears
          // purchasing.
          if (purchase.getSku().equals("sku_unlock")) {
      
            Log.d("10 Surah For Kids", "Purchased.");
        
            this.dialog.subscribed = true;
        
            this.dialog.showToast("Purchase Successful");
        
            this.dialog.unlockAds();
        
          }
      
        this.dialog.purchasing = false;
    
      }
  }

}
