/*
 * Lists cases by next hearing date, starting with hearings on today's date, and opens a tapped
 * case in CaseIdListDisplayActivity. Tapping the date field opens a picker, and the picked date
 * runs dateSearch, which clears the shared lists and refills them with hearings on, before or
 * after that date, as the spinner chooses. Rows go into customListArrayList, which backs the
 * adapter, while caseIDList and nextHearingList record the IDs and dates already added so the
 * range search can skip them. Each load sets a fresh adapter over the same list.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CaseIdListActivity extends Activity {

    CourtCaseAdapter courtCaseAdapter;
    DatabaseOpenHelper dbConnection;
    EditText editTextDate;
    Spinner rangeSpinner;

    ListView listView;
    /**
     * Backs the list view; a tapped position indexes straight into it, so it must stay in step
     * with the adapter.
     */
    public ArrayList<CaseDetails> customListArrayList = new ArrayList<CaseDetails>();
    /**
     * caseIDList and nextHearingList grow together, one entry per loaded row, and the two-argument
     * getNextHearingListByDate checks each of them separately.
     */
    ArrayList<String>caseIDList=new ArrayList<String>();
    ArrayList<String>nextHearingList=new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_id_list);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        dbConnection = new DatabaseOpenHelper(getApplicationContext());

        listView = (ListView) findViewById(R.id.listViewAppearingDateAndComments);

        editTextDate = (EditText) findViewById(R.id.editTextDate);

        rangeSpinner=(Spinner) findViewById(R.id.spinnerRange);

        Bundle caseExtra = getIntent().getExtras();

        String freshCaseId = caseExtra.getString("case_id");
        Log.i("Case Id", "Case Id Value :" + freshCaseId);
        Calendar calendarTodayDate = Calendar.getInstance();
        Log.i("Date", "Date in time" + calendarTodayDate.getTime());
        Log.i("Date", "Date in millsec" + calendarTodayDate.getTimeInMillis());


        Date today = calendarTodayDate.getTime();
        // The same dd/MM/yyyy pattern is used for the field text and for parsing in dateSearch, so
        // stored hearing dates must follow it to be compared.
        SimpleDateFormat todayDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        final String today_Date = todayDateFormat.format(today);

        editTextDate.setText(today_Date);

        ArrayList<String> items = new ArrayList<String>();

        // The labels have spaces on both sides, and dateSearch compares against these exact
        // strings, so a change here must also be made there.
        items.add(" = ");
        items.add(" < ");
        items.add(" > ");

        // i added this array into  spinner and this value display

        ArrayAdapter<String> listItems = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.custom_spinner_item, items);


        rangeSpinner.setGravity(Gravity.CENTER_VERTICAL);
        rangeSpinner.setAdapter(listItems);


        // Calendar months start at 0, which DatePickerDialog also expects, so the month is passed
        // on unchanged; these values open the picker on today, not on the date shown in the field.
        int year = calendarTodayDate.get(Calendar.YEAR);
        int month = calendarTodayDate.get(Calendar.MONTH);
        int day = calendarTodayDate.get(Calendar.DAY_OF_MONTH);

        Log.i("Date", "Year :" + year);
        Log.i("Date", "Month :" + month);
        Log.i("Date", "Day :" + day);
        editTextDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opening only on ACTION_UP gives one dialog per tap rather than a second one for
                // the down event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(CaseIdListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Reuses the calendar from onCreate, so from now on it holds
                                    // the picked date.
                                    calendarTodayDate.set(year, monthOfYear, dayOfMonth);
                                    Date selectedDate = calendarTodayDate.getTime();
                                    Log.i("Date", "selectedDate :" + selectedDate);
                                    String formattedSelectedDate = todayDateFormat.format(selectedDate);
                                    Log.i("Date", "selectedDate Format   :" + formattedSelectedDate);

                                    editTextDate.setText(formattedSelectedDate);

                                    // The search reads the field text back, so the text has to be
                                    // set before this call.
                                    dateSearch();
                                    // Shows a notice whenever the search leaves no rows, whichever
                                    // range was chosen.
                                    if(customListArrayList.isEmpty()){
                                        Toast.makeText(getApplicationContext(), "No Cases Available ", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, year, month, day).show();
                }
                // Returning false leaves the touch to the field's own handling.
                return false;
            }

        });

        getNextHearingListByCurrentDate(today_Date);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // The position comes from the adapter built over this same list, so it points to
                // the same entry.
                CaseDetails listItemClick = customListArrayList.get(position);

              String caseId  = listItemClick.getCaseId();
              String lastAppearedDate  = listItemClick.getLastAppearedDate();
              String comments = listItemClick.getComments();


                Intent intent = new Intent(getApplicationContext(), CaseIdListDisplayActivity.class);

                Bundle b = new Bundle();
                // The comments value here is the next hearing date set during loading; the detail
                // screen uses all three values as its lookup keys.
                b.putString("last_appeared_date", lastAppearedDate);
                b.putString("comments", comments);
                b.putString("case_id",caseId);
                intent.putExtras(b);

                startActivity(intent);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.case_id_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home-as-up finishes this screen; the home item returns to the dashboard and removes the
        // activities above it.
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
        return true;
    }





    /**
     * Loads the rows for a hearing date unless this case ID and this date are both already
     * present, each in its own list. For example, if the range query returns cases A and B, both
     * with hearing date D, the call for A loads every row for D, adding A and B. The call for B
     * then finds B and D already listed and adds nothing, so B is not shown twice.
     */
    public void getNextHearingListByDate(String nextHearingDate,String caseId) {
        if (caseIDList .contains(caseId)&& nextHearingList.contains(nextHearingDate) ){

            Log.i("CaseId", "Record already added to  List :" + caseId  +" Date is  "+nextHearingDate);
        }else {
            Log.i("CaseId", "Record to be add to  List :" + caseId  +" Date is  "+nextHearingDate);
            getNextHearingListByDate(nextHearingDate);
        }
    }

    /**
     * Adds every row stored for the given date; column 0 is the case ID, column 1 the next hearing
     * date and column 2 the last appeared date.
     */
    public void getNextHearingListByDate(String clientListDate) {




        Cursor cs = dbConnection.cursorCaseIdListDist(clientListDate);
        if (cs.moveToFirst()) {

            do {
                String idStr = cs.getString(0);
                Log.i("CaseId", "CaseId List :" + idStr );

                String nextHearingDateStr = cs.getString(1);
                Log.i("Comments", "Comments List :" + nextHearingDateStr);

                String appearedDateStr = cs.getString(2);
                Log.i("Appearing Date", "Appearing Date List :" + appearedDateStr );

                caseIDList.add(idStr);
                nextHearingList.add(nextHearingDateStr);



                CaseDetails caseListItem=new CaseDetails();

                caseListItem.setCaseId(idStr);
                caseListItem.setLastAppearedDate(appearedDateStr);
                // The next hearing date goes into the comments field, and the click handler passes
                // it on under "comments".
                caseListItem.setComments(nextHearingDateStr);

                customListArrayList.add(caseListItem);




            } while (cs.moveToNext());
        }
        cs.close();


        // The adapter is set again even when no row was found, so the view is never left without
        // one after this call.
        courtCaseAdapter = new CourtCaseAdapter( getApplicationContext(), customListArrayList);
        listView.setAdapter(courtCaseAdapter);
    }

    /**
     * Same load as the date version, but it shows a notice when the date has no rows; it runs for
     * today's list at start and for the " = " choice.
     */
    public void getNextHearingListByCurrentDate(String clientListDate) {

        Cursor cs = dbConnection.cursorCaseIdListDist(clientListDate);
        if (cs.moveToFirst()) {

            do {
                String idStr = cs.getString(0);
                Log.i("CaseId", "CaseId List :" + idStr );

                String nextHearingDateStr = cs.getString(1);
                Log.i("Comments", "Comments List :" + nextHearingDateStr);

                String appearedDateStr = cs.getString(2);
                Log.i("Appearing Date", "Appearing Date List :" + appearedDateStr );

                caseIDList.add(idStr);
                nextHearingList.add(nextHearingDateStr);





                CaseDetails caseListItem=new CaseDetails();

                caseListItem.setCaseId(idStr);
                caseListItem.setLastAppearedDate(appearedDateStr);
                caseListItem.setComments(nextHearingDateStr);

                customListArrayList.add(caseListItem);




            } while (cs.moveToNext());
        }else{
            Toast.makeText(getApplicationContext(), "No Cases Available ", Toast.LENGTH_SHORT).show();
        }
        cs.close();


        courtCaseAdapter = new CourtCaseAdapter( getApplicationContext(), customListArrayList);
        listView.setAdapter(courtCaseAdapter);
    }


    public void dateSearch(){

        // All three lists are emptied first; IDs or dates left over in caseIDList or
        // nextHearingList would make the range branches skip rows.
        caseIDList.clear();
        nextHearingList.clear();
        customListArrayList.clear();

        // If a range search keeps no row, the view stays blank, because only a kept row sets a new
        // adapter.
        listView.setAdapter(null);

        String selectDate = editTextDate.getText().toString();
        String selectedRange = rangeSpinner.getSelectedItem().toString();

        if (selectDate.equals("")) {
            Toast.makeText(getApplicationContext(), "Select Date", Toast.LENGTH_SHORT).show();
        }
        else if (selectedRange.equals(" > ")) {

            Log.i("Range is  > ",  "Range is > :"+selectDate);

            SimpleDateFormat mySdf = new SimpleDateFormat("dd/MM/yyyy");
            Calendar selectedDateCal = Calendar.getInstance();
            // The query without a date supplies the rows to scan here, and each row is then
            // filtered by its column 1 date.
            Cursor cs = dbConnection.cursorCaseIdListDist();
            if (cs.moveToFirst()) {

                do {
                    String idStr = cs.getString(0);
                    Log.i("CaseId", "CaseId List :" + idStr);

                    String nextHearingDateStr = cs.getString(1);
                    Log.i("Comments", "Comments List :" + nextHearingDateStr);

                    String appearedDateStr = cs.getString(2);
                    Log.i("Appearing Date", "Appearing Date List :" + appearedDateStr);


                    try {
                        // Both dates parse to midnight of their day, so a hearing on the picked
                        // day has the same milliseconds and passes the test below.
                        Date selectedDate = mySdf.parse(selectDate);
                        selectedDateCal.setTime(selectedDate);
                        Log.i("selectedDate ", "selectedDate :" + selectedDate);
                        Date hearingDate = mySdf.parse(nextHearingDateStr);
                        Log.i("hearingDate ", "hearingDate :" + hearingDate);
                        Calendar hearingDateCal = Calendar.getInstance();
                        hearingDateCal.setTime(hearingDate);
                        long hearingDateTime = hearingDateCal.getTimeInMillis();
                        long selectedDateTime = selectedDateCal.getTimeInMillis();
                        Log.i("hearingDateTime < time ", "hearingDateTime   time <:" + hearingDateTime);
                        Log.i("selectedTime < ", "selectedTime  <:" + selectedDateTime);
                        // The test is inclusive: with picked day D, a hearing on D is kept along
                        // with any later one.
                        if (hearingDateTime >= selectedDateTime) {
                            Log.i("hearingDateTime >= time ", "hearingDateTime >=  time :" + hearingDateTime);
                            Log.i("selectedTime >= ", "selectedTime >= :" + selectedDateTime);
                            getNextHearingListByDate(nextHearingDateStr,idStr);

                        }
                    } catch (ParseException e) {
                        // A hearing date that fails to parse drops only its own row; because the
                        // picked date is parsed inside the same try, an unparsable field value
                        // drops every row.
                        e.printStackTrace();
                    }

                } while (cs.moveToNext());
            } else {
                // Shown only when the query returns no rows at all, not when rows exist but none
                // pass the date test.
                Toast.makeText(getApplicationContext(), "No Cases Available ", Toast.LENGTH_SHORT).show();
            }
            cs.close();

        }
        else if (selectedRange.equals(" < ")) {

            Log.i("Range is  < ",  "Range is < :"+selectDate);

            SimpleDateFormat mySdf = new SimpleDateFormat("dd/MM/yyyy");
            Calendar selectedDateCal = Calendar.getInstance();
            Cursor cs = dbConnection.cursorCaseIdListDist();
            if (cs.moveToFirst()) {

                do {
                    String idStr = cs.getString(0);
                    Log.i("CaseId", "CaseId List :" + idStr);

                    String nextHearingDateStr = cs.getString(1);
                    Log.i("Comments", "Comments List :" + nextHearingDateStr);

                    String appearedDateStr = cs.getString(2);
                    Log.i("Appearing Date", "Appearing Date List :" + appearedDateStr);


                    try {
                        selectedDateCal.setTime(mySdf.parse(selectDate));
                        Date hearingDate = mySdf.parse(nextHearingDateStr);
                        Log.i("hearingDate ", "hearingDate :" + hearingDate);
                        Calendar hearingDateCal = Calendar.getInstance();
                        hearingDateCal.setTime(hearingDate);
                        long hearingDateTime = hearingDateCal.getTimeInMillis();
                        long selectedDateTime = selectedDateCal.getTimeInMillis();
                        Log.i("hearingDateTime < time ", "hearingDateTime   time <:" + hearingDateTime);
                        Log.i("selectedTime < ", "selectedTime  <:" + selectedDateTime);
                        // Also inclusive, so " < " keeps hearings on the picked day along with
                        // earlier ones.
                        if (hearingDateTime <= selectedDateTime) {
                            Log.i("hearingDateTime < time ", "hearingDateTime   time <:" + hearingDateTime);
                            Log.i("selectedTime < ", "selectedTime <:" + selectedDateTime);
                            getNextHearingListByDate(nextHearingDateStr,idStr );

                        }
                    } catch (ParseException e) {
                        // As in the " > " branch, a date that cannot be parsed skips its row.
                        e.printStackTrace();
                    }

                } while (cs.moveToNext());
            } else {
                Toast.makeText(getApplicationContext(), "No Cases Available ", Toast.LENGTH_SHORT).show();
            }
            cs.close();
        }
        else if (selectedRange.equals(" = ")) {

            Log.i("Range is  = ",  "Range is = :"+selectDate);
            // Passes the field text straight to the date query instead of parsing it, and that
            // method shows its own notice if nothing comes back.
            getNextHearingListByCurrentDate(selectDate);
        }
    }



}
