// Stand-in for China Telecom's billing SDK: no payment is made. pay answers payCancel unless a
// test sets paid; each payment is logged under the tag "EgamePay".
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	static final String TAG = "EgamePay";

	public static boolean paid = false;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.d(TAG, "pay " + params.get("toolsAlias") + " " + params.get("toolsDesc"));
		if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}
}
