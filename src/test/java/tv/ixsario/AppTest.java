/*
 * Robolectric tests that launch Main and check the game bridge IxsaRioPay. They cover what reaches
 * the game, read through a system property, and the version values, package checks, login errors,
 * token keeping and APK install.
 */
package tv.ixsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ixsario.lib.IxsaRioPay;
import tv.ixsario.lib.PtAppJni;
import tv.ixsario.lib.ThirdInterface;
import tv.ixsario.mahjongxcg.Main;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * The property in which the tests read what reached the game, e.g. "loginresult ready" after
	 * IxsaRioPay.loginresult("ready").
	 */
	static final String RECEIVED = "mahjong.received";
	private Main main;

	@Before
	public void launch() throws Exception {
		// Cleared before each test, so a value left by an earlier test can't pass an assertion.
		System.setProperty(RECEIVED, "");
		main = Phone.launch();
	}

	@Test
	public void startOpensMainWithTheGameAndItsBridge() {
		assertFalse(main.isFinishing());
		IxsaRioPay.loginresult("ready");
		assertEquals("loginresult ready", System.getProperty(RECEIVED));
		assertTrue(IxsaRioPay.IsPackageInstalled(main.getPackageName()));
	}

	@Test
	public void versionIsTheManifests() {
		// Expected to match the version name and code in the app's manifest.
		assertEquals("1.0", PtAppJni.appVersionName());
		assertEquals("1", PtAppJni.appVersionCode());
	}

	@Test
	public void unknownPackageIsNotInstalled() {
		assertFalse(IxsaRioPay.IsPackageInstalled("no.such.package"));
	}

	@Test
	public void loginReachesMainAndAFailureReachesTheGame() {
		// Before init supplies a ThirdInterface, login leaves RECEIVED empty.
		IxsaRioPay.login("{}");
		assertEquals("", System.getProperty(RECEIVED));
		// The login of this ThirdInterface throws, and the game must then get the fixed
		// loginresult error text rather than the params.
		IxsaRioPay.init(main, new ThirdInterface() {
			public void login(String params) {
				throw new IllegalStateException(params);
			}

			public void pay(String spid, String amount, String msgtype, String orderNo, String goodsdes, String sign, String notifyurl) {
			}
		});
		IxsaRioPay.login("{}");
		assertEquals("loginresult 登录异常，请联系客服，谢谢", System.getProperty(RECEIVED));
	}

	@Test
	public void malformedTokenKeepsThePreviousOne() throws Exception {
		IxsaRioPay.settoken("{\"token\":\"t1\"}");
		// This text isn't JSON, so gettoken must still give the token from the first call.
		IxsaRioPay.settoken("{not json");
		assertEquals("t1", IxsaRioPay.gettoken().getString("token"));
	}

	@Test
	public void installOpensThePackageInstallerForAnExistingFileOnly() throws Exception {
		// A missing file starts nothing and keeps Main open. An existing file opens a VIEW intent
		// with the APK MIME type and its file URI, and finishes Main.
		IxsaRioPay.install("/no/such/file.apk");
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
		File apk = File.createTempFile("update", ".apk");
		IxsaRioPay.install(apk.getPath());
		Intent installer = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals("file://" + apk, installer.getDataString());
		assertTrue(main.isFinishing());
		apk.delete();
	}
}
