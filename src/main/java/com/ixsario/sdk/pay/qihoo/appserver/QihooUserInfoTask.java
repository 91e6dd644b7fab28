/*
 * Fetches the 360 user behind an access token: a background GET to the app server's user path,
 * whose answer is parsed into a QihooUserInfo and handed to the listener on the main thread. A
 * cancelled request calls the listener not at all.
 */
package com.ixsario.sdk.pay.qihoo.appserver;

import android.content.Context;

import com.ixsario.sdk.pay.qihoo.common.SdkHttpListener;
import com.ixsario.sdk.pay.qihoo.common.SdkHttpTask;

/**
 * 描 述: 用access token向应用服务器获取360用户
 */
public class QihooUserInfoTask {

	private SdkHttpTask mTask;

	public static QihooUserInfoTask newInstance() {
		return new QihooUserInfoTask();
	}

	public void doRequest(Context context, String accessToken, String appKey,
			final QihooUserInfoListener listener) {
		mTask = new SdkHttpTask(new SdkHttpListener() {
			@Override
			public void onResponse(String data) {
				listener.onGotUserInfo(QihooUserInfo.parseJson(data));
			}

			@Override
			public void onCancelled() {
			}
		});
		// The address comes from TokenInfoTask.appServerUrl, for example
		// base/user?access_token=T&app_key=K.
		mTask.doGet(TokenInfoTask.appServerUrl(context, "user", "access_token", accessToken, appKey));
	}

	/**
	 * Works only after doRequest has created mTask.
	 */
	public void doCancel() {
		mTask.cancel(true);
	}
}
