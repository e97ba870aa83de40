/*
 * Main menu screen that launches the other screens and keeps the database ready. On each create it
 * reads a backup folder from default shared preferences and, when one is set, copies the database
 * file there. It then seeds a default court, location and case type, either when the database file
 * is absent or when both the case type and court tables are empty. Each dashboard tile starts its
 * own activity without finishing this one. loadBackupFileToApp copies a chosen file over the live
 * database.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class DashboardActivity extends Activity {
	
	DatabaseOpenHelper dbConnetion;
	
	/**
	 * Read from the backupStoragePathSD preference. An empty string means no folder is set, and
	 * the startup backup is skipped.
	 */
	String backupStoragePath = "";
	
	int Select_DIR = 111;
	
	/**
	 * A path relative to the data directory, read from a string resource. Both backup methods
	 * resolve the live database file against it.
	 */
	String currentDBPath = "";
	
	private static int SELECT_PICTURE = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard_layout);
		
		dbConnetion = new DatabaseOpenHelper(getApplicationContext());
		
		SharedPreferences sharedpreferences=PreferenceManager.getDefaultSharedPreferences(DashboardActivity.this);
		backupStoragePath =sharedpreferences.getString("backupStoragePathSD", "");
		
		// Must be set before backupToSDCard runs, because that method builds its source file from
		// this field.
		currentDBPath = getResources().getString(R.string.database_path);
		
		if(!backupStoragePath.equals("")){
			backupToSDCard(backupStoragePath);
		}
		
		LinearLayout layoutMaintainCase= (LinearLayout)findViewById(R.id.layoutMaintainCase);
		LinearLayout layoutNotificationList= (LinearLayout)findViewById(R.id.layoutNotificationList);
		LinearLayout layoutTodayCases= (LinearLayout)findViewById(R.id.layoutTodayCases);
		LinearLayout layoutUserSettings= (LinearLayout)findViewById(R.id.layoutUserSettings);
		LinearLayout layoutCaseHistory= (LinearLayout)findViewById(R.id.layoutCaseHistory);
		LinearLayout layoutNewCase= (LinearLayout)findViewById(R.id.layoutNewCase);
		
		// The same resource path is resolved again here to test whether the database file exists
		// yet.
		File dataDirectory = Environment.getDataDirectory();
		String path = getResources().getString(R.string.database_path);/* my db path*/
		File outFile = new File(dataDirectory,path);
				if(outFile.exists()) {
					 Log.i("File Exist", "File Exist Value "+outFile);
					 
					// Each flag turns to Yes when its cursor returns at least one row.
					String caseTypeStatus = "No",courtNameStatus="No";
					Cursor courtCaseTypeCursor = dbConnetion.cursorCaseTypeListInfo();
					
					 if (courtCaseTypeCursor.moveToFirst()) {
						 caseTypeStatus = "Yes";
					}
					 courtCaseTypeCursor.close();
					 
					 Cursor courtNameListCursor = dbConnetion.cursorCourtNameListInfo();
						
					 if (courtNameListCursor.moveToFirst()) {
						 courtNameStatus = "Yes";
					}
					 courtNameListCursor.close();
					 
					 // seed default court and case type only when both tables are empty
					 if(caseTypeStatus.equals("No") && courtNameStatus.equals("No") ){
						
						 dbConnetion.courtAndLocationInsertIntable("HIGH COURT", "HYDERABAD");
						 dbConnetion.caseTypeInsertIntable("OS");
					 }
					
				}
				else{
					
					// When the file is missing, the seed rows are inserted without checking the
					// tables.
					dbConnetion.courtAndLocationInsertIntable("HIGH COURT", "HYDERABAD");
					dbConnetion.caseTypeInsertIntable("OS");
				}
		
				// Each tile opens its screen on top of the dashboard without finishing it, so back
				// returns here.
				layoutNewCase.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent nextIntent = new Intent(getApplicationContext(), CreateCaseActivity.class);
						startActivity(nextIntent);
					}
				});
				
				layoutMaintainCase.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent nextIntent = new Intent(getApplicationContext(), CaseMasterActivity.class);
						startActivity(nextIntent);
					}
				});
				
				layoutNotificationList.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent nextIntent = new Intent(getApplicationContext(), NotificationListActivity.class);
						startActivity(nextIntent);
					}
				});
				
				layoutTodayCases.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent nextIntent = new Intent(getApplicationContext(), TodayCaseIdListActivity.class);
						startActivity(nextIntent);
					}
				});
				
				layoutCaseHistory.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent nextIntent = new Intent(getApplicationContext(), CaseHistoryActivity.class);
						startActivity(nextIntent);
					}
				});
				
				layoutUserSettings.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent nextIntent = new Intent(getApplicationContext(), SettingsActivity.class);
						startActivity(nextIntent);
					}
				});				
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_form, menu);
		
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch (item.getItemId()) {
		case android.R.id.home:
			// The home item opens MaintainCaseActivity and leaves this screen running beneath it.
			Intent in = new Intent(getApplicationContext(),
					MaintainCaseActivity.class);
			startActivity(in);
			break;
		}
		// true is returned for any item, so nothing falls through to the default handling.
		return true;

	}	
	
	
	/**
	 * Copies the current database file to courtCase.db inside backupPath, replacing any earlier
	 * copy. The copy runs only when external storage is writable and the database file exists. Any
	 * exception ends it with a message.
	 */
	public void backupToSDCard( String backupPath) {
		
		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();
			
			Log.i("path11111111","path 111111=="+ backupPath);
			
			// No message is shown when either guard fails. A toast appears only after the copy
			// completes or when an exception is caught.
			if (sd.canWrite()) {
				
				File  currentDB = new File(data, currentDBPath);
				File backupDB = new File(backupPath,"courtCase.db");
				
				Log.i("path", data +" path =="+currentDBPath);
				

				if (currentDB.exists()) {
					Log.i("path", "path =="+backupPath);
					// try-with-resources closes both channels even if the transfer throws. The
					// outer catch then reports the failure.
					try (FileChannel src = new FileInputStream(currentDB).getChannel();
							FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
						final long dbLength  = src.size();
						Log.i("dbLength", "dbLength !="+dbLength );
						// Copies src.size() bytes starting at position 0 of the destination. For
						// example, a 40960 byte database yields a 40960 byte courtCase.db.
						dst.transferFrom(src, 0, src.size());

						Toast.makeText(getApplicationContext(), "Db Backuped successfully", Toast.LENGTH_SHORT).show();
						Log.i("dbLength", "dbLength !="+dbLength);
					}

				}
			}
		} catch (Exception ex) {
			Toast.makeText(getApplicationContext(), "Db Backup failed", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Replaces the live database file with the file at backupFilePath. This runs only when
	 * external storage is writable and the live database file already exists. Any exception ends
	 * it with a message.
	 */
	public void loadBackupFileToApp( String backupFilePath) {

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			// As in the backup, nothing happens unless external storage is writable.
			if (sd.canWrite()) {
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(backupFilePath);

				if (currentDB.exists()) {
					// Source and destination are the reverse of backupToSDCard: the backup file is
					// read, and the live database file is written from position 0.
					try (FileChannel src = new FileInputStream(backupDB).getChannel();
							FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
						dst.transferFrom(src, 0, src.size());

						Toast.makeText(getApplicationContext(), "Db loaded successfully", Toast.LENGTH_SHORT).show();
					}

				}
			}
		} catch (Exception ex) {
			// Any exception, including the FileNotFoundException raised for a missing backup file,
			// ends here with the failure message.
			Toast.makeText(getApplicationContext(), "Db loading failed", Toast.LENGTH_SHORT).show();
		}

	}
}
