package com.cydatro.adapter;

import android.app.Application;

public class ApplicationAdapter extends Application {
	// Set by the game's Application subclass in onCreate.
	public static String APPID;
	public static String WX_APP_ID;
}
