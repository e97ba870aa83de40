/*
 * Shows the stored details of one case. It takes the last appeared date, the comments value and
 * the case ID from the extras, queries the database helper with those three keys, and copies the
 * columns of the result into the form's text fields. The action bar up button closes the screen,
 * and the home item returns to the dashboard.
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

public class CaseIdListDisplayActivity extends Activity {
    DatabaseOpenHelper dbConnection;
    EditText onBehalfEditText, caseIdEditText, caseDateEditText, nextAppearingDateEditText, lastAppearedDateEditText,
            notifyMeEditText, notifyMeRangeEditText, commentsEditText;
    /**
     * These string fields hold the three extras so they can serve as query keys below.
     */
    String comments, lastAppearedDate, nextAppearingDate, caseId, notifyMe,
            lawyerMobileNumber, notifyMeRange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        dbConnection = new DatabaseOpenHelper(getApplicationContext());


        Bundle caseListExtra = getIntent().getExtras();

        // These three extras are set by CaseIdListActivity, where "comments" holds the row's next
        // hearing date rather than free text.
        lastAppearedDate = caseListExtra.getString("last_appeared_date");
        Log.i("lastAppearedDate", "lastAppearedDate Value: 1 " + lastAppearedDate);

        comments = caseListExtra.getString("comments");
        Log.i("comments", "comments Value: 2 " + comments);

        caseId = caseListExtra.getString("case_id");
        Log.i("Case Id", "Case Id Value: 3 " + caseId);
        // Views with spinner IDs are cast to EditText, so the layout must declare them as EditText
        // or the cast throws.
        EditText courtNameEditText = (EditText) findViewById(R.id.spinnerCourtName);
        EditText courtLocationEditText = (EditText) findViewById(R.id.spinnerCourtLocation);
        EditText caseTypeEditText = (EditText) findViewById(R.id.spinnerCaseType);
        EditText onBehalfEditText = (EditText) findViewById(R.id.spinnerOnBehalf);
        EditText caseIdEditText = (EditText) findViewById(R.id.editTextCaseId);
        EditText caseDateEditText = (EditText) findViewById(R.id.editTextCaseDate);
        EditText caseStatusEditText = (EditText) findViewById(R.id.editTextCaseStatus);
        EditText caseDetailsEditText = (EditText) findViewById(R.id.editTextCaseDetails);
        EditText clientNameEditText = (EditText) findViewById(R.id.editTextClientName);
        EditText clientMobileNumberEditText = (EditText) findViewById(R.id.editTextClientMobileNumber);
        EditText lawyerNameEditText = (EditText) findViewById(R.id.editTextLawyerName);
        EditText lawyerMobileNumberEditText = (EditText) findViewById(R.id.editTextLawyerMobileNumber);
        EditText notifyMeRangeEditText = (EditText) findViewById(R.id.spinnerNotifyMeRange);
        EditText nextAppearingDateEditText = (EditText) findViewById(R.id.editTextAppearingDate);
        EditText lastAppearedDateEditText = (EditText) findViewById(R.id.editTextLastAppearedDate);
        EditText notifyMeEditText = (EditText) findViewById(R.id.editTextNotifyMe);
        EditText commentsEditText = (EditText) findViewById(R.id.editTextComments);
        dbConnection = new DatabaseOpenHelper(getApplicationContext());


        // Looks up the case by all three extras together.
        Cursor cs = dbConnection.cursorCaseDetailsInfoLN(lastAppearedDate, comments, caseId);
        if (cs.moveToFirst()) {
            // Each row overwrites the same fields, so with several matches the last row stays on
            // screen; with none, the fields keep their layout contents.
            do {

                // Column positions follow the helper's query: 1 court name, 2 location, 3 type, 4
                // case ID, 5 case date, 6 on behalf, 7 next appearing date, 8 last appeared date,
                // 9 notify me, 10 details, 11 and 12 client name and mobile, 13 and 14 lawyer name
                // and mobile, 15 comments, 16 notify range, 17 status; column 0 is not read.
                String courtName = cs.getString(1);
                Log.i("Court Name", "Displayed");
                courtNameEditText.setText(courtName);

                String courtLocation = cs.getString(2);
                Log.i("Court Location", "Court Location Displayed" + courtLocation);
                courtLocationEditText.setText(courtLocation);

                String caseType = cs.getString(3);
                Log.i("Case Type", "Displayed");
                caseTypeEditText.setText(caseType);

                String caseIdValue = cs.getString(4);
                Log.i("Case ID", "Displayed");
                caseIdEditText.setText(caseIdValue);

                String caseDate = cs.getString(5);
                Log.i("Case Date", "Displayed");
                caseDateEditText.setText(caseDate);

                String onBehalf = cs.getString(6);
                Log.i("On Behalf", "Displayed");
                onBehalfEditText.setText(onBehalf);

                String caseDetails = cs.getString(10);
                Log.i("Case Details", "Displayed");
                caseDetailsEditText.setText(caseDetails);

                String clientName = cs.getString(11);
                Log.i("Client Name", "Displayed");
                clientNameEditText.setText(clientName);

                String clientMobileNumber = cs.getString(12);
                Log.i("Client Mobile No", "Displayed");
                clientMobileNumberEditText.setText(clientMobileNumber);

                String lawyerName = cs.getString(13);
                Log.i("Appointment Lawyer Name", "Displayed");
                lawyerNameEditText.setText(lawyerName);

                String lawyerMobileNumberVal = cs.getString(14);
                Log.i("Lawyer Mobile No", "Displayed");
                lawyerMobileNumberEditText.setText(lawyerMobileNumberVal);

                // Status is read before the dates, but each value goes to its own field, so the
                // order of these blocks does not matter.
                String caseStatus = cs.getString(17);
                Log.i("Case status", "Case Status Displayed" + caseStatus);
                caseStatusEditText.setText(caseStatus);

                String nextAppearingDateValue = cs.getString(7);
                Log.i("Next Appearing Date", "Displayed");
                nextAppearingDateEditText.setText(nextAppearingDateValue);

                String lastAppearedDateValue = cs.getString(8);
                Log.i("Last Appeared Date", "Displayed");
                lastAppearedDateEditText.setText(lastAppearedDateValue);

                String notifyMeValue = cs.getString(9);
                Log.i("Notify Me", "Displayed");
                notifyMeEditText.setText(notifyMeValue);

                String commentsValue = cs.getString(15);
                Log.i("Comments", "Displayed");
                commentsEditText.setText(commentsValue);

                // Read straight into the field with no local variable; column 16 holds the notify
                // range.
                notifyMeRangeEditText.setText(cs.getString(16));
                Log.i("Notify Me Range", "Displayed");

            } while (cs.moveToNext());
        }
        // Closed after the loop whether or not any row was found.
        cs.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.display, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home-as-up finishes this screen; the home item starts the dashboard with
        // FLAG_ACTIVITY_CLEAR_TOP and then finishes this one.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.user_home:

                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }
}
