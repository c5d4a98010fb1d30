/*
 * Launches BrokeniPhoneActivity seven times in one test. It expects no dialog on the first five
 * launches and a rating dialog on the sixth, whose positive button starts a market view of the
 * app's package. The seventh launch must show no new dialog, so the launch count and the answer
 * carry over between activities.
 */
package com.bravimex.iphone.broken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateMeNaggerTest {

	private BrokeniPhoneActivity launch() {
		return Robolectric.buildActivity(BrokeniPhoneActivity.class).setup().get();
	}

	@Test
	public void sixthLaunchAsksForARating() {
		for (int i = 1; i <= 5; i++) {
			launch();
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		BrokeniPhoneActivity sixth = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Rate Broken iPhone", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running queued main-looper tasks lets the click's handling finish before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(sixth).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.bravimex.iphone.broken", market.getDataString());

		launch();
		// The latest dialog is still the sixth launch's one, which proves the seventh launch
		// showed none.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
