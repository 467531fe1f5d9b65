package com.pridario.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app store's in-app billing, which can't be had here. It answers unpaid: setup
 * succeeds, the inventory owns nothing and every purchase flow fails. Only a test's own call to
 * recordPurchase adds an owned item; nothing in the app calls it.
 */
public class BillingHelper {

	private final SharedPreferences owned;

	public BillingHelper(Context context) {
		owned = store(context);
	}

	private static SharedPreferences store(Context context) {
		return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
	}

	/** For tests only: the store now reports this purchase as owned. */
	public static void recordPurchase(Context context, Purchase purchase) {
		store(context).edit().putString(purchase.getSku(), purchase.getDeveloperPayload()).commit();
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Map<String, Purchase> purchases = new HashMap<String, Purchase>();
		for (Map.Entry<String, ?> item : owned.getAll().entrySet()) {
			purchases.put(item.getKey(), new Purchase(item.getKey(), (String) item.getValue()));
		}
		listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refreshed."),
				new Inventory(purchases));
	}

	public void launchPurchaseFlow(Activity activity, String sku, PurchaseFinishedListener listener,
			String developerPayload) {
		listener.onPurchaseFinished(new BillingResult(BillingResult.ITEM_UNAVAILABLE,
				"The store sells nothing here."), null);
	}

	public void dispose() {
	}
}
