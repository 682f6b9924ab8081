/*
 * Adds a launch image as a content view as soon as showLogo is called. After 300 ms it adds a
 * centered logo layout, unless the image was removed first. It can also overlay an extra logo on a
 * white background that removes itself after thirdLogoTime ms. One static instance holds the
 * views, so every static call works on the same state. deleteLaunchImage sets isDelete and sends
 * message 1 to managerHandler, which hides and detaches the launch image and the logo layout;
 * isDelete also stops the delayed logo from appearing once deletion has happened.
 */
package com.cydatro.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class FtLogo {

	private ImageView mWelcome = null;
	private View view;
	/**
	 * Created by the first showLogo call and never cleared, so later showLogo calls do nothing and
	 * deleteLaunchImage acts at most once.
	 */
	private static FtLogo instance;
	private boolean isShowLogo = false;
	
	/**
	 * launchImage is the launch image resource, and extraLogo is an extra logo shown for
	 * thirdLogoTime ms (0 skips it). Only the first call has any effect, because instance is kept.
	 */
	static public void showLogo(final Activity activity, int launchImage, int extraLogo) {
		// 显示本地启动图片
		if (instance == null) {
			instance = new FtLogo();
			
			instance.isShowLogo = true;

			activity.addContentView(instance.createLaunchImage(activity, launchImage), new WindowManager.LayoutParams(1024, 1024));

			instance.isDelete = false;
			
			// Uses the calling thread's looper, so showLogo must run on a thread that has one,
			// such as the UI thread.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					// Skipped when deleteLaunchImage ran within the first 300 ms, so the logo
					// never appears after the launch image is gone.
					if (!instance.isDelete) {
						if(instance.mWelcome != null){
							// 显示Logo
							FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(800, 300);
							lp.gravity = Gravity.CENTER;
							instance.view = LayoutInflater.from(activity).inflate(com.cydatro.lib.R.layout.logo_activity, null, false);
							if (instance.view == null) {
								// 解析布局文件出错
								return;
							}
							activity.addContentView(instance.view, lp);
						}
					}
				}
			}, 300);
			if(extraLogo != 0){
				instance.addLogo(activity, extraLogo);
			}
		}
	}
	
	static public int thirdLogoTime = 4000;
	
	private ImageView createLaunchImage(Activity activity, int id) {
		mWelcome = new ImageView(activity);
		mWelcome.setImageResource(id);
		mWelcome.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return mWelcome;
	}

	private boolean isDelete;
	static public void deleteLaunchImage() {
		// isShowLogo is true only between showLogo and the first deletion, so repeated calls send
		// no extra messages.
		if (instance != null && !instance.isDelete && instance.isShowLogo) {
			instance.isDelete = true;
			instance.isShowLogo = false;
			// 发送消息释放资源
			instance.managerHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Created along with the instance, so it handles messages on the looper of the thread that
	 * called showLogo.
	 */
	private Handler managerHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (mWelcome != null) {
					// 删除Logo
					mWelcome.setVisibility(View.GONE);
					mWelcome.setImageDrawable(null);
					mWelcome = null;
				}
				if (view != null) {
					// 删除Logo
					view.setVisibility(View.GONE);
					((ViewGroup) view.getParent()).removeView(view);
					view = null;
				}
				break;
			}
		}
	};
	
	private void addLogo(final Activity activity, int id){
		// 显示Logo
		final RelativeLayout rl=new RelativeLayout(activity);
	    rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 
	    		RelativeLayout.LayoutParams.MATCH_PARENT));
	    rl.setBackgroundColor(Color.WHITE);

		ImageView logo = new ImageView(activity);
	    logo.setImageResource(id);
	    logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    rl.addView(logo);
	    activity.addContentView(rl, new WindowManager.LayoutParams(1024, 1024));
		// The extra logo removes itself after thirdLogoTime ms, whether or not deleteLaunchImage
		// is called.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// 删除Logo
				rl.setVisibility(View.GONE);
				((ViewGroup) rl.getParent()).removeView(rl);
			}
		}, thirdLogoTime);
	}
	
}
