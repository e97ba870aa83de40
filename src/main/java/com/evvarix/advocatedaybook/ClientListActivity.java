/*
 * Lists the appearances recorded for one case. The case_id extra selects rows through
 * cursorCaseIdInfo. Each row becomes a CaseDetails holding column 4 (case ID), column 8 (last
 * appeared date) and column 15 (comments), shown through CourtCaseAdapter. Tapping a row passes
 * those three values to ClientListDisplayActivity, which uses them together to find that row
 * again.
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
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class ClientListActivity extends Activity {

	ListView listView;

	DatabaseOpenHelper dbConnection;

	CourtCaseAdapter courtCaseAdapter;
	public ArrayList<CaseDetails> customListArrayList=new ArrayList<CaseDetails>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_list);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		listView=(ListView)findViewById(R.id.listViewAppearingDateAndComments);	

		// getExtras returns null when the intent has no extras; the caller in CaseMasterActivity
		// always sets case_id.
		Bundle bundle=getIntent().getExtras();
		String caseId=bundle.getString("case_id");
		Log.i("Case Id", "Case Id Value :"+caseId);

		// CaseMasterActivity does not put last_appeared_date, so when started from there this is
		// null; the value is only logged.
		String lastAppearedDate=bundle.getString("last_appeared_date");
		Log.i("lastAppearedDate", "lastAppearedDate Value :"+lastAppearedDate);

		dbConnection=new DatabaseOpenHelper(getApplicationContext());
		Cursor cursorCaseIdInfo=dbConnection.cursorCaseIdInfo(caseId);

		// With no matching rows the list stays empty, so nothing is shown.
		if(cursorCaseIdInfo.moveToFirst()) //Check is there any value obtained.
		{	
			do
			{

				String caseIdvalue=cursorCaseIdInfo.getString(4);
				Log.i("CaseId", "CaseId List :"+caseIdvalue);

				String lastAppearedDateValue=cursorCaseIdInfo.getString(8);
				Log.i("Appearing Date", "Appearing Date List :"+lastAppearedDateValue);

				String commentsValue=cursorCaseIdInfo.getString(15);
				Log.i("Comments", "Comments List :"+commentsValue);

				CaseDetails caseDetails=new CaseDetails();
				caseDetails.setCaseId(caseIdvalue);
				caseDetails.setLastAppearedDate(lastAppearedDateValue);
				caseDetails.setComments(commentsValue);
				customListArrayList.add(caseDetails);
			}
			while(cursorCaseIdInfo.moveToNext());
		}
		cursorCaseIdInfo.close();
		courtCaseAdapter= new CourtCaseAdapter(getApplicationContext(),customListArrayList);
		listView.setAdapter(courtCaseAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position is used directly as an index into customListArrayList, the list given
				// to the adapter, so the tapped row matches the CaseDetails read here as long as
				// the adapter keeps that order.
				CaseDetails caseDetails=customListArrayList.get(position);
				String caseId=caseDetails.getCaseId();//get value from case model;

				String lastAppearedDate=caseDetails.getLastAppearedDate();
				String comments=caseDetails.getComments();

				Intent intent=new Intent(getApplicationContext(),ClientListDisplayActivity.class);
				Bundle bundle=new Bundle();
				// The three extras together are the lookup key for the next screen, which passes
				// all of them at once to its query.
				bundle.putString("last_appeared_date", lastAppearedDate); // key pair value with list value(last appeared date)
				bundle.putString("comments", comments); // key pair value with list value(comments)
				bundle.putString("case_id", caseId);
				intent.putExtras(bundle); // pass values
				
				startActivity(intent);

			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.client_list, menu);
		return true;
	}

	/**
	 * Home finishes this screen; user_home returns to DashboardActivity with the activities above
	 * it cleared, then finishes this one.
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
