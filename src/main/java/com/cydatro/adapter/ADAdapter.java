/*
 * Shows rewarded video ads through the Google Mobile Ads SDK, keeping one RewardedAd loaded at a
 * time. init starts the SDK and the first load. showFull asks hasFull whether an ad is ready; if
 * none is, hasFull starts a reload on the UI thread, and if one is, showFull posts showAd to the
 * UI thread. Load and show callbacks update adLoadSte and isAdLoaded and report outcomes through
 * the inherited isShowfullAdSte and fullAdSte strings. Each close or failure to show loads the
 * next ad, so the cycle keeps going without the caller asking.
 */
package com.cydatro.adapter;

import android.util.Log;

import com.cydatro.tool.AD;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

//广告接口
public class ADAdapter extends AD{
	/**
	 * Ad unit ids, set by subclasses before init; loadAd indexes this array with fullAdIndex, so
	 * it must not be empty.
	 */
	protected String[] fullAdCodeId;

	@Override
	public void init() {
        // The completion listener does nothing, so loadAd runs right away without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
        loadAd();
	}
	
	@Override
	public String requestFull() {
		return null;
	}
	
	@Override
	public String showFull(String slot) {
		if(hasFull()){ //判断是否有广告
			// slot is 1-based, so "4" selects index 3. Any number outside 1..length falls
			// back to index 0. A non-numeric slot throws NumberFormatException.
			fullAdIndex = Integer.parseInt(slot) - 1;
			if (fullAdIndex < 0 || fullAdIndex >= fullAdCodeId.length) {
				fullAdIndex = 0;
			}
			Log.i("haxido", "showFull" + fullAdIndex);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					Log.i("haxido1", "showFull" + adLoadSte);
					showAd();
				}
			});
			// fullAdIndex only takes effect in the next loadAd call; showAd displays the ad that
			// is already loaded.
			return "1";
		}else{
			return "0";
		}
	}
	
	@Override
	public String showUnionFull() {
		if(isAdLoaded){
			// Slot "4" maps to index 3, the last of the four ids FtAD supplies.
			showFull("4");
			return "1";
		}else{
			return "0";
		}
	}
	
	protected int fullAdIndex = 0;//广告id索引
	//0：未初始化，1：正在加载中，2：加载成功，3：加载失败
	private int adLoadSte;
	private RewardedAd rewardedAd;
	protected boolean isAdLoaded;
	/**
	 * Set when the user earns the reward, so onRewardedAdClosed can tell a finished view from an
	 * early close; cleared after each close.
	 */
	private boolean isComplete;
	private boolean hasFull(){
		Log.i("haxido", "hasFull" + adLoadSte);
		// Example: after a failed load (state 3) this returns false and starts one reload; further
		// calls while the state is 1 start no extra loads.
		if (adLoadSte == 2) {
			return true;
		} else {
			if (adLoadSte != 1) {
				adLoadSte = 1;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Log.i("haxido2", "hasFull" + adLoadSte);
						loadAd();
					}
				});
			}
			return false;
		}
    }
	private void loadAd(){
		adLoadSte = 1;
		isAdLoaded = false;
		// Each load builds a new RewardedAd for the current index, replacing the previous one.
		rewardedAd = new RewardedAd(activity, fullAdCodeId[fullAdIndex]);
		rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
			@Override
			public void onRewardedAdLoaded() {
				// Ad successfully loaded.
				Log.i("haxido", "onRewardedVideoAdLoaded");
				adLoadSte = 2;
				isAdLoaded = true;
				isShowfullAdSte = "0";
			}

			@Override
			public void onRewardedAdFailedToLoad(LoadAdError adError) {
				// Ad failed to load.
				Log.i("haxido", "onRewardedAdFailedToLoad" + adError.toString());
				adLoadSte = 3;
				isShowfullAdSte = "1";
			}
		});
	}
	private void showAd(){
		if (rewardedAd != null && rewardedAd.isLoaded() ) {
			rewardedAd.show(activity, new RewardedAdCallback() {
				@Override
				public void onRewardedAdOpened() {
					// Ad opened.
				}

				@Override
				public void onRewardedAdClosed() {
					// Ad closed.
					Log.i("haxido", "onRewardedVideoAdClosed");
					// Preload the next video ad.
					if(!isComplete){
						// Closed without the reward: the shared status strings report "2" and
						// "-1".
						isShowfullAdSte = "2";
						fullAdSte = "-1";
					}
					isComplete = false;
					loadAd();
				}

				@Override
				public void onUserEarnedReward(RewardItem reward) {
					// User earned reward.
					Log.i("haxido", "onRewarded");
					fullAdSte = "1";
					isComplete = true;
				}

				@Override
				public void onRewardedAdFailedToShow(AdError adError) {
					// Ad failed to display.
					Log.i("haxido", "onRewardedVideoAdFailedToLoad");
					fullAdSte = "-1";
					isComplete = false;
					loadAd();
				}
			});
		} else {
			// No loaded ad: reset to state 0 so the next hasFull call starts a fresh load.
			adLoadSte = 0;
		}
	}

	@Override
	public String showBanner(String c) {
		return null;
	}

	@Override
	public String hideBanner() {
		return null;
	}

}
