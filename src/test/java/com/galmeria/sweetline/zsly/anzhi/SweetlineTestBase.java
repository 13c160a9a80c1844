package com.galmeria.sweetline.zsly.anzhi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Launches Sweetline as the start does; the Lua side's calls follow in each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class SweetlineTestBase {

	Sweetline activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(Sweetline.class).create().start().resume().get();
	}

	/** Runs what the calls posted to the UI thread. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under tag, one a line, by the stand-ins that log each call. */
	static String logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
	}
}
