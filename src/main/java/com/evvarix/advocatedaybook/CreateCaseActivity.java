/*
 * Collects the details of a court case on a form, checks them field by field, stores the case and
 * a matching reminder row through DatabaseOpenHelper, and schedules an AlarmManager broadcast to
 * AlarmReceiver for that reminder. onCreate wires up the form: the date and time fields open
 * pickers on tap, the court-name and case-type spinners are filled from SQLite queries, the
 * location, on-behalf and notify-range spinners start from string-array resources, and picking a
 * court reloads the location list from the database. The save click runs its checks in a fixed
 * order and then looks up the case ID to choose between an overwrite prompt and a plain save
 * prompt. On confirmation it inserts the rows, calls activateNotification and finishes. Back
 * presses and the action bar's Up button both go through a confirmation dialog first.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import notification.AlarmReceiver;
import notification.BootBroadcastReceiver;

/**
 * The activity keeps its shared state in fields: notifyclientChecked, dbConnection and the three
 * string lists behind the spinners. The form widgets themselves are final locals of onCreate, and
 * the anonymous listeners capture those locals.
 */
public class CreateCaseActivity extends Activity {
	
	
	
	

	
	
	// Spinners and EditTexts
	Spinner spinnerCourtName,spinnerCaseType;
	EditText caseIdEditText,caseDateEditText,nextAppearingDateEditText,lastAppearedDateEditText,notifyMeEditText;
EditText  commentsEditText,onBehalfEditText,notifyMeRangeEditText;
	
	 //initializing String values
		String spinnerCourtNameValue,spinnerOnBehalf,spinnerLocation,caseType,caseId,caseDate,nextAppearingDate,lastAppearedDate,notifyMe,	
		caseDetails,clientName,clientMobileNumber,lawyerName,lawyerMobileNumber,comments,notifyMeRange,	caseStatus;
	

	   // Client notification flag ("Yes" or "No")
	   String notifyclientChecked="No";
	   
	   // Creating an objects
		DatabaseOpenHelper dbConnection;
		
	
	   // Initial hour and minute shown by the TimePicker
	int mHour ;
	int mMinute ;
	     
	     // Creating ArrayList<String>
	 ArrayList<String> courtNameArrayList =new ArrayList<String>();
	 /**
	  * Filled in onCreate from the case-type query with a leading Select entry. The case-type
	  * spinner's adapter wraps this same list object.
	  */
	 ArrayList<String> caseTypeArrayList =new ArrayList<String>();
	 /**
	  * Rebuilt on each real court selection from cursorCourtAndLocationInfo. It is cleared first,
	  * so entries from the court chosen before do not remain.
	  */
	 ArrayList<String> locationNameArrayList =new ArrayList<String>();
	//****************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup happens in this one pass. Widgets are looked up as final locals so the
		// anonymous listeners can capture them. The listeners only run later on user action, so
		// the setup blocks run in sequence without depending on user input.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_case);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		
        
		
		   // Initializing EditText
		final EditText caseIdEditText = (EditText) findViewById(R.id.editTextCaseId);
		// spinnerCourtLocation gets two adapters over the life of the form: the resource array set
		// near the end of onCreate, and the database list built in the court listener whenever a
		// court other than Select is picked.
		final Spinner spinnerCourtName = (Spinner) findViewById(R.id.spinnerCourtName);
		final Spinner spinnerCourtLocation = (Spinner) findViewById(R.id.spinnerCourtLocation);
		final Spinner spinnerCaseType = (Spinner) findViewById(R.id.spinnerCaseType);
		
		final Spinner spinnerOnBehalf = (Spinner) findViewById(R.id.spinnerOnBehalf);
		final Spinner spinnerNotifyMeRange = (Spinner) findViewById(R.id.spinnerNotifyMeRange);
		final EditText caseDateEditText = (EditText) findViewById(R.id.editTextCaseDate);
		final EditText caseStatusEditText = (EditText) findViewById(R.id.editTextCaseStatus);

		final EditText nextAppearingDateEditText = (EditText) findViewById(R.id.editTextAppearingDate);
		
		final EditText lastAppearedDateEditText = (EditText) findViewById(R.id.editTextLastAppearedDate);
		
		final EditText notifyMeEditText = (EditText) findViewById(R.id.editTextNotifyMe);
		
		final EditText caseDetailsEditText = (EditText) findViewById(R.id.editTextCaseDetails);
		final EditText clientNameEditText = (EditText) findViewById(R.id.editTextClientName);
		final EditText clientMobileNumberEditText = (EditText) findViewById(R.id.editTextClientMobileNumber);
		
		
		final EditText lawyerNameEditText = (EditText) findViewById(R.id.editTextLawyerName);
		final EditText  lawyerMobileNumberEditText = (EditText) findViewById(R.id.editTextLawyerMobileNumber);
		final EditText commentsEditText = (EditText) findViewById(R.id.editTextComments);

		// Initializing save button layout
		 LinearLayout saveOptionIcon = (LinearLayout)  findViewById(R.id.saveOptionIcon);
		 
		
		   // Initializing Checkbox
		 final CheckBox  checkBoxClientNotify = (CheckBox) findViewById(R.id.checkBoxClientNotify);
		 
		
		//*************************************************************************************
		// Set Default Value For Client and Lawyer Mobile Number
				clientMobileNumberEditText.setText("0");
				// Both mobile-number fields start as "0", which passes the non-empty checks in the
				// save click. A case can therefore be saved without the user typing either number.
				lawyerMobileNumberEditText.setText("0");
				
		
		//**************************************************************************************
		// Actions For CaseDate EditText
		//Get current date 
		
		Calendar calendarTodayDate = Calendar.getInstance();  
		Log.i("Date", "Date in time"+calendarTodayDate.getTime());
		Log.i("Date", "Date in millsec"+calendarTodayDate.getTimeInMillis());
		Date todayTime = calendarTodayDate.getTime();
		final SimpleDateFormat todayDateFormat = new SimpleDateFormat("dd/MM/yyyy");	
		// The case date starts as today in dd/MM/yyyy, so day and month are always two digits. For
		// example, day 5 of the fourth month is written as 05/04/ followed by the four-digit year.
		caseDateEditText.setText(todayDateFormat.format(todayTime));
		
		
		// Calendar.MONTH is zero-based, and DatePickerDialog uses the same convention, so these
		// values are passed to it unchanged. Because they are final copies taken here, the picker
		// opens on the date captured when onCreate ran, not on the date last picked.
		final int currentYear = calendarTodayDate.get(Calendar.YEAR);
		final int currentMonth = calendarTodayDate.get(Calendar.MONTH);
		final int currentDay = calendarTodayDate.get(Calendar.DAY_OF_MONTH);
		
		
		Log.i("Date", "Year :"+currentYear);
		Log.i("Date", "Month :"+currentMonth);
		Log.i("Date", "Day :"+currentDay);
		
		
		
		
		// Runs both when the field gains focus and when it loses it. Each time, it opens its own
		// DatabaseOpenHelper and queries rows for the typed ID. If any row comes back it marks the
		// field with an error. That error does not block saving; the save click repeats the lookup
		// and asks before overwriting.
		caseIdEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			   
			public void onFocusChange(View v, boolean hasFocus) {
				String  caseIdExists = caseIdEditText.getText().toString();
				
				   // assign values to consructor
				   DatabaseOpenHelper dbConnection=new DatabaseOpenHelper(getApplicationContext());
				   Cursor cursorExists = dbConnection.cursorDetailsInfo(caseIdExists);
					
					if (cursorExists.moveToFirst()){
						caseIdEditText.setError("Case ID Exists!");
			do {
				 
				// Copies column 4 of every matching row into the caseId field, so after the loop
				// the field holds the value from the last row. The save click reads its own final
				// local caseId, not this field.
				caseId=cursorExists.getString(4);
				 
				Log.i("Case ID", "Displayed caseId "+caseIdExists);
				
			}       
			
			 
						  
			while (cursorExists.moveToNext()); 
			
			
		}
					// Both the cursor and this listener's own helper are closed on every focus
					// change, so repeated focus switches do not leave them open.
					cursorExists.close();
					dbConnection.close();
			
			}
		});
		
		
		View.OnTouchListener touchListener=new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	                int action=event.getAction();
	                // Only ACTION_UP opens the dialog, so a single tap opens one picker rather
	                // than one for the down event and another for the up event.
	                if(action==MotionEvent.ACTION_UP) {
	                	DatePickerDialog datePickerDialog =   new DatePickerDialog(CreateCaseActivity.this, new  
	                	    DatePickerDialog.OnDateSetListener() {
	                                public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
	                                	// calendarTodayDate is shared by every pick from this
	                                	// field. set(year, month, day) keeps its time of day and
	                                	// changes only the date, which is then formatted back into
	                                	// dd/MM/yyyy.
	                                	calendarTodayDate.set(year, monthOfYear, dayOfMonth);
		                                 Date selectedTime = calendarTodayDate.getTime();
		                                 Log.i("Date", "selectedDate :"+selectedTime);
	                                	 String 	selectedDateFormat = todayDateFormat.format(selectedTime);
	                                	 Log.i("Date", "selectedDate Format   :"+selectedDateFormat);
	                                	 caseDateEditText.setText(selectedDateFormat);
	                                  
	                                }
	                            },currentYear, currentMonth, currentDay);
	                            datePickerDialog.show();   
	                }
	                // Returning false leaves the touch unconsumed, so the EditText still handles
	                // it normally (focus, cursor) in addition to the picker opening.
	                return false;
	            }
	        };
	        
	        caseDateEditText.setOnTouchListener(touchListener);
	        
	        
	        //*************************************************************************************
			// Actions For nextAppearingDate
			//Get current date 
			
	        	Calendar calendarAppearingDate = Calendar.getInstance();  
				Log.i("Date", "Date in time"+calendarAppearingDate.getTime());
				Log.i("Date", "Date in millsec"+calendarAppearingDate.getTimeInMillis());
				Date appearingTime = calendarAppearingDate.getTime();
				final SimpleDateFormat dateFormatAppearingDate = new SimpleDateFormat("dd/MM/yyyy");	
				// The next hearing date also defaults to today in the same zero-padded dd/MM/yyyy
				// form that activateNotification later splits by character position.
				nextAppearingDateEditText.setText(dateFormatAppearingDate.format(appearingTime));
				
				
				final int currentAppearingYear = calendarAppearingDate.get(Calendar.YEAR);
				final int currentAppearingMonth = calendarAppearingDate.get(Calendar.MONTH);
				final int currentAppearingDay = calendarAppearingDate.get(Calendar.DAY_OF_MONTH);
				
				
				Log.i("Date", "Year :"+currentAppearingYear);
				Log.i("Date", "Month :"+currentAppearingMonth);
				Log.i("Date", "Day :"+currentAppearingDay);
				
		
				
				
				
	        
	        View.OnTouchListener touchListenerNextAppearingDate=new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	                int action=event.getAction();
	                if(action==MotionEvent.ACTION_UP) {
	                	DatePickerDialog datePickerDialog=new DatePickerDialog(CreateCaseActivity.this, new
	                            DatePickerDialog.OnDateSetListener() {
	                                public void onDateSet(DatePicker view, int year, int monthOfYear,
	                                    int dayOfMonth) {
	                                	// Same pattern as the case-date picker: the chosen day
	                                	// replaces the date in calendarAppearingDate, and the
	                                	// field shows the formatted result.
	                                	calendarAppearingDate.set(year, monthOfYear, dayOfMonth);
		                                 Date selectedTime = calendarAppearingDate.getTime();
		                                 Log.i("Date", "selectedDate :"+selectedTime);
	                                	 String 	selectedDateFormat = dateFormatAppearingDate.format(selectedTime);
	                                	 Log.i("Date", "selectedDate Format   :"+selectedDateFormat);
	                                	 nextAppearingDateEditText.setText(selectedDateFormat);
	                                  
	                                }
	                            },currentAppearingYear, currentAppearingMonth, currentAppearingDay);
	                            datePickerDialog.show();
	                }
	                return false;
	            }
	        };
	        nextAppearingDateEditText.setOnTouchListener(touchListenerNextAppearingDate);
	      //*************************************************************************************
			// Actions For Last AppearingDate
			//Get current date 
			
	        	Calendar calendarLastAppearingDate = Calendar.getInstance();  
				Log.i("Date", "Date in time"+calendarLastAppearingDate.getTime());
				Log.i("Date", "Date in millsec"+calendarLastAppearingDate.getTimeInMillis());
				Date lastAppearingTime = calendarLastAppearingDate.getTime();
				final SimpleDateFormat dateFormatLastAppearingDate = new SimpleDateFormat("dd/MM/yyyy");	
				final String selectedDateFormat = dateFormatLastAppearingDate.format(lastAppearingTime);
				// The last appeared date also starts as today. It is stored with the case but is
				// not used for scheduling.
				lastAppearedDateEditText.setText(selectedDateFormat);
				
				
				final int currentLastAppearingYear = calendarLastAppearingDate.get(Calendar.YEAR);
				final int currentLastAppearingMonth = calendarLastAppearingDate.get(Calendar.MONTH);
				final int currentLastAppearingDay = calendarLastAppearingDate.get(Calendar.DAY_OF_MONTH);
				
				
				Log.i("Date", "Year :"+currentLastAppearingYear);
				Log.i("Date", "Month :"+currentLastAppearingMonth);
				Log.i("Date", "Day :"+currentLastAppearingDay);
				
		
				
				
				
	        
	        View.OnTouchListener touchListenerLastAppearingDate=new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	                int action=event.getAction();
	                if(action==MotionEvent.ACTION_UP) {
	                	DatePickerDialog datePickerDialog=new DatePickerDialog(CreateCaseActivity.this, new
	                            DatePickerDialog.OnDateSetListener() {
	                                public void onDateSet(DatePicker view, int year, int monthOfYear,
	                                    int dayOfMonth) {
	                                	// The chosen day is written into calendarLastAppearingDate
	                                	// and then shown formatted. The picker still reopens on
	                                	// the date captured in onCreate.
	                                	calendarLastAppearingDate.set(year, monthOfYear, dayOfMonth);
		                                 Date selectedTime = calendarLastAppearingDate.getTime();
		                                 Log.i("Date", "selectedDate :"+selectedTime);
	                                	String selectedDateFormat = dateFormatLastAppearingDate.format(selectedTime);
	                                	 Log.i("Date", "selectedDate Format   :"+selectedDateFormat);
	                                	 lastAppearedDateEditText.setText(selectedDateFormat);
	                                	 
	                                          
	                                }
	                            },currentLastAppearingYear, currentLastAppearingMonth, currentLastAppearingDay);
	                            datePickerDialog.show();

	                }
	                return false;
	            }
	        };
	        lastAppearedDateEditText.setOnTouchListener(touchListenerLastAppearingDate);
		
	        //*************************************************************************************
			// Actions For NotifictionTime for client
			//Get current Time
			
	        	Calendar calendarNow = Calendar.getInstance();  
				Log.i("Date", "Date in time"+calendarNow.getTime());
				Log.i("Date", "Date in millsec"+calendarNow.getTimeInMillis());
				Date now = calendarNow.getTime();
				final SimpleDateFormat NowTimeFormat = new SimpleDateFormat("dd/MM/yyyy");	
				NowTimeFormat.format(now);
				
				
				final int currentNowYear = calendarNow.get(Calendar.YEAR);
				final int currentNowMonth = calendarNow.get(Calendar.MONTH);
				final int currentNowDay = calendarNow.get(Calendar.DAY_OF_MONTH);
				
				
				Log.i("Date", "Year :"+currentNowYear);
				Log.i("Date", "Month :"+currentNowMonth);
				Log.i("Date", "Day :"+currentNowDay);
				
        
				// Default notify time in the HH:mm form that activateNotification expects. A
				// notify time of "00:00" makes the save click mark this field and save nothing.
				notifyMeEditText.setText("09:00");
	        View.OnTouchListener touchListenerNotifyMeTime=new View.OnTouchListener() {
	            public boolean onTouch(View v, MotionEvent event) {
	            	int action=event.getAction();
	                if(action==MotionEvent.ACTION_UP) {
	                	// The last constructor argument, false, shows a 12-hour clock. onTimeSet
	                	// still receives hourOfDay in 0..23, so the text stored in the field is in
	                	// 24-hour form.
	                	TimePickerDialog timePickerDialog=new TimePickerDialog(CreateCaseActivity.this, new
	                            TimePickerDialog.OnTimeSetListener() {
	                                public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
	                                	
	                                	// The four branches together pad hour and minute to two
	                                	// digits each, giving the HH:mm form that
	                                	// activateNotification slices by position. Each hour 0..23
	                                	// and minute 0..59 falls into exactly one branch. For
	                                	// example, 7 and 5 give 07:05; 14 and 5 give 14:05; 7 and
	                                	// 30 give 07:30; 14 and 30 give 14:30.
	                                	if ((hourOfDay <= 9) && (minute <= 9)){
	                                		
	                                		String strHrsToShow = "0" + Integer.toString(hourOfDay);

	                                		String strMinutesToShow = "0" + Integer.toString(minute);
	                                
	                                		   notifyMeEditText.setText(strHrsToShow + ":" + strMinutesToShow);
	                                		
	                                	}
	                                	else if((hourOfDay >= 10) && (minute >= 10)){
	                                		    notifyMeEditText.setText(hourOfDay + ":" + minute);
		                                	
		                                	}
	                                	else if((hourOfDay >= 10) && (minute <= 9)){
	                                		
	                                		String strMinutesToShow = "0" + Integer.toString(minute);
		                                   	notifyMeEditText.setText(hourOfDay + ":" + strMinutesToShow);
			                                	
			                                	}
	                                	else if ((hourOfDay <= 9) && (minute >= 10)){
	                                		  
	                                		String strHrsToShow = "0" + Integer.toString(hourOfDay);
		                                		
	                                	   notifyMeEditText.setText(strHrsToShow + ":" + minute);
			                                	
                                          	}
	                                  
	                                }
	                            }, mHour, mMinute, false);
	                            timePickerDialog.show();
	                             
	                }
	                return false;
	            }
	        };
	        // The listener returns false like the date listeners, so the field keeps its normal
	        // touch handling as well.
	        notifyMeEditText.setOnTouchListener(touchListenerNotifyMeTime);
		
	
	
		// Method to retrieve named court  Name  from Sqlite Database in a ArrayList
		        
		   	    // assign values to consructor
				   dbConnection=new DatabaseOpenHelper(getApplicationContext());
				   
				   // getting values from SQLite
		           Cursor cursorCourtNameValues =dbConnection.cursorCourtNameListInfo();
		           
		                                           // Parse thru all rows and columns
		                                           // Move to first row
		                               
                                                   
		                         if(cursorCourtNameValues.moveToFirst())
		                         {
		                        	  // The list is cleared and restarted with a Select
		                        	  // placeholder only when the cursor has at least one row.
		                        	  // Position 0 is therefore the placeholder, and the save
		                        	  // check rejects it by its text.
		                        	  courtNameArrayList.clear();
		                        	courtNameArrayList.add("Select"); 
		                           do{
		                              // get value from cursor
		                  	    String    courtNameListItem=cursorCourtNameValues.getString(0);
                                       
		                               Log.i("Court Name", "Court Name List values  :"+courtNameListItem);
	       
		                  	      
                    // add values to the  courtNameArrayList
                         courtNameArrayList.add(courtNameListItem);
                         
                         Log.i("court Name ", "Court Name Size  :" +courtNameArrayList.size()); 
		                         }
		                        // Parse thru all columns  until last cell in a row
		               while(cursorCourtNameValues.moveToNext());
		                                              
		                         
		                         }
		                         cursorCourtNameValues.close();
		                         
		                         // Method End here
		                         Log.i("court Name ", "Court Name Size :" +courtNameArrayList.size()); 
		                         
		                         // Set to court Name Spinner using ArrayAdapter
		                         ArrayAdapter<String> dataAdapterCourtName = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner_item, courtNameArrayList);
								  // The adapter holds courtNameArrayList itself, so the spinner
								  // shows the entries as they stand once the cursor has been read.
								  spinnerCourtName.setAdapter(dataAdapterCourtName);
		        

		            
		          
			//End here named court and Name  values from SqlLite Using Spinner

		        		  
		        		//**************************************************************
				// Start here Case Type  Spinner
				// Method to retrieve case type  from Sqlite Database in a ArrayList
		        
		   	    // assign values to consructor
				   dbConnection=new DatabaseOpenHelper(getApplicationContext());
				   // getting values from SQLite
		           Cursor cursorCaseTypeValues =dbConnection.cursorCaseTypeListInfo();
		           
		                                           // Parse thru all rows and columns
		                                           // Move to first row
		                               
                                                   
		                         if(cursorCaseTypeValues.moveToFirst())
		                         {
		                        	// Same rebuild rule as the court list: only a non-empty result
		                        	// resets the list and puts Select at position 0.
		                        	caseTypeArrayList.clear(); 
		                        	caseTypeArrayList.add("Select"); 
		                           do{
		                              // get value from cursor
		                  	    String    caseTypeListItem=cursorCaseTypeValues.getString(0);
                                       
		                               Log.i("Case Type", "Case Type List values  :"+caseTypeListItem);
	       
		                  	      
                    // add values to the  caseTypeArrayList
		                           caseTypeArrayList.add(caseTypeListItem); 
                         
                         Log.i("Case Type ", "Case Type Size  :"+caseTypeArrayList.size()); 
		                         }
		                        // Parse thru all columns  until last cell in a row
		               while(cursorCaseTypeValues.moveToNext());
		                                              
		                         
		                         }
		                         cursorCaseTypeValues.close();
		                         Log.i("Case Type ", "Case Type Size  :"+caseTypeArrayList.size()); 
		                         // Method End here
		                         // Set to case Type Spinner using ArrayAdapter
		                         ArrayAdapter<String> dataAdapterCaseType = new ArrayAdapter<String>(getApplicationContext(),R.layout.custom_spinner_item, caseTypeArrayList);
								  // After this line both database-backed spinners start at
								  // position 0, the Select placeholder, whenever their query
								  // returned rows.
								  spinnerCaseType.setAdapter(dataAdapterCaseType);
		        

		               
		        		//**************************************************************
				            //Actions on click Court Name in spinner				
							spinnerCourtName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
								  
								     @Override
								     public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
								        {
								    	 // This reads the same entry as
								    	 // parent.getItemAtPosition(position). The spinner also
								    	 // reports a selection when it is first laid out at
								    	 // position 0; that value is the Select placeholder and is
								    	 // skipped below.
								    	 final String itemNameText = spinnerCourtName.getSelectedItem().toString();  
				            // Only a real court name triggers a location query. Re-choosing Select
				            // leaves the location spinner showing whatever it had before.
				            if (!itemNameText.equals("Select"))
									{
											// Start here Location Name Spinner
											// Method to retrieve  location from Sqlite Database in a ArrayList
								        
										   // getting values from SQLite
								           Cursor cursorLocationNameValues =dbConnection.cursorCourtAndLocationInfo(itemNameText);
								           
								                                           // Parse thru all rows and columns
								                                           // Move to first row
								                               
                                                                           
								                         if(cursorLocationNameValues.moveToFirst())
								                         {
								                        	 // The shared location list is reset with its own
								                        	 // Select placeholder, so the location check in the
								                        	 // save click applies to database-loaded locations as
								                        	 // well.
								                        	 locationNameArrayList.clear(); 
								                        	 locationNameArrayList.add("Select"); 
								                           do{
								                              // get value from cursor
								                  	    String    locationNameListItem=cursorLocationNameValues.getString(0);
                                                               
								                               Log.i("LocationName Name", "locationName Name List values  :"+locationNameListItem);
					       
								                  	      
		                    // add values to the  locationNameArrayList
								                          
		                         locationNameArrayList.add(locationNameListItem); 
		                         
		                         Log.i("Location Name ","Location Name Size  :"+locationNameArrayList.size()); 
								                         }
								                        // Parse thru all columns  until last cell in a row
								               while(cursorLocationNameValues.moveToNext());

								               // A new adapter is built over the shared list each
								               // time, replacing the resource-array adapter. If the
								               // court has no locations, the cursor is empty and
								               // the spinner keeps the adapter it already had.
								               ArrayAdapter<String>dataAdapterLocationName = new ArrayAdapter<String>(getApplicationContext(),
		                R.layout.custom_spinner_item,locationNameArrayList);
		                 
		                //Binding the spinner widget with the adapter.
		                spinnerCourtLocation.setAdapter(dataAdapterLocationName); 
								                             
								                         }
								                         // The cursor is closed on every real selection. The
								                         // dbConnection field stays open so later selections
								                         // can query again.
								                         cursorLocationNameValues.close();
		                
									}// end spinner value check
										
										
										 
								        }

										
								    	
								    	
								  
								
								   
								     @Override
								     public void onNothingSelected(AdapterView<?> parent) 
								        {

								        }

										
								    });
				            

					
		         		
		                 
					
	
		        		//**************************************************************
		 		      
				// Start here Court Location Name Spinner
					// Create a arrayadapter object for location name
		                String[] locationNameArray = getResources().getStringArray(R.array.locationArrayList);
		                //
		                ArrayAdapter<String>dataAdapterLocationName = new ArrayAdapter<String>(getApplicationContext(),
		                R.layout.custom_spinner_item,locationNameArray);
		                 
		                //Binding the spinner widget with the adapter.
		                spinnerCourtLocation.setAdapter(dataAdapterLocationName);
		        		  
	        		//**************************************************************
	        		// Start here Court onBehalf Name Spinner
					// Create a arrayadapter object for on behalf name
		                String[] onBehalfNameArray = getResources().getStringArray(R.array.onBehalfArrayList);
		                //
		                ArrayAdapter<String>dataAdapterOnBehalfName = new ArrayAdapter<String>(getApplicationContext(),
		                R.layout.custom_spinner_item,onBehalfNameArray);
		                 
		                //Binding the spinner widget with the adapter.
		                spinnerOnBehalf.setAdapter(dataAdapterOnBehalfName);
	        		   
		                
	        		//**************************************************************
	        		// Start here notify me Range array  Spinner
					// Create a arrayadapter object for notify me range
		                String[] notifyMeRangeNameArray = getResources().getStringArray(R.array.notifeMeRangeArrayList);
		                //
		                ArrayAdapter<String>dataAdapterNotifyMeRangeName = new ArrayAdapter<String>(getApplicationContext(),
		                R.layout.custom_spinner_item,notifyMeRangeNameArray);
		                 
		                //Binding the spinner widget with the adapter.
		                spinnerNotifyMeRange.setAdapter(dataAdapterNotifyMeRangeName);

	
		                
		                
		                // assign values to consructor
	    final  DatabaseOpenHelper databaseHelper=new DatabaseOpenHelper(getApplicationContext());
		  
			// The click validates, then asks for confirmation. Nothing is written to the database
			// until Yes is pressed in one of the two dialogs, and every value is captured into
			// final locals first so the dialog handlers see the form as it was at click time.
			saveOptionIcon.setOnClickListener(new View.OnClickListener() {
		
				
				public void onClick(View v) {
             // Retrieving the values from  EditText 
					
			final String courtName = spinnerCourtName.getSelectedItem().toString();
			// Spinner values are read with getSelectedItem().toString(), so the placeholder
			// arrives as the literal text Select, which the checks below compare against.
			final String courtLocation = spinnerCourtLocation.getSelectedItem().toString();
			final String caseType = spinnerCaseType.getSelectedItem().toString();
			final String  caseId = caseIdEditText.getText().toString();
			final String  caseDate = caseDateEditText.getText().toString();
			final String onBehalf = spinnerOnBehalf.getSelectedItem().toString();
			final String  nextAppearingDate = nextAppearingDateEditText.getText().toString();
            final String  lastAppearedDate= lastAppearedDateEditText.getText().toString();
            final String  notifyMe= notifyMeEditText.getText().toString();
            final String  caseDetails= caseDetailsEditText.getText().toString();
            final String  clientName= clientNameEditText.getText().toString();
            final String  clientMobileNumber= clientMobileNumberEditText.getText().toString();
            final String   lawyerName= lawyerNameEditText.getText().toString();
            final String   lawyerMobileNumber= lawyerMobileNumberEditText.getText().toString();
            final String   comments= commentsEditText.getText().toString();
            final String   notifyMeRange= spinnerNotifyMeRange.getSelectedItem().toString();
            // caseStatus comes from a free-text field, so any non-empty text passes its check.
            final String   caseStatus= caseStatusEditText.getText().toString();
            
        	
           
		
	       
			
		
			  // Check if caseId is empty
	        if (  caseId.equals("")) {
	        	// The checks form one else-if chain in a fixed order, so each click marks only the
	        	// first failing field. For example, an empty case ID together with an unselected
	        	// case type marks only the case ID; the case type is reported on the next click.
	        	caseIdEditText.setError("Enter Case ID");
	        }
		
			  // Check if caseType  is Select
	        else if (  caseType.equals("Select")) {
	        	// The spinner's current row view is cast to TextView to show the error, so
	        	// custom_spinner_item must inflate to a TextView.
	        	TextView errorText = (TextView)spinnerCaseType.getSelectedView();
	        	errorText.setError("Select Case Type");
				
	        }
			  // Check if courtName is Select
	        else if (  courtName.equals("Select")) {
	        	TextView errorText = (TextView)spinnerCourtName.getSelectedView();
	        	errorText.setError("Select Court Name");
				
	        
	        }
	        // Check if  courtLocation is Select
	        else if (  courtLocation.equals("Select")) {
	        	TextView errorText = (TextView)spinnerCourtLocation.getSelectedView();
	        	errorText.setError("Select Court Location");
				
	        }
	         // Check if onBehalfName  is Select
	        else if (  onBehalf.equals("Select")) {
	        	TextView errorText = (TextView)spinnerOnBehalf.getSelectedView();
	        	errorText.setError("Select On Behalf");
				
	        	}
	        // Check if  caseDetails  is empty
	        else if (  caseDetails.equals("")) {
	        	caseDetailsEditText.setError("Enter Case Details");
	        	}
	           // Check if  caseDate  is empty  
	        else if (  caseDate.equals("")) {
	        	caseDateEditText.setError("Select  Case Date");
				
	            	}
	        
	        // Check if  caseStatus  is empty  
	        else if (  caseStatus.equals("")) {
	        	caseStatusEditText.setError("Enter Case Status");
				
	            	}
	        // Check if  clientName is empty  
	        else if (  clientName.equals("")) {
	        	clientNameEditText.setError("Enter Client Name");	
	            	}
	        // Check if  clientMobileNumber  is empty  
	        else if (  clientMobileNumber.equals("")) {
	        	clientMobileNumberEditText.setError("Enter Client  Mobile No");
				
	            	}
	        // Check if  lawyerName  is empty  
	        else if (  lawyerName.equals("")) {
	        	lawyerNameEditText.setError("Enter Opposition Lawyer Name");
				
	            	}
	        // Check if  lawyerMobileNumber  is empty  
	        else if (  lawyerMobileNumber.equals("")) {
	        	lawyerMobileNumberEditText.setError("Enter Opposition Lawyer  Mobile No");	
	            	}
	    
     //************************************************************************************************
	 		 //Start here Date Values comparing
	 		//******************************************************
	 
			// Check if  LastAppearedDate  is empty  
	        else if (  lastAppearedDate.equals("")) {
	        	// The date fields start filled with today and are only cleared after a save, so
	        	// these emptiness checks pass unless the user erased the text.
	        	lastAppearedDateEditText.setError("Select Last Appeared Date");
				
	            	}
	        
		// Check if  NextAppearingDate  is empty  
	        else if (  nextAppearingDate.equals("")) {
	        	nextAppearingDateEditText.setError("Select Next Hearing Date");
		    }
	        
	        
	    //*****************************************************
	        
	       //************************************************************************************************
		 		 //Start here Time Values comparing
		 		//******************************************************
		        else if (  notifyMe.equals("00:00")) {
		        	// 00:00 is where the time picker opens, so it counts as no time chosen
		        	notifyMeEditText.setError("Select Notify Me Time");
			    }


			// Check if  notifyMeRange  is empty  
	        else if (  notifyMeRange.equals("")) {
				// This compares the range against the empty string only. Any other entry from the
				// resource array reaches Integer.parseInt in activateNotification, which needs it
				// to be a whole number.
				TextView errorText = (TextView)spinnerNotifyMeRange.getSelectedView();
				errorText.setError("Select Notify before in Days");
				
	            	}
	        
			// Check if  comments  is empty  
	        else if (  comments.equals("")) {
	        	// Comments are required because they are also passed into the reminder row and the
	        	// alarm intent.
	        	commentsEditText.setError("Enter Comments");
				
	            	}
	        
	        
	        //************************************************************************************************
			 		//Start here saving DateTime values into SQLite  Database 
			 		//******************************************************
	        else{
				
						// notifyclientChecked is a field written on each click that passes every
						// check, before the dialogs are built. The Yes handlers read it when they
						// run.
						if(checkBoxClientNotify.isChecked()){
							   notifyclientChecked ="Yes";
						}
						else{
							 notifyclientChecked = "No";
						}
				 
				 
				 // A separate helper from the final databaseHelper used in the dialogs. It serves
				 // only this lookup and is closed at the end of the click.
				 DatabaseOpenHelper dbConnection=new DatabaseOpenHelper(getApplicationContext());
				   
				   // getting values from SQLite
		           Cursor cursorExists =dbConnection.cursorDetailsInfo(caseId);
		           
		         // Any row for the typed ID means the case exists, which leads to the overwrite
		         // dialog. No row leads to the plain save dialog.
		         if(cursorExists.moveToFirst())
		         {
		        	 do {
							
		        		 String caseIdExists=cursorExists.getString(4);
		        		
		        		 
		        		 Log.i("Case ID", "Displayed caseIdExists "+caseIdExists);
						
					}
						  while (cursorExists.moveToNext()) ;
	        	   
	         
		         
		         // Both dialogs run the same insert, reminder and alarm steps. The overwrite path
		         // first cancels the old alarms and deletes the old rows.
		         AlertDialog.Builder builder = new AlertDialog.Builder(CreateCaseActivity.this);
		         builder.setMessage("Case ID Already Exists,Do you want to overwrite and save?");
		         builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		    		  
		    		  
		              
		   			public void onClick(DialogInterface dialogInterface, int i) {
		   				// Both the case row and its notification row are removed before
		   				// reinserting, so only one copy of each is kept for this case ID. The
		   				// alarms of the removed reminders are cancelled first.
		   				BootBroadcastReceiver.cancelNotificationAlarms(getApplicationContext(), caseId);
		   				databaseHelper.deleteValuesInTable(caseId);
		   				databaseHelper.deleteNotificationListTable(caseId);
		   				databaseHelper.InsertValuesIntable(courtName, courtLocation,caseType,caseId, 
		   					caseDate,onBehalf,nextAppearingDate,	lastAppearedDate,notifyMe,caseDetails,clientName,clientMobileNumber,
		   				lawyerName,lawyerMobileNumber,comments,notifyMeRange,caseStatus,notifyclientChecked);
		   				
		   				// Store the Notification ID
		   				int caseNotificationId = databaseHelper.nextNotificationId();
		   				// No other reminder has this ID. The same number keys the notification row
		   				// and the alarm's PendingIntent.
		   				Log.d("Set Notification ID", "ID:"+caseNotificationId);
		   				
		   				// Saving Values in to SqlLite Table
		   				databaseHelper.notificationListInsertIntable(caseNotificationId,comments,caseId,nextAppearingDate,notifyMe,notifyMeRange);
		   				
		   				// The arguments are the strings captured when Save was clicked. The widget
		   				// resets that follow run after the alarm is scheduled, so they do not
		   				// affect it.
		   				activateNotification(caseNotificationId,nextAppearingDate,notifyMeRange,notifyMe,caseId,comments,notifyclientChecked);
		   				 Toast.makeText(getApplicationContext(),"Case Details Saved Successfully ",Toast.LENGTH_LONG).show(); 
		        	   spinnerCourtName.setSelection(0);
		        	   spinnerCourtLocation.setSelection(0);
		        	   spinnerCaseType.setSelection(0);
		        	   caseIdEditText.setText("");
		        	   caseDateEditText.setText("");
		        	   spinnerOnBehalf.setSelection(0);
		        	   nextAppearingDateEditText.setText("");
		        	   lastAppearedDateEditText.setText("");
		        	   notifyMeEditText.setText("");
		        	   caseDetailsEditText.setText("");
		        	   clientNameEditText.setText("");
		        	   clientMobileNumberEditText.setText("");
		        	   lawyerNameEditText.setText("");
		        	   lawyerMobileNumberEditText.setText("");
		        	   commentsEditText.setText("");
		        	   spinnerNotifyMeRange.setSelection(0);
		        	   caseStatusEditText.setText("");
		        	   CreateCaseActivity.this.finish();
		   			}

		    		  
		    	    });
		         
		         // No leaves the form and its entered values untouched, so the user can edit and
		         // press Save again.
		         builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
		     	    public void onClick(DialogInterface dialogInterface, int i) {
		     	        /* User clicked Cancel. */
		     	    }
		     	});
		         
		         // show returns at once. The cursor and helper closed just below are not used by
		         // either handler, which rely only on captured strings and databaseHelper.
		         builder.show();
		         
	         
		         	          
		         }
		         else{
				      
				         AlertDialog.Builder builder = new AlertDialog.Builder(CreateCaseActivity.this);
				         builder.setMessage("Do you want to save?");
				         builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				   			public void onClick(DialogInterface dialogInterface, int i) {
				   				
				   				databaseHelper.InsertValuesIntable(courtName, courtLocation,caseType,caseId, 
				    					caseDate,onBehalf,nextAppearingDate,	lastAppearedDate,notifyMe,caseDetails,clientName,clientMobileNumber,
				    				lawyerName,lawyerMobileNumber,comments,notifyMeRange,caseStatus,notifyclientChecked);
				   				
				   				// Store the Notification ID
				   				int caseNotificationId = databaseHelper.nextNotificationId();
				   				Log.d("Set Notification ID", "ID:"+caseNotificationId);
				   				
				   				// Saving Values in to SqlLite Table
				   				databaseHelper.notificationListInsertIntable(caseNotificationId,comments,caseId,nextAppearingDate,notifyMe,notifyMeRange);
				   				
				   				// Scheduling happens after both inserts, so the reminder row
				   				// already exists under caseNotificationId when the alarm is set.
				   				activateNotification(caseNotificationId,nextAppearingDate,notifyMeRange,notifyMe,caseId,comments,notifyclientChecked);
				   				 
				   				
				   				 Toast.makeText(getApplicationContext()," Data Saved Successfully ",Toast.LENGTH_LONG).show();     
				        	   spinnerCourtName.setSelection(0);
				        	   spinnerCourtLocation.setSelection(0);
				        	   spinnerCaseType.setSelection(0);
				        	   caseIdEditText.setText("");
				        	   caseDateEditText.setText("");
				        	   spinnerOnBehalf.setSelection(0);
				        	   nextAppearingDateEditText.setText("");
				        	   lastAppearedDateEditText.setText("");
				        	   notifyMeEditText.setText("");
				        	   caseDetailsEditText.setText("");
				        	   clientNameEditText.setText("");
				        	   clientMobileNumberEditText.setText("");
				        	   lawyerNameEditText.setText("");
				        	   lawyerMobileNumberEditText.setText("");
				        	   commentsEditText.setText("");
				        	   spinnerNotifyMeRange.setSelection(0);
				        	   caseStatusEditText.setText("");
				        	   CreateCaseActivity.this.finish();
				   			}
				    	    });
				         
				         builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				     	    public void onClick(DialogInterface dialogInterface, int i) {
				     	        /* User clicked Cancel. */
				     	    }
				     	});
				         builder.show();
				      			   
				         
		         }
		         // Closing here ends only the lookup. Dialogs already shown keep working, since
		         // their handlers use databaseHelper.
		         cursorExists.close();
		         dbConnection.close();
	        

	        	}
				}

		});
 
		
		    }
		
		
		
		

	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.create_case, menu);
		// Returning true makes the inflated create_case menu visible in the action bar.
		return true;
	}
	
	
	// Handle ActionBar item presses
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Returns true for every item, including IDs not handled here, so no item press is passed
		// on to the default handling.
		switch(item.getItemId()){
		// When you press back key on  icon from actionbar
			
		case android.R.id.home:
		// The Up button goes through the same confirmation dialog as the hardware back key instead
		// of closing the form at once.
		exitByBackKey();
		break;
		
		case R.id.user_home:
			
		  Intent intentBackToHome = new Intent(getApplicationContext(), DashboardActivity.class);
		  // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing DashboardActivity in
		  // the task rather than stacking another one on top. finish also removes this form
		  // without saving.
		  intentBackToHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  startActivity(intentBackToHome);
		  finish();
				
				 			break;
				// Ignore any other key press
		}
		return true;
		
	}
	
	//************************************************************************
    //  Start here Notification Methods
	 // Schedules an alarm broadcast to AlarmReceiver
    public void activateNotification( int notificationId,String notifyDate,String notifyRange,String notifyTime,String caseId,
    		String comments,String notifyClient ) {
    	// notifyDate must be zero-padded dd/MM/yyyy and notifyTime zero-padded HH:mm, because both
    	// are split at fixed character positions. A shorter string throws
    	// StringIndexOutOfBoundsException and non-digits throw NumberFormatException, either way
    	// before any alarm is set. The date pickers and onTimeSet produce these forms.
    	Log.i("Date ", "Date in Date :"+notifyDate);
       	 Calendar nowCalendar = Calendar.getInstance();  
			
			Log.i("Date ", "Date in Time :"+nowCalendar.getTime());
			Log.i("Date ", "Date in Time ms :"+nowCalendar.getTimeInMillis());
			
     	
    	// Notification Date (dd/MM/yyyy)
       	String notifyDay = notifyDate.substring(0,2);
        // Characters 0-1 are the day, 3-4 the month and 6-9 the year; the slashes at positions 2
        // and 5 are skipped. For example, text starting 07/11/ gives day 7 and month 11.
        String notifyMonth = notifyDate.substring(3,5);
        String notifyYear = notifyDate.substring(6,10);
        
        
        int notifyDateInt = Integer.parseInt(notifyDay);
        int notifyMonthInt = Integer.parseInt(notifyMonth);
        int notifyYearInt = Integer.parseInt(notifyYear);
        
        
        //***************
        
        // Notification time (HH:mm)
        String notifyTimeHour = notifyTime.substring(0,2);
        // Characters 0-1 are the hour and 3-4 the minute, with the colon at 2 skipped. For
        // example, 14:05 gives hour 14 and minute 5.
        String notifyTimeMin = notifyTime.substring(3,5);
        
        
        // Convert String time into Integer
        int notifyTimeHourInt = Integer.parseInt(notifyTimeHour);
        int notifyTimeMinInt = Integer.parseInt(notifyTimeMin);
        
        
        // set notification time
        // create a new calendar
        Calendar cal = Calendar.getInstance();
        // Set the date 
        cal.set(Calendar.YEAR, notifyYearInt);
        // Calendar months are zero-based, so month 11 from the text becomes 10 here.
        cal.set(Calendar.MONTH, (notifyMonthInt-1));
        cal.set(Calendar.DATE, notifyDateInt);
       
        // Set Notification Time
        // Get time based on 24 hour format
        cal.set(Calendar.HOUR_OF_DAY, notifyTimeHourInt); 
        cal.set(Calendar.MINUTE, notifyTimeMinInt);
        // Milliseconds are not cleared, so the trigger time keeps the fraction of a second taken
        // from getInstance.
        cal.set(Calendar.SECOND, 0);
        
        // If the chosen date and time are already past, exactly one day is added. For example, a
        // notify time of 09:00 for today, saved at 10:00, moves to tomorrow at 09:00. A next date
        // several days back still lies in the past after this single shift.
        Calendar currentTimeCal = Calendar.getInstance();
        // Check we aren't setting it in the past which would trigger it to fire instantly
        if(cal.before(currentTimeCal)) {
        	
            cal.add(Calendar.DATE, 1);
        }
        
        // Get Time in Milliseconds 
        int calRange = Integer.parseInt(notifyRange);
		// calTime is read after the possible one-day shift, so the range subtraction below starts
		// from the shifted time.
		long calTime = cal.getTimeInMillis();
		
		// Both branches build the same intent and differ only in the trigger time.
		if (calRange != 0){
			// This branch fires calRange whole days before cal. The subtraction comes after the
			// past-time check, so the result can still be in the past. For example, a next date of
			// today with notify time 09:00, saved at 10:00 with a range of 2, moves cal to
			// tomorrow 09:00 and the trigger to yesterday 09:00, which AlarmManager delivers at
			// once. A range of 2 subtracts 2 * INTERVAL_DAY = 172,800,000 ms.
			Intent intentAlarm = new Intent(this.getApplicationContext(), AlarmReceiver.class);
	
	    intentAlarm.putExtra("notificationID", notificationId);
	    intentAlarm.putExtra("caseID", caseId);
	    intentAlarm.putExtra("notifyDate", notifyDate);
	    intentAlarm.putExtra("notifyTime", notifyTime);
	    intentAlarm.putExtra("comments", comments);
		 intentAlarm.putExtra("notifyClient", notifyClient);
		 
	    // The request code is what keeps alarms apart. Intents that differ only in extras match
	    // each other, so with flags 0 an existing PendingIntent for the same code is returned
	    // unchanged, and AlarmManager.set replaces the alarm already pending on it. The code is
	    // the reminder's ID, which no other reminder has.
	    PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(this, notificationId, intentAlarm, 0);
	
	    // Fire the given number of days before the notification date
	    ((AlarmManager)getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
	    		calTime - (calRange*AlarmManager.INTERVAL_DAY),
	        	pendingIntentAlarm);
	    
	   
	     // The intent carries the reminder's ID, case ID, date, time, comments and client flag as
	     // extras for AlarmReceiver to read when the alarm fires.
	     Log.i("AlarmSender", "AlarmSender  send Alarm");
		}
		else{
			// With a range of 0 the alarm fires at cal itself, meaning the hearing date at the
			// notify time, or one day later if that moment had already passed.
			Intent intentAlarm = new Intent(this.getApplicationContext(), AlarmReceiver.class);
		
		    intentAlarm.putExtra("notificationID", notificationId);
		    intentAlarm.putExtra("caseID", caseId);
		    intentAlarm.putExtra("notifyDate", notifyDate);
		    intentAlarm.putExtra("notifyTime", notifyTime);
		    intentAlarm.putExtra("comments", comments);
		    intentAlarm.putExtra("notifyClient", notifyClient);
			 
		    // The same request code as the other branch, so a reminder ID maps to one
		    // PendingIntent whichever branch scheduled it.
		    PendingIntent pendingIntentAlarm = PendingIntent.getBroadcast(this, notificationId, intentAlarm, 0);
		
		    ((AlarmManager)getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP,
		    		cal.getTimeInMillis(),
		        	pendingIntentAlarm);
		   
		     Log.i("AlarmSender", "AlarmSender  send Alarm");
			
		
		}
		    
	        // Enable BootBroadcastReceiver
	        ComponentName receiver = new ComponentName(getApplicationContext(), BootBroadcastReceiver.class);
	        PackageManager pm = getApplicationContext().getPackageManager();

	        // Enables the boot receiver component on every save. DONT_KILL_APP keeps the running
	        // app alive while its component state changes. The enabled state is kept by the
	        // package manager across restarts, so one call is enough for it to stay on.
	        pm.setComponentEnabledSetting(receiver,
	                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
	                PackageManager.DONT_KILL_APP);   
	            
		

		
	}

	//**********************************************************************************
	//Back Key Action
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	    // The back key is consumed by returning true, so the default finish does not run; the form
	    // closes only through Yes in exitByBackKey. Other keys keep their default handling.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	       
	    		exitByBackKey();

	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}

	protected void exitByBackKey() {

	    // Yes finishes the activity without saving anything entered on the form. No only dismisses
	    // the dialog and leaves every field as it was.
	    new AlertDialog.Builder(this)
	    .setMessage("Do you want to go back?")
	            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

	                // do something when the button is clicked
	                public void onClick(DialogInterface arg0, int arg1) {
	                    finish();

	                }
	            })
	            .setNegativeButton("No", new DialogInterface.OnClickListener() {

	                // do something when the button is clicked
	                public void onClick(DialogInterface arg0, int arg1) {
	                }
	            })
	            .show();

	}
	
}
