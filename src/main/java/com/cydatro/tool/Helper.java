/*
 * Base for the SDK glue that the activity drives. Subclasses implement the lifecycle hooks, and
 * the set methods attach a Pay, AD, Share or UploadImage part. setPay and setAD give the part this
 * Helper's activity and then call its init. notifyPay records a purchase result in static fields
 * that the game reads.
 */
package com.cydatro.tool;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public abstract class Helper {
	protected Activity activity;
	public Pay ftPay;
	public AD ftAD;
	public Share ftShare;
	public UploadImage ftUploadImage;

	// The last purchase result that notifyPay handed to the game.
	public static int payState;
	public static int payPid;
	public static String payMsg;

	public Helper(Activity activity) {
		this.activity = activity;
	}

	public abstract void initSdk();

	public abstract void resume();

	public abstract void pause();

	public abstract void finish();

	/**
	 * Does nothing by default; subclasses override it to handle results that the activity passes
	 * on.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	public void setPay(Pay pay) {
		ftPay = pay;
		// The activity is assigned before init, so it is already in place when init runs.
		pay.activity = activity;
		pay.init();
	}

	public void setAD(AD ad) {
		ftAD = ad;
		ad.activity = activity;
		ad.init();
	}

	public void setShare(Share share) {
		ftShare = share;
	}

	public void setUploadImage(UploadImage uploadImage) {
		ftUploadImage = uploadImage;
	}

	/**
	 * A purchase's result for the game: state 1 delivered, -1 failed, -2 cancelled.
	 */
	static public void notifyPay(int state, int pid, String msg) {
		payState = state;
		payPid = pid;
		payMsg = msg;
		Log.i("haxido", "notifyPay:" + state + " pid:" + pid + " msg:" + msg);
	}
}
