/*
 * Robolectric tests of QihooPayFragment, hosted in the activity that the launcher action opens.
 * Each test checks the result code 1 and the "status" text that an outcome leaves on the host.
 */
package com.ixsario.sdk.pay.qihoo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsario.appserver.AppServer;
import com.ixsario.sdk.pay.qihoo.appserver.QihooUserInfo;
import com.ixsario.sdk.pay.qihoo.appserver.TokenInfo;
import com.qihoopay.insdk.activity.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.ixsario.Phone;
import tv.ixsario.mahjongptv.R;

@RunWith(RobolectricTestRunner.class)
public class QihooPayFragmentTest {

	private Activity host;
	private QihooPayFragment fragment;

	@Before
	public void openHost() throws Exception {
		host = Phone.open(new Intent("com.ixsario.launcher.PACKAGE_XC").putExtra("amount", 100)
				.putExtra("goodsDes", "一百个金币的礼包").putExtra("notify_url", "http://notify")
				.putExtra("ixsarioOrderNo", "ORDER1"));
		// The fragment sits in the activity's content view, where the host added it.
		fragment = (QihooPayFragment) host.getFragmentManager().findFragmentById(android.R.id.content);
	}

	private String code(Runnable step) {
		// RESULT_CANCELED is 0, so a step that sets no result fails the check for code 1 instead
		// of passing on a stale status.
		host.setResult(Activity.RESULT_CANCELED, null);
		step.run();
		return status();
	}

	private String status() {
		assertEquals(1, shadowOf(host).getResultCode());
		return shadowOf(host).getResultIntent().getStringExtra("status");
	}

	@Test
	public void signInTokenUserAndUnpaidPaymentEndIn93() throws Exception {
		AppServer.start(host.getString(R.string.xcsdk_appserver_url));
		while (!host.isFinishing()) {
			Phone.handOn(host);
		}
		assertEquals("93", status());
	}

	@Test
	public void eachPayResultGivesItsCode() {
		// error_code 0 gives 99, 1 gives 98 and -1 gives 93; other codes, a missing code and text
		// that isn't JSON all give 92.
		String[][] cases = {{"{\"error_code\":0}", "99"}, {"{\"error_code\":1}", "98"}, {"{\"error_code\":-1}", "93"},
				{"{\"error_code\":-2}", "92"}, {"{\"error_code\":5}", "92"}, {"{}", "92"}, {"paid", "92"}};
		for (String[] c : cases) {
			assertEquals(c[0], c[1], code(() -> fragment.onFinished(c[0])));
		}
	}

	@Test
	public void failedSignInTokenOrUserGives98WithItsToast() {
		String failed = host.getString(R.string.xcsdk_pay_360_fail_login);
		// The failures are sign-in errno 1, a token answer without access_token and a user answer
		// without id. Each must finish with 98 and the failed-login toast.
		Runnable[] failures = {() -> ContainerActivity.sCallback.onFinished("{\"errno\":1}"),
				() -> fragment.onGotTokenInfo(TokenInfo.parseJson("{\"error\":\"unknown code\"}")),
				() -> fragment.onGotUserInfo(QihooUserInfo.parseJson("{\"error\":\"unknown token\"}"))};
		for (Runnable failure : failures) {
			// Cleared for each case, so the toast checked is the one this failure showed.
			ShadowToast.reset();
			assertEquals("98", code(failure));
			assertEquals(failed, ShadowToast.getTextOfLatestToast());
		}
	}
}
