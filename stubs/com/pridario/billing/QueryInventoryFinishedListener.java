package com.pridario.billing;

/**
 * Part of the in-app billing stand-in (see BillingHelper).
 */
public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
