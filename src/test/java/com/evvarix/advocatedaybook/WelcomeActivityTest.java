/*
 * Tests the welcome screen's trial and start-up flow. installedDaysAgo stores an install date,
 * then each test builds WelcomeActivity and checks the expiry dialog, the warning dialog, the
 * permission request or the dashboard start. The splash hands over on a background timer, so the
 * tests poll with real sleeps and main looper idles until the screen finishes or starts the next
 * one.
 */
package com.evvarix.advocatedaybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private static void installedDaysAgo(long days) {
		// Writes the date from that many days ago as yyyy-MM-dd into the file WelcomeActivity, the
		// same file Activity.getPreferences uses for this activity; 86400000 ms is one day.
		String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
		RuntimeEnvironment.getApplication().getSharedPreferences("WelcomeActivity", Context.MODE_PRIVATE)
				.edit().putString("InstallDate", date).commit();
	}

	@Test
	public void firstLaunchStoresInstallDateAndOpensDashboardAfterSplash() throws Exception {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// With no date stored, the activity saves one on first launch.
		assertNotNull(activity.getPreferences(0).getString("InstallDate", null));

		// The splash thread starts the dashboard, then finishes this screen.
		for (int i = 0; i < 80 && !activity.isFinishing(); i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(activity.isFinishing());
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void trialPastOneHundredEightyDaysShowsExpiryAndOkCloses() {
		// 200 days is past the 180-day trial, so the expiry dialog shows, and OK finishes the
		// activity without starting any screen.
		installedDaysAgo(200);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Trial Period has been Expired ! Try Full Version", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void lastThirtyDaysWarnThenContinueAsksForPermissions() {
		// At 160 days, 180 minus 160 leaves 20, the count the warning message shows.
		installedDaysAgo(160);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Trial Period will be Expired in 20Days"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Continue asks for storage first and text second, in that order within the request.
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
		assertEquals(android.Manifest.permission.SEND_SMS, asked[1]);
	}

	@Test
	public void deniedTextPermissionStillOpensDashboardAfterSplash() throws Exception {
		// 10 days is outside the last thirty, so no dialog shows and the permissions are asked for
		// at once.
		installedDaysAgo(10);
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		// Answers request code 1 with storage granted and text denied; the dashboard must still
		// open.
		activity.onRequestPermissionsResult(1, asked,
				new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
		assertNull(shadowOf(activity).getNextStartedActivity().getComponent()); // the permission request

		Intent next = null;
		// Polls for up to about eight seconds of real time until the splash timer starts the next
		// screen.
		for (int i = 0; i < 80 && next == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
	}
}
