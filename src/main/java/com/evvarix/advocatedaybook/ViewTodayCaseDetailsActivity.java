/*
 * Shows one case hearing. onCreate takes a case id and a next appearing date from the launching
 * intent, queries the matching hearing rows and copies each column into its text field by
 * position. Before the query, the appearing and last appeared fields get today's date as
 * dd/MM/yyyy, so they keep that value only when no row matches. The database helper and cursor
 * live only inside onCreate and are closed once the fields are filled. The options menu either
 * goes back or returns to the dashboard.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ViewTodayCaseDetailsActivity extends Activity {

	String courtName=null;
	String courtLocation=null;
	String caseType=null;
	String caseId;
	String onBehalf;
	String caseDate;
	String caseDetails;
	String clientName;
	String clientMobileNumber;
	String appointmentLawyerName;
	String lawyerMobileNumber;
	String caseStatus;
	int mHour;
	int mMinute;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_today_case_details);
		// Shows the up arrow in the action bar; its tap arrives in onOptionsItemSelected as
		// android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// The launching intent must carry extras: getExtras returns null when it has none, and the
		// next line would then throw.
		Bundle saveBundle=getIntent().getExtras();
		String passingCaseid=saveBundle.getString("case_id");
		String nextAppearedDate=saveBundle.getString("nextAppeared");
		DatabaseOpenHelper dbConnection = new DatabaseOpenHelper(getApplicationContext());
	
		EditText spinnerCourtName=(EditText)findViewById(R.id.spinnerCourtName);
		EditText spinnerCourtLocation=(EditText)findViewById(R.id.spinnerCourtLocation);
		EditText spinnerCaseType=(EditText)findViewById(R.id.spinnerCaseType);
		EditText spinnerOnBehalf=(EditText)findViewById(R.id.spinnerOnBehalf);
		EditText editTextCaseId=(EditText)findViewById(R.id.editTextCaseId);
		EditText editTextDate=(EditText)findViewById(R.id.editTextCaseDate);
		EditText editTextCaseCurrentStatus=(EditText)findViewById(R.id.editTextCaseStatus);
		EditText editTextCaseDetails=(EditText)findViewById(R.id.editTextCaseDetails);
		EditText editTextClientName=(EditText)findViewById(R.id.editTextClientName);
		EditText editTextClientMobileNumber=(EditText)findViewById(R.id.editTextClientMobileNumber);
		EditText editTextLawyerName=(EditText)findViewById(R.id.editTextLawyerName);
		EditText editTextLawyerMobileNumber=(EditText)findViewById(R.id.editTextLawyerMobileNumber);
		EditText spinnerNotifyMeRange=(EditText)findViewById(R.id.spinnerNotifyMeRange);
		EditText editTextAppearingDate=(EditText)findViewById(R.id.editTextAppearingDate);
		EditText editTextLastAppearedDate=(EditText)findViewById(R.id.editTextLastAppearedDate);
		EditText editTextNotifyMe=(EditText)findViewById(R.id.editTextNotifyMe);
		EditText editTextComments=(EditText)findViewById(R.id.editTextComments);
		// Today's date fills the appearing date field as a default, and a row read below
		// overwrites it.
		Date date = Calendar.getInstance().getTime();
		Log.i("Date", "Date in time"+date);  
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		String AppearingDate = sdf.format(date);
		Log.i("Date", "Appearing Date"+AppearingDate);
		editTextAppearingDate.setText(AppearingDate);
		// The last appeared date gets the same default, which column 8 of a found row replaces.
		Date LastDate = Calendar.getInstance().getTime();
		Log.i("Date", "Date in time"+LastDate);  
		SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
		String LastAppearingDate = sdf1.format(LastDate);
		Log.i("Date", "Last Appearing Date"+LastAppearingDate);
		editTextLastAppearedDate.setText(LastAppearingDate);
		Date NotifyDate = Calendar.getInstance().getTime();
		Log.i("Date", "Date in time"+NotifyDate);  
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy");
		String NotifyMeDate = sdf2.format(NotifyDate);
		Log.i("Date", "Notify Me"+NotifyMeDate);
		
		
		// The cursor holds the hearing rows for this case id and next appearing date. Fields are
		// read by column position, so a change in the query's column order shifts every field
		// below.
		Cursor caseDetailsList = dbConnection.cursorDetailsInfoByIDNH(passingCaseid,nextAppearedDate);
		 // moveToFirst is false for an empty result, which leaves every case field blank and only
		 // the two date defaults set. With several rows, each pass overwrites the same fields, so
		 // the last row is what stays on screen.
		 if (caseDetailsList.moveToFirst()) {
			 do {
				 String courtName = caseDetailsList.getString(1);
				 Log.i("Court Name","Displayed");
				 spinnerCourtName.setText(courtName);
				 String courtLocation = caseDetailsList.getString(2);
				 Log.i("Court Location","Court Location Displayed" +courtLocation);
				 spinnerCourtLocation.setText(courtLocation);
				 String caseType = caseDetailsList.getString(3);
				 Log.i("Case Type","Displayed");
				 spinnerCaseType.setText(caseType);
				 String caseId= caseDetailsList.getString(4);
				 Log.i("Case ID","Displayed");
				 editTextCaseId.setText(caseId);
				 String caseDate= caseDetailsList.getString(5);
				 Log.i("Case Date","Displayed");
				 editTextDate.setText(caseDate);
				 String onBehalf= caseDetailsList.getString(6);
				 Log.i("On Behalf","Displayed");
				 spinnerOnBehalf.setText(onBehalf);
				 // The details text comes from column 10. Columns 7 to 9 hold the next appearing,
				 // last appeared and notify-me dates and are read further down.
				 String caseDetails= caseDetailsList.getString(10);
				 Log.i("Case Details","Displayed");
				 editTextCaseDetails.setText(caseDetails);
				 String clientName= caseDetailsList.getString(11);
				 Log.i("Client Name","Displayed");
				 editTextClientName.setText(clientName);
				 String clientMobileNumber= caseDetailsList.getString(12);
				 Log.i("Client Mobile No","Displayed");
				 editTextClientMobileNumber.setText(clientMobileNumber);
				 String appointmentLawyerName= caseDetailsList.getString(13);
				 Log.i("Appointment Lawyer Name","Displayed");
				 editTextLawyerName.setText(appointmentLawyerName);
				 String lawyerMobileNumber= caseDetailsList.getString(14);
				 Log.i("Lawyer Mobile No","Displayed");
				 editTextLawyerMobileNumber.setText(lawyerMobileNumber);
				 String caseStatus= caseDetailsList.getString(17);
				 Log.i("Case status","Case Status Displayed"+caseStatus);
				 editTextCaseCurrentStatus.setText(caseStatus);
				 // Columns 7 and 8 replace the today defaults set before the query.
				 String nextAppeared= caseDetailsList.getString(7);
				 Log.i("Next Appearing Date","Displayed");
				 editTextAppearingDate.setText(nextAppeared);
				 String lastAppeared= caseDetailsList.getString(8);
				 Log.i("Last Appeared Date","Displayed");
				 editTextLastAppearedDate.setText(lastAppeared);
				 String notifyMe= caseDetailsList.getString(9);
				 Log.i("Notify Me","Displayed");
				 editTextNotifyMe.setText(notifyMe);
				 String comments= caseDetailsList.getString(15);
				 Log.i("Comments","Displayed");
				 editTextComments.setText(comments);
				 String notifyMeRange= caseDetailsList.getString(16);
				 Log.i("Notify Me Range","Displayed");
				 spinnerNotifyMeRange.setText(notifyMeRange);
				 
			 	}while (caseDetailsList.moveToNext());
			 	}
		 // The fields already hold their text, so the cursor and the helper can be closed before
		 // the screen is shown.
		 caseDetailsList.close();
		 dbConnection.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_today_case_details, menu);
		return true;
	}
	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The switch has no default case and the method returns true for every item, so items
			// other than these two are consumed with no effect.
			int id = item.getItemId();
			switch (id) {
			case android.R.id.home:
				finish();
				break;
			// With FLAG_ACTIVITY_CLEAR_TOP an existing dashboard in the task is reused and the
			// activities above it are closed; finish then ends this screen as well.
			case R.id.user_home:
				Intent startIntent = new Intent(getApplicationContext(), DashboardActivity.class);
				startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(startIntent);
				finish();
			}
			return true;
		}
}
