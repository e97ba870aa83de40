/*
 * Tests the new case screen from a filled form to the stored rows and the alarm. fill opens the
 * screen and sets every spinner and text field, a hearing date ten days ahead and a notify time of
 * 09:05. Each test then clicks save and answers the dialog. It reads back the case row by column
 * index, the reminder rows, and the alarms that Robolectric's AlarmManager shadow recorded.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import notification.AlarmReceiver;

@RunWith(RobolectricTestRunner.class)
public class CreateCaseActivityTest {

	@Before
	public void data() {
		// Stores the HIGH COURT, HYDERABAD and OS entries that fill selects in its spinners.
		courtAndType();
	}

	private CreateCaseActivity fill(String caseId, String comments) {
		CreateCaseActivity a = Robolectric.buildActivity(CreateCaseActivity.class).setup().get();
		select(a, R.id.spinnerCourtName, "HIGH COURT");
		select(a, R.id.spinnerCourtLocation, "HYDERABAD");
		select(a, R.id.spinnerCaseType, "OS");
		select(a, R.id.spinnerOnBehalf, "Petitioner");
		// Notify range "1": the alarm is later expected on day(9), one day before the hearing on
		// day(10).
		select(a, R.id.spinnerNotifyMeRange, "1");
		type(a, R.id.editTextCaseId, caseId);
		type(a, R.id.editTextCaseStatus, "Pending");
		type(a, R.id.editTextCaseDetails, "Land dispute");
		type(a, R.id.editTextClientName, "Ravi");
		type(a, R.id.editTextClientMobileNumber, "5550101");
		type(a, R.id.editTextLawyerName, "Rao");
		type(a, R.id.editTextComments, comments);
		pickDate(a, R.id.editTextAppearingDate, 10);
		// Hour 9 and minute 5 are stored as "09:05".
		pickTime(a, R.id.editTextNotifyMe, 9, 5);
		return a;
	}

	@Test
	public void saveAndYesStoresCaseReminderAndAlarm() throws Exception {
		CreateCaseActivity a = fill("OS-12", "First hearing");
		((android.widget.CheckBox) a.findViewById(R.id.checkBoxClientNotify)).setChecked(true);
		click(a, R.id.saveOptionIcon);
		assertEquals("Do you want to save?", dialogMessage());
		answer(DialogInterface.BUTTON_POSITIVE);

		Cursor row = db().cursorDetailsInfo("OS-12");
		assertTrue(row.moveToFirst());
		// Column indexes: 1 court, 2 location, 7 appearing date, 9 notify time, 15 comments, 16
		// notify range, 18 notify-client flag, which is "Yes" because the box was checked.
		assertEquals("HIGH COURT", row.getString(1));
		assertEquals("HYDERABAD", row.getString(2));
		assertEquals(day(10), row.getString(7));
		assertEquals("09:05", row.getString(9));
		assertEquals("First hearing", row.getString(15));
		assertEquals("1", row.getString(16));
		assertEquals("Yes", row.getString(18));
		Cursor reminder = db().cursorNotificationListByStatus("No");
		assertTrue(reminder.moveToFirst());
		// The new reminder has status "No", and its column 4 holds the case ID.
		assertEquals("OS-12", reminder.getString(4));

		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		Calendar expected = Calendar.getInstance();
		// The expected trigger is one day before the hearing at the notify time, parsed in the
		// default time zone. Both sides are compared in whole seconds.
		expected.setTime(new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(day(9) + " 09:05"));
		assertEquals(expected.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
		// The alarm's intent carries the reminder ID from column 1 of the reminder row.
		assertEquals(reminder.getInt(1), fired.getIntExtra("notificationID", 0));
		assertEquals("OS-12", fired.getStringExtra("caseID"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void validationMarksTheFirstBadFieldAndStoresNothing() {
		CreateCaseActivity a = fill("", "First hearing");
		click(a, R.id.saveOptionIcon);
		// The empty case ID is the first failure, so it is the one reported.
		assertEquals("Enter Case ID", error(a, R.id.editTextCaseId).toString());

		type(a, R.id.editTextCaseId, "OS-12");
		select(a, R.id.spinnerCourtLocation, "Select");
		click(a, R.id.saveOptionIcon);
		TextView location = (TextView) ((Spinner) a.findViewById(R.id.spinnerCourtLocation)).getSelectedView();
		// Once the ID is filled, the "Select" location is the next failure. Its error goes on the
		// spinner's selected view, while comments, checked later, get no error and nothing is
		// stored.
		assertEquals("Select Court Location", location.getError().toString());
		assertNull(error(a, R.id.editTextComments));
		assertEquals(0, count(db().cursorDetailsInfo("OS-12")));
	}

	@Test
	public void existingCaseIdAsksToOverwriteAndYesKeepsOneCopy() {
		// Stores OS-12 once, so the second save meets an existing ID.
		CreateCaseActivity first = fill("OS-12", "Old hearing");
		click(first, R.id.saveOptionIcon);
		answer(DialogInterface.BUTTON_POSITIVE);

		CreateCaseActivity a = fill("OS-12", "New hearing");
		click(a, R.id.saveOptionIcon);
		assertEquals("Case ID Already Exists,Do you want to overwrite and save?", dialogMessage());
		answer(DialogInterface.BUTTON_POSITIVE);

		// After the overwrite there is exactly one case row, one reminder and one alarm, each
		// carrying the new comments. So the old reminder and its alarm do not remain.
		Cursor row = db().cursorDetailsInfo("OS-12");
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals("New hearing", row.getString(15));
		Cursor reminders = db().cursorNotificationList();
		assertEquals(1, reminders.getCount());
		reminders.moveToFirst();
		assertEquals("New hearing", reminders.getString(2));
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, scheduled.size());
		assertEquals("New hearing", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("comments"));
	}

	@Test
	public void aNewReminderTakesAnIdNoStoredReminderHas() {
		// Reminders are stored before the save. remindersSharingTheNewId must then count only the
		// one new reminder under its ID.
		remindersUnderEveryOldId();
		CreateCaseActivity a = fill("OS-12", "First hearing");
		click(a, R.id.saveOptionIcon);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, remindersSharingTheNewId());
	}
}
