/*
 * Checks the restore screen and the database file provider under Robolectric. Each restore test
 * first links the device database path to the app's database through DeviceFiles. It then drives
 * DemoActivity through its file chooser with restore and compares the live database bytes, the
 * latest toast and the next screen. The link is removed after every test. The provider test checks
 * that FileProvider's database URI is a content URI and that querying it reports the database's
 * name and size.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupFilesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void unlink() throws Exception {
		// Deletes the device-path link so the next test starts without it.
		DeviceFiles.unlink();
	}

	/** Opens the restore screen and picks the file in its chooser. */
	private DemoActivity restore(File picked) {
		// By the end of setup the screen has already asked for a chooser result, and the next line
		// reads that request.
		DemoActivity a = Robolectric.buildActivity(DemoActivity.class).setup().get();
		Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
		// Returns the picked file as the chooser's RESULT_OK data. The screen copies or refuses it
		// from there, and idle runs before the caller checks toasts and files.
		shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		idle();
		return a;
	}

	@Test
	public void pickedBackupIsCopiedOverTheDatabaseAndTheDashboardOpens() throws Exception {
		File live = DeviceFiles.linkDatabase(app);
		// The space reaches the picked file: URI as %20.
		File backup = new File(folder.newFolder("Advocate Daybook"), "courtCase.db");
		Files.copy(live.toPath(), backup.toPath());
		// This hearing is written after the copy, so the live database now differs from the
		// backup. Matching bytes after the restore therefore show that the backup replaced it.
		hearing("OS-12", day(3), day(-3), "After the backup", "No");
		byte[] backedUp = Files.readAllBytes(backup.toPath());

		DemoActivity a = restore(backup);
		// The expected toast is the message followed directly by the backup's byte count, with no
		// separator.
		assertEquals("Db loaded successfully" + backedUp.length, ShadowToast.getTextOfLatestToast());
		assertArrayEquals(backedUp, Files.readAllBytes(live.toPath()));
		// The restored file's absolute path is kept under the "loadDbFile" preference.
		assertEquals(backup.getAbsolutePath(),
				PreferenceManager.getDefaultSharedPreferences(app).getString("loadDbFile", ""));
		assertEquals(DashboardActivity.class.getName(), screenName(nextScreen(a)));
	}

	@Test
	public void aBackupThatCannotBeReadIsReportedAndTheDatabaseKept() throws Exception {
		File live = DeviceFiles.linkDatabase(app);
		byte[] before = Files.readAllBytes(live.toPath());

		// The file is never created. Its name is courtCase.db, so it gets past the name check and
		// fails only when it is read.
		restore(new File(folder.getRoot(), "courtCase.db"));
		assertEquals("Db loading failed", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(before, Files.readAllBytes(live.toPath()));
	}

	@Test
	public void anotherFileIsRefused() throws Exception {
		File live = DeviceFiles.linkDatabase(app);
		byte[] before = Files.readAllBytes(live.toPath());
		// A file with any other name is refused before anything is copied, and the screen
		// finishes.
		File other = folder.newFile("notes.txt");
		Files.write(other.toPath(), "not a database".getBytes("UTF-8"));

		DemoActivity a = restore(other);
		assertEquals("Invalid DB file selection", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(before, Files.readAllBytes(live.toPath()));
		assertTrue(a.isFinishing());
	}

	@Test
	public void databaseUriIsServedByTheDeclaredProvider() throws Exception {
		File live = DeviceFiles.linkDatabase(app);
		Uri uri = new FileProvider().getDatabaseURI(app);
		assertEquals("content", uri.getScheme());
		assertEquals("com.evvarix.advocatedaybook.fileprovider", uri.getAuthority());
		Cursor served = app.getContentResolver().query(uri, null, null, null, null);
		assertTrue(served.moveToFirst());
		// The provider's cursor reports the display name and byte size of the linked database
		// through the OpenableColumns fields.
		assertEquals("courtCase.db", served.getString(served.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
		assertEquals(live.length(), served.getLong(served.getColumnIndex(OpenableColumns.SIZE)));
		served.close();
	}
}
