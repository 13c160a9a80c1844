// Stand-in for Umeng's game analytics: nothing is sent; each call is logged under the tag
// "UMGameAgent" as its name and arguments, such as "onEvent [buyOk, {计费点=1000金币}]".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class UMGameAgent {

	static final String TAG = "UMGameAgent";

	private static void log(String name, Object... args) {
		Log.d(TAG, name + " " + Arrays.toString(args));
	}

	/**
	 * The argument is ignored in this stub, whereas Umeng's agent uses it to turn its debug
	 * logging on or off.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		log("init");
	}

	public static void onResume(Context context) {
		log("onResume");
	}

	public static void onPause(Context context) {
		log("onPause");
	}

	public static void onEvent(Context context, String eventId) {
		log("onEvent", eventId);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		log("onEvent", eventId, map);
	}

	public static void startLevel(String level) {
		log("startLevel", level);
	}

	public static void finishLevel(String level) {
		log("finishLevel", level);
	}

	public static void failLevel(String level) {
		log("failLevel", level);
	}

	public static void use(String item, int number, double price) {
		log("use", item, number, price);
	}

	public static void buy(String item, int number, double price) {
		log("buy", item, number, price);
	}

	public static void pay(double money, double coin, int source) {
		log("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay", money, item, number, price, source);
	}

	public static void bonus(String item, int number, double price, int trigger) {
		log("bonus", item, number, price, trigger);
	}

	public static void bonus(double coin, int trigger) {
		log("bonus", coin, trigger);
	}
}
