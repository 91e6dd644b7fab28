package com.qihoopay.insdk.matrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;

/**
 * Stand-in for the Qihoo 360 SDK's entry point: opens its screen (ContainerActivity), which answers
 * the callback, and reads the app key from the manifest's meta-data QHOPENSDK_APPKEY.
 */
public class Matrix {

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		ContainerActivity.sCallback = callback;
		context.startActivity(intent);
	}

	public static String getAppKey(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("QHOPENSDK_APPKEY");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
