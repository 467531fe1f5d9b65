package com.pridario.billing;

import java.util.Map;

/**
 * Part of the in-app billing stand-in (see BillingHelper): the items owned when it was queried.
 */
public class Inventory {

	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = purchases;
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
