/*
 * Checks the Umeng game-analytics calls that Sweetline's tongji methods make, by reading what
 * UMGameAgent logged under its tag. The @Before method first asserts that launching reported init
 * and onResume, then clears the log so that each test sees only its own calls. The level tests
 * move the Robolectric clock between start and end to set the duration that gets reported.
 */
package com.galmeria.sweetline.zsly.anzhi;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

public class AnalyticsTest extends SweetlineTestBase {

	@Before
	public void sessionStartIsReported() {
		// JUnit runs this before each test, so every test also checks the launch report.
		assertEquals("init []\nonResume []", logs("UMGameAgent"));
		ShadowLog.clear();
	}

	@Test
	public void levelEventsCarryTheTimeInTheLevel() {
		// Result 0 starts the level, and result 1 finishes it. 95000 ms later the event reads 95秒,
		// and level 15 lands in the 11_20 group.
		Sweetline.tongjiGuankaWith("15", 0);
		SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + 95000);
		Sweetline.tongjiGuankaWith("15", 1);
		Sweetline.tongjiGuankaEnvent(3, 15);
		Sweetline.tongjiGuankaOtherEnvent(15, 22);
		assertEquals("startLevel [15]\nfinishLevel [15]\nonEvent [passLevelSuc11_20, {关节时长15=95秒}]\n"
				+ "onEvent [threeStar, {关节=15}]\nonEvent [passLevelMoves20, {通关步数=22, 关节=15}]", logs("UMGameAgent"));
	}

	@Test
	public void aLevelLeftForAMonthReportsItsWholeTime() {
		Sweetline.tongjiGuankaWith("3", 0);
		// Thirty days is 2592000000 ms, which is beyond int range, and the 30L keeps the product a
		// long. The report of 2592000秒 shows that the whole span survives.
		SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + 30L * 24 * 3600 * 1000);
		// Result 2 reports failLevel and a Fail group event rather than a Suc one.
		Sweetline.tongjiGuankaWith("3", 2);
		assertEquals("startLevel [3]\nfailLevel [3]\nonEvent [passLevelFail1_10, {关节时长3=2592000秒}]",
				logs("UMGameAgent"));
	}

	@Test
	public void economyCalls() {
		Sweetline.tongjiShiyongDaoju("锤子");
		Sweetline.tongjiCoinHuanDaoju("boom", 200);
		// A purchase of 6 money for 1000 coins becomes pay with source 1, and each value is
		// widened to double.
		Sweetline.tongjiGoumaiwancheng(6, 1000);
		Sweetline.tongjiGoumaiDaoju("5", 3, 2);
		Sweetline.tongjiJiangliDaoju("锤子", 2, 50, 1);
		Sweetline.tongjiJiangliCoins(100, 2);
		Sweetline.tongjiDaojuWhereEnvent(4, 2);
		assertEquals("use [锤子, 1, 1.0]\nbuy [boom, 1, 200.0]\npay [6.0, 1000.0, 1]\npay [2.0, 5, 1, 3.0, 1]\n"
				+ "bonus [锤子, 2, 50.0, 1]\nbonus [100.0, 2]\nonEvent [itemWhere, {boom来源=每日签到}]", logs("UMGameAgent"));
	}

	@Test
	public void purchaseFunnelEvents() {
		Sweetline.tongjiGoumaiEvent("buyStart");
		// Type 8 maps to the 1000金币 billing label.
		Sweetline.tongjiGoumaiEvent("buyOk", 8);
		assertEquals("onEvent [buyStart]\nonEvent [buyOk, {计费点=1000金币}]", logs("UMGameAgent"));
	}

	@Test
	public void unknownTypesFallBackToTheFirstLabel() {
		// Type 99, star count 9 and the source pair 0, 0 each produce the first label of their
		// list.
		Sweetline.tongjiGoumaiEvent("buyOk", 99);
		Sweetline.tongjiGuankaEnvent(9, 4);
		Sweetline.tongjiDaojuWhereEnvent(0, 0);
		assertEquals("onEvent [buyOk, {计费点=400金币}]\nonEvent [oneStar, {关节=4}]\n"
				+ "onEvent [itemWhere, {锤子来源=29元大礼包}]", logs("UMGameAgent"));
	}

	@Test
	public void levelsGroupByTensUpTo100() {
		// No level was started, so each duration is 0秒. Levels 10 and 100 fall in 1_10 and 91_100.
		// Level 101 gets finishLevel but no group event, and its moves call logs nothing.
		Sweetline.tongjiGuankaWith("10", 2);
		Sweetline.tongjiGuankaWith("11", 1);
		Sweetline.tongjiGuankaWith("100", 2);
		Sweetline.tongjiGuankaWith("101", 1);
		Sweetline.tongjiGuankaOtherEnvent(100, 30);
		Sweetline.tongjiGuankaOtherEnvent(101, 30);
		assertEquals("failLevel [10]\nonEvent [passLevelFail1_10, {关节时长10=0秒}]\n"
				+ "finishLevel [11]\nonEvent [passLevelSuc11_20, {关节时长11=0秒}]\n"
				+ "failLevel [100]\nonEvent [passLevelFail91_100, {关节时长100=0秒}]\n"
				+ "finishLevel [101]\nonEvent [passLevelMoves100, {通关步数=30, 关节=100}]", logs("UMGameAgent"));
	}
}
