/*
 * Lists the notifications stored for one date and lets the user open any of them. The date field
 * starts at today's date in dd/MM/yyyy form; touching it opens a date picker whose choice is
 * written back in the same form and passed to getNotificationListForSelectedDate. That method
 * rebuilds customListArrayList from a DatabaseOpenHelper cursor and sets a fresh
 * NotificationAdapter on the list. Tapping a row reads the item at the same position in
 * customListArrayList and starts ViewNotificationActivity with that item's values in a Bundle.
 */
package com.evvarix.advocatedaybook;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificationListActivity extends Activity {

	DatabaseOpenHelper dbConnection;
	
	/**
	 * Shared by the loader, the adapter and the row click listener, so a list position means the
	 * same item in all three.
	 */
	public ArrayList<NotificationList> customListArrayList = new ArrayList<NotificationList>();
	
	ListView  listView;
	NotificationAdapter notificationAdapter;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_list);
		
		listView=(ListView)findViewById(R.id.listViewCaseIdAndNotificationDate);
		
		
		final EditText editTextDate =(EditText)findViewById(R.id.editTextDate);
		
		
		
			final ActionBar actionBar = getActionBar();
	        actionBar.setDisplayHomeAsUpEnabled(true);

		
				
			
			Log.i("ActionBar ","ActionBar Display "+actionBar);
			dbConnection= new DatabaseOpenHelper(getApplicationContext());
			
				
			 //get current date time with Calendar()
			final Calendar calendarTodayDate = Calendar.getInstance();
								Log.i("Date","Date in time" +calendarTodayDate.getTime());
								Log.i("Date","Date in millsec" +calendarTodayDate.getTimeInMillis());

					 					 			
							
					
			//convert java date to display format
			Date date = calendarTodayDate.getTime();
			// The same formatter produces the date shown in the field and the string passed to the
			// query, with two-digit day and month, so day 5 becomes 05.
			final SimpleDateFormat todayDateFormat =new SimpleDateFormat("dd/MM/yyyy");
			String todayDate = todayDateFormat.format(date);
			
			editTextDate.setText(todayDate);
			

				// Calendar.MONTH counts from 0, the base DatePickerDialog expects, so it is passed
				// on unchanged; these values are fixed here, so the picker always opens on the
				// date the screen was created.
				final int currentYear=calendarTodayDate.get(Calendar.YEAR);
				final int currentMonth=calendarTodayDate.get(Calendar.MONTH);
				final int currentDay=calendarTodayDate.get(Calendar.DAY_OF_MONTH);
			
				Log.i("Date","Year :"+currentYear);
				Log.i("Date","Month :"+currentMonth);
				Log.i("Date","Day :"+currentDay);
				
				
				editTextDate.setOnTouchListener(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						// Only the finger-up action opens the picker, so one tap gives one dialog
						// instead of one for the down and one for the up event.
						if(event.getAction()==MotionEvent.ACTION_UP){
							DatePickerDialog datePicker = new DatePickerDialog(NotificationListActivity.this, new DatePickerDialog.OnDateSetListener() {
												
									@Override
									public void onDateSet(DatePicker view, int yyyy,
											int MM, int dd) {
										
										
										calendarTodayDate.set(yyyy, MM, dd);
										
										Date selectedDate = calendarTodayDate.getTime();
										Log.i("Date","selectedDate :"+selectedDate);
										
										
										String selectedDateString = todayDateFormat.format(selectedDate);
										
										Log.i("Date","selectedDate Format   :"+selectedDateString);
										editTextDate.setText(selectedDateString);
										getNotificationListForSelectedDate(selectedDateString);
										
										}
										
									},currentYear, currentMonth, currentDay);
									
									
									datePicker.show();
								
								} 
								
						
						 
								
							// Returning false leaves the touch to the EditText's own handling as
							// well.
							return false;
					
					}
					});
					
					// Fills the list for today before any date is picked.
					getNotificationListForSelectedDate(todayDate);
					
					
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					    
				    	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				    	// customListArrayList is the list the adapter shows, so the clicked
				    	// position picks the row the user saw.
				    	NotificationList notificationListObject = customListArrayList.get(position);
				    	String caseIDValue = notificationListObject.getCaseId();
				    	String notificationDate = notificationListObject.getNotificationDate();
						String nextHearingDate = notificationListObject.getNextHearingDate();
						int notificationID = notificationListObject.getNotificationID();
						String comments  = notificationListObject.getComments();
				    	

				        Intent viewNotification = new Intent(getApplicationContext(),ViewNotificationActivity.class);
				        
				        Bundle bundle = new Bundle();
				        bundle.putInt("notificationID", notificationID);
				        bundle.putString("caseID", caseIDValue);
				        // The "notifyDate" key carries the next hearing date, not the notification
				        // date.
				        bundle.putString("notifyDate",nextHearingDate);
				        bundle.putString("comments",comments);
				        
				        viewNotification.putExtras(bundle);
				        startActivity(viewNotification);
				        
				      }
				    });
				    
			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.notification_list, menu);
		return true;
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Up finishes this screen, the user_home item opens the dashboard on top of it, and every
        // item, known or not, is reported as handled.
        switch (id) {
		case android.R.id.home:
			finish();
			break;
		case R.id.user_home:
			Intent dashBoardIntent=new Intent(getApplicationContext(),DashboardActivity.class);
			startActivity(dashBoardIntent);
			break;
		default:
			break;
		}
       
		return true;
    }
	
	
	
	 /**
	  * Reloads the list for one dd/MM/yyyy date: clears the shared list, fills it with one
	  * NotificationList per cursor row, closes the cursor and attaches a new adapter over the
	  * list.
	  */
	 public void getNotificationListForSelectedDate(String selectedDate)
	 {   
		 // Clearing first keeps rows of the previously shown date out of the new result.
		 customListArrayList.clear();
		 Cursor cursor = dbConnection.cursorNotificationList(selectedDate);
		  
		   //add case list and notificationDate to the array list type=CustomAdapterClass. 
		   if (cursor.moveToFirst()) {
                   // Columns are read by position, so these indexes must match the column order of
                   // the query in cursorNotificationList; columns 0 and 5 are not read.
                   do {
                 	  //Notification
                 	  int notificationIdValue=cursor.getInt(1);
                 	  Log.i("notifyID","notifyID List :"+notificationIdValue);

                 	 
                 	 //Notification Comments
                 	  String commentsValue=cursor.getString(2);
                 	  Log.i("notifyID","notifyID List :"+notificationIdValue);


                 	  //Notification Date
                 	  String notificationDateValue=cursor.getString(3);
                 	  Log.i("notificationDateValue","notificationDateValue List :"+notificationDateValue);
                 	   
                 	  
                 	 //CaseId 
                 	  String caseIdVal=cursor.getString(4);
                 	  Log.i("CaseId","CaseId List :"+caseIdVal);

                 	   //Next Hearing Date
                 	  String nextHearingDateValue=cursor.getString(6);
                 	  Log.i("nextHearing","nextHearing List :"+nextHearingDateValue);

                 	   
                 	   //Add themm to the Custom Class Object
                 	   NotificationList notificationListItem = new NotificationList();
                 	  
                 	  notificationListItem.setNotificationID(notificationIdValue);
                 	   notificationListItem.setCaseId(caseIdVal);
                 	   notificationListItem.setNotificationDate(notificationDateValue);
                 	   notificationListItem.setNextHearingDate(nextHearingDateValue);
                 	   notificationListItem.setComments(commentsValue);
                 	  
                 	  
                 	   //CaseId type Custom Adapter class
                 	    customListArrayList.add(notificationListItem);
                   
                  } while (cursor.moveToNext());

              }else{
            	  // An empty result still reaches the adapter below, so the list shows no rows
            	  // instead of the previous date's.
            	  Toast.makeText(getApplicationContext(), "Notifications not available at this time!", Toast.LENGTH_SHORT).show();
              }
		   // Every value has already been read into the item objects, so the cursor can be closed
		   // before the list is shown.
		   cursor.close();
            	 
              
		   notificationAdapter=new NotificationAdapter(getApplicationContext(), customListArrayList);
		   listView.setAdapter(notificationAdapter);
	 }
	 
	
	
}
