/*
 * Launches the whole app and prints whether the launch image is shown, the ad state and the price
 * list. It then asserts several things: the application is FtApplication with APPID "1", the
 * launch image is shown, an FtPay is attached, isShowfullAdSte is "0", and the prices start with
 * the one product added.
 */
package com.cydatro.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.cydatro.adapter.AppTest;
import com.cydatro.adapter.ApplicationAdapter;
import com.cydatro.adapter.FtApplication;
import com.cydatro.adapter.FtPay;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// Also the README's start: it prints what the started app shows.
public class MainActivityTest extends AppTest {
	@Test
	public void startRunsTheApplicationAndStartsPayAndAds() {
		BillingClient.addProduct("com.cydatro.metalsoldier.1", "$0.99");
		MainActivity activity = launch();
		boolean launchImage = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).isShown();
		System.out.println("launch image on screen: " + launchImage + "\nad loaded (isShowfullAdSte): "
				+ activity.manager.ftAD.isShowfullAdSte + "\npayPrices: " + activity.manager.ftPay.payPrices);

		assertTrue(RuntimeEnvironment.getApplication() instanceof FtApplication);
		assertEquals("1", ApplicationAdapter.APPID);
		assertTrue(launchImage && activity.manager.ftPay instanceof FtPay);
		assertEquals("0", activity.manager.ftAD.isShowfullAdSte);
		assertTrue(activity.manager.ftPay.payPrices.startsWith("$0.99|"));
	}
}
