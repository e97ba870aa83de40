/*
 * Lets the user add a hearing update to one case, chosen by the "case_id" extra. onCreate reads
 * that case's rows from DatabaseOpenHelper into the form and into member fields, and attaches
 * date, time and range pickers to the inputs. Saving can start from the save icon, or from the Yes
 * answer when leaving by back, up or home. Either way the same fields are checked in a fixed
 * order, and the save is refused when cursorDetailsInfoForMaintain already finds a match.
 * Otherwise the loaded and edited values go to InsertValuesIntable, a reminder row is stored, and
 * activateNotification schedules an AlarmManager broadcast to AlarmReceiver.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import notification.AlarmReceiver;
import notification.BootBroadcastReceiver;

/**
 * Member fields carry values from onCreate's cursor loops to the save button handler and to
 * exitByBackKey, which both build the row to insert from them.
 */
public class MaintainCaseActivity extends Activity {

	/**
	 * The four editable inputs read at save time; the two date fields and the notify field are
	 * filled by picker dialogs rather than typed.
	 */
	EditText editTextNextAppearingDate, editTextLastAppearedDate,
			editTextNotifyMe, editTextComments;
	CheckBox checkBoxClientNotify;
	Spinner spinnerNotifyMeRange;

	/**
	 * Nothing in this class assigns these, so they keep the int default 0 and the time picker
	 * always opens at midnight.
	 */
	int mHour, mMinute;
	/**
	 * Copied from the last row of the selected case and passed unchanged to InsertValuesIntable,
	 * so a saved entry repeats the case's own details.
	 */
	String courtName = null;
	String courtLocation = null;
	String caseType = null;
	String caseId, caseDate, onBehalf, caseStatus, caseDetails,
			clientName, clientMobileNumber, appointmentLawyerName,
			lawyerMobileNumber, caseIdSelected;
	/**
	 * Stored values as loaded; spiNotifyMeRange is also read by the spinner's touch listener to
	 * preselect the stored range.
	 */
	String editNextAppearingDate, editLastAppearedDate, editNotifyMe,
			editComments, spiNotifyMeRange;
	/**
	 * Set to "Yes" or "No" from the check box just before each insert, and also passed to the
	 * alarm as the "notifyClient" extra.
	 */
	String notifyclientChecked = "No";

	/**
	 * Created in onCreate from the application context; every read and write of case and reminder
	 * data goes through it.
	 */
	DatabaseOpenHelper dbConnection;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain_case);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		Intent intent = getIntent();
		Bundle extra = intent.getExtras();
		// The screen must be started with extras holding "case_id". That id is shown in the case
		// id field and is the key for every query below.
		caseIdSelected = extra.getString("case_id");

		dbConnection = new DatabaseOpenHelper(getApplicationContext());

		EditText editTextCaseID = (EditText) findViewById(R.id.editTextCaseId);
		editTextCaseID.setText(caseIdSelected);

		spinnerNotifyMeRange = (Spinner) findViewById(R.id.spinnerNotifyMeRange);
		editTextNextAppearingDate = (EditText) findViewById(R.id.editTextAppearingDate);
		editTextLastAppearedDate = (EditText) findViewById(R.id.editTextLastAppearedDate);
		editTextNotifyMe = (EditText) findViewById(R.id.editTextNotifyMe);
		editTextComments = (EditText) findViewById(R.id.editTextComments);
		checkBoxClientNotify = (CheckBox) findViewById(R.id.checkBoxClientNotify);
		LinearLayout saveButton = (LinearLayout) findViewById(R.id.saveOptionIcon);

		// start of Next Appearing Let See Date Picker
		final Calendar calendarAppearingDate = Calendar.getInstance();

		// Both date fields start with today's date in dd/MM/yyyy; the cursor loop below overwrites
		// them when the case has rows.
		Date date = calendarAppearingDate.getTime();
		Log.i("Date", "Date in time" + date);

		final SimpleDateFormat dateFormatAppearingDate = new SimpleDateFormat(
				"dd/MM/yyyy");
		String strNextAppearingDate = dateFormatAppearingDate.format(date);
		Log.i("Date", "Appearing Date" + strNextAppearingDate);
		editTextNextAppearingDate.setText(strNextAppearingDate);

		// Captured once here, so the dialog always opens at today's date, not at the date in the
		// field. The month is 0-based, as DatePickerDialog expects.
		final int yearAppearingDate = calendarAppearingDate.get(Calendar.YEAR);
		final int monthAppearingDate = calendarAppearingDate.get(Calendar.MONTH);
		final int dayAppearingDate = calendarAppearingDate
				.get(Calendar.DAY_OF_MONTH);

		editTextNextAppearingDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Acting only on ACTION_UP opens one dialog per tap. Returning false lets the
				// EditText still handle the touch in its usual way.
				if (event.getAction() == MotionEvent.ACTION_UP) {

					new DatePickerDialog(
							MaintainCaseActivity.this,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									// The chosen date is formatted with the same pattern, so the
									// field stays in dd/MM/yyyy. activateNotification relies on
									// that form because it slices the next date by character
									// position.
									calendarAppearingDate.set(year,
											monthOfYear, dayOfMonth);

									Date myDate = calendarAppearingDate
											.getTime();
									Log.i("Date",
											"selectedDate :" + myDate);

									String dateString = dateFormatAppearingDate
											.format(myDate);
									Log.i("Date", "selectedDate Format   :"
											+ dateString);

									editTextNextAppearingDate
											.setText(dateString);
								}
							}, yearAppearingDate, monthAppearingDate,
							dayAppearingDate).show();
				}
				return false;
			}
		});

		// End of Next Appearing Let See Date Picker

		// start of Last Appearing Date Picker
		final Calendar calendarLastAppearingDate = Calendar.getInstance();

		// Same scheme as the next-appearing picker, with its own calendar and format object, so
		// the two dialogs never share a selection.
		Date lastDate = calendarLastAppearingDate.getTime();
		Log.i("Date", "Date in time" + lastDate);

		final SimpleDateFormat dateFormatLastAppearingDate = new SimpleDateFormat(
				"dd/MM/yyyy");
		String strLastAppearingDate = dateFormatLastAppearingDate
				.format(lastDate);
		Log.i("Date", "Last Appearing Date" + strLastAppearingDate);
		editTextLastAppearedDate.setText(strLastAppearingDate);

		final int yearLastAppearingDate = calendarLastAppearingDate
				.get(Calendar.YEAR);
		final int monthLastAppearingDate = calendarLastAppearingDate
				.get(Calendar.MONTH);
		final int dayLastAppearingDate = calendarLastAppearingDate
				.get(Calendar.DAY_OF_MONTH);

		editTextLastAppearedDate.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

					new DatePickerDialog(
							MaintainCaseActivity.this,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view, int year,
										int monthOfYear, int dayOfMonth) {
									calendarLastAppearingDate.set(year,
											monthOfYear, dayOfMonth);

									Date myDate = calendarLastAppearingDate
											.getTime();
									Log.i("Date",
											"selectedDate :" + myDate);

									String dateString = dateFormatLastAppearingDate
											.format(myDate);
									Log.i("Date", "selectedDate Format   :"
											+ dateString);

									editTextLastAppearedDate
											.setText(dateString);
								}
							}, yearLastAppearingDate, monthLastAppearingDate,
							dayLastAppearingDate).show();
				}
				return false;
			}
		});

		// End of Last Appearing Date Picker

		// Start of Notify Me Date and Time Picker

		final Calendar calendarNotifyMe = Calendar.getInstance();

		// strNotifyDate is only logged; the notify field shows the stored time from the cursor,
		// not a date.
		Date notifyMeDate = calendarNotifyMe.getTime();
		Log.i("Date", "Date in time" + notifyMeDate);

		final SimpleDateFormat dateFormatNotifyMe = new SimpleDateFormat(
				"dd/MM/yyyy");
		String strNotifyDate = dateFormatNotifyMe.format(notifyMeDate);
		Log.i("Date", "Notify Me" + strNotifyDate);

		editTextNotifyMe.setOnTouchListener(new View.OnTouchListener() {

			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {

						// The last argument false gives a 12-hour picker. The result is still
						// written in 24-hour HH:mm form.
						new TimePickerDialog(MaintainCaseActivity.this,
								new TimePickerDialog.OnTimeSetListener() {
									@Override
									public void onTimeSet(TimePicker view,
											int hourOfDay, int minute) {

										// The four branches pad whichever part has a single digit.
										// For example, 7 and 5 give "07:05", 14 and 5 give
										// "14:05", 7 and 30 give "07:30", and 14 and 30 give
										// "14:30". The fixed width lets activateNotification read
										// the hour from characters 0-1 and the minutes from 3-4.
										if (hourOfDay <= 9 && minute <= 9) {
											String Hour = "0"
													+ Integer
															.toString(hourOfDay);
											String Minuts = "0"
													+ Integer.toString(minute);

											editTextNotifyMe.setText(Hour + ":"
													+ Minuts);
										} else if (hourOfDay >= 10
												&& minute >= 10) {
											editTextNotifyMe.setText(hourOfDay
													+ ":" + minute);
										} else if (hourOfDay >= 10
												&& minute <= 9) {
											String Minuts = "0"
													+ Integer.toString(minute);

											editTextNotifyMe
													.setText(hourOfDay + ":"
															+ Minuts);
										} else if (hourOfDay <= 9
												&& minute >= 10) {
											String Hour = "0"
													+ Integer
															.toString(hourOfDay);

											editTextNotifyMe.setText(Hour + ":"
													+ minute);
										}

									}
								}, mHour, mMinute, false).show();

				}
				return false;
			}
		});

		// End of Notify Me Date and Time Picker

		// Start of Notify Me Range Spinner
		spinnerNotifyMeRange.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The first touch replaces the adapter with the full range list, still on the stored
				// value. Until then the spinner holds only the stored value set while loading.
				String[] stringNotifeMe = getResources().getStringArray(
						R.array.notifeMeRangeArrayList);
				ArrayAdapter<String> adapterNotifeMe = new ArrayAdapter<String>(
						getApplicationContext(), R.layout.custom_spinner_item,
						stringNotifeMe);

				spinnerNotifyMeRange.setAdapter(adapterNotifeMe);
				// getPosition returns -1 when the stored value is not in the list, and Math.max
				// turns that into 0, the first entry.
				spinnerNotifyMeRange.setSelection(Math.max(0, adapterNotifeMe.getPosition(spiNotifyMeRange)));
				// Removing the listener means later touches don't rebuild the adapter, which would
				// reset the user's new choice to the stored value.
				spinnerNotifyMeRange.setOnTouchListener(null);

				return false;
			}
		});

		// End of Notify Me Range Spinner
		
		// Code for Selecting the Data from DataBase based on Case_ID
		Cursor cursorForMaintain = dbConnection
				.cursorDetailsInfo(caseIdSelected);
		// When the case has no rows, the loop is skipped and the date fields keep today's date.
		if (cursorForMaintain.moveToFirst()) {

			do {
				// Column positions are fixed: 7 is the next date, 8 the last appeared date, 9 the
				// notify time, 15 the comments, 16 the range and 18 the client flag. Each row
				// overwrites the fields, so the last row's values remain.
				editNextAppearingDate = cursorForMaintain.getString(7);
				Log.i("Next Appearing Date", "Displayed");
				editTextNextAppearingDate.setText(editNextAppearingDate);

				editLastAppearedDate = cursorForMaintain.getString(8);
				Log.i("Last Appeared Date", "Displayed");
				editTextLastAppearedDate.setText(editLastAppearedDate);

				editNotifyMe = cursorForMaintain.getString(9);
				Log.i("Notify Me", "Displayed");
				editTextNotifyMe.setText(editNotifyMe);

				editComments = cursorForMaintain.getString(15);
				Log.i("Comments", "Displayed");
				editTextComments.setText(editComments);

				spiNotifyMeRange = cursorForMaintain.getString(16);
				Log.i("Notify Me Range", "Displayed");
				// The spinner gets a one-item list holding the stored range, so getSelectedItem
				// returns that value unless the user opens the full list.
				List<String> lable = new ArrayList<String>();
				lable.add(spiNotifyMeRange);
				ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
						getApplicationContext(), R.layout.custom_spinner_item,
						lable);
				spinnerNotifyMeRange.setAdapter(dataAdapter);

				String notifyClient = cursorForMaintain.getString(18);
				Log.i("notifyClient", "NotifyClient Displayed -" + notifyClient);

				// Each row sets the box, so it shows the last row's value; only the exact string
				// "Yes" checks it.
				checkBoxClientNotify.setChecked(notifyClient.equals("Yes"));
				if (notifyClient.equals("Yes")) {
					Log.i("notifyClient", "NotifyClient Selected- "
							+ notifyClient);
				}

			} while (cursorForMaintain.moveToNext());
		}

		// Code for To get the remaining Case Details of the selected case for updation

		if (cursorForMaintain.moveToFirst()) {

			// moveToFirst has rewound the same cursor. This pass copies columns 1-6, 10-14 and 17
			// into fields, and again the last row's values remain.
			do {
				courtName = cursorForMaintain.getString(1);
				Log.i("Court Name", "Displayed");
				courtLocation = cursorForMaintain.getString(2);
				caseType = cursorForMaintain.getString(3);
				Log.i("Case Type", "Displayed");
				caseId = cursorForMaintain.getString(4);
				Log.i("Case ID", "Displayed");
				caseDate = cursorForMaintain.getString(5);
				Log.i("Case Date", "Displayed");
				onBehalf = cursorForMaintain.getString(6);
				Log.i("On Behalf", "Displayed");
				caseDetails = cursorForMaintain.getString(10);
				Log.i("Case Details", "Displayed");
				clientName = cursorForMaintain.getString(11);
				Log.i("Client Name", "Displayed");
				clientMobileNumber = cursorForMaintain.getString(12);
				Log.i("Client Mobile No", "Displayed");
				appointmentLawyerName = cursorForMaintain.getString(13);
				Log.i("Appointment Lawyer Name", "Displayed");
				lawyerMobileNumber = cursorForMaintain.getString(14);
				Log.i("Lawyer Mobile No", "Displayed");
				caseStatus = cursorForMaintain.getString(17);
				Log.i("Case status", "Case Status Displayed" + caseStatus);

			} while (cursorForMaintain.moveToNext());
		}
		// Closed after both passes; each save opens and closes its own query cursor.
		cursorForMaintain.close();

		// Code for To get the remaining Case Details of the selected case for updation Ends

		saveButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Values are read when the icon is clicked, so they include any picker changes.
				String nextAppearingDateValue = editTextNextAppearingDate
						.getText().toString();
				String lastAppearedDateValue = editTextLastAppearedDate
						.getText().toString();
				String notifyMeValue = editTextNotifyMe.getText().toString();
				String commentsValue = editTextComments.getText().toString();	
				String notifyMeRangeValue = spinnerNotifyMeRange.getSelectedItem().toString();

				// Checks run in this order, and only the first failing one marks its field;
				// nothing is saved then. Only emptiness is tested (plus "00:00" for the time), not
				// the date format.
				if (lastAppearedDateValue.equals("")) {
					editTextLastAppearedDate
							.setError("Select Last Appeared Date");
				} else if (nextAppearingDateValue.equals("")) {
					editTextNextAppearingDate
							.setError("Select Next Hearing Date");
				} else if (notifyMeValue.equals("00:00")) {
					// no reminder time chosen: the field is marked and nothing is saved
					editTextNotifyMe.setError("Select Notify Me Time");
				} else if (notifyMeRangeValue.equals("")) {
					// A spinner has no error display of its own, so the error is set on the
					// selected item's view, cast to TextView.
					TextView errorText = (TextView) spinnerNotifyMeRange
							.getSelectedView();
					errorText.setError("Select Notify before in Days");

				} else if (commentsValue.equals("")) {
					editTextComments.setError("Enter Comments");

				} else {
					
					if (checkBoxClientNotify.isChecked()) {
						
						notifyclientChecked = "Yes";
					} else {
						
						notifyclientChecked = "No";
					}

					// The query gets the case id and the five edited values. If it returns at
					// least one row, the save is refused with a toast and nothing is written.
					Cursor cursorForInsertInMaintain = dbConnection.cursorDetailsInfoForMaintain(
							caseIdSelected, nextAppearingDateValue,
							lastAppearedDateValue, notifyMeValue,
							notifyMeRangeValue, commentsValue);

					if (cursorForInsertInMaintain.moveToFirst()) {						
						
						Toast.makeText(getApplicationContext(), "Already Maintained Case Details Should not be updated! ", Toast.LENGTH_LONG)
						.show();
					} else {
						
						// Writes happen only if the user answers Yes in this dialog.
						AlertDialog.Builder builder = new AlertDialog.Builder(MaintainCaseActivity.this);
						builder.setMessage("Do you want to save?");
						
						builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// Takes the fields loaded in onCreate plus the five edited values
								// and the client flag.
								dbConnection.InsertValuesIntable(courtName, courtLocation,
										caseType, caseId, caseDate, onBehalf,
										nextAppearingDateValue, lastAppearedDateValue,
										notifyMeValue, caseDetails, clientName,
										clientMobileNumber, appointmentLawyerName,
										lawyerMobileNumber, commentsValue,
										notifyMeRangeValue, caseStatus, notifyclientChecked);
								
								// An id no other reminder has
								int notificationId = dbConnection.nextNotificationId();
								Log.d("Set Notification ID", "ID:" + notificationId);
								
								// Inserting NotificationID  with caseID
								dbConnection.notificationListInsertIntable(notificationId,
										commentsValue, caseId,
										nextAppearingDateValue, notifyMeValue,
										notifyMeRangeValue);
								
								// The same id goes to the reminder row, to the PendingIntent
								// request code and to the "notificationID" extra, linking the
								// alarm to its row.
								activateNotification(notificationId, nextAppearingDateValue, notifyMeRangeValue, notifyMeValue, caseId, commentsValue, notifyclientChecked);
								
								Toast.makeText(getApplicationContext(), "Case Details Updated Successfully ", Toast.LENGTH_LONG)
								.show();
								
								// Closing the screen after a save keeps the same entry from being
								// saved again.
								finish();							
								
							}
						});
						
						// No only dismisses the dialog; the user stays on the screen with the
						// edits intact.
						builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});									
											
						builder.show();				
						
					}
					// Closed as soon as the dialog is shown; the Yes handler does not use this
					// cursor.
					cursorForInsertInMaintain.close();
					
				}					
				
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.maintain_case, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// user_home goes the dashboard route, and android.R.id.home, the up arrow enabled in
		// onCreate, is treated like back. Both ask through exitByBackKey. The method returns true
		// for every item, including unmatched ones.
		int id = item.getItemId();

		switch (id) {
		case R.id.user_home:
			exitByBackKey("home");
			break;
		case android.R.id.home:
			this.exitByBackKey("back");
		}

		return true;
	}
	
	//Code for sending Alarm for Activities

	@SuppressWarnings("deprecation")
	public void activateNotification(int notificationId, String notifyDate, String notifyRangeDays, String notifyTime, String caseNumber, String notifyComments, String notifyClient) {

		// Turns the next date and the HH:mm time into one alarm time, moves it back by the range
		// in days, and schedules a broadcast. The calendar starts at now and only its second field
		// is reset, so its milliseconds come from the current time.
		Calendar calendar = Calendar.getInstance();
		Log.i("Date ", "Date in Time :" + calendar.getTime());
		Log.i("Date ", "Date in Time ms :" + calendar.getTimeInMillis());

		
		// date is in dd/MM/yyyy form
		String day = notifyDate.substring(0, 2);
		// The date must be exactly dd/MM/yyyy: day from characters 0-1, month from 3-4, year from
		// 6-9. Any other text makes substring or parseInt throw.
		String month = notifyDate.substring(3, 5);
		String year = notifyDate.substring(6, 10);

		int setDate = Integer.parseInt(day);
		int setMonth = Integer.parseInt(month);
		int setYear = Integer.parseInt(year);

		// The time uses the HH:mm form the picker writes, so "07:05" gives hour 7 and minute 5.
		String hour = notifyTime.substring(0, 2);
		String minute = notifyTime.substring(3, 5);

		int setHour = Integer.parseInt(hour);
		int setMinute = Integer.parseInt(minute);

		// Taken after calendar, this is the "now" the chosen moment is compared with.
		Calendar currentTimeCal = Calendar.getInstance();

		calendar.set(Calendar.YEAR, setYear);
		// Calendar months start at 0, so the parsed month is lowered by one.
		calendar.set(Calendar.MONTH, setMonth - 1);
		calendar.set(Calendar.DAY_OF_MONTH, setDate);

		// setting time 

		calendar.set(Calendar.HOUR_OF_DAY, setHour);
		calendar.set(Calendar.MINUTE, setMinute);
		calendar.set(Calendar.SECOND, 0);

		// If the chosen moment has already passed, it moves to the same time on the next day. For
		// example, a hearing today at 09:00 saved at 10:00 is scheduled for tomorrow at 09:00.
		if (calendar.before(currentTimeCal)) {

			calendar.add(Calendar.DATE, 1);

		}
		
		// The range comes from the spinner text and must be a whole number. Zero fires the alarm
		// at the hearing time itself.
		int rangeDays = Integer.parseInt(notifyRangeDays);		
		long dateMilisec = calendar.getTimeInMillis();
		
		if(rangeDays==0){
			
		Intent alarmIntentSender = new Intent(getApplicationContext(), AlarmReceiver.class);
		alarmIntentSender.putExtra("notificationID", notificationId);
		alarmIntentSender.putExtra("caseID", caseNumber);
		alarmIntentSender.putExtra("notifyDate", notifyDate);
		alarmIntentSender.putExtra("notifyTime", notifyTime);
		alarmIntentSender.putExtra("comments", notifyComments);
		alarmIntentSender.putExtra("notifyClient", notifyClient);

		// Using the notification id as request code gives each reminder its own PendingIntent, so
		// one alarm does not replace another's.
		PendingIntent pendingIntentAlarmSender = PendingIntent.getBroadcast(this, notificationId, alarmIntentSender, 0);
		AlarmManager alarmManagerSender = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
		alarmManagerSender.set(AlarmManager.RTC_WAKEUP,
		calendar.getTimeInMillis(), pendingIntentAlarmSender);

		Log.i("AlarmSender", "AlarmSender  send Alarm");			
			
		}else{
		
		// INTERVAL_DAY is a long, so the product stays in 64 bits. For example, a range of 3 gives
		// 259,200,000 ms, so the alarm fires three days before the hearing time.
		long rangeTime = (rangeDays * AlarmManager.INTERVAL_DAY);		
					
		Intent alarmIntentSender = new Intent(getApplicationContext(), AlarmReceiver.class);
		alarmIntentSender.putExtra("notificationID", notificationId);
		alarmIntentSender.putExtra("caseID", caseNumber);
		alarmIntentSender.putExtra("notifyDate", notifyDate);
		alarmIntentSender.putExtra("notifyTime", notifyTime);
		alarmIntentSender.putExtra("comments", notifyComments);
		alarmIntentSender.putExtra("notifyClient", notifyClient);

		// Same intent and request code as the zero-range branch; only the trigger time differs.
		PendingIntent pendingIntentAlarmSender = PendingIntent.getBroadcast(this, notificationId, alarmIntentSender, 0);
		AlarmManager alarmManagerSender = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManagerSender.set(AlarmManager.RTC_WAKEUP,
				dateMilisec - rangeTime, pendingIntentAlarmSender);

		Log.i("AlarmSender", "AlarmSender  send Alarm");
		
	}
		

	// Enable Reboot Receiver so alarms can be restored after boot

		ComponentName receiver = new ComponentName(getApplicationContext(), BootBroadcastReceiver.class);
		PackageManager pm = getApplicationContext().getPackageManager();

		// This runs after either branch, so every scheduled reminder leaves the receiver enabled.
		// DONT_KILL_APP keeps the package manager from killing the app when the setting changes.
		pm.setComponentEnabledSetting(receiver,
				PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
				PackageManager.DONT_KILL_APP);
		
		// Enable Reboot Receiver Ends
		
	}
	//Code for sending Alarm for Activities Ends



	// Handling Back Key
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key with true skips the default finish, so the user is asked first.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.exitByBackKey("back");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Asks whether to save before leaving. Yes runs the same checks and writes as the save icon,
	 * without a second confirmation. No leaves without saving. buttonName "home" opens
	 * DashboardActivity, and "back" just finishes.
	 */
	protected void exitByBackKey(final String buttonName) {

		new AlertDialog.Builder(this)
				.setMessage("Do you want to Save Changes?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							// do something when the button is clicked
							@SuppressWarnings("deprecation")
							public void onClick(DialogInterface arg0, int arg1) {
								
								String nextAppearingDateValue = editTextNextAppearingDate
										.getText().toString();
								String lastAppearedDateValue = editTextLastAppearedDate
										.getText().toString();
								String notifyMeValue = editTextNotifyMe
										.getText().toString();
								String commentsValue = editTextComments
										.getText().toString();
								String notifyMeRangeValue = spinnerNotifyMeRange.getSelectedItem().toString();
								
								// If a check fails, the dialog closes and the screen stays open
								// with the field marked; there is no navigation.
								if (lastAppearedDateValue.equals("")) {

									editTextLastAppearedDate
											.setError("Select Last Appeared Date");

								} else if (nextAppearingDateValue.equals("")) {

									editTextNextAppearingDate
											.setError("Select Next Hearing Date");
								} else if (notifyMeValue.equals("00:00")) {
									// no reminder time chosen: the field is marked and nothing is saved
									editTextNotifyMe.setError("Select Notify Me Time");
								} else if (notifyMeRangeValue.equals("")) {
									TextView errorText = (TextView) spinnerNotifyMeRange
											.getSelectedView();
									errorText
											.setError("Select Notify before in Days");

								} else if (commentsValue.equals("")) {

									editTextComments.setError("Enter Comments");

								} else {

									if (checkBoxClientNotify.isChecked()) {
										notifyclientChecked = "Yes";
									} else {
										notifyclientChecked = "No";
									}
									
									Cursor cursorForInsertInMaintain = dbConnection
											.cursorDetailsInfoForMaintain(caseIdSelected,
													nextAppearingDateValue, lastAppearedDateValue,
													notifyMeValue, notifyMeRangeValue,
													commentsValue);

									// A matching entry only shows the toast, with no write. The
									// code below still leaves the screen.
									if(cursorForInsertInMaintain.moveToFirst()) {																			
										Toast.makeText(
												getApplicationContext(),
												"Already Maintained Record Should not be updated! ",
												Toast.LENGTH_LONG).show();
									} else {
										
									dbConnection.InsertValuesIntable(courtName, courtLocation,
											caseType, caseId, caseDate, onBehalf,
											nextAppearingDateValue, lastAppearedDateValue,
											notifyMeValue, caseDetails, clientName,
											clientMobileNumber, appointmentLawyerName,
											lawyerMobileNumber, commentsValue,
											notifyMeRangeValue, caseStatus, notifyclientChecked);
									// An id no other reminder has
									int notificationId = dbConnection.nextNotificationId();
									Log.d("Set Notification ID", "ID:" + notificationId);
									// Inserting NotificationID  with caseID
									dbConnection.notificationListInsertIntable(notificationId,
											commentsValue, caseId,
											nextAppearingDateValue, notifyMeValue,
											notifyMeRangeValue);
									
									activateNotification(notificationId, nextAppearingDateValue, notifyMeRangeValue, notifyMeValue, caseId, commentsValue, notifyclientChecked);
									
									Toast.makeText(getApplicationContext(), "Record Updated Successfully ", Toast.LENGTH_LONG)
									.show();
								}									
									cursorForInsertInMaintain.close();
									
									// Navigation happens after a save or after a refused
									// duplicate, but not after a failed check.
									if (buttonName.equals("home")) {
										Intent mainIntent = new Intent(getApplicationContext(),	DashboardActivity.class);
										// FLAG_ACTIVITY_CLEAR_TOP brings an existing
										// DashboardActivity in the task to the front and removes
										// the activities above it.
										mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(mainIntent);

										finish();
									} else if (buttonName.equals("back")) {

										finish();
									}									
									
								}
							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							// do something when the button is clicked
							public void onClick(DialogInterface arg0, int arg1) {
								// Leaving through No discards the edits; nothing is written or
								// scheduled.
								if (buttonName.equals("home")) {
									Intent mainIntent = new Intent(getApplicationContext(), DashboardActivity.class);
									mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

									startActivity(mainIntent);
									finish();
								} else if (buttonName.equals("back")) {
									finish();
								}
							}
						})
				.show();

	}
}
