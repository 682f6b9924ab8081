/*
 * Hosts the game and passes its lifecycle to one Manager. onCreate builds it and runs initSdk, and
 * the later callbacks (resume, pause, finish and activity results) are each passed on after the
 * superclass call. This ordering means the manager exists before they arrive.
 */
package com.cydatro.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydatro.adapter.Manager;

public class MainActivity extends Activity {
	// The game side reaches the SDK parts through this.
	public Manager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = new Manager(this);
		manager.initSdk();
	}

	@Override
	protected void onResume() {
		super.onResume();
		manager.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		manager.onActivityResult(requestCode, resultCode, data);
	}
}
