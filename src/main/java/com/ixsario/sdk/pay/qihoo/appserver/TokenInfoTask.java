/*
 * Trades an authorization code for an access token: a background GET to the app server's token
 * path, parsed into a TokenInfo for the listener on the main thread. It also builds the server
 * addresses that QihooUserInfoTask uses.
 */
package com.ixsario.sdk.pay.qihoo.appserver;

import android.content.Context;
import android.net.Uri;

import com.ixsario.sdk.pay.qihoo.common.SdkHttpListener;
import com.ixsario.sdk.pay.qihoo.common.SdkHttpTask;

import tv.ixsario.sdk.R;

/**
 * 描 述: 用授权码向应用服务器（地址见 xcsdk_appserver_url）换取access token
 */
public class TokenInfoTask {

	private SdkHttpTask mTask;

	public static TokenInfoTask newInstance() {
		return new TokenInfoTask();
	}

	/**
	 * Each call replaces mTask, so doCancel reaches only the latest request.
	 */
	public void doRequest(Context context, String authorizationCode, String appKey,
			final TokenInfoListener listener) {
		mTask = new SdkHttpTask(new SdkHttpListener() {
			@Override
			public void onResponse(String data) {
				listener.onGotTokenInfo(TokenInfo.parseJson(data));
			}

			@Override
			public void onCancelled() {
			}
		});
		// With code C and key K this asks base/token?code=C&app_key=K.
		mTask.doGet(appServerUrl(context, "token", "code", authorizationCode, appKey));
	}

	public void doCancel() {
		mTask.cancel(true);
	}

	/** The app server's path, asked with name=value and the app key. */
	static String appServerUrl(Context context, String path, String name, String value, String appKey) {
		// Uri.Builder percent-encodes the path segment and both query values, so codes or keys
		// with reserved characters still reach the server intact.
		return Uri.parse(context.getString(R.string.xcsdk_appserver_url)).buildUpon().appendPath(path)
				.appendQueryParameter(name, value).appendQueryParameter("app_key", appKey).toString();
	}
}
