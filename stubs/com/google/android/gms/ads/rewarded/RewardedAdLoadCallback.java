// Stand-in for Google Mobile Ads (an ad service, not served here): no ad network is called.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
	public abstract void onRewardedAdLoaded();

	public abstract void onRewardedAdFailedToLoad(LoadAdError adError);
}
