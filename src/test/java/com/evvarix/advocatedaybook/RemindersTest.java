/*
 * Drives reminders end to end under Robolectric. A hearing saved on the maintain screen sets an
 * alarm. fire delivers that alarm's broadcast and then runs, by hand, the service the receiver
 * asked to start. The tests then check the stored reminder, the posted notification and the client
 * text. The member's mobileNumber preference and the SEND_SMS permission both gate the text, but
 * the text goes to the client number stored with the hearing. Other tests seed reminder rows
 * straight through the database helper and check boot rearming and the dashboard's reminders list.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import notification.AlarmWakefulReceiver;
import notification.NotificationService;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

	/**
	 * The test application, whose shadow records started services and permission grants; alarms is
	 * that application's alarm service, whose shadow lists what was scheduled.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

	@Before
	public void noTextSentYet() {
		// Clears the shadow's last text, so the null checks see only texts sent during this test;
		// SEND_SMS is granted here, so the denial test alone has to turn it off.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		shadowOf(app).grantPermissions(android.Manifest.permission.SEND_SMS);
	}

	/** Saves a new hearing on the maintain screen, which stores its reminder and sets its alarm. */
	private PendingIntent maintainedReminder() {
		// Next hearing three days ahead and last hearing three days back, with client notification
		// Yes, so the saved reminder may text the client.
		hearing("OS-12", day(3), day(-3), "Adjourned", "Yes");
		MaintainCaseActivity a = Robolectric.buildActivity(MaintainCaseActivity.class,
				new Intent(app, MaintainCaseActivity.class).putExtra("case_id", "OS-12")).setup().get();
		// Moves the appearing date 20 days ahead; the notification screen and the text must later
		// show day(20), not the seeded day(3).
		pickDate(a, R.id.editTextAppearingDate, 20);
		type(a, R.id.editTextComments, "Evidence");
		click(a, R.id.saveOptionIcon);
		// Confirms the save dialog; nothing is stored or scheduled until it is answered.
		answer(DialogInterface.BUTTON_POSITIVE);
		// Hands back the PendingIntent of the alarm the save scheduled, for fire to send.
		return shadowOf(alarms).getNextScheduledAlarm().operation;
	}

	/** Delivers the alarm's broadcast and runs the service its receiver starts. */
	private Intent fire(PendingIntent alarm) throws Exception {
		alarm.send();
		idle();
		// The receiver only asks to start a service; the shadow records that request, and the
		// class check proves the receiver picked NotificationService.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run a started service on its own, so the service is created and
		// given the recorded intent by hand; the intent is returned for checks on its extras.
		Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1);
		return started;
	}

	@Test
	public void firedReminderIsMarkedNotifiesAndTextsTheClient() throws Exception {
		// Stores the member's own number; the text must still go to the client number from the
		// seeded hearing, not to this one.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mobileNumber", "5550199").commit();
		fire(maintainedReminder());

		Cursor reminder = db().cursorNotificationList();
		assertTrue(reminder.moveToFirst());
		// After firing, the reminder row reads Yes at column index 9 and today's date at index 3.
		assertEquals("Yes", reminder.getString(9));
		assertEquals(day(0), reminder.getString(3));

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Notification for Case ID OS-12", shadowOf(notification).getContentText().toString());
		// Tapping the notification must open ViewNotificationActivity with the maintained values,
		// so the saved intent is started as that screen.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ViewNotificationActivity.class.getName(), screenName(tap));
		ViewNotificationActivity shown = Robolectric.buildActivity(ViewNotificationActivity.class, tap).setup().get();
		assertEquals(day(20), text(shown, R.id.editTextAppearingDate));
		assertEquals("Evidence", text(shown, R.id.editTextComments));

		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5550101", sms.getDestinationAddress());
		assertEquals("Case No: OS-12 Next Hearing will be on " + day(20), sms.getText());
	}

	@Test
	public void withoutTheMembersNumberNoTextIsSent() throws Exception {
		// No mobileNumber preference is stored here, so the notification is still posted but the
		// text is skipped.
		fire(maintainedReminder());
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void withoutTheTextPermissionNoTextIsSent() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mobileNumber", "5550199").commit();
		// Revokes the grant made in noTextSentYet; the number is set, so the missing permission is
		// the only thing that can stop the text.
		shadowOf(app).denyPermissions(android.Manifest.permission.SEND_SMS);
		fire(maintainedReminder());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void bootRearmsEveryReminderNotFiredYetThroughTheWakefulReceiver() throws Exception {
		// Two reminders: 1234 is left unfired, and 5678 is marked fired by
		// updateNotificationTriggered, so boot must rearm 1234 alone.
		hearing("OS-12", day(6), day(-3), "Adjourned", "Yes");
		db().notificationListInsertIntable(1234, "Adjourned", "OS-12", day(6), "10:30", "2");
		hearing("OS-13", day(8), day(-3), "Fired", "No");
		db().notificationListInsertIntable(5678, "Fired", "OS-13", day(8), "10:30", "0");
		db().updateNotificationTriggered(5678, day(0), "Yes");

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();

		List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		// Exactly one alarm shows the fired reminder was skipped.
		assertEquals(1, scheduled.size());
		// The alarm targets AlarmWakefulReceiver; firing it must carry the unfired row's id, case,
		// date and time, plus the hearing's client flag, as extras.
		Intent alarm = shadowOf(scheduled.get(0).operation).getSavedIntent();
		assertEquals(AlarmWakefulReceiver.class.getName(), screenName(alarm));
		Intent started = fire(scheduled.get(0).operation);
		assertEquals(1234, started.getIntExtra("notificationID", 0));
		assertEquals(Arrays.asList("OS-12", day(6), "10:30", "Yes"), Arrays.asList(started.getStringExtra("caseID"),
				started.getStringExtra("notifyDate"), started.getStringExtra("notifyTime"), started.getStringExtra("notifyClient")));
	}

	@Test
	public void remindersListShowsThoseFiredOnThePickedDay() {
		hearing("OS-12", day(4), day(-3), "Adjourned", "No");
		// Marks the reminder fired today, which is the day the list filters on; its appearing date
		// stays day(4).
		db().notificationListInsertIntable(1234, "Adjourned", "OS-12", day(4), "10:30", "0");
		db().updateNotificationTriggered(1234, day(0), "Yes");
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		click(dashboard, R.id.layoutNotificationList);
		NotificationListActivity a = Robolectric.buildActivity(NotificationListActivity.class, nextScreen(dashboard)).setup().get();
		int list = R.id.listViewCaseIdAndNotificationDate;
		// Each row joins the case id and the fired date, for example OS-12 followed by today's
		// date.
		assertEquals(Arrays.asList("OS-12 " + day(0)), rows(a, list));

		// Tapping the row opens its reminder, which shows the hearing's appearing date rather than
		// the fired date.
		tapRow(a, list, 0);
		ViewNotificationActivity shown = Robolectric.buildActivity(ViewNotificationActivity.class, nextScreen(a)).setup().get();
		assertEquals("OS-12", text(shown, R.id.editTextCaseId));
		assertEquals(day(4), text(shown, R.id.editTextAppearingDate));

		// No reminder fired two days back, so the list empties and a toast explains why.
		pickDate(a, R.id.editTextDate, -2);
		assertEquals("Notifications not available at this time!", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), rows(a, list));
	}
}
