/*
 * Drives Sweetline.buyCoins with a faked SIM operator code and checks which carrier billing class
 * is called, which toast appears and what string goes back to Lua function 5. The billing classes'
 * public static result fields choose the outcome. Their defaults give an unpaid answer, so a test
 * that changes one must restore it.
 */
package com.galmeria.sweetline.zsly.anzhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BuyCoinsTest extends SweetlineTestBase {

	/**
	 * The operator code set here is what selects the carrier. idle then runs the work that the
	 * result callbacks posted.
	 */
	void buy(String simOperator, int item) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		Sweetline.buyCoins(item, 5);
		idle();
	}

	static void assertLuaGot(String value) {
		// Each purchase ends by passing "1" (paid) or "0" to Lua function 5 and then releasing
		// that function.
		assertEquals("callLuaFunctionWithString 5 " + value + "\nreleaseLuaFunction 5", logs("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void chinaMobileBillsTheItemAndTellsLuaUnpaid() {
		buy("46000", 8);
		// The initializeApp line logged at launch is stripped. Item 8 uses China Mobile code 002.
		assertEquals("doBilling 002", logs("GameInterface").replace("initializeApp\n", ""));
		assertEquals("购买道具：[002] 取消！", ShadowToast.getTextOfLatestToast());
		assertLuaGot("0");
	}

	@Test
	public void unicomAndTelecomGetTheItemsCode() {
		buy("46001", 6);
		assertEquals("pay 012", logs("Utils"));
		buy("46003", 10);
		assertEquals("pay 5154018 恢复满体力", logs("EgamePay"));
		assertEquals("你取消了支付", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidAndFailedAnswers() {
		try {
			GameInterface.payResult = 1;
			buy("46002", 3);
			assertLuaGot("1");
			GameInterface.payResult = 2;
			buy("46002", 3);
			assertEquals("购买道具：[008] 失败！", ShadowToast.getTextOfLatestToast());
		} finally {
			GameInterface.payResult = 3;
		}
	}

	@Test
	public void noSimToastsAndTellsLuaUnpaid() {
		buy("", 8);
		assertEquals("请先插入有效的SIM卡", ShadowToast.getTextOfLatestToast());
		assertLuaGot("0");
	}
}
