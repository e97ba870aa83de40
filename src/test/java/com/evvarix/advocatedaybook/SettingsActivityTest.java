/*
 * Tests the settings list by tapping its entries by position: 0 opens the backup folder chooser, 1
 * and 2 edit memberName and mobileNumber, and 4 to 6 open the courts, case types and restore
 * screens. The folder test walks the chooser dialog from external storage into Documents and
 * creates a folder there. It then checks that the confirmed folder is stored under
 * backupStoragePathSD and shown as the summary.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	private SettingsActivity open() {
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	private static void tapEntry(SettingsActivity a, int position) {
		// Clicks through the list's shadow, which calls the preference screen's item handler as a
		// user's tap would.
		shadowOf(a.getListView()).performItemClick(position);
		idle();
	}

	private static String shownFolder(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.txtvSelectedFolder)).getText().toString();
	}

	@Test
	public void backupFolderChooserBrowsesCreatesTheFolderAndStoresTheConfirmedOne() {
		File storage = Environment.getExternalStorageDirectory();
		File documents = new File(storage, "Documents");
		// Documents must exist before the chooser lists external storage, or the loop below finds
		// no entry to open.
		documents.mkdirs();
		SettingsActivity a = open();
		PathDialogPreference path = (PathDialogPreference) a.findPreference("backupStoragePathSD");
		tapEntry(a, 0);
		Dialog dialog = path.getDialog();
		// The chooser starts at the external storage root.
		assertEquals(storage.getAbsolutePath(), shownFolder(dialog));

		ListView folders = (ListView) dialog.findViewById(R.id.directoryList);
		assertTrue(folders.getAdapter().getCount() > 0);
		for (int i = 0; i < folders.getAdapter().getCount(); i++) {
			// Opens the entry named Documents, after which the chooser shows that folder's path.
			if (folders.getAdapter().getItem(i).equals("Documents")) {
				shadowOf(folders).performItemClick(i);
			}
		}
		assertEquals(documents.getAbsolutePath(), shownFolder(dialog));

		// Create asks for confirmation before making AdvocateDaybook inside the shown folder.
		dialog.findViewById(R.id.btnCreateFolder).performClick();
		assertEquals("Create the folder AdvocateDaybook here?", dialogMessage());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Folder created", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(documents, "AdvocateDaybook").isDirectory());

		dialog.findViewById(R.id.btnConfirm).performClick();
		idle();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(a);
		// Confirm stores the shown folder, Documents, not the folder just created inside it.
		assertEquals(documents.getAbsolutePath(), preferences.getString("backupStoragePathSD", ""));
		assertEquals(documents.getAbsolutePath(), path.getSummary().toString());
	}

	@Test
	public void memberNameAndMobileNumberAreStoredUnderTheirKeys() {
		SettingsActivity a = open();
		String[] keys = {"memberName", "mobileNumber"};
		String[] values = {"K. Rao", "5550199"};
		for (int i = 0; i < keys.length; i++) {
			tapEntry(a, i + 1);
			EditTextPreference preference = (EditTextPreference) a.findPreference(keys[i]);
			// Sets the dialog's text, then presses OK on that dialog, which is the latest alert,
			// so the value is saved under its key.
			preference.getEditText().setText(values[i]);
			answer(DialogInterface.BUTTON_POSITIVE);
		}
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(a);
		assertEquals("K. Rao", preferences.getString("memberName", ""));
		assertEquals("5550199", preferences.getString("mobileNumber", ""));
	}

	@Test
	public void entriesOpenCourtsCaseTypesAndRestore() {
		SettingsActivity a = open();
		Class<?>[] screens = {CourtAndLocationMainActivity.class, CaseTypesActivity.class, DemoActivity.class};
		for (int i = 0; i < screens.length; i++) {
			// i + 4 maps the three screens to list positions 4, 5 and 6.
			tapEntry(a, i + 4);
			assertEquals(screens[i].getName(), screenName(nextScreen(a)));
		}
	}
}
