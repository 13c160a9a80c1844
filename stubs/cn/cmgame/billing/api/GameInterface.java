// Stand-in for China Mobile's billing SDK: no payment is made. doBilling answers unpaid
// (result 3) unless a test sets payResult; each call is logged under the tag "GameInterface".
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class GameInterface {

	static final String TAG = "GameInterface";

	public static int payResult = 3;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity) {
		Log.d(TAG, "initializeApp");
	}

	public static void doBilling(Activity activity, boolean isRepeated, boolean isUseSms,
			String billingIndex, String cpParam, IPayCallback callback) {
		Log.d(TAG, "doBilling " + billingIndex);
		callback.onResult(payResult, billingIndex, null);
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定要退出吗？")
				.setPositiveButton("确定", (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton("取消", (dialog, which) -> callback.onCancelExit())
				.show();
	}
}
