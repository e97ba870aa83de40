/*
 * Tests the case master screen, which takes a case ID and either opens the maintain, edit or list
 * screen for it or deletes the case. Each test stores hearings with Screens.hearing, types into
 * editTextCaseId and clicks an option icon. It then checks the field's error, the next started
 * Intent, or the database and the scheduled alarms.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CaseMasterActivityTest {

	private CaseMasterActivity open() {
		return Robolectric.buildActivity(CaseMasterActivity.class).setup().get();
	}

	@Test
	public void storedIdOpensMaintainEditAndList() {
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");
		CaseMasterActivity a = open();
		// The two arrays pair by index: each option icon must start the screen at the same
		// position and pass the typed ID on.
		int[] options = {R.id.maintainOptionIcon, R.id.editOptionIcon, R.id.listOptionIcon};
		Class<?>[] screens = {MaintainCaseActivity.class, EditCaseActivity.class, ClientListActivity.class};
		for (int i = 0; i < options.length; i++) {
			// Typed again on each pass, so every option is tried with the same ID.
			type(a, R.id.editTextCaseId, "OS-12");
			click(a, options[i]);
			Intent next = nextScreen(a);
			assertEquals(screens[i].getName(), screenName(next));
			assertEquals("OS-12", next.getStringExtra("case_id"));
		}
	}

	@Test
	public void deleteAsksThenRemovesHearingsAndReminders() {
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");
		hearing("OS-12", day(9), day(3), "Evidence", "No");
		db().notificationListInsertIntable(1234, "Adjourned", "OS-12", day(3), "10:30", "0");
		hearing("OS-13", day(3), day(-3), "Other", "No");
		Application app = RuntimeEnvironment.getApplication();
		// The boot broadcast is sent and run before the delete, and the last check afterwards
		// expects no scheduled alarm to remain.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();

		CaseMasterActivity a = open();
		type(a, R.id.editTextCaseId, "OS-12");
		click(a, R.id.deleteOptionIcon);
		assertEquals("Do you want to Delete?", dialogMessage());
		answer(DialogInterface.BUTTON_POSITIVE);

		// Only OS-12's hearings and reminder are removed. The OS-13 hearing stays.
		assertEquals(0, count(db().cursorDetailsInfo("OS-12")));
		assertEquals(0, count(db().cursorNotificationList()));
		assertEquals(1, count(db().cursorDetailsInfo("OS-13")));
		assertEquals(0, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
	}

	@Test
	public void emptyOrUnknownIdIsMarkedAndListWithoutIdOpensCaseIdList() {
		CaseMasterActivity a = open();
		click(a, R.id.editOptionIcon);
		// An empty ID gives a different message from an unknown one.
		assertEquals("Enter case ID", error(a, R.id.editTextCaseId).toString());
		type(a, R.id.editTextCaseId, "NONE");
		click(a, R.id.maintainOptionIcon);
		assertEquals("Case ID not exists!", error(a, R.id.editTextCaseId).toString());
		assertEquals(null, nextScreen(a));

		type(a, R.id.editTextCaseId, "");
		// The list option alone accepts an empty ID, and then opens the list of cases by date.
		click(a, R.id.listOptionIcon);
		assertEquals(CaseIdListActivity.class.getName(), screenName(nextScreen(a)));
	}
}
