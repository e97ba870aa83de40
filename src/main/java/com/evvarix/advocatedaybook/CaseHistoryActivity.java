/*
 * Lets the user type a case ID and look it up through the database helper by tapping the list
 * option. If any row matches, it opens ClientListActivity and passes the ID read from the result
 * as the "case_id" extra; otherwise it shows an error on the input field. The action bar up button
 * closes the screen, and the home item returns to the dashboard.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaseHistoryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_history);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Made final so the click listener below can use it.
        final DatabaseOpenHelper dbConnection = new DatabaseOpenHelper(getApplicationContext());

        final EditText editTextCaseId = (EditText) findViewById(R.id.editTextCaseId);

        LinearLayout listOptionIcon = (LinearLayout) findViewById(R.id.listOptionIcon);

        listOptionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String caseId = editTextCaseId.getText().toString();
                // Only an exactly empty field is refused; a field holding only spaces still goes
                // to the query.
                if (!caseId.equals("")) {
                    Cursor cursor = dbConnection.cursorDetailsInfo(caseId);
                    if (cursor.moveToFirst()) {
                        String caseIdDisplay = null;
                        // Each pass overwrites caseIdDisplay, so with two matching rows the ID
                        // from column 4 of the second row is the one passed on.
                        do {
                            caseIdDisplay = cursor.getString(4);
                            Log.i("Case ID", "Displayed caseId " + caseIdDisplay);

                        } while (cursor.moveToNext());
                        Intent intent = new Intent(getApplicationContext(), ClientListActivity.class);
                        Bundle b = new Bundle();
                        b.putString("case_id", caseIdDisplay);
                        intent.putExtras(b);
                        startActivity(intent);
                    } else {
                        editTextCaseId.setError("Case ID not exists!");
                    }
                    // The cursor is closed in both branches once it has been read.
                    cursor.close();

                } else {
                    editTextCaseId.setError("Enter Case ID!");
                }

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.case_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.user_home:

                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                // Removes any activities above an existing dashboard in the task; this screen then
                // finishes itself as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
        // Returns true for every item, including items not matched above.
        return true;
    }
}
