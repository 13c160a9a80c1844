/*
 * Checks shareToWechat against the WeChat OpenSDK. Before each test, a package is installed under
 * WeChat's package name with the signature the SDK checks. The SDK then treats WeChat as present
 * and sends its request as an intent to WXEntryActivity. The test reads the request's fields from
 * that intent's extras.
 */
package com.galmeria.sweetline.zsly.anzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

public class ShareToWechatTest extends SweetlineTestBase {

	/** The WeChat app's stand-in: installed as com.tencent.mm with the signature the SDK checks. */
	@Before
	public void installWechat() throws Exception {
		// The signature is read by reflection from the SDK's private field, so it matches what the
		// SDK checks without being copied into the test.
		Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
		signature.setAccessible(true);
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.signatures = new Signature[] { new Signature((String) signature.get(null)) };
		shadowOf(activity.getPackageManager()).installPackage(wechat);
	}

	Bundle share(int level) {
		Sweetline.shareToWechat(level);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		// The request must target WeChat's entry activity by class name.
		assertEquals("com.tencent.mm.plugin.base.stub.WXEntryActivity", sent.getComponent().getClassName());
		return sent.getExtras();
	}

	@Test
	public void sharesTheLevelReachedWithTheIconAsThumbnail() {
		Bundle seven = share(7);
		String text = seven.getString("_wxtextobject_text");
		// The shared text names the level reached, and the description repeats it.
		assertTrue(text, text.contains("第7关"));
		assertEquals(text, seven.getString("_wxobject_description"));
		byte[] thumb = seven.getByteArray("_wxobject_thumbdata");
		// The app icon is the thumbnail, and it arrives scaled to a width of 150 pixels.
		assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
		assertTrue(seven.getString("_wxapi_basereq_transaction").startsWith("text"));

		// A different level produces a different text.
		assertNotEquals(text, share(12).getString("_wxtextobject_text"));
	}
}
