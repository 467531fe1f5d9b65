package com.pridario.billing;

/**
 * Part of the in-app billing stand-in (see BillingHelper).
 */
public interface PurchaseFinishedListener {
	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
