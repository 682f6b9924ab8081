// Stand-in for the Play Billing 4 API: the Play Store service behind it cannot be had here.
// Every purchase it makes is a paid one.
package com.android.billingclient.api;

import java.util.UUID;

public class Purchase {
	public interface PurchaseState {
		int PURCHASED = 1;
	}

	final String sku;
	private final String token = UUID.randomUUID().toString();

	Purchase(String sku) {
		this.sku = sku;
	}

	public int getPurchaseState() {
		return PurchaseState.PURCHASED;
	}

	public String getPurchaseToken() {
		return token;
	}

	public String getOriginalJson() {
		return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}";
	}

	public String getSignature() {
		return Integer.toHexString(getOriginalJson().hashCode());
	}
}
