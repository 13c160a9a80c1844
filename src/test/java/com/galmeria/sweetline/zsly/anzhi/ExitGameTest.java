/*
 * Tests the exit flow. exitGame shows a confirm dialog, and its positive button schedules alarms
 * for the reminder timers' remaining time and then calls System.exit. A SecurityManager installed
 * before each test turns that exit into a SecurityException, which clickAndExit expects.
 * Robolectric's AlarmManager shadow lists and fires the alarms, and its NotificationManager shadow
 * returns what was shown.
 */
package com.galmeria.sweetline.zsly.anzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.internal.DoNotInstrument;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

public class ExitGameTest extends SweetlineTestBase {

	static final String LIFE = "Mushroom splash mania: The energy heart is full of power, hurry back to continue challenging.";
	static final String GIFT = "Mushroom splash mania: You have gift to receive. Plenty of gifts are waiting for you.";

	/** System.exit would end the test JVM: refuse it, so that it throws SecurityException. */
	@DoNotInstrument
	static class ExitRefused extends SecurityManager {
		/**
		 * Allows every other permission, so that exit is the only thing refused.
		 */
		@Override
		public void checkPermission(Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	@Before
	public void refuseExit() {
		System.setSecurityManager(new ExitRefused());
	}

	@After
	public void allowExit() {
		// Removes the manager after each test so that it does not outlive the test.
		System.setSecurityManager(null);
	}

	static void advance(long millis) {
		SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + millis);
	}

	/**
	 * Clicks a button of the newest dialog and runs the UI-thread work that the click posted.
	 */
	static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static void clickAndExit(int button) {
		try {
			click(button);
			// This line is reached only if the click returned normally, which means exit was never
			// requested.
			fail("System.exit not called");
		} catch (SecurityException expected) {
		}
	}

	long exitChosenAt;

	/** Lua's exitGame, then 退出. */
	void exitGame() {
		// The time is taken before the exit so that dueIn measures each alarm from this moment.
		exitChosenAt = ShadowSystem.currentTimeMillis();
		Sweetline.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏!", shadowOf(dialog).getTitle());
		assertEquals("你确定要退出游戏么？", shadowOf(dialog).getMessage());
		clickAndExit(DialogInterface.BUTTON_POSITIVE);
	}

	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	/** The scheduled reminders' delays from the time exit was chosen. */
	List<Long> dueIn() {
		List<Long> delays = new ArrayList<>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
			// The clock stands still during the exit, so trigger time minus exitChosenAt is the
			// remaining time on that timer.
			delays.add(alarm.getTriggerAtMs() - exitChosenAt);
		}
		return delays;
	}

	/** Fires every scheduled reminder and returns the notifications shown, "title: text". */
	List<String> fireAll() {
		// Iterates over a copy so that firing alarms cannot change the list being walked.
		for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms().getScheduledAlarms())) {
			alarms().fireAlarm(alarm);
		}
		idle();
		List<String> shown = new ArrayList<>();
		for (Notification notification : shadowOf((NotificationManager) activity.getSystemService(
				Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
			shown.add(shadowOf(notification).getContentTitle() + ": " + shadowOf(notification).getContentText());
		}
		return shown;
	}

	@Test
	public void exitSchedulesTheTimeLeftOnEachTimer() {
		// Timers of 600 s (life) and 300 s (gift), 120 s later, have 480 s and 180 s left, which
		// gives 480000 and 180000 ms.
		Sweetline.addNotify(600, 300);
		advance(120000);
		exitGame();
		assertEquals(List.of(180000L, 480000L), dueIn());
		assertEquals(List.of(LIFE, GIFT), fireAll().stream().sorted().toList());
	}

	@Test
	public void earlierRemindersAreClearedAndRunOutTimersGiveNone() {
		// A gift timer of 0 schedules no gift reminder, so only LIFE is shown.
		Sweetline.addNotify(600, 0);
		exitGame();
		assertEquals(List.of(LIFE), fireAll());
		Sweetline.addNotify(600, 0);
		exitGame();

		Sweetline.addJichuCallBack(1, 100, 300);
		advance(200000);
		exitGame();
		// Only one alarm remains: 300 s minus the 200 s that passed gives 100000 ms. The reminders
		// from the previous exit are gone.
		assertEquals(List.of(100000L), dueIn());
		assertEquals(List.of(GIFT), fireAll());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseDeviceGetsChineseTexts() {
		// The zh-rCN locale switches the reminder to its Chinese text.
		Sweetline.addNotify(0, 300);
		exitGame();
		assertEquals(List.of("甜点连萌: 计时大礼包还没领取～满满的礼物等你来哦～"), fireAll());
	}

	@Test
	public void cancelKeepsTheGame() {
		Sweetline.addNotify(600, 300);
		Sweetline.exitGame();
		idle();
		click(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling closes the dialog and schedules no alarm.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(dueIn().isEmpty());
	}

	@Test
	public void billingExitPromptConfirmsOrCancels() {
		activity.exitGame2();
		click(DialogInterface.BUTTON_NEGATIVE);
		// The negative button only shows a toast, and the activity keeps running.
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.exitGame2();
		// Confirming both finishes the activity and requests exit.
		clickAndExit(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
