/*
 * Runs a sign-in then payment flow. When the views are ready it opens the SDK's ContainerActivity
 * for login and reads an authorization code from the JSON result. It trades that code for an
 * access token, uses the token to fetch user info, and then opens ContainerActivity again for
 * payment. Each step's callback starts the next one. One progress dialog covers the token and
 * user-info requests, and its cancel listener is swapped so that cancelling stops whichever
 * request is running. Failures and the final payment result go to the host activity as integer
 * codes through QihooCallback.
 */
package com.ixsario.sdk.pay.qihoo;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.ixsario.sdk.pay.qihoo.appserver.QihooUserInfo;
import com.ixsario.sdk.pay.qihoo.appserver.QihooUserInfoListener;
import com.ixsario.sdk.pay.qihoo.appserver.QihooUserInfoTask;
import com.ixsario.sdk.pay.qihoo.appserver.TokenInfo;
import com.ixsario.sdk.pay.qihoo.appserver.TokenInfoListener;
import com.ixsario.sdk.pay.qihoo.appserver.TokenInfoTask;
import com.ixsario.sdk.pay.qihoo.common.ProgressUtil;
import com.ixsario.sdk.pay.qihoo.common.SdkAccountListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.json.JSONException;
import org.json.JSONObject;

import tv.ixsario.sdk.R;

@EFragment(resName = "xcsdk_paying_fragment")
public class QihooPayFragment extends Fragment implements SdkAccountListener,
		TokenInfoListener,QihooUserInfoListener, IDispatcherCallback{

	private static final String TAG = QihooPayFragment.class.getSimpleName();

	/**
	 * The tasks are kept as fields so the dialog's cancel listeners and onDestroy can reach a
	 * request that is still running.
	 */
	private TokenInfoTask mTokenTask;
	private QihooUserInfoTask mUserInfoTask;
	private ProgressDialog mProgress;
	/**
	 * Set only by a successful token step and read by getPayIntent, so payment depends on that
	 * step having succeeded first.
	 */
	private TokenInfo mTokenInfo;

	/**
	 * The login result goes to mLoginCallback rather than this fragment's own onFinished, which
	 * handles only the payment result.
	 */
	@AfterViews
	void doSdkLogin() {
		Intent intent = getLoginIntent();
		Matrix.invokeActivity(getActivity(), intent, mLoginCallback);
	}

	/**
	 * A separate callback object is needed because the fragment itself already implements
	 * IDispatcherCallback for the payment step.
	 */
	private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
		@Override
		public void onFinished(String data) {

			Log.d(TAG, "mLoginCallback, data is " + data);
			String authorizationCode = parseAuthorizationCode(data);
			QihooPayFragment.this.onGotAuthorizationCode(authorizationCode);
		}

		// Yields null unless data is non-empty JSON with errno 0 and a "data" object holding
		// "code". For example, {"errno":0,"data":{"code":"abc"}} gives "abc", and errno 1 gives
		// null. Parse errors are logged and also give null.
		private String parseAuthorizationCode(String data) {
			String authorizationCode = null;

			if (!TextUtils.isEmpty(data)) {
				try {
					JSONObject json = new JSONObject(data);
					int errCode = json.getInt("errno");
					if (errCode == 0) {
						JSONObject content = json.getJSONObject("data");
						if (content != null) {
							authorizationCode = content
									.getString(RESPONSE_TYPE_CODE);
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, "parseAuthorizationCode", e);
				}
			}
			Log.d(TAG, "parseAuthorizationCode=" + authorizationCode);

			return authorizationCode;
		}
	};
	/**
	 * The same value is sent as response_type in the login intent and is read back as the key of
	 * the returned code.
	 */
	private static final String RESPONSE_TYPE_CODE = "code";

	/**
	 * 方法说明：获取SDK登录跳转Intent实例
	 * 
	 * @return Intent
	 */
	private Intent getLoginIntent() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true);
		bundle.putBoolean("login_bg_transparent", true); // 背景透明
		bundle.putString("response_type", RESPONSE_TYPE_CODE);
		bundle.putInt("function_code", 1);
		Intent intent = new Intent(getActivity(), ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * An empty or null code fails right away without showing the dialog. Otherwise the token
	 * request starts with the app key, and its result comes back to onGotTokenInfo.
	 */
	@Override
	public void onGotAuthorizationCode(String authorizationCode) {
		Log.d(TAG, "onGotAuthorizationCode --> authorizationCode = "
				+ authorizationCode);
		if (TextUtils.isEmpty(authorizationCode)) {
			Log.e(TAG, "获取authorizationCode失败，为空");
			responseCallback(98);
			Toast.makeText(
					getActivity(),
					R.string.xcsdk_pay_360_fail_login,
					Toast.LENGTH_LONG).show();
		} else {
			// The task is created before the dialog is shown, so the cancel listener below can
			// find it.
			mTokenTask = TokenInfoTask.newInstance();
			mProgress = ProgressUtil.show(getActivity(),
					R.string.confirm_xc, R.string.xcsdk_pay_360_logining,
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (mTokenTask != null) {
								mTokenTask.doCancel();
							}
						}
					});
			mTokenTask.doRequest(getActivity(), authorizationCode,
					Matrix.getAppKey(getActivity()), this);
		}
	}

	/**
	 * Needs a non-empty access token to go on. On failure it dismisses the dialog that
	 * onGotAuthorizationCode opened before reporting 98.
	 */
	@Override
	public void onGotTokenInfo(TokenInfo tokenInfo) {
		Log.d(TAG, "onGotTokenInfo ++++++++++++++");
		if (tokenInfo != null
				&& !TextUtils.isEmpty(tokenInfo.getAccessToken())) {
			mTokenInfo = tokenInfo;
			mUserInfoTask = QihooUserInfoTask.newInstance();
			// Reuses the open dialog and replaces its cancel listener, so cancelling now stops the
			// user-info request instead of the finished token request.
			ProgressUtil.setText(mProgress, getString(R.string.confirm_xc),
					getString(R.string.xcsdk_pay_360_logining),
					new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							if (mUserInfoTask != null) {
								mUserInfoTask.doCancel();
							}
						}
					});
			mUserInfoTask.doRequest(getActivity(), tokenInfo.getAccessToken(),
					Matrix.getAppKey(getActivity()), this);
		} else {
			Log.e(TAG, "获取accessToken失败，为空");
			ProgressUtil.dismiss(mProgress);
			responseCallback(98);
			Toast.makeText(
					getActivity(),
					R.string.xcsdk_pay_360_fail_login,
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onGotUserInfo(QihooUserInfo userInfo) {
		// Dismissed before either branch, because user info is the last network step.
		ProgressUtil.dismiss(mProgress);
		if (userInfo != null && userInfo.isValid()) {
			// 用户认证信息获取成功，开始支付
			doPay(userInfo);
		} else {
			Log.e(TAG, "获取userInfo失败");
			responseCallback(98);
			Toast.makeText(
					getActivity(),
					R.string.xcsdk_pay_360_fail_login,
					Toast.LENGTH_LONG).show();
		}
	}

	private void doPay(QihooUserInfo userInfo) {
		Intent payIntent = getPayIntent(userInfo);
		String[] payTypeList = {"360bi"};
		Bundle bundle = new Bundle();
		if (payTypeList.length > 0) {
			bundle.putStringArray("pay_type_definition", payTypeList); // 设置不同的充值方式列表
		}

		bundle.putString("pay_type_default", "360bi");
		payIntent.putExtras(bundle);
		// Added after the bundle extras. The payment result comes back to this fragment's
		// onFinished.
		payIntent.putExtra("function_code", 2);// 充值界面
		Matrix.invokeActivity(getActivity(), payIntent, this);
	}
	
	/**
	 * Reads the fragment arguments "amount" (int), "goodsDes", "notify_url" and "ixsarioOrderNo",
	 * and uses mTokenInfo from the token step.
	 */
	private Intent getPayIntent(QihooUserInfo userInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", true);
		bundle.putString("access_token",
				mTokenInfo.getAccessToken());
		bundle.putString("qihoo_user_id",
				userInfo.getId());
		// The int argument is turned into a string, so 6 becomes "6".
		bundle.putString("amount", "" + getArguments().getInt("amount"));// 游戏币数量
		bundle.putString("rate", "1");// 游戏币和人民币的兑换比例
		// 道具名，最多10个字符
		String productName = getArguments().getString("goodsDes");
		// Keeps at most the first 10 characters. For example, "Gold coin pack of 100" becomes
		// "Gold coin ".
		bundle.putString("product_name", productName.substring(0,
				Math.min(10, productName.length())));
		bundle.putString("product_id", "1");

		bundle.putString("notify_uri", getArguments().getString("notify_url"));// 异步通知URL
		bundle.putString("app_name", "Ixsario");// 游戏名称
		bundle.putString("app_user_name", "Ixsario User");// 用户游戏角色名或id
		bundle.putString("app_user_id", "Ixsario User"); // 用户id
		bundle.putString("app_ext_1", ""); // 扩展字段1
		bundle.putString("app_ext_2", ""); // 扩展字段2
		bundle.putString("app_order_id", getArguments().getString("ixsarioOrderNo")); // 游戏定单号
		Intent intent = new Intent(getActivity(), ContainerActivity.class);
		intent.putExtras(bundle);

		return intent;
	}

	@Override
	public void onGotError(int errCode) {
	}
	
	// CODE: -2 支付后退
	// CODE: -1 支付失败
	// CODE: 0 成功购买
	@Override
	public void onFinished(String data) {
		// Maps error_code 0 to 99, 1 to 98, -1 to 93 and -2 to 92. Any other code, or JSON that
		// cannot be parsed, also reports 92.
		Log.i(TAG, "支付结果 " + data);
		try {
			JSONObject jObj = new JSONObject(data);
			int errorCode = jObj.getInt("error_code");

			switch (errorCode) {
			case 0:
				responseCallback(99);
				break;
			case 1:
				responseCallback(98);
				break;
			case -1:
				responseCallback(93);
				break;
			case -2:
				responseCallback(92);
				break;
			default:
				Log.e(TAG, "支付回调结果无法识别");
				responseCallback(92);
				break;
			}
		} catch (JSONException e) {
			Log.e(TAG, "支付回调结果无法JSON解析", e);
			responseCallback(92);
		}
	}
	
	/**
	 * Calls doCancel on whichever tasks were created, since a request may still be running when
	 * the fragment goes away.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mTokenTask != null) {
			mTokenTask.doCancel();
		}
		if (mUserInfoTask != null) {
			mUserInfoTask.doCancel();
		}
	}
	
	/**
	 * The host activity must implement QihooCallback, or this cast throws ClassCastException.
	 */
	private void responseCallback(int responseCode) {
		((QihooCallback) getActivity()).OnQihooResponse(responseCode);
	}

	public interface QihooCallback {
		void OnQihooResponse(int responseCode);
	}
}
