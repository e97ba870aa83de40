/*
 * Tests what the dashboard does on start-up and where its entries lead: seeding the court and case
 * type tables, starting each entry's screen, and copying the database into the backup folder saved
 * in preferences. Tests that touch the device path link it to Robolectric's database with
 * DeviceFiles, and the link is removed after each test.
 */
package com.evvarix.advocatedaybook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void unlink() throws Exception {
		DeviceFiles.unlink();
	}

	/**
	 * Reads the row count and then closes the cursor, so no count leaves a cursor open.
	 */
	private int count(Cursor cursor) {
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void seedsDefaultsIntoEmptyTablesOnlyOnce() throws Exception {
		// The first creation runs on empty tables and stores one default court pair and one case
		// type.
		Robolectric.buildActivity(DashboardActivity.class).setup();
		DatabaseOpenHelper db = new DatabaseOpenHelper(context);
		Cursor court = db.cursorCourtAndLocationList();
		assertTrue(court.moveToFirst());
		assertEquals("HIGH COURT", court.getString(1));
		assertEquals("HYDERABAD", court.getString(2));
		Cursor type = db.cursorCasetypeList();
		assertTrue(type.moveToFirst());
		assertEquals("OS", type.getString(1));

		// A second creation, now with the database linked at the device path, must add no further
		// rows.
		DeviceFiles.linkDatabase(context);
		Robolectric.buildActivity(DashboardActivity.class).setup();
		assertEquals(1, count(db.cursorCourtAndLocationList()));
		assertEquals(1, count(db.cursorCasetypeList()));
	}

	@Test
	public void eachEntryOpensItsScreen() {
		DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// The two arrays pair by index: each entry must start the screen at the same position.
		int[] entries = {R.id.layoutNewCase, R.id.layoutMaintainCase, R.id.layoutNotificationList,
				R.id.layoutTodayCases, R.id.layoutCaseHistory, R.id.layoutUserSettings};
		Class<?>[] screens = {CreateCaseActivity.class, CaseMasterActivity.class, NotificationListActivity.class,
				TodayCaseIdListActivity.class, CaseHistoryActivity.class, SettingsActivity.class};
		for (int i = 0; i < entries.length; i++) {
			activity.findViewById(entries[i]).performClick();
			// getNextStartedActivity takes each Intent off the queue, so every pass reads the
			// Intent its own click started.
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void creationCopiesTheDatabaseIntoTheSavedBackupFolder() throws Exception {
		File link = DeviceFiles.linkDatabase(context);
		File backupFolder = folder.newFolder("AdvocateDaybook");
		// commit writes the path synchronously, so it is in place before the dashboard reads it.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("backupStoragePathSD", backupFolder.getAbsolutePath()).commit();
		// The bytes are read before the dashboard is created, which gives the copy something fixed
		// to match.
		byte[] database = Files.readAllBytes(link.toPath());

		Robolectric.buildActivity(DashboardActivity.class).setup();

		File backup = new File(backupFolder, "courtCase.db");
		assertTrue(backup.exists());
		assertTrue(Arrays.equals(database, Files.readAllBytes(backup.toPath())));
	}
}
