/*
 * Builds a URL-encoded form with addParam, then post sends it as the body of one POST on a new
 * thread. The reply body, or null, reaches the callback through a Handler on the main looper.
 */
package com.cydatro.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A form-encoded POST, sent off the UI thread. The callback gets the reply's body on the UI
 * thread, or null when the request fails.
 */
public class FtHttp {
	private String form = "";

	public void addParam(String name, String value) {
		try {
			// Name and value are UTF-8 URL-encoded and joined with & after the first pair: adding
			// a=1 and then b="x y" gives a=1&b=x+y.
			form += (form.length() > 0 ? "&" : "") + URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			// A pair that fails to encode is logged and left out, and the rest of the form is
			// kept.
			Log.e("haxido", "addParam exception:" + e.getMessage());
		}
	}

	public void post(final String url, final FtHttpCallback callback) {
		// The Handler is bound to the main looper, so the callback runs on the UI thread whichever
		// thread called post.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				String result = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = conn.getOutputStream();
					out.write(form.getBytes("UTF-8"));
					out.close();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					// read returns -1 at end of stream, which ends the copy loop.
					for (int n; (n = in.read(buffer)) > 0;) {
						body.write(buffer, 0, n);
					}
					in.close();
					result = body.toString("UTF-8");
				} catch (Exception e) {
					Log.e("haxido", "post exception:" + e.getMessage());
				}
				// result stays null if any step threw, including an error status, for which
				// getInputStream throws.
				final String data = result;
				handler.post(new Runnable() {
					public void run() {
						callback.onData(data);
					}
				});
			}
		}).start();
	}
}
