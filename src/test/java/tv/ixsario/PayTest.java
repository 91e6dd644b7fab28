/*
 * Robolectric tests of payment from the game's IxsaRioPay.pay through BoardActivity into the 360
 * pay flow, and of the text the game receives. They also check that BoardActivity doesn't reopen
 * the pay screen after coming back to the front.
 */
package tv.ixsario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixsario.appserver.AppServer;
import com.qihoopay.insdk.activity.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tv.ixsario.lib.BoardActivity;
import tv.ixsario.lib.IxsaRioPay;
import tv.ixsario.lib.XcPayUtils;
import tv.ixsario.mahjongptv.R;
import tv.ixsario.mahjongxcg.Main;

@RunWith(RobolectricTestRunner.class)
public class PayTest {

	@After
	public void unpaid() {
		// sPayErrorCode is static, so it is reset to the unpaid answer after each test to keep one
		// test's payment from reaching the next.
		ContainerActivity.sPayErrorCode = -1;
	}

	@Test
	public void paymentFromTheGameReachesThe360PayFlowAndItsResultTheGame() throws Exception {
		Main main = Phone.launch();
		AppServer.start(main.getString(R.string.xcsdk_appserver_url));
		ContainerActivity.sPayErrorCode = 0;
		IxsaRioPay.pay("7", "100", null, "ORDER1", "金币", "SIGN", "http://notify");
		Phone.handOn(main);
		// The expected text holds the request code 1, then -1, the status 99 and null.
		assertEquals("payresult " + XcPayUtils.PAY_REQUEST_CODE + " -1 99 null", System.getProperty(AppTest.RECEIVED));
	}

	@Test
	public void nonNumericAmountReachesTheGameAsMinus3() throws Exception {
		Phone.launch();
		IxsaRioPay.pay("7", "a lot", null, "ORDER1", "金币", "SIGN", "http://notify");
		// An amount that isn't a number reaches the game as -1, -1, -3 and the fixed pay error
		// text.
		assertEquals("payresult -1 -1 -3 支付异常，请联系客服，谢谢", System.getProperty(AppTest.RECEIVED));
	}

	@Test
	public void backFromThePayScreenDoesNotOpenItAgain() throws Exception {
		// On setup BoardActivity starts the pay screen. After pause, stop, restart, resume and a
		// cancelled result, it must start nothing more.
		ActivityController<BoardActivity> board = Robolectric.buildActivity(BoardActivity.class,
				new Intent().putExtra("amount", 100)).setup();
		Intent pay = shadowOf(board.get()).getNextStartedActivity();
		board.pause().stop().restart().resume();
		shadowOf(board.get()).receiveResult(pay, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(board.get()).getNextStartedActivity());
	}
}
