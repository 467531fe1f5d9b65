/*
 * Handles the billing inventory query result for RemoveAdsActivityDialog. On success it looks up
 * the sku_unlock purchase, and subscribed becomes true only if one exists and consumePurchase
 * accepts it. A true flag shows a toast and calls unlockAds; otherwise the upgrade button is made
 * clickable.
 */
package com.lornetro.last10surahwbw;

import android.util.Log;

import com.pridario.billing.BillingResult;
import com.pridario.billing.Inventory;
import com.pridario.billing.Purchase;
import com.pridario.billing.QueryInventoryFinishedListener;

class InventoryListener implements QueryInventoryFinishedListener {
  final RemoveAdsActivityDialog dialog;

  InventoryListener(RemoveAdsActivityDialog removeadsactivitydialog) {
    this.dialog = removeadsactivitydialog;
  }

  @Override
  public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
    Log.d("10 Surah For Kids", "Query inventory finished.");

    // With no billingHelper the callback returns without logging or touching the upgrade button.
    if (this.dialog.billingHelper == null) {
      return;
    } else if (result.isFailure()) {
      this.dialog.logError("Failed to query inventory: " + result);
       return;
    }

    Log.d("10 Surah For Kids", "Query inventory was successful.");

    Purchase p = inventory.getPurchase("sku_unlock");
    // The && keeps consumePurchase from being called with null when the SKU was never bought.
    this.dialog.subscribed = (p != null && this.dialog.consumePurchase(p));

    Log.d("10 Surah For Kids", "Kalmas " + ((this.dialog.subscribed) ? "Locked" : "Unlocked"));

    if(this.dialog.subscribed == true){

      this.dialog.showToast("Already Purchased");
      this.dialog.unlockAds();

    } else {

      this.dialog.upgradeButton.setClickable(true);

    }
  }
}
