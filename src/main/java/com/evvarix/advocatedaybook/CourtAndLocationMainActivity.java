/*
 * Lists saved court and location pairs and lets the user add a new pair. onCreate reads every row
 * from the helper's court and location cursor into customListArrayList, which the adapter shows.
 * Saving checks that both fields are filled and asks the helper whether the pair already exists.
 * It then confirms with a dialog, inserts, and restarts this activity so the list is reloaded from
 * the database. Both the back key and the up arrow go through a confirmation dialog before the
 * activity finishes.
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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class CourtAndLocationMainActivity extends Activity {

	DatabaseOpenHelper databaseHelper;
	ListView listView;
	CourtAndLocationAdapter courtAndLocationAdapter;
	/**
	 * Filled once in onCreate and handed to the adapter. The save path never adds to it and relies
	 * on the restart to show new rows.
	 */
	public ArrayList<CourtLocationNames> customListArrayList = new ArrayList<CourtLocationNames>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_court_and_location_main);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		final EditText editTextCourt = (EditText) findViewById(R.id.editTexCourt);
		final EditText editTextLocation = (EditText) findViewById(R.id.editTexLocation);
		LinearLayout saveOptionIcon = (LinearLayout) findViewById(R.id.saveOptionIcon);
		
		databaseHelper = new DatabaseOpenHelper(getApplicationContext());
		listView=(ListView)findViewById(R.id.listViewCourtAndLocation);
		
		Cursor cursor = databaseHelper.cursorCourtAndLocationList();

		// Column 1 is read as the court name and column 2 as the location. On an empty result
		// moveToFirst returns false, the loop is skipped and the list stays empty.
		if (cursor.moveToFirst()) {
			do {
				String courtName = cursor.getString(1);
				Log.i("courtName", "court Name List :" + courtName);
				String location = cursor.getString(2);
				Log.i("location", "location List :" + location);
				
				CourtLocationNames courtLocationNames = new CourtLocationNames();
				courtLocationNames.setCourtName(courtName);
				courtLocationNames.setLocationName(location);
				customListArrayList.add(courtLocationNames);
				
			} while (cursor.moveToNext());
		}
		// Closed once the rows have been copied into plain objects, since the adapter reads only
		// the list.
		cursor.close();
		
		courtAndLocationAdapter = new CourtAndLocationAdapter(getApplicationContext(),customListArrayList);
		listView.setAdapter(courtAndLocationAdapter);
		
		saveOptionIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				final String courtName = editTextCourt.getText().toString();
				final String courtLocation = editTextLocation.getText().toString();
				
				Log.i("Court Name", "Court Name Value :" + courtName);
				Log.i("Court Location", "Court Location Value :" + courtLocation);
				
				// The field checks run in order, so with both fields empty only the court field
				// shows an error. The location error appears on a later tap.
				if(courtName.equals("")){
					editTextCourt.setError("Enter Court Name");
				}
				else if(courtLocation.equals("")){
					editTextLocation.setError("Enter Court Location");
				}
				else{
					
					Cursor checkCourtAndLocation= databaseHelper.checkCourtAndLocation(courtName,courtLocation);
					// Any row returned by the lookup means this exact pair is already stored, so
					// the error is shown instead of the dialog. The cursor is closed after either
					// branch.
					if(checkCourtAndLocation.moveToFirst()){
						editTextLocation.setError("Both Court and Location Already Exists");
					}
					else{
							AlertDialog.Builder builder = new AlertDialog.Builder(CourtAndLocationMainActivity.this);
							builder.setMessage("Do you want to save?");
							builder.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											
											// Runs only after Yes is pressed. courtName and
											// courtLocation are final values captured at tap time,
											// so edits made while the dialog is open are not
											// saved.
											databaseHelper.courtAndLocationInsertIntable(courtName,courtLocation);								
											Toast.makeText(getApplicationContext(), "Court Name And Location Data Saved Successfully ", Toast.LENGTH_LONG).show();
											
											editTextCourt.setText("");
											editTextLocation.setText("");
											
											// Starting a fresh instance and finishing this one
											// reruns onCreate, which rebuilds the list with the
											// new row included.
											Intent in = new Intent(getApplicationContext(), CourtAndLocationMainActivity.class);
											startActivity(in);
											finish();
											
										}
									});
							// No only dismisses the dialog and leaves the typed text in place.
							builder.setNegativeButton("No",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
										}
									});

							builder.show();
					}
					checkCourtAndLocation.close();
				}
		
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.court_and_location_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow goes through the same confirmation as the back key.
			exitByBackKey();
			break;
		
		case R.id.user_home:{
			// Opens the dashboard and finishes this screen.
			Intent in = new Intent(getApplicationContext(),DashboardActivity.class);
			startActivity(in);
			finish();
			break; 
			}
			
		default:
			break;
		}
		// Returning true for every item, including unmatched ones, marks each selection as
		// handled.
		return true;

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here stops the default finish, so leaving requires Yes in
		// exitByBackKey.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {

		new AlertDialog.Builder(this).setMessage("Do you want to go back?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

}
