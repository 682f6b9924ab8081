// Stand-in for the Play Billing 4 API: the Play Store service behind it cannot be had here.
package com.android.billingclient.api;

public class SkuDetails {
	private final String sku, price;

	SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}
}
