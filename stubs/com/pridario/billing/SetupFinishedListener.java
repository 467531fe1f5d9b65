package com.pridario.billing;

/**
 * Part of the in-app billing stand-in (see BillingHelper).
 */
public interface SetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
