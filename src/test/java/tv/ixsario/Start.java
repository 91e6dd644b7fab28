package tv.ixsario;

import static org.robolectric.Shadows.shadowOf;

import com.ixsario.appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ixsario.lib.IxsaRioPay;
import tv.ixsario.lib.PtAppJni;
import tv.ixsario.mahjongptv.R;
import tv.ixsario.mahjongxcg.Main;

/**
 * The start (not a test): opens Main as the launcher does and plays the game engine's part. With
 * -Dpay="spid amount orderNo goodsDes sign notifyUrl" the game also pays through IxsaRioPay.pay.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Main main = Phone.launch();
		System.out.println("game reads version " + PtAppJni.appVersionName() + " (" + PtAppJni.appVersionCode() + ")");
		String pay = System.getProperty("pay");
		if (pay != null) {
			String[] p = pay.split(" ", 6);
			AppServer.start(main.getString(R.string.xcsdk_appserver_url));
			IxsaRioPay.pay(p[0], p[1], null, p[2], p[3], p[4], p[5]);
			if (shadowOf(main).peekNextStartedActivityForResult() != null) {
				Phone.handOn(main);
			}
		}
	}
}
