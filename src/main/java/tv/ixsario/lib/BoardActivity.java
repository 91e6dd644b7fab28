/*
 * Shows a plain black view, starts the activity for action com.ixsario.launcher.PACKAGE_XC with
 * this intent's extras, and passes its result back.
 */
package tv.ixsario.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

/**
 * 黑色背景的中转 Activity：启动 com.ixsario.launcher.PACKAGE_XC 并转发其返回结果。
 */
public class BoardActivity extends Activity {

	/**
	 * onStart runs again when the launched activity returns, so this flag keeps the launch to one
	 * time.
	 */
	private boolean payStarted;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(Color.BLACK);
		setContentView(view);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (payStarted) {
			return;
		}
		payStarted = true;
		Intent payIntent = new Intent();
		payIntent.setAction("com.ixsario.launcher.PACKAGE_XC");
		payIntent.putExtras(this.getIntent().getExtras());
		this.startActivityForResult(payIntent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 is forwarded, as RESULT_OK with the returned data.
		if (resultCode == 1) {
			this.setResult(Activity.RESULT_OK, data);
			this.finish();
		}
	}

}
