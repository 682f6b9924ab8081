package com.cydatro.tool;

import android.app.Activity;

public abstract class Pay {
	protected Activity activity;
	// Set by the game before toPay: the 1-based product slot and the game's order id.
	public int pid;
	public String js_order;
	// The products' prices, read by the game.
	public String payPrices;

	public abstract void init();

	public abstract void toLogin();

	public abstract void loginWX();

	public abstract void toPay();

	public abstract void toExit();

	public abstract void loginGooglePlay();

	public abstract String getPayId();
}
