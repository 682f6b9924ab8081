/*
 * Tests Google Play purchases from end to end: the product catalogue, toPay, the report to a local
 * OrderServer at notifyUrl, consumption, and delivery through Helper.notifyPay. The BillingClient
 * used here answers USER_CANCELED unless payNextPurchase was called, and a paid product stays
 * owned until consumed. buy resets payState, sets pid and js_order, calls toPay, and waits with
 * awaitPay until payState leaves 0.
 */
package com.cydatro.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.cydatro.games.MainActivity;
import com.cydatro.server.OrderServer;
import com.cydatro.tool.Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PayAdapterTest extends AppTest {
	private final OrderServer server;
	private MainActivity activity;
	private FtPay pay;

	public PayAdapterTest() throws Exception {
		server = new OrderServer();
	}

	@Before
	public void start() {
		BillingClient.addProduct("com.cydatro.metalsoldier.1", "$0.99");
		BillingClient.addProduct("com.cydatro.metalsoldier.2", "$1.99");
		BillingClient.addProduct("com.cydatro.metalsoldier.18", "$9.99");
		activity = launch();
		pay = (FtPay) activity.manager.ftPay;
		pay.notifyUrl = server.url();
	}

	@After
	public void stop() {
		server.stop();
	}

	// Buys slot pid under order and waits for the outcome.
	private void buy(int pid, String order, boolean paid) throws InterruptedException {
		if (paid) {
			BillingClient.payNextPurchase();
		}
		Helper.payState = 0;
		pay.pid = pid;
		pay.js_order = order;
		pay.toPay();
		awaitPay();
		assertEquals(pid, Helper.payPid);
	}

	private String storedOrder() {
		// Reads the order id kept in the pay_order_info_google preferences; ORD3 stays there while
		// the server is unreachable.
		return activity.getSharedPreferences("pay_order_info_google", 0).getString("orderId", null);
	}

	@Test
	public void payPricesFollowProductIdsWithEmptySlots() {
		// Prices are joined by | into 30 fields: .1 fills slot 1, .2 slot 2 and .18 slot 11, and
		// every other field is empty.
		assertEquals("$0.99|$1.99" + "|".repeat(9) + "$9.99" + "|".repeat(19), pay.payPrices);
	}

	@Test
	public void paidPurchaseIsReportedConsumedAndDelivered() throws Exception {
		buy(1, "ORD1", true);
		assertEquals(1, Helper.payState);
		assertEquals("ORD1", server.lastOrder.get("order"));
		assertTrue(server.lastOrder.get("inAppPurchaseData").contains("\"productId\":\"com.cydatro.metalsoldier.1\""));
		// An empty stored order id shows that the delivered purchase left nothing pending.
		assertEquals("", storedOrder());
		buy(1, "ORD2", true); // consumed: it can be bought again
		assertEquals(1, Helper.payState);
		assertEquals("ORD2", server.lastOrder.get("order"));
	}

	@Test
	public void cancelledAndRefusedPurchases() throws Exception {
		buy(2, "ORD1", false);
		// No payNextPurchase, so the purchase is cancelled and reported as -2.
		assertEquals(-2, Helper.payState);

		// No order: the server answers "1"; the purchase stays owned and is delivered on ITEM_ALREADY_OWNED.
		buy(2, "", true);
		assertEquals(-1, Helper.payState);
		buy(2, "ORD2", false);
		assertEquals(1, Helper.payState);
		assertEquals("ORD2", server.lastOrder.get("order"));

		// The server can't be reached: the purchase is delivered at the next connect.
		OrderServer down = new OrderServer();
		// A stopped server gives a URL that nothing listens on, so the report fails and the order
		// is kept.
		down.stop();
		pay.notifyUrl = down.url();
		buy(2, "ORD3", true);
		assertEquals(-1, Helper.payState);
		assertEquals("ORD3", storedOrder());
		pay.notifyUrl = server.url();
		Helper.payState = 0;
		// Calling init again reconnects; with the server back, the pending ORD3 purchase is
		// reported and delivered.
		pay.init();
		awaitPay();
		assertEquals(1, Helper.payState);
		assertEquals("ORD3", server.lastOrder.get("order"));
	}

	@Test
	public void toPayFetchesProductsFirstAndNeedsAConnection() throws Exception {
		// With the product list cleared, toPay must fetch the products before buying.
		pay.consumableProducts = null;
		buy(1, "ORD1", true);
		assertEquals(1, Helper.payState);

		resetStatics();
		// The fresh launch's billing connection fails, so toPay must show the expected toast and
		// never call notifyPay.
		BillingClient.failNextConnection();
		pay = (FtPay) launch().manager.ftPay;
		BillingClient.payNextPurchase();
		pay.pid = 1;
		pay.toPay();
		assertEquals("Google服务连接失败，请确保网络畅通", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Helper.payState);
	}

	@Test
	public void payIdIsTheSlotsProduct() {
		pay.pid = 1;
		assertEquals("com.cydatro.metalsoldier.1", pay.getPayId());
		pay.pid = 11;
		// pid 11 is the slot that holds the .18 product.
		assertEquals("com.cydatro.metalsoldier.18", pay.getPayId());
	}

	@Test
	public void finishEndsTheBillingConnection() throws Exception {
		// Reflection reads PayAdapter's private billing client to check isReady before and after
		// finish.
		Field client = PayAdapter.class.getDeclaredField("mBillingClient");
		client.setAccessible(true);
		assertTrue(((BillingClient) client.get(pay)).isReady());
		activity.manager.finish();
		assertFalse(((BillingClient) client.get(pay)).isReady());
	}
}
