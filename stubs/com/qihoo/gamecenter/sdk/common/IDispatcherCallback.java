package com.qihoo.gamecenter.sdk.common;

/**
 * Stand-in for the Qihoo 360 SDK's callback: receives what its sign-in or pay screen answers, as JSON.
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
