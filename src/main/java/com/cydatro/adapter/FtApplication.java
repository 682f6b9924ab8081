/*
 * Sets the app id fields, then runs the base onCreate so it sees them.
 */
package com.cydatro.adapter;

public class FtApplication extends ApplicationAdapter{
	
	@Override
	public void onCreate() {
		
		APPID = "1";
		WX_APP_ID = "wx0000000000000000";
		
		super.onCreate();
	}
}
