package com.lornetro.last10surahwbw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.pridario.billing.BillingHelper;
import com.pridario.billing.Purchase;
import com.pridario.billing.QueryInventoryFinishedListener;
import com.pridario.globaldata.GlobalClass;
import com.pridario.prefs.AppConfig;

/**
 * Offers the purchase of sku_unlock, which removes the ads. SetupListener, InventoryListener and
 * PurchaseListener report the billing steps back here.
 */
public class RemoveAdsActivityDialog extends Activity {

	/** Sent with the purchase and checked when it comes back. */
	static final String PAYLOAD = "last10surahwbw-remove-ads";

	BillingHelper billingHelper;
	QueryInventoryFinishedListener setupListener = new InventoryListener(this);
	boolean billingReady = false;
	boolean subscribed = false;
	boolean purchasing = false;
	Button upgradeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_ads);

		// Not clickable until the inventory query finds that nothing is owned.
		upgradeButton = (Button) findViewById(R.id.btn_upgrade);
		upgradeButton.setClickable(false);

		billingHelper = new BillingHelper(this);
		billingHelper.startSetup(new SetupListener(this));
	}

	public void onUpgradeClick(View view) {
		if (billingReady && !purchasing) {
			purchasing = true;
			billingHelper.launchPurchaseFlow(this, "sku_unlock", new PurchaseListener(this), PAYLOAD);
		}
	}

	void logError(String message) {
		Log.e("10 Surah For Kids", message);
		showToast(message);
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	// The purchase is genuine only when it carries the payload this dialog sent.
	boolean consumePurchase(Purchase purchase) {
		return PAYLOAD.equals(purchase.getDeveloperPayload());
	}

	void unlockAds() {
		new AppConfig(this).setPurchased();
		((GlobalClass) getApplication()).isPlaying = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (billingHelper != null) {
			billingHelper.dispose();
		}
		billingHelper = null;
	}
}
