package com.qihoopay.insdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.UUID;

/**
 * Stand-in for the Qihoo 360 SDK's screen. function_code 1 (sign-in) answers with a fresh
 * authorization code; 2 (pay) answers unpaid, error_code -1, unless a test sets sPayErrorCode.
 */
public class ContainerActivity extends Activity {

	public static IDispatcherCallback sCallback;
	public static int sPayErrorCode = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
		if (getIntent().getIntExtra("function_code", 0) == 1) {
			sCallback.onFinished("{\"errno\":0,\"data\":{\"" + getIntent().getStringExtra("response_type")
					+ "\":\"" + UUID.randomUUID() + "\"}}");
		} else {
			sCallback.onFinished("{\"error_code\":" + sPayErrorCode + "}");
		}
	}
}
