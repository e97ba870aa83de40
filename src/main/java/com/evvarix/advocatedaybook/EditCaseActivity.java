/*
 * Edits one stored court case. onCreate reads the case id from the launching intent and loads that
 * case's row through DatabaseOpenHelper into the fields. It then fills the court-name and
 * case-type spinners from lookup queries, with the stored values preselected. Choosing a court
 * reloads the location spinner from the database and reselects the stored location, while the
 * on-behalf spinner shows only the stored value until its first touch swaps in the full list.
 * Saving runs the same ordered field checks from the save icon or from the prompt raised by back,
 * up or home, then writes every field back keyed by the original case id.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class EditCaseActivity extends Activity {
	Spinner spinnerCourtName, spinnerCourtLocation, spinnerCaseType, spinnerOnBehalf;
	/**
	 * Form fields: the save paths read their current text, not the copies kept in the String
	 * fields below.
	 */
	EditText editTextCaseId, editTextCaseDate, editTextCaseDetails, editTextCaseStatus, editTextClientName,
			editTextClientMobileNo, editTextLawyerName, editTextLawyerMobileNo;

	DatabaseOpenHelper dbConnection;
	/**
	 * On-behalf value read from the case row; the touch listener uses it to keep that value
	 * selected once the full list replaces the one-item list.
	 */
	String spiOnBehalf;
	int mHour, mMinute;

	/**
	 * Location read from the case row; every rebuild of the location list in the court listener
	 * tries to select it, so switching back to the stored court reselects it.
	 */
	String spinnerCourtLocationValue = null;
	/**
	 * Lists backing the spinners; each rebuilt list starts with the "Select" placeholder at
	 * position 0, which the save checks treat as no choice made.
	 */
	ArrayList<String> courtNameArrayList = new ArrayList<String>();
	ArrayList<String> caseTypeArrayList = new ArrayList<String>();
	ArrayList<String> locationNameArrayList = new ArrayList<String>();

	String spinnerCourtNameValue = null;
	String spinnerCaseTypeValue = null;
	/**
	 * Copies of the loaded column values, used only to fill the form in onCreate.
	 */
	String editCaseId, editCaseDate, editCaseDetails, editClientName, editClientMobileNo, editLawyerName,
			editLawyerMobileNo, editCaseStatus;
	/**
	 * Id passed in the intent; the update uses it to find the row, so the case id field itself may
	 * be edited to a new value.
	 */
	String caseIdSelected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_case);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle casebundle = this.getIntent().getExtras();
		// The launching intent must carry a "case_id" string extra; with no extras at all
		// getExtras() returns null and this call throws.
		caseIdSelected = casebundle.getString("case_id");
		// Block to initialize views
		spinnerCourtName = (Spinner) findViewById(R.id.spinnerCourtName);
		spinnerCourtLocation = (Spinner) findViewById(R.id.spinnerCourtLocation);
		spinnerCaseType = (Spinner) findViewById(R.id.spinnerCaseType);
		spinnerOnBehalf = (Spinner) findViewById(R.id.spinnerOnBehalf);
		editTextCaseId = (EditText) findViewById(R.id.editTextCaseId);
		editTextCaseDate = (EditText) findViewById(R.id.editTextCaseDate);
		editTextCaseStatus = (EditText) findViewById(R.id.editTextCaseStatus);
		editTextCaseDetails = (EditText) findViewById(R.id.editTextCaseDetails);

		editTextClientName = (EditText) findViewById(R.id.editTextClientName);
		editTextClientMobileNo = (EditText) findViewById(R.id.editTextClientMobileNumber);
		editTextLawyerName = (EditText) findViewById(R.id.editTextLawyerName);
		editTextLawyerMobileNo = (EditText) findViewById(R.id.editTextLawyerMobileNumber);
		// END OF BLOCK

		dbConnection = new DatabaseOpenHelper(getApplicationContext());
		// Columns are read by index and must match the order the helper's query returns: 1 to 3
		// court, location and type, 4 to 6 id, date and on-behalf, 10 to 14 details, client and
		// opposing-lawyer fields, 17 status.
		Cursor crDetailsAll = dbConnection.cursorDetailsInfo(caseIdSelected);
		if (crDetailsAll.moveToFirst()) {

			// With more than one row, each pass overwrites the same fields, so the last row's
			// values are the ones shown.
			do {
				spinnerCourtNameValue = crDetailsAll.getString(1);
				Log.i("Court Name", "Displayed");
				spinnerCourtLocationValue = crDetailsAll.getString(2);
				Log.i("Court Location", "Court Location Displayed" + spinnerCourtLocationValue);
				spinnerCaseTypeValue = crDetailsAll.getString(3);
				Log.i("Case Type", "Displayed");
				editCaseId = crDetailsAll.getString(4);
				Log.i("Case ID", "Displayed");
				editTextCaseId.setText(editCaseId);

				editCaseDate = crDetailsAll.getString(5);
				Log.i("Case Date", "Displayed");
				editTextCaseDate.setText(editCaseDate);
				spiOnBehalf = crDetailsAll.getString(6);
				Log.i("On Behalf", "Displayed");
				// The on-behalf spinner gets a one-item list holding just the stored value, so it
				// shows that value without offering other choices until touched.
				ArrayList<String> arrList = new ArrayList<String>();
				arrList.add(spiOnBehalf);
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.custom_spinner_item, arrList);
				spinnerOnBehalf.setAdapter(arrayAdapter);
				editCaseDetails = crDetailsAll.getString(10);
				Log.i("Case Details", "Displayed");
				editTextCaseDetails.setText(editCaseDetails);
				editClientName = crDetailsAll.getString(11);
				Log.i("Client Name", "Displayed");
				editTextClientName.setText(editClientName);

				editClientMobileNo = crDetailsAll.getString(12);
				Log.i("Client Mobile No", "Displayed");
				editTextClientMobileNo.setText(editClientMobileNo);

				editLawyerName = crDetailsAll.getString(13);
				Log.i("Appointment Lawyer Name", "Displayed");
				editTextLawyerName.setText(editLawyerName);
				editLawyerMobileNo = crDetailsAll.getString(14);
				Log.i("Lawyer Mobile No", "Displayed");
				editTextLawyerMobileNo.setText(editLawyerMobileNo);
				editCaseStatus = crDetailsAll.getString(17);
				Log.i("Case status", "Case Status Displayed" + editCaseStatus);
				editTextCaseStatus.setText(editCaseStatus);

			} while (crDetailsAll.moveToNext());
		}
		crDetailsAll.close();

		// The date parts are only logged; Calendar.MONTH is zero-based, so in March the logged
		// month is 2.
		Calendar calendar = Calendar.getInstance();
		Log.i("Date", "Date in time" + calendar.getTime());
		Log.i("Date", "Date in millsec" + calendar.getTimeInMillis());

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		Log.i("Date", "Year :" + year);
		Log.i("Date", "Month :" + month);
		Log.i("Date", "Day :" + day);

		// Each query creates a fresh helper and replaces the field, closing the one before. The
		// listeners use whichever instance was assigned last.
		dbConnection.close();
		dbConnection = new DatabaseOpenHelper(getApplicationContext());
		Cursor cursorCourtName = dbConnection.cursorCourtNameListInfo();

		// "Select" is added only when the query returns rows; with no rows the list stays empty
		// and the spinner has no items.
		if (cursorCourtName.moveToFirst()) {
			courtNameArrayList.clear();
			courtNameArrayList.add("Select");
			do {

				String value1 = cursorCourtName.getString(0);
				Log.i("Court Name", "Court Name List values  :" + value1);
				courtNameArrayList.add(value1);

				Log.i("court Name ", "Court Name Size  :" + courtNameArrayList.size());

			} while (cursorCourtName.moveToNext());
		}
		cursorCourtName.close();

		int size = courtNameArrayList.size();
		Log.i("court Name ", "Court Name Size :" + size);

		// Creating adapter for spinner
		ArrayAdapter<String> courtNameAdapter = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.custom_spinner_item, courtNameArrayList);

		// attaching data adapter to spinner
		spinnerCourtName.setAdapter(courtNameAdapter);

		// The scan does not stop at a match, so with duplicates the last match wins. With no match
		// the spinner stays on position 0, "Select", and saving is refused until a court is
		// picked. Example: stored "High Court" in ["Select", A, B, "High Court"] selects 3.
		for (int position = 0; position < size; position++) {
			String value1 = courtNameArrayList.get(position);
			Log.i("court Name ", "Court Name  :" + value1);
			if (value1.equals(spinnerCourtNameValue)) {
				Log.i("court Name ", "Court Name Selected Edit :" + value1);
				spinnerCourtName.setSelection(position);
			}
		}

		dbConnection.close();
		dbConnection = new DatabaseOpenHelper(getApplicationContext());
		Cursor cursorCaseType = dbConnection.cursorCaseTypeListInfo();

		if (cursorCaseType.moveToFirst()) {
			caseTypeArrayList.clear();
			caseTypeArrayList.add("Select");
			do {

				String value1 = cursorCaseType.getString(0);
				Log.i("Case Type", "Case Type List values  :" + value1);
				caseTypeArrayList.add(value1);

				Log.i("Case Type ", "Case Type Size  :" + caseTypeArrayList.size());

			} while (cursorCaseType.moveToNext());
		}
		cursorCaseType.close();

		int sizes = caseTypeArrayList.size();
		Log.i("Case Type ", "Case Type Size  :" + sizes);

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapterCaseType = new ArrayAdapter<String>(getApplicationContext(),
				R.layout.custom_spinner_item, caseTypeArrayList);

		// attaching data adapter to spinner
		spinnerCaseType.setAdapter(dataAdapterCaseType);

		// Same preselection as for court names, matched against the stored case type.
		for (int position = 0; position < sizes; position++) {
			String value1 = caseTypeArrayList.get(position);
			Log.i("Case Type ", "Case Type  :" + value1);
			if (value1.equals(spinnerCaseTypeValue)) {
				Log.i("Case Type ", "Case Type Selected Edit :" + value1);
				spinnerCaseType.setSelection(position);
			}
		}

		// The spinner reports its preselected item once laid out, so this also runs for the stored
		// court and fills the locations without any user action.
		spinnerCourtName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// This local shadows the field of the same name, so a new choice leaves the stored
				// court value unchanged.
				String spinnerCourtNameValue = spinnerCourtName.getSelectedItem().toString();
				if (!spinnerCourtNameValue.equals("Select")) {

					Cursor cursorCourtLocationName = dbConnection.cursorCourtAndLocationInfo(spinnerCourtNameValue);
					if (cursorCourtLocationName.moveToFirst()) {
						// The shared list is cleared and refilled only when the court has
						// locations; for a court with none, the previous court's list and adapter
						// stay in place.
						locationNameArrayList.clear();
						locationNameArrayList.add("Select");
						do {

							String value1 = cursorCourtLocationName.getString(0);
							Log.i("LocationName Name", "locationName Name List values  :" + value1);
							locationNameArrayList.add(value1);

						} while (cursorCourtLocationName.moveToNext());

						// Creating adapter for spinner
						ArrayAdapter<String> locationNameAdapter = new ArrayAdapter<String>(getApplicationContext(),
								R.layout.custom_spinner_item, locationNameArrayList);

						// attaching data adapter to spinner
						spinnerCourtLocation.setAdapter(locationNameAdapter);
						int locationnameSize = locationNameArrayList.size();
						Log.i("Location Name ", "Location Name Size  :" + locationnameSize);
						// Reselects the stored location when the chosen court's list contains it;
						// otherwise "Select" at position 0 remains and the user must pick one.
						for (int locName = 0; locName < locationnameSize; locName++) {
							String value1 = locationNameArrayList.get(locName);
							Log.i("locationName ", "location Name  :" + value1);
							if (value1.equals(spinnerCourtLocationValue)) {
								Log.i("locationName ", "locationName Selected Edit :" + value1);
								spinnerCourtLocation.setSelection(locName);
							}
						}
					}
					cursorCourtLocationName.close();

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// On the first touch, replace the single stored value with the full list of choices
		spinnerOnBehalf.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the first touch replaces the adapter, and the stored value stays selected,
				// so neither it nor a later choice is lost on another touch.
				String[] onBehalfArray = getResources().getStringArray(R.array.onBehalfArrayList);
				ArrayAdapter<String> onBehalfAdapter = new ArrayAdapter<String>(getApplicationContext(),
						R.layout.custom_spinner_item, onBehalfArray);
				spinnerOnBehalf.setAdapter(onBehalfAdapter);
				// getPosition returns -1 when the stored value is not in the resource array;
				// Math.max turns that into 0, the first entry.
				spinnerOnBehalf.setSelection(Math.max(0, onBehalfAdapter.getPosition(spiOnBehalf)));
				spinnerOnBehalf.setOnTouchListener(null);
				// Returning false leaves the touch unconsumed, so the spinner still opens its
				// dropdown on this same touch.
				return false;
			}
		});

		LinearLayout editSaveOptionIcon = (LinearLayout) findViewById(R.id.editSaveOptionIcon);

		editSaveOptionIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				final String courtName = spinnerCourtName.getSelectedItem().toString();
				Log.i("Edit Value Court Name  :", "Court Name :" + courtName);

				// No location list is loaded while the court is "Select", and validation then marks
				// the court before the location is looked at.
				final String courtLocation = String.valueOf(spinnerCourtLocation.getSelectedItem());
				Log.i("Edit Value Court Location  :", "Court Location :" + courtLocation);

				final String caseType = spinnerCaseType.getSelectedItem().toString();
				Log.i("Edit Value Case Type  :", "Case Type :" + caseType);

				final String caseId = editTextCaseId.getText().toString();
				Log.i("Edit Value Case ID  :", "Case ID : " + caseId);

				final String caseDate = editTextCaseDate.getText().toString();
				Log.i("Edit Value Case Date  :", "Case Date" + caseDate);

				final String onBehalf = spinnerOnBehalf.getSelectedItem().toString();
				Log.i("Edit Value OnBehalf :", "OnBehalf" + onBehalf);

				final String caseDetails = editTextCaseDetails.getText().toString();
				Log.i("Edit Value caseDetailsValue :", "caseDetailsValue :" + caseDetails);

				final String clientName = editTextClientName.getText().toString();
				Log.i("Edit Value clientNameValue :", "clientNameValue :" + clientName);

				final String clientMobileNo = editTextClientMobileNo.getText().toString();
				Log.i("Edit Value clientMobileNoValue :", "clientMobileNoValue :" + clientMobileNo);

				final String lawyerName = editTextLawyerName.getText().toString();
				Log.i("Edit Value lawyerNameValue :", "lawyerNameValue :" + lawyerName);

				final String lawyerMobileNo = editTextLawyerMobileNo.getText().toString();
				Log.i("Edit Value lawyerMobileNoValue :", "lawyerMobileNoValue :" + lawyerMobileNo);

				final String caseStatus = editTextCaseStatus.getText().toString();
				Log.i("Edit Value Case Status  :", "Case Status" + caseStatus);

				// Checks stop at the first failing field, in this fixed order, and mark only that
				// one; spinner errors go on the selected item's view, so custom_spinner_item must
				// be a TextView for the cast to hold.
				if (caseType.equals("Select")) {
					TextView errorText = (TextView) spinnerCaseType.getSelectedView();
					errorText.setError("Select Case Type");
				} else if (courtName.equals("Select")) {
					TextView errorText = (TextView) spinnerCourtName.getSelectedView();
					errorText.setError("Select Court Name");
				} else if (courtLocation.equals("Select")) {

					TextView errorText = (TextView) spinnerCourtLocation.getSelectedView();
					errorText.setError("Select Court Location");
				} else if (onBehalf.equals("Select")) {
					TextView errorText = (TextView) spinnerOnBehalf.getSelectedView();
					errorText.setError("Select On Behalf");
				} else if (caseDetails.equals("")) {
					editTextCaseDetails.setError("Enter Case Details");
				} else if (caseDate.equals("")) {
					editTextCaseDate.setError("Select  Case Date");
				} else if (caseStatus.equals("")) {
					editTextCaseStatus.setError("Enter Case Status");
				} else if (clientName.equals("")) {
					editTextClientName.setError("Enter Client Name");
				} else if (clientMobileNo.equals("")) {
					editTextClientMobileNo.setError("Enter Client  Mobile No");
				} else if (lawyerName.equals("")) {
					editTextLawyerName.setError("Enter Opposition Lawyer Name");
				} else if (lawyerMobileNo.equals("")) {
					editTextLawyerMobileNo.setError("Enter Opposition Lawyer  Mobile No");
				} else {
					// Nothing is written until the user confirms; "No" just closes the dialog and
					// keeps the edits on screen.
					AlertDialog.Builder builder = new AlertDialog.Builder(EditCaseActivity.this);

					// Ask the final question
					builder.setMessage("Do you want to save?");

					// Set the alert dialog yes button click listener
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The last argument is the id the activity was opened with, so the row
							// is matched by its original id even when caseId was changed in the
							// form.
							dbConnection.updateValuesIntable(courtName, courtLocation, caseType, caseId, caseDate,
									onBehalf, caseDetails, clientName, clientMobileNo, lawyerName, lawyerMobileNo,
									caseStatus, caseIdSelected);
							Toast.makeText(getApplicationContext(),
									"Case Details Updated Successfully ", Toast.LENGTH_LONG).show();
							// Closing returns to the screen that opened this one.
							finish();

						}
					});

					// Set the alert dialog no button click listener
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.show();

				}

			}

		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.edit_case, menu);
		return true;
	}

	/**
	 * Both the up arrow and the home menu item go through the save prompt, and the tag tells
	 * exitByBackKey where to go afterwards; every other item is reported handled and does nothing.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case android.R.id.home:
			exitByBackKey("back");
			return true;
		case R.id.user_home:
			exitByBackKey("home");
			return true;

		default:
			return true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key stops the default finish, so leaving by back always passes
		// through the save prompt.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			exitByBackKey("back");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Prompts to save before leaving; buttonSelected is "back" or "home" from the callers here and
	 * picks the destination after either answer.
	 */
	protected void exitByBackKey(final String buttonSelected) {

		new AlertDialog.Builder(EditCaseActivity.this)

				.setMessage("Do you want to Save Changes?")

				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					// do something when the button is clicked

					public void onClick(DialogInterface dialog, int which) {
						// Things to do when clicked YES
						final String courtName = spinnerCourtName.getSelectedItem().toString();
						Log.i("Edit Value Court Name  :", "Court Name :" + courtName);

						// String.valueOf turns an empty location spinner's null into the text
						// "null" instead of throwing; as with the save icon, the court check runs
						// first.
						final String courtLocation = String.valueOf(spinnerCourtLocation.getSelectedItem());
						Log.i("Edit Value Court Location  :", "Court Location :" + courtLocation);

						final String caseType = spinnerCaseType.getSelectedItem().toString();
						Log.i("Edit Value Case Type  :", "Case Type :" + caseType);

						final String caseId = editTextCaseId.getText().toString();
						Log.i("Edit Value Case ID  :", "Case ID : " + caseId);

						final String caseDate = editTextCaseDate.getText().toString();
						Log.i("Edit Value Case Date  :", "Case Date" + caseDate);

						final String onBehalf = spinnerOnBehalf.getSelectedItem().toString();
						Log.i("Edit Value OnBehalf :", "OnBehalf" + onBehalf);

						final String caseDetails = editTextCaseDetails.getText().toString();
						Log.i("Edit Value caseDetailsValue :", "caseDetailsValue :" + caseDetails);

						final String clientName = editTextClientName.getText().toString();
						Log.i("Edit Value clientNameValue :", "clientNameValue :" + clientName);

						final String clientMobileNo = editTextClientMobileNo.getText().toString();
						Log.i("Edit Value clientMobileNoValue :", "clientMobileNoValue :" + clientMobileNo);

						final String lawyerName = editTextLawyerName.getText().toString();
						Log.i("Edit Value lawyerNameValue :", "lawyerNameValue :" + lawyerName);

						final String lawyerMobileNo = editTextLawyerMobileNo.getText().toString();
						Log.i("Edit Value lawyerMobileNoValue :", "lawyerMobileNoValue :" + lawyerMobileNo);

						final String caseStatus = editTextCaseStatus.getText().toString();
						Log.i("Edit Value Case Status  :", "Case Status" + caseStatus);

						// Same ordered checks as the save icon; on a failed check the prompt has
						// already closed and the activity stays open with the error shown, so the
						// user must press back or home again.
						if (caseType.equals("Select")) {
							TextView errorText = (TextView) spinnerCaseType.getSelectedView();
							errorText.setError("Select Case Type");
						} else if (courtName.equals("Select")) {
							TextView errorText = (TextView) spinnerCourtName.getSelectedView();
							errorText.setError("Select Court Name");
						} else if (courtLocation.equals("Select")) {

							TextView errorText = (TextView) spinnerCourtLocation.getSelectedView();
							errorText.setError("Select Court Location");
						} else if (onBehalf.equals("Select")) {
							TextView errorText = (TextView) spinnerOnBehalf.getSelectedView();
							errorText.setError("Select On Behalf");
						} else if (caseDetails.equals("")) {
							editTextCaseDetails.setError("Enter Case Details");
						} else if (caseDate.equals("")) {
							editTextCaseDate.setError("Select  Case Date");
						} else if (caseStatus.equals("")) {
							editTextCaseStatus.setError("Enter Case Status");
						} else if (clientName.equals("")) {
							editTextClientName.setError("Enter Client Name");
						} else if (clientMobileNo.equals("")) {
							editTextClientMobileNo.setError("Enter Client  Mobile No");
						} else if (lawyerName.equals("")) {
							editTextLawyerName.setError("Enter Opposition Lawyer Name");
						} else if (lawyerMobileNo.equals("")) {
							editTextLawyerMobileNo.setError("Enter Opposition Lawyer  Mobile No");
						} else {

							// Writes at once, since answering "Yes" to this prompt is the
							// confirmation.
							dbConnection.updateValuesIntable(courtName, courtLocation, caseType, caseId, caseDate,
									onBehalf, caseDetails, clientName, clientMobileNo, lawyerName, lawyerMobileNo,
									caseStatus, caseIdSelected);
							Toast.makeText(getApplicationContext(),
									"Case Details Updated Successfully ", Toast.LENGTH_LONG).show();

							if (buttonSelected.equals("home")) {
								Intent in=new Intent(getApplicationContext(),DashboardActivity.class);
								// If a DashboardActivity is already in the task, CLEAR_TOP
								// finishes the activities above it and brings it forward rather
								// than stacking a new one.
								in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(in);
								finish();
								
							} else if (buttonSelected.equals("back")) {
								finish();
							}
						}
					}

				})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					// do something when the button is clicked

					public void onClick(DialogInterface dialog, int which) {

						// "No" leaves without writing and goes to the same destination as a
						// successful save.
						if (buttonSelected.equals("home")) {
							Intent in=new Intent(getApplicationContext(),DashboardActivity.class);
							in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(in);
							finish();
							
						} else if (buttonSelected.equals("back")) {
							finish();
						}

					}

				})
				.show();
	}

}
