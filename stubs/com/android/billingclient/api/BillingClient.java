// Stand-in for the Play Billing 4 API: the Play Store service behind it cannot be had here.
// It connects OK and answers unpaid (USER_CANCELED). Only a test's own call adds products to its
// catalogue, makes the next connection fail or the next purchase paid. A paid product stays owned,
// across clients, until it is consumed. Listeners are called at once, on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
	public interface BillingResponseCode {
		int OK = 0;
		int USER_CANCELED = 1;
		int SERVICE_UNAVAILABLE = 2;
		int ITEM_ALREADY_OWNED = 7;
		int ITEM_NOT_OWNED = 8;
	}

	public interface SkuType {
		String INAPP = "inapp";
	}

	private static final Map<String, String> catalogue = new HashMap<>();
	private static final Map<String, Purchase> owned = new LinkedHashMap<>();
	private static boolean failNextConnection, payNextPurchase;

	public static void addProduct(String sku, String price) {
		catalogue.put(sku, price);
	}

	public static void failNextConnection() {
		failNextConnection = true;
	}

	public static void payNextPurchase() {
		payNextPurchase = true;
	}

	// Empties the catalogue and what is owned, and drops the test's settings.
	public static void reset() {
		catalogue.clear();
		owned.clear();
		failNextConnection = payNextPurchase = false;
	}

	private final PurchasesUpdatedListener listener;
	private boolean ready;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder enablePendingPurchases() {
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	public void startConnection(BillingClientStateListener stateListener) {
		ready = !failNextConnection;
		failNextConnection = false;
		stateListener.onBillingSetupFinished(new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_UNAVAILABLE));
	}

	public boolean isReady() {
		return ready;
	}

	public void endConnection() {
		ready = false;
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
		List<SkuDetails> found = new ArrayList<>();
		for (String sku : params.skus) {
			if (catalogue.containsKey(sku)) {
				found.add(new SkuDetails(sku, catalogue.get(sku)));
			}
		}
		responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
	}

	public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
		String sku = params.skuDetails.getSku();
		BillingResult result = new BillingResult(owned.containsKey(sku) ? BillingResponseCode.ITEM_ALREADY_OWNED
				: payNextPurchase ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED);
		if (result.getResponseCode() == BillingResponseCode.OK) {
			payNextPurchase = false;
			owned.put(sku, new Purchase(sku));
			listener.onPurchasesUpdated(result, Collections.singletonList(owned.get(sku)));
		} else {
			listener.onPurchasesUpdated(result, null);
		}
		return result;
	}

	public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
		responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned.values()));
	}

	public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
		int code = BillingResponseCode.ITEM_NOT_OWNED;
		for (Purchase purchase : owned.values()) {
			if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
				owned.remove(purchase.sku);
				code = BillingResponseCode.OK;
				break;
			}
		}
		responseListener.onConsumeResponse(new BillingResult(code), params.purchaseToken);
	}
}
