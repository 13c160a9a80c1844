/*
 * Tests the daily window kept in the SharedPreferences "defaultUser". The first launch stores the
 * current time in timeControl and 0 in playMoviesNumber. Later launches move the window and reset
 * the count only once 24 hours have passed. restartAfter advances the clock and then launches a
 * new activity.
 */
package com.galmeria.sweetline.zsly.anzhi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystem;

public class SweetlineStartTest extends SweetlineTestBase {

	static final long DAY = 24 * 60 * 60 * 1000L;

	SharedPreferences prefs() {
		return activity.getSharedPreferences("defaultUser", Context.MODE_PRIVATE);
	}

	void restartAfter(long millis) {
		SystemClock.setCurrentTimeMillis(ShadowSystem.currentTimeMillis() + millis);
		activity = Robolectric.buildActivity(Sweetline.class).create().start().resume().get();
	}

	@Test
	public void firstStartStoresNowAndNoMoviesPlayed() {
		assertEquals(ShadowSystem.currentTimeMillis(), prefs().getLong("timeControl", 0));
		// The default of -1 tells a stored 0 apart from a missing key.
		assertEquals(0, prefs().getInt("playMoviesNumber", -1));
	}

	@Test
	public void dailyWindowResetsOnlyAfter24Hours() {
		long first = prefs().getLong("timeControl", 0);
		prefs().edit().putInt("playMoviesNumber", 3).commit();

		// One ms short of a day leaves both timeControl and the count of 3 unchanged.
		restartAfter(DAY - 1);
		assertEquals(first, prefs().getLong("timeControl", 0));
		assertEquals(3, prefs().getInt("playMoviesNumber", -1));

		// Exactly 24 hours resets the count to 0 and sets timeControl to first + DAY, the time of
		// this launch.
		restartAfter(1);
		assertEquals(first + DAY, prefs().getLong("timeControl", 0));
		assertEquals(0, prefs().getInt("playMoviesNumber", -1));
	}
}
