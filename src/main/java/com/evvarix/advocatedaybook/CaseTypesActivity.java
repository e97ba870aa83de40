/*
 * Shows every stored case type in a list and lets the user add a new one. onCreate reads column 1
 * of each row from cursorCasetypeList into CaseTypeName objects and hands them to CaseTypeAdapter.
 * Saving rejects empty input and any name for which checkCasetype returns a row, then asks for
 * confirmation and inserts. It then restarts this activity so the list is rebuilt from the
 * database. The Up arrow and the back key both go through the same confirm-before-leaving dialog.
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

public class CaseTypesActivity extends Activity {
	
	ListView listView;

	public ArrayList<CaseTypeName> customListArrayList=new ArrayList<CaseTypeName>();
	CaseTypeAdapter caseTypeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case_types);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		final EditText editTextCaseType=(EditText)findViewById(R.id.editTexCaseType);
		listView=(ListView)findViewById(R.id.listViewCaseType);
		
		// Final so the save listener and its dialog can use this helper, which serves the whole
		// activity.
		final DatabaseOpenHelper databaseHelper=new DatabaseOpenHelper(getApplicationContext());
		
		Cursor cursorCasetypeList=databaseHelper.cursorCasetypeList();
		
		// An empty table leaves the list empty, and the adapter then shows no rows.
		if(cursorCasetypeList.moveToFirst())
		{	
			do
			{
				String caseType=cursorCasetypeList.getString(1);
				Log.i("caseType", "caseType List :"+caseType);
				
				CaseTypeName caseTypeName=new CaseTypeName();
				caseTypeName.setCaseType(caseType);
				customListArrayList.add(caseTypeName);
			}
			while(cursorCasetypeList.moveToNext());
		}
		cursorCasetypeList.close();
		
		caseTypeAdapter= new CaseTypeAdapter(getApplicationContext(),customListArrayList);
		listView.setAdapter(caseTypeAdapter);

		final LinearLayout saveCaseType = (LinearLayout)findViewById(R.id.saveOptionIcon);
		saveCaseType.setOnClickListener(new View.OnClickListener()  {

			@Override
			public void onClick(View view) {

				final String caseType=editTextCaseType.getText().toString();
				Log.i("Court Name", "Court Name Value :"+caseType);
				if(!caseType.equals(""))
				{

					Cursor cursorCheckCaseType=databaseHelper.checkCasetype(caseType);
					
					// Any returned row means the name is already taken.
					if(cursorCheckCaseType.moveToFirst())
					{
						editTextCaseType.setError("Case Type Already Exists");
					}
					else
					{

						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CaseTypesActivity.this); // Show Dialog before saving
						alertDialogBuilder.setMessage("Do you want to save?");
						alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								databaseHelper.caseTypeInsertIntable(caseType);
								Toast.makeText(getApplicationContext(), "Case Type Saved Successfully ", Toast.LENGTH_LONG).show();

								editTextCaseType.setText("");

								// Starting a fresh copy reruns onCreate, which reads the table
								// again; finish removes this copy so Back does not return to the
								// stale list.
								Intent intent=new Intent(getApplicationContext(),CaseTypesActivity.class); //Reload this activity to refresh the list
								startActivity(intent);
								finish();
							}
						});
						alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						alertDialogBuilder.show();
					}
					// Closed as soon as the dialog is shown; the Yes handler uses only the
					// captured caseType string.
					cursorCheckCaseType.close();
				}
				else {
					editTextCaseType.setError("Enter Case Type");
				}

			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.case_types, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item returns true, even unmatched ones.
		switch (item.getItemId()) {
		case android.R.id.home:
			exitByBackKey(); // Call exitByBackKey method

			break;
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the default back handling never finishes the screen;
		// only the dialog's Yes calls finish. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitByBackKey(); // Call exitByBackKey method

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {

		new AlertDialog.Builder(this)  
		.setMessage("Do you want to go back?") 

		.setPositiveButton("Yes", new DialogInterface.OnClickListener() { //Go to back page and details are not saved

			public void onClick(DialogInterface dialog, int which) {

				finish();

			}
		})

		.setNegativeButton("No", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.show();
	}
}
