/*
 * Sells consumable in-app products through the Google Play Billing Library and confirms each
 * purchase with a server before consuming it. init starts Firebase Analytics, sign-in and the
 * billing connection; once connected, purchases still held from earlier are redelivered and
 * product details are fetched into consumableProducts and the payPrices string. toPay launches the
 * billing flow for entry pid - 1, fetching details first if needed, and saves the order id in
 * SharedPreferences. deliverProduct posts the purchase data and order to notifyUrl; only a "0"
 * reply consumes the token, reports success through Helper.notifyPay and clears the stored order.
 */
package com.cydatro.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cydatro.tool.Helper;
import com.cydatro.tool.Pay;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public abstract class PayAdapter extends Pay {
	public String type;
	/**
	 * Set only when billing setup returns OK; until then toPay refuses to start a purchase.
	 */
	private boolean isInit = false;
	protected String notifyUrl = "https://service.example/passport/notify/google2.ashx";
	protected List<String> productIds;
	private BillingClient mBillingClient;
	/**
	 * Null until the first product query replies; toPay treats null as the sign to query first.
	 */
	List<SkuDetails> consumableProducts;

	@Override
	public void init() {
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
		mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
		FtGooglePlayLogin.initLogin(activity);
		initBillingClient();
		startConnection();
	}

	@Override
	public void toLogin() {

	}

	@Override
	public void loginWX() {

	}

	/**
	 * SharedPreferences file name; the pending order id is kept there under the key "orderId".
	 */
	private String SavePayId = "pay_order_info_google";

	@Override
	public void toPay() {
		if (!isInit) {
			Toast.makeText(activity, "Google服务连接失败，请确保网络畅通", Toast.LENGTH_LONG).show();
			return;
		}
		if (consumableProducts == null) {
			// When details arrive, onSkuDetailsResponse calls toPay again if pid is above 0, so
			// this purchase resumes.
			queryProducts();
		} else {
			// pid is 1-based, so pid 11 reads index 10; findProductInfo returns null for an empty
			// id or one missing from the fetched details.
			SkuDetails product = findProductInfo(productIds.get(pid - 1));
			BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(product).build();
			mBillingClient.launchBillingFlow(activity, flowParams);
			// Saved to preferences so deliverProduct can still find this order if the app restarts
			// before delivery.
			writePayData("orderId", js_order);
		}
	}

	@Override
	public void toExit() {

	}

	@Override
	public void loginGooglePlay() {
		FtGooglePlayLogin.doLoginGooglePlay(activity);
	}

	private void initBillingClient() {
		mBillingClient = BillingClient.newBuilder(activity).setListener(new PurchasesUpdatedListener() {
					@Override
					public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
						int resultCode = billingResult.getResponseCode();
						Log.i("haxido", "initBillingClient:" + resultCode);
						if (resultCode == BillingClient.BillingResponseCode.OK && purchases != null) {
							// Only the first purchase is handled
							for (Purchase purchase : purchases){
								// Saves js_order again right before delivery so readPayData finds
								// it.
								writePayData("orderId", js_order);
								deliverProduct(purchase);
								break;
							}
						} else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
							// Handle an error caused by a user cancelling the purchase flow.
							Helper.notifyPay(-2, pid, "");
						} else if (resultCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
							// The item is still owned, so re-querying delivers it, letting it be
							// confirmed and consumed.
							queryPurchases();
						} else {
							// Handle any other error codes.
							Helper.notifyPay(-1, pid, "");
						}
					}
				}).enablePendingPurchases().build();
	}

	private void startConnection() {
		mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				Log.i("haxido", "startConnection:" + billingResult.getResponseCode());
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					// The BillingClient is ready. You can query purchases here.
					isInit = true;
					// Purchases not yet consumed from earlier sessions are delivered before
					// product details are loaded.
					queryPurchases();
					queryProducts();
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				Log.e("haxido", "startConnection:onBillingServiceDisconnected");
			}
		});
	}

	private void queryPurchases() {
		if (mBillingClient != null && mBillingClient.isReady()) {
			mBillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new PurchasesResponseListener() {
						@Override
						public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
							// Every returned purchase goes through deliverProduct, which ignores
							// those not in the PURCHASED state.
							if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
								for (int i = 0; i < purchases.size(); i++) {
									Purchase purchase = purchases.get(i);
									deliverProduct(purchase);
								}
							}
						}
					});
		}
	}

	private SkuDetails findProductInfo(String productId) {
		// An empty id never matches, so empty list entries give null.
		if (productId.length() > 0) {
			for (int i = 0; i < consumableProducts.size(); ++i) {
				SkuDetails product = consumableProducts.get(i);
				if (product.getSku().compareTo(productId) == 0) {
					return product;
				}
			}
		}
		return null;
	}

	private void queryProducts() {
		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		List<String> skuList = new ArrayList<>();
		// Empty entries are left out of the query.
		for (int i = 0; i < productIds.size(); ++i) {
			if (productIds.get(i).length() > 0) {
				skuList.add(productIds.get(i));
			}
		}
		params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

		mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
					@Override
					public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
						consumableProducts = skuDetailsList;
						Log.i("haxido", "HmsApi.queryProducts onSuccess payPrices111:"
								+ skuDetailsList.size());
						if (skuDetailsList.size() > 0) {
							// 查询商品详情成功
							payPrices = "";
							for (int i = 0; i < productIds.size(); ++i) {
								SkuDetails product = findProductInfo(productIds.get(i));
								// Fields are joined with "|" in list order, one per product id,
								// and stay empty for an empty id or a product that was not
								// returned; for three ids with the middle one empty, the result is
								// "P1||P3".
								if (i > 0) {
									payPrices += "|";
								}
								if (product != null) {
									payPrices += product.getPrice();
								}
							}
							Log.i("haxido", "HmsApi.queryProducts onSuccess payPrices:"
									+ payPrices);
							// Resumes a purchase that toPay put off while details were missing.
							if (pid > 0) {
								toPay();
							}
						}
					}
				});
	}

	private void consume(final String purchaseToken) {
		if (mBillingClient != null && mBillingClient.isReady()) {
			ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
			ConsumeResponseListener listener = new ConsumeResponseListener() {
				@Override
				public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
					billingResult.getResponseCode();
				}
			};

			mBillingClient.consumeAsync(consumeParams, listener);
		}
	}

	private void deliverProduct(Purchase purchase) {
		try {
			// Purchases in other states are skipped here; queryPurchases offers them again on a
			// later call.
			if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
				return;
			}

			String purchaseToken = purchase.getPurchaseToken();
			String order = readPayData("orderId");
			String inAppPurchaseData = purchase.getOriginalJson();
			String inAppDataSignature = purchase.getSignature();
			Log.i("haxido", "deliverProduct");
			// No stored order: fall back to js_order and save it; if that is null too, the order
			// stays null.
			if (order.length() <= 0) {
				if (js_order != null) {
					order = js_order;
					writePayData("orderId", order);
				} else {
					order = null;
				}
			}
			// Without an order the purchase is only consumed, not reported to the server
			if (order != null) {
				post(purchaseToken, order, inAppPurchaseData, inAppDataSignature);
			} else {
				consume(purchaseToken);
			}
		} catch (Exception e) {
			Log.e("haxido", "deliverProduct exception:" + e.getMessage());
			// Failure is reported only while a purchase is in progress, with pid above 0.
			if (pid > 0) {
				Helper.notifyPay(-1, pid, "");
			}
		}
	}

	/**
	 * Called from Manager.finish; it closes the connection only when the client is ready.
	 */
	public void end() {
		if (mBillingClient != null && mBillingClient.isReady()) {
			mBillingClient.endConnection();
		}
	}

	private void post(final String purchaseToken, String order, String inAppPurchaseData, String inAppDataSignature) {
		FtHttp ftHttp = new FtHttp();
		ftHttp.addParam("order", order);
		ftHttp.addParam("inAppPurchaseData", inAppPurchaseData);
		ftHttp.addParam("inAppDataSignature", inAppDataSignature);
		ftHttp.post(notifyUrl, new FtHttpCallback() {
			@Override
			public void onData(String result) {
				Log.i("haxido", "post result:" + result);
				// Only the exact reply "0" counts as confirmed; any other reply, or null, leaves
				// the purchase unconsumed, so queryPurchases delivers it again on the next
				// connection.
				if (result != null && result.compareTo("0") == 0) {
					consume(purchaseToken);
					Helper.notifyPay(1, pid, "");
					// The key is removed and then written as empty, so readPayData returns "" and
					// the next delivery falls back to js_order.
					cleanPayData("orderId");
					writePayData("orderId", "");
				} else {
					if (pid > 0) {
						Helper.notifyPay(-1, pid, "");
					}
				}
			}
		});
	}

	private String readPayData(String id) {
		SharedPreferences prefs = activity.getSharedPreferences(SavePayId, Context.MODE_PRIVATE);
		return prefs.getString(id, "");
	}

	private String writePayData(String id, String val) {
		SharedPreferences prefs = activity.getSharedPreferences(SavePayId, Context.MODE_PRIVATE);
		// commit writes synchronously, so the value is stored before this method returns.
		prefs.edit().putString(id, val).commit();
		return "";
	}

	private String cleanPayData(String id) {
		SharedPreferences prefs = activity.getSharedPreferences(SavePayId, Context.MODE_PRIVATE);
		prefs.edit().remove(id).commit();
		return "";
	}

	public FirebaseAnalytics mFirebaseAnalytics;
}
