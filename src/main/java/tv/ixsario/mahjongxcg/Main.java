/*
 * Cocos2d-x activity that loads the native "mahjong" library and registers itself with IxsaRioPay
 * and PtAppJni on creation. As the ThirdInterface, it turns string pay requests into an XcPayUtils
 * call and passes returned activity results to IxsaRioPay.
 */
package tv.ixsario.mahjongxcg;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import tv.ixsario.lib.PtAppJni;
import tv.ixsario.lib.ThirdInterface;
import tv.ixsario.lib.XcPayUtils;
import tv.ixsario.lib.IxsaRioPay;

public class Main extends Cocos2dxActivity implements ThirdInterface {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is passed twice, as the context and as the ThirdInterface callback.
		IxsaRioPay.init(this, this);
		PtAppJni.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void login(String params) {
	}

	@Override
	public void pay(String spid, String amount, String msgtype, String orderNo, String goodsdes, String sign, String notifyurl) {
		// A null or non-numeric spid or amount throws NumberFormatException here, so no payment
		// starts; "600" becomes 600.
		int _spid = Integer.valueOf(spid);
		int _amount = Integer.valueOf(amount);
		XcPayUtils.pay(this, _spid, _amount, "md5", orderNo,
				getApplicationInfo().packageName, goodsdes, sign, notifyurl,
				"This is a payment", null);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The pay result: the status that the pay screen's host put in the extras, and a message if any.
		if (data != null) {
			IxsaRioPay.payresult(requestCode, resultCode, data.getStringExtra("status"), data.getStringExtra("msg"));
		}
	}

    static {
        // Runs when the class loads, before onCreate, so the native library is loaded before any
        // activity code runs.
        System.loadLibrary("mahjong");
    }
}
