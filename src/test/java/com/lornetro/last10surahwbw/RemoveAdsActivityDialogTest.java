/*
 * Drives RemoveAdsActivityDialog through billing outcomes recorded ahead of time with
 * BillingHelper.recordPurchase. After each outcome it checks the same three places: the dialog's
 * subscribed flag, the stored purchase in AppConfig, and isPlaying on the application. Only a
 * purchase with the dialog's own payload unlocks. A refused purchase, a foreign payload and a
 * result arriving after destroy all leave the ads in place.
 */
package com.lornetro.last10surahwbw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pridario.billing.BillingHelper;
import com.pridario.billing.BillingResult;
import com.pridario.billing.Purchase;
import com.pridario.globaldata.GlobalClass;
import com.pridario.prefs.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsActivityDialogTest {

	private final Context ctx = RuntimeEnvironment.getApplication();

	@Test
	public void refusedPurchaseKeepsAds() {
		// With nothing recorded, setup readies billing and the inventory finds nothing owned, so
		// the button becomes clickable.
		RemoveAdsActivityDialog d = Robolectric.buildActivity(RemoveAdsActivityDialog.class).setup().get();
		assertTrue(d.billingReady);
		assertFalse(d.subscribed);
		assertTrue(d.upgradeButton.isClickable());
		d.upgradeButton.performClick();
		// The click starts the purchase flow, which here reports an error; the toast and
		// purchasing back at false show that the error path ran.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertFalse(d.purchasing);
		assertAds(d, false);
	}

	@Test
	public void ownedPurchaseRemovesAds() {
		BillingHelper.recordPurchase(ctx, new Purchase("sku_unlock", RemoveAdsActivityDialog.PAYLOAD));
		RemoveAdsActivityDialog d = Robolectric.buildActivity(RemoveAdsActivityDialog.class).setup().get();
		assertEquals("Already Purchased", ShadowToast.getTextOfLatestToast());
		assertFalse(d.upgradeButton.isClickable());
		assertAds(d, true);
	}

	@Test
	public void ownedPurchaseWithForeignPayloadUnlocksNothing() {
		BillingHelper.recordPurchase(ctx, new Purchase("sku_unlock", "another payload"));
		RemoveAdsActivityDialog d = Robolectric.buildActivity(RemoveAdsActivityDialog.class).setup().get();
		// No toast at all: the foreign payload is neither accepted nor reported as owned.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(d.upgradeButton.isClickable());
		assertAds(d, false);
	}

	@Test
	public void purchaseResultAfterDestroyOnlyResetsPurchasing() {
		ActivityController<RemoveAdsActivityDialog> c = Robolectric.buildActivity(RemoveAdsActivityDialog.class).setup();
		RemoveAdsActivityDialog d = c.get();
		// purchasing is set as if a flow were still open when the screen closes.
		d.purchasing = true;
		c.pause().stop().destroy();
		// onDestroy disposes the helper and clears the field.
		assertNull(d.billingHelper);
		// An OK result with the right payload that arrives after destroy must still clear
		// purchasing but unlock nothing.
		new PurchaseListener(d).onPurchaseFinished(new BillingResult(BillingResult.OK, "late"),
				new Purchase("sku_unlock", RemoveAdsActivityDialog.PAYLOAD));
		assertFalse(d.purchasing);
		assertAds(d, false);
	}

	/**
	 * removed true means all three places record the ads as gone; false means none does.
	 */
	private void assertAds(RemoveAdsActivityDialog d, boolean removed) {
		assertEquals(removed, d.subscribed);
		assertEquals(removed, new AppConfig(ctx).isPurchased());
		assertEquals(removed, ((GlobalClass) d.getApplication()).isPlaying);
	}
}
