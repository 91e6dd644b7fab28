/*
 * Runs one GET on the shared thread pool and passes the body, or null on any error, to the
 * listener on the main thread. A cancelled task calls onCancelled instead of onResponse.
 */
package com.ixsario.sdk.pay.qihoo.common;

import android.os.AsyncTask;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 描 述: http GET请求，在后台执行，结果（失败时为null）在主线程交给SdkHttpListener
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {

	private final SdkHttpListener mListener;

	public SdkHttpTask(SdkHttpListener listener) {
		mListener = listener;
	}

	public void doGet(String url) {
		// THREAD_POOL_EXECUTOR lets requests run side by side rather than queued one after another
		// on the serial default executor.
		executeOnExecutor(THREAD_POOL_EXECUTOR, url);
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			// getInputStream throws for HTTP error statuses such as 400, so those answers also end
			// as null.
			try (InputStream in = conn.getInputStream()) {
				return new String(in.readAllBytes(), "UTF-8");
			} finally {
				// Runs after the stream is closed, on success and on failure alike.
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String data) {
		mListener.onResponse(data);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}
