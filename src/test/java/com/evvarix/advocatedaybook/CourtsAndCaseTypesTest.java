/*
 * Tests the court-and-location screen and the case type screen. courtAndType stores one court pair
 * and one case type to start with. Each test types into the fields, clicks save and answers the
 * confirmation. It then either rebuilds the screen from the Intent it started to read the reloaded
 * list, or checks the field error and the table count when the save is refused.
 */
package com.evvarix.advocatedaybook;

import static com.evvarix.advocatedaybook.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CourtsAndCaseTypesTest {

	@Test
	public void courtsListPairsAndAddOneAfterYes() {
		courtAndType();
		CourtAndLocationMainActivity a = Robolectric.buildActivity(CourtAndLocationMainActivity.class).setup().get();
		// Each row joins the court and the location with a space.
		assertEquals(Arrays.asList("HIGH COURT HYDERABAD"), rows(a, R.id.listViewCourtAndLocation));
		type(a, R.id.editTexCourt, "HIGH COURT");
		type(a, R.id.editTexLocation, "WARANGAL");
		click(a, R.id.saveOptionIcon);
		assertEquals("Do you want to save?", dialogMessage());
		// The pair is saved, and the screen restarted, only after the positive answer.
		answer(DialogInterface.BUTTON_POSITIVE);

		CourtAndLocationMainActivity reloaded = Robolectric.buildActivity(CourtAndLocationMainActivity.class, nextScreen(a)).setup().get();
		// The new pair is listed after the one already stored.
		assertEquals(Arrays.asList("HIGH COURT HYDERABAD", "HIGH COURT WARANGAL"), rows(reloaded, R.id.listViewCourtAndLocation));
	}

	@Test
	public void courtsMarkAnEmptyFieldAndRefuseAStoredPair() {
		courtAndType();
		CourtAndLocationMainActivity a = Robolectric.buildActivity(CourtAndLocationMainActivity.class).setup().get();
		type(a, R.id.editTexLocation, "HYDERABAD");
		click(a, R.id.saveOptionIcon);
		// With only the location filled, the error goes on the court field.
		assertEquals("Enter Court Name", error(a, R.id.editTexCourt).toString());
		type(a, R.id.editTexCourt, "HIGH COURT");
		click(a, R.id.saveOptionIcon);
		// An existing court and location pair is refused on the location field. No screen starts
		// and the table keeps its one row.
		assertEquals("Both Court and Location Already Exists", error(a, R.id.editTexLocation).toString());
		assertNull(nextScreen(a));
		assertEquals(1, count(db().cursorCourtAndLocationList()));
	}

	@Test
	public void caseTypesListTypesAndAddOneAfterYes() {
		courtAndType();
		CaseTypesActivity a = Robolectric.buildActivity(CaseTypesActivity.class).setup().get();
		// The type list starts with the single type from courtAndType.
		assertEquals(Arrays.asList("OS"), rows(a, R.id.listViewCaseType));
		type(a, R.id.editTexCaseType, "WP");
		click(a, R.id.saveOptionIcon);
		answer(DialogInterface.BUTTON_POSITIVE);

		CaseTypesActivity reloaded = Robolectric.buildActivity(CaseTypesActivity.class, nextScreen(a)).setup().get();
		assertEquals(Arrays.asList("OS", "WP"), rows(reloaded, R.id.listViewCaseType));
	}

	@Test
	public void caseTypesMarkAnEmptyTypeAndRefuseAStoredOne() {
		courtAndType();
		CaseTypesActivity a = Robolectric.buildActivity(CaseTypesActivity.class).setup().get();
		click(a, R.id.saveOptionIcon);
		// Saving with an empty type marks the field. Typing the stored "OS" is then refused, and
		// the table still holds one row.
		assertEquals("Enter Case Type", error(a, R.id.editTexCaseType).toString());
		type(a, R.id.editTexCaseType, "OS");
		click(a, R.id.saveOptionIcon);
		assertEquals("Case Type Already Exists", error(a, R.id.editTexCaseType).toString());
		assertEquals(1, count(db().cursorCasetypeList()));
	}
}
