package com.ixsario.sdk.pay.qihoo.appserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描 述: 应用服务器返回的access token
 */
public class TokenInfo {

	private final String mAccessToken;

	private TokenInfo(String accessToken) {
		mAccessToken = accessToken;
	}

	/** null when data is null or not JSON; an answer without access_token gives an empty token. */
	public static TokenInfo parseJson(String data) {
		try {
			return data == null ? null : new TokenInfo(new JSONObject(data).optString("access_token"));
		} catch (JSONException e) {
			return null;
		}
	}

	public String getAccessToken() {
		return mAccessToken;
	}
}
