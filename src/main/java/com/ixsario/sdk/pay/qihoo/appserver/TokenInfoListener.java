package com.ixsario.sdk.pay.qihoo.appserver;

/**
 * 描 述: access token请求监听器；请求失败时为null
 */
public interface TokenInfoListener {
	public void onGotTokenInfo(TokenInfo tokenInfo);
}
