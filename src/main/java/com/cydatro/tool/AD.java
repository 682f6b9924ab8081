package com.cydatro.tool;

import android.app.Activity;

public abstract class AD {
	protected Activity activity;
	// Read by the game: the last shown ad's outcome, and the load and close state.
	public String fullAdSte;
	public String isShowfullAdSte;

	public abstract void init();

	public abstract String requestFull();

	public abstract String showFull(String slot);

	public abstract String showUnionFull();

	public abstract String showBanner(String c);

	public abstract String hideBanner();
}
