package com.cydatro.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.cydatro.games.MainActivity;
import com.cydatro.tool.Helper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

// Static state outlives a test under Robolectric: each test starts the app anew.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void resetStatics() throws Exception {
		Field logo = FtLogo.class.getDeclaredField("instance");
		logo.setAccessible(true);
		logo.set(null, null);
		BillingClient.reset();
		Helper.payState = 0;
		FtGooglePlayLogin.account = null;
	}

	protected static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(); // the first ad loads
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Waits for the order server's reply to reach the UI thread and notifyPay.
	protected static void awaitPay() throws InterruptedException {
		for (int i = 0; i < 500 && Helper.payState == 0; i++) {
			Thread.sleep(10);
			idle();
		}
	}
}
