package com.ixsario.sdk.pay.qihoo.appserver;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描 述: 应用服务器返回的360用户
 */
public class QihooUserInfo {

	private final String mId;

	private QihooUserInfo(String id) {
		mId = id;
	}

	/** null when data is null or not JSON; an answer without id gives an invalid user. */
	public static QihooUserInfo parseJson(String data) {
		try {
			return data == null ? null : new QihooUserInfo(new JSONObject(data).optString("id"));
		} catch (JSONException e) {
			return null;
		}
	}

	public String getId() {
		return mId;
	}

	public boolean isValid() {
		return !TextUtils.isEmpty(mId);
	}
}
