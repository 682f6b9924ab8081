// Stand-in for the Play Billing 4 API: the Play Store service behind it cannot be had here.
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(BillingResult billingResult);

	void onBillingServiceDisconnected();
}
