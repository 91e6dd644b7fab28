/*
 * A static bridge between native game code and the host. init stores the activity and a
 * ThirdInterface, login and pay forward to that interface, and results return to native code
 * through the two native methods. login, pay, IsPackageInstalled and install do nothing until init
 * has run. Token JSON passed to settoken is held statically for gettoken.
 */
package tv.ixsario.lib;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class IxsaRioPay {

	private static Cocos2dxActivity sActivity = null;
    private static ThirdInterface sThirdInterface = null;
    private static String sPackageName;
    private static JSONObject sTokenJson = null;

	public static void init(Cocos2dxActivity pActivity, ThirdInterface pInterface) {
		ApplicationInfo applicationInfo = pActivity.getApplicationInfo();
		sActivity = pActivity;
		sThirdInterface = pInterface;
		sPackageName = applicationInfo.packageName;
	}

	/**
	 * Exceptions from the native call are caught and dropped, so callers never see a failure from
	 * here.
	 */
	public static void payresult(int requestCode, int resultCode, String status, String msg) {
		try {
			nativeIxsaRioPayResult(requestCode, resultCode, status, msg);
		} catch (Exception e) {}
	}
	
	public static void loginresult(String msg) {
		try {
			nativeIxsaRioLoginResult(msg);
		} catch (Exception e) {}
	}

    public static boolean IsPackageInstalled(String packageName) {
		boolean ret = false;
		if (sActivity != null) {
			try {
				sActivity.getPackageManager().getPackageInfo(packageName, 0);
				ret = true;
			} catch (PackageManager.NameNotFoundException e) {}
		}
		return ret;
    }

	/**
	 * If the interface throws, native code is told through payresult with codes -1, -1 and status
	 * "-3".
	 */
	public static void pay(String spid, String amount, String msgtype, String orderNo, String goodsdes, String sign, String notifyurl) {
		if (sActivity != null && sThirdInterface != null) {
			try {
				sThirdInterface.pay(spid, amount, msgtype, orderNo, goodsdes, sign, notifyurl);
			} catch (Exception e) {
				payresult(-1, -1, "-3", "支付异常，请联系客服，谢谢");
			}
		}
	}
	
	public static void login(String params) {
		if (sActivity != null && sThirdInterface != null) {
			try {
				sThirdInterface.login(params);
			} catch (Exception e) {
				loginresult("登录异常，请联系客服，谢谢");
			}
		}
	}

    /**
     * Invalid JSON only logs, so the token stored earlier stays in place.
     */
    public static void settoken(String params) {
        try {
            sTokenJson = new JSONObject(params);
        } catch (JSONException e) {
            Log.d("IxsaRioPay", "settoken exception.");
        }
    }

    public static JSONObject gettoken() {
        return sTokenJson;
    }

	/**
	 * params is an APK file path. When that file exists, the system installer is opened and the
	 * game activity finishes.
	 */
	public static void install(String params) {
		if (sActivity != null) {
			try {
				File apkfile = new File(params);
				if (apkfile.exists())
				{
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
					sActivity.startActivity(i);
					sActivity.finish();
				}
			} catch (Exception e) {}
		}
	}

	private static native void nativeIxsaRioLoginResult(String msg);
	private static native void nativeIxsaRioPayResult(int requestCode, int resultCode, String status, String msg);

}
