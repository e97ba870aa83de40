/*
 * Covers the screens that list hearings: one case's hearings, the case history lookup, hearings
 * filtered by date, and today's hearings reached from the dashboard. Rows are stored with
 * Screens.hearing. Each next screen is built from the Intent the previous screen started, and rows
 * are read back as text through Screens.rows. This way every check follows the path a user's taps
 * would take.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class CaseListsTest {

	/**
	 * setup takes the screen through create, start and resume using the given Intent.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Adds the "case_id" extra that these list screens read.
	 */
	private static Intent withCase(Class<?> screen, String caseId) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("case_id", caseId);
	}

	@Test
	public void caseHearingsListOneRowEachAndATapShowsThatHearing() {
		hearing("OS-12", "12/03/2026", "05/03/2026", "Adjourned", "No");
		hearing("OS-12", "20/03/2026", "12/03/2026", "Evidence", "No");
		ClientListActivity list = open(ClientListActivity.class, withCase(ClientListActivity.class, "OS-12"));
		// Each row shows the case ID, the hearing's last appeared date and its comments, latest
		// first. The Evidence hearing last appeared on 12/03/2026 and the Adjourned one on
		// 05/03/2026.
		assertEquals(Arrays.asList("OS-12 12/03/2026 Evidence", "OS-12 05/03/2026 Adjourned"),
				rows(list, R.id.listViewAppearingDateAndComments));

		// Row 1 is the Adjourned hearing, whose next appearing date is 12/03/2026. The detail
		// screen also shows the court and client name stored with it.
		tapRow(list, R.id.listViewAppearingDateAndComments, 1);
		ClientListDisplayActivity shown = open(ClientListDisplayActivity.class, nextScreen(list));
		assertEquals("12/03/2026", text(shown, R.id.editTextAppearingDate));
		assertEquals("Adjourned", text(shown, R.id.editTextComments));
		assertEquals("HIGH COURT", text(shown, R.id.spinnerCourtName));
		assertEquals("Ravi", text(shown, R.id.editTextClientName));
	}

	@Test
	public void caseHistoryMarksEmptyAndUnknownIdsAndOpensTheHearingsOfAStoredOne() {
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");
		CaseHistoryActivity a = Robolectric.buildActivity(CaseHistoryActivity.class).setup().get();
		// Clicking with an empty ID sets an error on the field and opens no screen.
		click(a, R.id.listOptionIcon);
		assertEquals("Enter Case ID!", error(a, R.id.editTextCaseId).toString());
		type(a, R.id.editTextCaseId, "NONE");
		click(a, R.id.listOptionIcon);
		assertEquals("Case ID not exists!", error(a, R.id.editTextCaseId).toString());
		// An unknown ID also starts no screen.
		assertNull(nextScreen(a));

		type(a, R.id.editTextCaseId, "OS-12");
		click(a, R.id.listOptionIcon);
		Intent next = nextScreen(a);
		assertEquals(ClientListActivity.class.getName(), screenName(next));
		assertEquals("OS-12", next.getStringExtra("case_id"));
	}

	@Test
	public void casesByDateStartOnTodayAndFilterByThePickedDate() {
		hearing("PAST", day(-5), day(-9), "Past", "No");
		hearing("TODAY", day(0), day(-5), "Today", "No");
		hearing("LATER", day(5), day(0), "Later", "No");
		// An empty "case_id" makes the screen list by date.
		CaseIdListActivity a = open(CaseIdListActivity.class, withCase(CaseIdListActivity.class, ""));
		int list = R.id.listViewAppearingDateAndComments;
		// Here a row shows the case ID, the last appeared date and the next appearing date. Only
		// TODAY's next date is today, so only TODAY is listed when the screen opens.
		assertEquals(Arrays.asList("TODAY " + day(-5) + " " + day(0)), rows(a, list));

		// With " > " and yesterday picked, every hearing after yesterday is listed: TODAY and
		// LATER, but not PAST.
		select(a, R.id.spinnerRange, " > ");
		pickDate(a, R.id.editTextDate, -1);
		// The SQL orders dd/MM/yyyy as text, so these two rows swap when they lie in two months.
		assertEquals(new HashSet<String>(Arrays.asList("TODAY " + day(-5) + " " + day(0), "LATER " + day(0) + " " + day(5))),
				new HashSet<String>(rows(a, list)));
		select(a, R.id.spinnerRange, " < ");
		pickDate(a, R.id.editTextDate, -1);
		// " < " against yesterday leaves only PAST, whose next date is five days back.
		assertEquals(Arrays.asList("PAST " + day(-9) + " " + day(-5)), rows(a, list));
		select(a, R.id.spinnerRange, " = ");
		// " = " matches only the exact picked date, five days ahead.
		pickDate(a, R.id.editTextDate, 5);
		assertEquals(Arrays.asList("LATER " + day(0) + " " + day(5)), rows(a, list));

		// After the last filter only LATER is listed, so row 0 opens it.
		tapRow(a, list, 0);
		CaseIdListDisplayActivity shown = open(CaseIdListDisplayActivity.class, nextScreen(a));
		assertEquals("LATER", text(shown, R.id.editTextCaseId));
		assertEquals(day(5), text(shown, R.id.editTextAppearingDate));
		assertEquals("Later", text(shown, R.id.editTextComments));
	}

	@Test
	public void todaysCasesFromTheDashboardListCourtAndLocationAndATapShowsTheHearing() {
		hearing("TODAY", day(0), day(-5), "Today", "No");
		hearing("LATER", day(5), day(0), "Later", "No");
		DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		click(dashboard, R.id.layoutTodayCases);
		TodayCaseIdListActivity a = open(TodayCaseIdListActivity.class, nextScreen(dashboard));
		int list = R.id.listViewAppearingDateAndComments;
		// Only TODAY's hearing is dated today. Its row shows the case ID, then the court, then the
		// location.
		assertEquals(Arrays.asList("TODAY HIGH COURT HYDERABAD"), rows(a, list));

		tapRow(a, list, 0);
		ViewTodayCaseDetailsActivity shown = open(ViewTodayCaseDetailsActivity.class, nextScreen(a));
		assertEquals("TODAY", text(shown, R.id.editTextCaseId));
		// The detail screen shows the last appeared date, which is five days back.
		assertEquals(day(-5), text(shown, R.id.editTextLastAppearedDate));
		assertEquals("Today", text(shown, R.id.editTextComments));
	}
}
