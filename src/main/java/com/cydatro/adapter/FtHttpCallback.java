package com.cydatro.adapter;

public interface FtHttpCallback {
	// The reply's body, or null when the request failed. Called on the UI thread.
	void onData(String result);
}
