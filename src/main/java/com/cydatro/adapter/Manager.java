/*
 * Connects the Google Play adapters to the shared Helper. The constructor shows the launch image,
 * initSdk registers the pay, share, ad and image-upload adapters, and finish closes the billing
 * connection.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.content.Intent;

import com.cydatro.tool.Helper;

public class Manager extends Helper{
	public Manager(Activity activity){
		super(activity);
		FtLogo.showLogo(activity, com.cydatro.games.R.drawable.loadingbg, 0);
	}
	
	@Override
	public void initSdk() {
		setPay(new FtPay());
		setShare(new FtShare());
		setAD(new FtAD());
		setUploadImage(new FtUploadImage());
	}
	
	@Override
	public void resume() {
		
	}

	@Override
	public void pause() {
		
	}
	
	@Override
	public void finish() {
		((FtPay)ftPay).end();
	}
	
	@Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results also go to FtGooglePlayLogin after the base handler.
		FtGooglePlayLogin.onActivityResult(requestCode, resultCode, data);
	}
	
	static public String isLoginGooglePlay(){
		return "1";
	}
	
	static public String isOpenInvite(){
		return "1";
	}
}
