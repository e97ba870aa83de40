/*
 * Lets the user type a case ID and either open one of three screens for it or delete it. Each
 * action first calls cursorDetailsInfo and treats any returned row as proof that the case exists.
 * The maintain, edit and list handlers read column 4 of the last matching row and pass it as the
 * case_id extra to MaintainCaseActivity, EditCaseActivity or ClientListActivity. Deletion asks for
 * confirmation, then cancels alarms and removes rows keyed by the typed text. The helper created
 * in onCreate is shared by the click handlers.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import notification.BootBroadcastReceiver;

public class CaseMasterActivity extends Activity {
	
	/**
	 * Filled once in onCreate with column 0 of each row returned by getAllTableNames.
	 */
	ArrayList<String> showTableNamesArrayList=new ArrayList<String>();
	/**
	 * Created in onCreate and reused for every lookup by the click handlers; the delete
	 * confirmation builds its own helper instead.
	 */
	DatabaseOpenHelper dbConnetion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_master);
		
		getActionBar().setDisplayHomeAsUpEnabled(true); //Show Back Arrow on Action Bar
		
		// The views are final so the anonymous listeners below can capture them.
		final EditText editTextCaseId=(EditText)findViewById(R.id.editTextCaseId);
		final LinearLayout maintainOptionLayout=(LinearLayout)findViewById(R.id.maintainOptionIcon);
		final LinearLayout deleteOptionLayout=(LinearLayout)findViewById(R.id.deleteOptionIcon);
		final LinearLayout editOptionLayout=(LinearLayout)findViewById(R.id.editOptionIcon);
		final LinearLayout listOptionLayout=(LinearLayout)findViewById(R.id.listOptionIcon);
		
		dbConnetion=new DatabaseOpenHelper(getApplicationContext());
		Cursor cursorShowTables=dbConnetion.getAllTableNames();
		Log.i("Cursor Show Tables", "Cursor Show Tables List "+cursorShowTables);
		
		// moveToFirst returns false on an empty cursor, so the do-while runs only when there is at
		// least one row; with three rows the list ends up holding three names.
		if(cursorShowTables.moveToFirst()){
			do
			{
				String tablesName=cursorShowTables.getString(0);
	    		Log.i("Show table Names", "Show table Names List "+tablesName);
	    		showTableNamesArrayList.add(tablesName);				
			}
    		while (cursorShowTables.moveToNext());
			
		}
		cursorShowTables.close();
		
		maintainOptionLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				// The text is checked as typed: only the empty string is rejected, so input such
				// as two spaces goes on to the lookup.
				final String caseId=editTextCaseId.getText().toString();
				
				if(!caseId.equals(""))
				{
					
					// Each click re-queries, so the check always reflects the current table
					// contents.
					Cursor cursorDisplayCaseId=dbConnetion.cursorDetailsInfo(caseId);
					
					// If two rows match, the loop runs twice and displayedCaseId ends as column 4
					// of the second row; the do body always runs once, so the variable is assigned
					// before use.
					if(cursorDisplayCaseId.moveToFirst())
					{
						String displayedCaseId;
						do
						{
							displayedCaseId=cursorDisplayCaseId.getString(4);
							Log.i("Case ID", "Displayed caseId "+displayedCaseId);
						}
						while(cursorDisplayCaseId.moveToNext());
						
						Intent intent=new Intent(getApplicationContext(),MaintainCaseActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("case_id",displayedCaseId); //Key and value is case id
						intent.putExtras(bundle);
						startActivity(intent);
						// Clearing after startActivity leaves the field empty when the user comes
						// back here.
						editTextCaseId.setText("");	
											
					}
					else
					{
						editTextCaseId.setError("Case ID not exists!");
					}				
					// Closed on both branches; the intent carries only the string already read
					// from the cursor.
					cursorDisplayCaseId.close();
				}
				else
				{
					editTextCaseId.setError("Enter case ID");
				}
			}
			
		});
		
		// Same empty-input and existence checks as the maintain handler, but here the loop only
		// logs and the deletion waits for the dialog's Yes button.
		deleteOptionLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				final String caseId=editTextCaseId.getText().toString();
				Log.i("ID ", "ID Value 1 :  "+caseId);
				if(!caseId.equals(""))
				{
					Cursor cursorDisplayCaseId=dbConnetion.cursorDetailsInfo(caseId);
					if(cursorDisplayCaseId.moveToFirst())
					{					
						do
						{
							String displayedCaseId=cursorDisplayCaseId.getString(4);
							Log.i("Case ID", "Displayed caseId "+displayedCaseId);
						}
						while(cursorDisplayCaseId.moveToNext());
						
						AlertDialog.Builder  alertDialogBuilder=new AlertDialog.Builder(CaseMasterActivity.this);
						alertDialogBuilder.setMessage("Do you want to Delete?");
						alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								DatabaseOpenHelper deleteHelper=new DatabaseOpenHelper(getApplicationContext());
								// Case rows are deleted first, then notification rows, whose alarms
								// are cancelled before. All use the typed caseId, not the stored
								// column 4 value.
								BootBroadcastReceiver.cancelNotificationAlarms(getApplicationContext(), caseId);
								deleteHelper.deleteValuesInTable(caseId);
								deleteHelper.deleteNotificationListTable(caseId);
								Log.i("Delete", "Delete Value "+deleteHelper);
								Toast.makeText(getApplicationContext(), "Case Details Deleted Successfully", Toast.LENGTH_LONG).show();
								editTextCaseId.setText("");
							}
						});
						// No just dismisses the dialog; nothing is deleted and the field keeps its
						// text.
						alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						alertDialogBuilder.show();
						
					}
					else
					{
						editTextCaseId.setError("Case ID not exists!");
					}
					// The cursor is closed right after the dialog is shown, before the user
					// answers; the Yes handler uses only the captured caseId.
					cursorDisplayCaseId.close();
					
				}
				else
				{
					editTextCaseId.setError("Enter case ID");
				}
			}
			
		});
		
		// Same flow as the maintain handler, with EditCaseActivity as the target.
		editOptionLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				final String caseId=editTextCaseId.getText().toString();
				
				if(!caseId.equals(""))
				{
					Cursor cursorDisplayCaseId=dbConnetion.cursorDetailsInfo(caseId);
					
					
					if(cursorDisplayCaseId.moveToFirst())
					{					
						String displayedCaseId;
						do
						{
							displayedCaseId=cursorDisplayCaseId.getString(4);
							Log.i("Case ID", "Displayed caseId "+displayedCaseId);
						}		
						while(cursorDisplayCaseId.moveToNext());
						
						Intent intent=new Intent(getApplicationContext(),EditCaseActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("case_id",displayedCaseId); //Key and value is case id
						intent.putExtras(bundle);
						startActivity(intent);
						editTextCaseId.setText("");
					
					}
					else
					{
						editTextCaseId.setError("Case ID not exists!");			
					}
					cursorDisplayCaseId.close();
			
				}
				else
				{
					editTextCaseId.setError("Enter case ID");
				}
				
			}
			
		});
		
		// Unlike the other handlers, empty input is not an error here: it opens CaseIdListActivity
		// with case_id set to the empty string, and a found ID does not clear the field.
		listOptionLayout.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				
				final String caseId=editTextCaseId.getText().toString();
				if(!caseId.equals("")) //Case ID not empty
				{
					Cursor cursorDisplayCaseId=dbConnetion.cursorDetailsInfo(caseId);
					
					if(cursorDisplayCaseId.moveToFirst()) //Check case ID is exists in database
					{
						String displayedCaseId;
						do
						{
							displayedCaseId=cursorDisplayCaseId.getString(4);
							Log.i("Case ID", "Displayed caseId "+displayedCaseId);
						}
						while(cursorDisplayCaseId.moveToNext());
						
						Intent intent=new Intent(getApplicationContext(),ClientListActivity.class);
						Bundle bundle=new Bundle();
						bundle.putString("case_id",displayedCaseId); //Key and value is case id
						intent.putExtras(bundle);
						startActivity(intent);
					}
					else
					{
						editTextCaseId.setError("Case ID not exists!");
					}	
					cursorDisplayCaseId.close();
				}
				else{
					Intent intent=new Intent(getApplicationContext(),CaseIdListActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("case_id", caseId); //Key and value is case id
					intent.putExtras(bundle);
					startActivity(intent);
				}	
				
			}
			
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_case, menu);
		return true;
	}
	
	/**
	 * Returns true for every item, including ones not matched below; user_home brings an existing
	 * DashboardActivity in the task forward by closing the activities above it, then finishes this
	 * one.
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
