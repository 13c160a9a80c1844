/*
 * Checks the intents that Sweetline starts for rating, feedback mail and links, taking each from
 * the activity shadow's queue of started activities. The reviewUs dialog closes on either button,
 * and only the positive button opens the store page. writeus wraps a mail intent in a chooser and
 * shows a toast when no activity can take it.
 */
package com.galmeria.sweetline.zsly.anzhi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RateMailLinkTest extends SweetlineTestBase {

	/**
	 * Shared by both rating tests: it asserts the dialog's title, clicks the button and asserts
	 * that the dialog has closed.
	 */
	void rateDialogClicked(int button) {
		Sweetline.reviewUs();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Have a rest!", shadowOf(dialog).getTitle());
		dialog.getButton(button).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateItOpensTheStorePageInANewTask() {
		rateDialogClicked(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.galmeria.mushroomline", store.getDataString());
		// Masks the flags so that only the new-task bit is checked and any other flags may also be
		// set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void remindMeLaterOnlyCloses() {
		rateDialogClicked(DialogInterface.BUTTON_NEGATIVE);
		// A null result means no activity was started.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void writeusOpensAMailChooser() {
		Sweetline.writeus();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent travels inside the chooser as EXTRA_INTENT, and the class-typed getter
		// reads it back.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Mushroom Splash Mania!", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void writeusWithoutMailClientToasts() {
		// With activity checks on, Robolectric resolves each intent against installed activities.
		// No mail app is present, so the start fails and Sweetline shows a toast instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		Sweetline.writeus();
		assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openUrlViewsTheLink() {
		Sweetline.openUrl("https://example.com/a");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The URL arrives unchanged as the intent's data.
		assertEquals("https://example.com/a", view.getDataString());
	}
}
