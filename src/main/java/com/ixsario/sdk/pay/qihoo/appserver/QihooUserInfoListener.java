/*
 * Callback that receives the parsed user, or null when the request fails or its answer is not
 * JSON.
 */
package com.ixsario.sdk.pay.qihoo.appserver;

/**
 * 描 述: 360用户请求监听器；请求失败时为null
 */
public interface QihooUserInfoListener {
	public void onGotUserInfo(QihooUserInfo userInfo);
}
