package com.ixsario.sdk.pay.qihoo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hosts QihooPayFragment for the action com.ixsario.launcher.PACKAGE_XC, with the intent's extras as
 * its arguments. On the fragment's code it finishes with result code 1 and the code as text under
 * "status".
 */
public class QihooPayActivity extends Activity implements QihooPayFragment.QihooCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment fragment = new QihooPayFragment_();
			fragment.setArguments(getIntent().getExtras());
			getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	public void OnQihooResponse(int responseCode) {
		setResult(1, new Intent().putExtra("status", String.valueOf(responseCode)));
		finish();
	}
}
