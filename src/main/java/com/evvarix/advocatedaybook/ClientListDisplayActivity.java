/*
 * Shows the full details of one case appearance. The three extras from ClientListActivity are
 * passed together to cursorCaseDetailsInfo: last appeared date, comments and case ID. Columns 1 to
 * 17 of the result are copied into seventeen EditText fields. If several rows match, each pass
 * overwrites the fields, so the last row's values remain. If none match, the fields keep their
 * layout contents.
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

public class ClientListDisplayActivity extends Activity {

	DatabaseOpenHelper dbConnection;

	EditText caseIdEditText,caseDateEditText,lastAppearedDateEditText,commentsEditText,onBehalfEditText;
	EditText nextAppearingDateEditText,notifyMeEditText,notifyMeRangeEditText;

	/**
	 * Only caseId, lastAppearedDate and comments are assigned, from the intent; same-named locals
	 * inside the loop shadow these fields, so the fields keep the intent values rather than the
	 * database values.
	 */
	String caseId,lastAppearedDate,comments,notifyMe,nextAppearingDate,notifyMeRange;

	String lawyerMobileNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		dbConnection=new DatabaseOpenHelper(getApplicationContext());

		// ClientListActivity always puts all three keys read below, each taken from the tapped
		// row.
		Bundle bundle=getIntent().getExtras();

		lastAppearedDate=bundle.getString("last_appeared_date");
		Log.i("lastAppearedDate", "lastAppearedDate Value: 1 "+lastAppearedDate);

		comments=bundle.getString("comments");
		Log.i("comments", "comments Value: 2 "+comments);

		caseId=bundle.getString("case_id");
		Log.i("Case Id", "Case Id Value: 3 "+caseId);

		// Every view here, including those with ids named spinner, is cast to EditText, so
		// changing one of them to another widget type in the layout would throw
		// ClassCastException.
		EditText editTextCourtName=(EditText)findViewById(R.id.spinnerCourtName);
		EditText editTextCourtLocation=(EditText)findViewById(R.id.spinnerCourtLocation);
		EditText editTextCaseType=(EditText)findViewById(R.id.spinnerCaseType);
		EditText editTextCaseOnBehalf=(EditText)findViewById(R.id.spinnerOnBehalf);
		EditText editTextCaseId=(EditText)findViewById(R.id.editTextCaseId);
		EditText editTextCaseDate=(EditText)findViewById(R.id.editTextCaseDate);
		EditText editTextCaseStatus=(EditText)findViewById(R.id.editTextCaseStatus);
		EditText editTextCaseDescription=(EditText)findViewById(R.id.editTextCaseDetails);
		EditText editTextClientName=(EditText)findViewById(R.id.editTextClientName);
		EditText editTextClientMobileNumber=(EditText)findViewById(R.id.editTextClientMobileNumber);
		EditText editTextAppointmentLawyerName=(EditText)findViewById(R.id.editTextLawyerName);
		EditText editTextLawyerMobileNumber=(EditText)findViewById(R.id.editTextLawyerMobileNumber);
		EditText editTextNotifyMeRange=(EditText)findViewById(R.id.spinnerNotifyMeRange);
		EditText editTextNextAppearingDate=(EditText)findViewById(R.id.editTextAppearingDate);
		EditText editTextLastAppearedDate=(EditText)findViewById(R.id.editTextLastAppearedDate);
		EditText editTextNotifyMeDate=(EditText)findViewById(R.id.editTextNotifyMe);
		EditText editTextComments=(EditText)findViewById(R.id.editTextComments);

		dbConnection=new DatabaseOpenHelper(getApplicationContext());
		// Arguments go in the order last appeared date, comments, case ID; the list screen read
		// these from columns 8, 15 and 4 of one row, so together they describe the row being
		// looked up.
		Cursor cursorCaseDetailsInfo=dbConnection.cursorCaseDetailsInfo(lastAppearedDate,comments,caseId);

		if(cursorCaseDetailsInfo.moveToFirst()) //Check is there any value obtained.
		{	
			do
			{

				// Column map used below: 1 court name, 2 court location, 3 case type, 4 case ID, 5
				// case date, 6 on behalf, 7 next appearing date, 8 last appeared date, 9 notify
				// me, 10 description, 11 client name, 12 client mobile, 13 lawyer name, 14 lawyer
				// mobile, 15 comments, 16 notify-me range, 17 status; column 0 is not read.
				String courtName=cursorCaseDetailsInfo.getString(1);
				Log.i("Court Name", "Displayed");
				editTextCourtName.setText(courtName);

				String courtLocation=cursorCaseDetailsInfo.getString(2);
				Log.i("Court Location", "Court Location Displayed"+courtLocation);
				editTextCourtLocation.setText(courtLocation);

				String caseType=cursorCaseDetailsInfo.getString(3); //Get value from database
				Log.i("Case Type", "Displayed");
				editTextCaseType.setText(caseType);

				String caseIdInfo=cursorCaseDetailsInfo.getString(4);
				Log.i("Case ID", "Displayed");
				editTextCaseId.setText(caseIdInfo);

				String caseDate=cursorCaseDetailsInfo.getString(5);
				Log.i("Case Date", "Displayed");
				editTextCaseDate.setText(caseDate);

				String onBehalf=cursorCaseDetailsInfo.getString(6);
				Log.i("On Behalf", "Displayed");
				editTextCaseOnBehalf.setText(onBehalf);

				String caseDescription=cursorCaseDetailsInfo.getString(10);
				Log.i("Case Details", "Displayed");
				editTextCaseDescription.setText(caseDescription);

				String clientName=cursorCaseDetailsInfo.getString(11);
				Log.i("Client Name", "Displayed");
				editTextClientName.setText(clientName);

				String clientMobileNumber=cursorCaseDetailsInfo.getString(12);
				Log.i("Client Mobile No", "Displayed");
				editTextClientMobileNumber.setText(clientMobileNumber);

				String appointmentLawyerName=cursorCaseDetailsInfo.getString(13);
				Log.i("Appointment Lawyer Name", "Displayed");
				editTextAppointmentLawyerName.setText(appointmentLawyerName);

				String lawyerMobileNumber=cursorCaseDetailsInfo.getString(14);
				Log.i("Lawyer Mobile No", "Displayed");
				editTextLawyerMobileNumber.setText(lawyerMobileNumber);

				// Status is read before columns 7 to 9, but each column is fetched by index, so
				// the order of the reads has no effect.
				String caseStatus=cursorCaseDetailsInfo.getString(17);
				Log.i("Case status", "Case Status Displayed"+caseStatus);
				editTextCaseStatus.setText(caseStatus);

				String nextAppearingDate=cursorCaseDetailsInfo.getString(7);
				Log.i("Next Appearing Date", "Displayed");
				editTextNextAppearingDate.setText(nextAppearingDate);

				String lastAppearedDate=cursorCaseDetailsInfo.getString(8);
				Log.i("Last Appeared Date", "Displayed");
				editTextLastAppearedDate.setText(lastAppearedDate);

				String notifyMe=cursorCaseDetailsInfo.getString(9);
				Log.i("Notify Me", "Displayed");
				editTextNotifyMeDate.setText(notifyMe);

				String comments=cursorCaseDetailsInfo.getString(15);
				Log.i("Comments", "Displayed");
				editTextComments.setText(comments);

				String notifyMeRange=cursorCaseDetailsInfo.getString(16);
				editTextNotifyMeRange.setText(notifyMeRange);
				Log.i("Notify Me Range", "Displayed");

			}
			while(cursorCaseDetailsInfo.moveToNext());
		}
		cursorCaseDetailsInfo.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.display, menu);
		return true;
	}

	/**
	 * Returns true for all items; Home finishes, and user_home goes to DashboardActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP, then finishes this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {        
		int id = item.getItemId();
		switch (id) {

		case android.R.id.home:
			finish();
			break;

		case R.id.user_home:     
			Intent intent=new Intent(getApplicationContext(),DashboardActivity.class); //Go to next activity(dashboard)
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;


		}
		return true;

	}


}
