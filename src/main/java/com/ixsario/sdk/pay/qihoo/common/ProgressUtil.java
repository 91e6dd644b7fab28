/*
 * Shows a cancelable progress dialog whose title and message come from string resources. Callers
 * can swap its texts and cancel listener later, and can dismiss it even when none was shown.
 */
package com.ixsario.sdk.pay.qihoo.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 描 述: 可取消的进度对话框
 */
public class ProgressUtil {

	public static ProgressDialog show(Context context, int titleId, int messageId,
			DialogInterface.OnCancelListener listener) {
		ProgressDialog dialog = new ProgressDialog(context);
		// Cancelable, so the back key cancels it and runs the listener set in setText.
		dialog.setCancelable(true);
		setText(dialog, context.getString(titleId), context.getString(messageId), listener);
		dialog.show();
		return dialog;
	}

	/**
	 * Also used on a dialog already showing, to change its texts and the cancel listener together.
	 */
	public static void setText(ProgressDialog dialog, String title, String message,
			DialogInterface.OnCancelListener listener) {
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setOnCancelListener(listener);
	}

	/**
	 * Takes null, for callers that never showed a dialog.
	 */
	public static void dismiss(ProgressDialog dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
