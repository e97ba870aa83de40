/*
 * Tests the maintain screen, which opens on the latest hearing of "case_id" and saves a new
 * hearing row with its own reminder and alarm. Each test stores hearings with Screens.hearing and
 * opens the screen through open. It then changes dates or comments, clicks save or sends back, and
 * answers the dialog. Finally it counts rows by case ID and reads the reminder and the next
 * scheduled alarm.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.view.KeyEvent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MaintainCaseActivityTest {

	private MaintainCaseActivity open() {
		// Every test maintains OS-12.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintainCaseActivity.class).putExtra("case_id", "OS-12");
		return Robolectric.buildActivity(MaintainCaseActivity.class, intent).setup().get();
	}

	@Test
	public void newHearingAddsRowReminderAndAlarmAndTheSameValuesAreRefused() {
		hearing("OS-12", day(3), day(-3), "Adjourned", "Yes");
		MaintainCaseActivity a = open();
		// The screen opens with the stored next appearing date and comments.
		assertEquals(day(3), text(a, R.id.editTextAppearingDate));
		assertEquals("Adjourned", text(a, R.id.editTextComments));

		// The new hearing last appeared on day(3), which was the stored hearing's next date, and
		// its next date is day(20).
		pickDate(a, R.id.editTextLastAppearedDate, 3);
		pickDate(a, R.id.editTextAppearingDate, 20);
		type(a, R.id.editTextComments, "Evidence");
		click(a, R.id.saveOptionIcon);
		answer(DialogInterface.BUTTON_POSITIVE);

		Cursor rows = db().cursorCaseIdInfo("OS-12");
		assertEquals(2, rows.getCount());
		// Exactly one row must match the new dates and comments together with notify time "10:30"
		// and range "0".
		assertTrue(count(db().cursorDetailsInfoForMaintain("OS-12", day(20), day(3), "10:30", "0", "Evidence")) == 1);
		Cursor reminder = db().cursorNotificationListByStatus("No");
		assertTrue(reminder.moveToFirst());
		// Column 6 of the new reminder holds its hearing date.
		assertEquals(day(20), reminder.getString(6));
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals("OS-12", fired.getStringExtra("caseID"));
		assertEquals(day(20), fired.getStringExtra("notifyDate"));
		// The stored hearing's notify-client "Yes" reaches the alarm's intent.
		assertEquals("Yes", fired.getStringExtra("notifyClient"));

		MaintainCaseActivity again = open();
		click(again, R.id.saveOptionIcon);
		// The reopened screen shows the latest hearing, and saving it unchanged is refused with a
		// toast, so the count stays at two.
		assertEquals("Already Maintained Case Details Should not be updated! ", ShadowToast.getTextOfLatestToast());
		assertEquals(2, count(db().cursorCaseIdInfo("OS-12")));
	}

	@Test
	public void aNewReminderTakesAnIdNoStoredReminderHas() {
		remindersUnderEveryOldId();
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");
		MaintainCaseActivity a = open();
		pickDate(a, R.id.editTextAppearingDate, 20);
		type(a, R.id.editTextComments, "Evidence");
		click(a, R.id.saveOptionIcon);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, remindersSharingTheNewId());
	}

	@Test
	public void notifyClientBoxShowsTheLatestHearing() {
		hearing("OS-12", "12/03/2026", "05/03/2026", "Adjourned", "Yes");
		hearing("OS-12", "20/03/2026", "12/03/2026", "Evidence", "No");
		// The box follows the latest hearing, dated 20/03/2026 with "No", and not the earlier
		// "Yes".
		assertFalse(((CheckBox) open().findViewById(R.id.checkBoxClientNotify)).isChecked());
	}

	@Test
	public void backAsksToSaveAndNoLeavesWithoutSaving() {
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");
		MaintainCaseActivity a = open();
		type(a, R.id.editTextComments, "Changed");
		// The back key goes straight to onKeyDown, which asks before leaving because a field was
		// changed.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("Do you want to Save Changes?", dialogMessage());
		// Answering no finishes the screen without saving, so only the one stored row remains.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.isFinishing());
		assertEquals(1, count(db().cursorCaseIdInfo("OS-12")));
	}
}
