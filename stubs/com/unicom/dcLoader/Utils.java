// Stand-in for China Unicom's billing SDK: no payment is made. pay answers unpaid (flag 3)
// unless a test sets payFlag; each payment is logged under the tag "Utils".
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

	static final String TAG = "Utils";
	private static final Utils instance = new Utils();

	public static int payFlag = 3;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void onResume(Context context) {
	}

	public void onPause(Context context) {
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		Log.d(TAG, "pay " + payCode);
		listener.PayResult(payCode, payFlag, 0, "");
	}
}
