package tv.ixsario.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts BoardActivity for a result, with the payment as its extras; the result comes back to the
 * activity's onActivityResult with PAY_REQUEST_CODE.
 */
public class XcPayUtils {

	public static final int PAY_REQUEST_CODE = 1;

	public static void pay(Activity activity, int spid, int amount, String signType, String orderNo,
			String packageName, String goodsDes, String sign, String notifyUrl, String description,
			String extra) {
		Intent intent = new Intent(activity, BoardActivity.class);
		intent.putExtra("spid", spid);
		intent.putExtra("amount", amount);
		intent.putExtra("signType", signType);
		intent.putExtra("ixsarioOrderNo", orderNo);
		intent.putExtra("packageName", packageName);
		intent.putExtra("goodsDes", goodsDes);
		intent.putExtra("sign", sign);
		intent.putExtra("notify_url", notifyUrl);
		intent.putExtra("description", description);
		intent.putExtra("extra", extra);
		activity.startActivityForResult(intent, PAY_REQUEST_CODE);
	}
}
