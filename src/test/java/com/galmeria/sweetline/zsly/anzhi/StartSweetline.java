package com.galmeria.sweetline.zsly.anzhi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches Sweetline under Robolectric (create, start, resume) and prints its log.
 * Run with: mvn test -Dtest=StartSweetline. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartSweetline {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(Sweetline.class).create().start().resume();
	}
}
