// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is called.
// A load succeeds and a shown ad is watched to the end (opened, reward earned, closed), unless a
// test's own call makes the next load fail, the next show fail, or the viewer close it early.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
	private static boolean failNextLoad, failNextShow, closeNextEarly;
	private boolean loaded;

	public RewardedAd(Context context, String adUnitId) {
	}

	public static void failNextLoad() {
		failNextLoad = true;
	}

	public static void failNextShow() {
		failNextShow = true;
	}

	public static void closeNextEarly() {
		closeNextEarly = true;
	}

	// The load's outcome comes later, on the UI thread.
	public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
		final boolean fail = failNextLoad;
		failNextLoad = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = !fail;
				if (loaded) {
					callback.onRewardedAdLoaded();
				} else {
					callback.onRewardedAdFailedToLoad(new LoadAdError());
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show(Activity activity, RewardedAdCallback callback) {
		loaded = false;
		if (failNextShow) {
			failNextShow = false;
			callback.onRewardedAdFailedToShow(new AdError());
			return;
		}
		callback.onRewardedAdOpened();
		if (!closeNextEarly) {
			callback.onUserEarnedReward(new RewardItem());
		}
		closeNextEarly = false;
		callback.onRewardedAdClosed();
	}
}
