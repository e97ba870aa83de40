/*
 * Tests the edit screen. It loads a case by "case_id" into spinners and fields, and on a confirmed
 * save rewrites every hearing of the case.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditCaseActivityTest {

	@Test
	public void saveRewritesTheCaseOnAllItsHearingsUnderTheNewId() {
		courtAndType();
		// Adds a second court pair so the court can be changed to another listed one.
		db().courtAndLocationInsertIntable("DISTRICT COURT", "WARANGAL");
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");
		hearing("OS-12", day(9), day(3), "Evidence", "No");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCaseActivity.class).putExtra("case_id", "OS-12");
		EditCaseActivity a = Robolectric.buildActivity(EditCaseActivity.class, intent).setup().get();
		// The spinner selections are checked only after idle has run following setup.
		Screens.idle();
		assertEquals("HIGH COURT", ((Spinner) a.findViewById(R.id.spinnerCourtName)).getSelectedItem());
		assertEquals("HYDERABAD", ((Spinner) a.findViewById(R.id.spinnerCourtLocation)).getSelectedItem());
		assertEquals("OS", ((Spinner) a.findViewById(R.id.spinnerCaseType)).getSelectedItem());
		assertEquals("Petitioner", ((Spinner) a.findViewById(R.id.spinnerOnBehalf)).getSelectedItem());
		assertEquals("Ravi", text(a, R.id.editTextClientName));

		select(a, R.id.spinnerCourtName, "DISTRICT COURT");
		select(a, R.id.spinnerCourtLocation, "WARANGAL");
		type(a, R.id.editTextCaseId, "OS-12A");
		type(a, R.id.editTextClientName, "Ravi Kumar");
		click(a, R.id.editSaveOptionIcon);
		answer(DialogInterface.BUTTON_POSITIVE);

		// Changing the ID moves every hearing: none is left under OS-12, and both are now under
		// OS-12A with the new court, location and client name.
		assertEquals(0, count(db().cursorDetailsInfo("OS-12")));
		Cursor rows = db().cursorDetailsInfo("OS-12A");
		assertEquals(2, rows.getCount());
		assertTrue(rows.moveToFirst());
		do {
			assertEquals("DISTRICT COURT", rows.getString(1));
			assertEquals("WARANGAL", rows.getString(2));
			// Column 5 keeps its stored value on each rewritten row.
			assertEquals("01/02/2026", rows.getString(5));
			assertEquals("Ravi Kumar", rows.getString(11));
		} while (rows.moveToNext());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aStoredCourtNoLongerListedIsMarkedOnSave() {
		// Only DISTRICT COURT is listed, so the court stored with the hearing cannot be selected,
		// and save marks the court spinner.
		db().courtAndLocationInsertIntable("DISTRICT COURT", "WARANGAL");
		db().caseTypeInsertIntable("OS");
		hearing("OS-12", day(3), day(-3), "Adjourned", "No");

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditCaseActivity.class).putExtra("case_id", "OS-12");
		EditCaseActivity a = Robolectric.buildActivity(EditCaseActivity.class, intent).setup().get();
		Screens.idle();
		click(a, R.id.editSaveOptionIcon);
		TextView court = (TextView) ((Spinner) a.findViewById(R.id.spinnerCourtName)).getSelectedView();
		// The error is set on the spinner's selected view.
		assertEquals("Select Court Name", court.getError().toString());
	}
}
