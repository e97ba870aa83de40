/*
 * Test helpers shared by the screen tests. db and day build the database helper and dd/MM/yyyy
 * strings, the seeding methods write courts, case types, hearings and reminder rows, and the user
 * actions find a view on an activity and act on it. Each action that can post work ends with idle,
 * which runs the main looper's queued tasks so listeners, dialogs and started screens exist before
 * the next step. The readers return view text, errors, the latest dialog's message, the next
 * started screen and list rows.
 */
package com.evvarix.advocatedaybook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What a user does on a screen, and the case data the tests start from. */
final class Screens {

	static DatabaseOpenHelper db() {
		// Builds a new helper on every call, so the seeding calls share no instance.
		return new DatabaseOpenHelper(RuntimeEnvironment.getApplication());
	}

	/** dd/MM/yyyy, offset days from today. */
	static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		// Example: offset -3 gives the date three days back as dd/MM/yyyy, the same value pickDate
		// sets for that offset.
		return new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
	}

	static void courtAndType() {
		db().courtAndLocationInsertIntable("HIGH COURT", "HYDERABAD");
		db().caseTypeInsertIntable("OS");
	}

	static void hearing(String caseId, String next, String last, String comments, String notifyClient) {
		// Only the case id, the next and last dates, the comments and notifyClient vary; the
		// court, location and type match courtAndType, and RemindersTest expects the number after
		// the first name to receive the client text.
		db().InsertValuesIntable("HIGH COURT", "HYDERABAD", "OS", caseId, "01/02/2026", "Petitioner", next, last,
				"10:30", "Land dispute", "Ravi", "5550101", "Rao", "5550102", comments, "0", "Pending", notifyClient);
	}

	/** Fired reminders under every id from 1000 to 9999, as years of hearings leave them. */
	static void remindersUnderEveryOldId() {
		SQLiteDatabase w = db().getWritableDatabase();
		// One transaction holds all 9000 inserts, which keeps seeding fast;
		// setTransactionSuccessful before endTransaction is what commits them.
		w.beginTransaction();
		for (int id = 1000; id <= 9999; id++) {
			// Every row is written as already fired (trigger_status Yes), so only reminders added
			// later read as unfired.
			w.execSQL("insert into notificationList (notification_id, notification_message, notification_date, case_id,"
					+ " notification_status, next_appearing_date, notify_indays, notify_time, trigger_status)"
					+ " values (?, 'Old', '01/01/2026', 'OLD', 'Unview', '01/01/2026', '0', '10:30', 'Yes')", new Object[] {id});
		}
		w.setTransactionSuccessful();
		w.endTransaction();
		w.close();
	}

	/** How many reminders carry the id of the one reminder not fired yet. */
	static int remindersSharingTheNewId() {
		// Takes the first row with status No, reads its id from column index 1, then counts every
		// row with that id; the count is 1 unless the id repeats one of the old rows.
		Cursor unfired = db().cursorNotificationListByStatus("No");
		unfired.moveToFirst();
		String id = unfired.getString(1);
		unfired.close();
		return count(db().getReadableDatabase().rawQuery("select * from notificationList where notification_id=?", new String[] {id}));
	}

	static int count(Cursor cursor) {
		// Closes the cursor after counting, so callers can pass a fresh query inline.
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	static void idle() {
		ShadowLooper.idleMainLooper();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static CharSequence error(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getError();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	static void select(Activity a, int id, String item) {
		Spinner spinner = (Spinner) a.findViewById(id);
		// Matches on each item's toString; a missing item fails the test with an AssertionError
		// instead of leaving the old selection in place.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (item.equals(spinner.getItemAtPosition(i).toString())) {
				spinner.setSelection(i);
				idle();
				return;
			}
		}
		throw new AssertionError(item + " is not offered");
	}

	static void touch(Activity a, int id) {
		View view = a.findViewById(id);
		// Sends only an ACTION_UP at the origin, so it reaches listeners that act when the touch
		// is released.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	/** Opens the field's date picker, picks offset days from today and sets it. */
	static void pickDate(Activity a, int id, int offset) {
		touch(a, id);
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar months are zero-based, as updateDate expects, so the picked date equals
		// day(offset).
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void pickTime(Activity a, int id, int hour, int minute) {
		touch(a, id);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static String dialogMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** Answers the open dialog: DialogInterface.BUTTON_POSITIVE (Yes) or BUTTON_NEGATIVE (No). */
	static void answer(int button) {
		// Acts on the latest alert dialog, so it must be called after the dialog shows and before
		// another one opens.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
	}

	static Intent nextScreen(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String screenName(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The texts of each row the list shows. */
	static List<String> rows(Activity a, int id) {
		ListView list = (ListView) a.findViewById(id);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row with a null convertView and joins its texts; a row holding OS-12 and
			// a date gives "OS-12 <date> ", which trim turns into "OS-12 <date>".
			rows.add(texts(list.getAdapter().getView(i, null, list)).trim());
		}
		return rows;
	}

	/**
	 * Collects text depth-first, putting one space after each TextView; views that are neither
	 * TextView nor ViewGroup add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " ";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	static void tapRow(Activity a, int id, int position) {
		// Clicks the item through the list's shadow, which calls the list's item click listener.
		shadowOf((ListView) a.findViewById(id)).performItemClick(position);
		idle();
	}
}
