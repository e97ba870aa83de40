/*
 * Lists the hearings dated today and opens the tapped one in ViewTodayCaseDetailsActivity.
 * onCreate formats today's date, asks DatabaseOpenHelper.todayCaseIdListDist for matching rows,
 * and copies each cursor row into customListArrayList before handing that list to a
 * CourtCaseAdapter. The click listener reads the same list by row position, so the list and the
 * adapter must keep the same order. The options menu either closes this screen or goes back to the
 * dashboard.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists today's hearings with case ID, court and location. Tapping a row opens that hearing in
 * ViewTodayCaseDetailsActivity.
 */
public class TodayCaseIdListActivity extends Activity {

	/**
	 * Filled once in onCreate. Row positions from the list view index straight into it.
	 */
	public ArrayList<CaseDetails> customListArrayList=new ArrayList<CaseDetails>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_client_list);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		ListView listView=(ListView)findViewById(R.id.listViewAppearingDateAndComments);

		// The same pattern the case screens store next_appearing_date with.
		final String today=new SimpleDateFormat("dd/MM/yyyy").format(new Date());

		Cursor cursor=new DatabaseOpenHelper(getApplicationContext()).todayCaseIdListDist(today);
		// When no hearing falls on today, moveToFirst returns false, the do-while is skipped and
		// the list stays empty.
		if(cursor.moveToFirst())
		{
			do
			{
				// Columns: 0 case ID, 1 court, 2 location. The adapter shows them in that order.
				customListArrayList.add(new CaseDetails(cursor.getString(0),cursor.getString(1),cursor.getString(2)));
			}
			while(cursor.moveToNext());
		}
		// Closed once every row has been copied, because the adapter only holds the CaseDetails
		// objects and not the cursor.
		cursor.close();
		listView.setAdapter(new CourtCaseAdapter(getApplicationContext(),customListArrayList));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent(getApplicationContext(),ViewTodayCaseDetailsActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("case_id", customListArrayList.get(position).getCaseId());
				// This is the same date string the query used, so the detail screen looks up the
				// hearing dated today.
				bundle.putString("nextAppeared", today);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.client_list, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case android.R.id.home:
			finish();
			break;

		case R.id.user_home:
			Intent intent=new Intent(getApplicationContext(),DashboardActivity.class);
			// CLEAR_TOP brings back an existing DashboardActivity in the task and clears the
			// screens above it, instead of stacking a new dashboard. finish then closes this
			// screen as well.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		}
		// Returns true for every item, including items this switch does not handle.
		return true;
	}
}
