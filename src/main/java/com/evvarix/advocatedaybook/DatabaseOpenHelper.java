/*
 * Stores court cases and their hearings in one SQLite file with four tables: hearing rows,
 * court-and-location pairs, case types, and reminders. Write methods fill ContentValues and
 * insert, update or delete through SQLiteDatabase, and most close the connection afterwards; the
 * helper reopens it on the next get...Database call. Read methods run parameterized raw queries
 * and hand back the open Cursor, already walked past its last row, so the caller must rewind it
 * and close it. A reminder is made by taking an id from nextNotificationId, inserting it with
 * trigger_status "No", and later marking it through updateNotificationTriggered.
 */
package com.evvarix.advocatedaybook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper opens the file lazily on the first getReadableDatabase or getWritableDatabase
 * call and runs onCreate only when the database is new.
 */
public class DatabaseOpenHelper extends  SQLiteOpenHelper{

    /**
     * File name under the app's database directory; DemoActivity accepts a picked backup only when
     * its URI contains this same name.
     */
    static final String DATABASE_NAME = "courtCase.db";
    /**
     * Raising this would call onUpgrade, which is empty and changes no tables, and onCreate would
     * not run again for an existing file.
     */
    static final int DATABASE_VERSION = 1;

    static final String TABLE_NAME_COURT_LOCATION = "courtAndLocation";
    static final String TABLE_NAME_CASE_TYPE = "caseType";
    static final String TABLE_NAME = "addNewCaseForm";
    static final String TABLE_NAME_NOTIFICATION = "notificationList";

    /**
     * String is not an SQLite type name, so by SQLite's affinity rules court_name gets NUMERIC
     * affinity: a name typed as "42" is stored as the integer 42. The same holds for court_name in
     * the case table and case_type. There is no unique constraint, so the same pair can be stored
     * twice.
     */
    static final String COURTANDLOCATION = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_COURT_LOCATION
            + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," + "court_name String NOT NULL,court_location TEXT NOT NULL);";
    static final String CASETYPE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CASE_TYPE
            + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," + "case_type String NOT NULL);";

    /**
     * One row per hearing: case_id is plain TEXT with no unique constraint, so a case has as many
     * rows as entries added for it, and the read methods group them with DISTINCT or filter by
     * case_id. All dates are TEXT and are compared as strings. Every column is NOT NULL, so a null
     * value makes the insert fail.
     */
    static final String ADDNEWCASEFORM = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
            + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," + "court_name String NOT NULL," +
            "court_location TEXT NOT NULL," + "case_type TEXT NOT NULL," + "case_id TEXT NOT NULL," + "case_date TEXT NOT NULL," + "on_behalf TEXT NOT NULL," + "next_appearing_date TEXT NOT NULL," +
            "last_appeared_date TEXT NOT NULL," + "notify_me TEXT NOT NULL," + "case_details TEXT NOT NULL," + "client_name TEXT NOT NULL," + "client_mobile_number TEXT NOT NULL," +
            "appointment_lawyer_name TEXT NOT NULL," + "lawyer_mobile_number TEXT NOT NULL," + "comments TEXT NOT NULL," + "notify_me_range TEXT NOT NULL," + "case_status TEXT NOT NULL," + "notify_client TEXT NOT NULL);";

    /**
     * notification_id is the reminder id handed out by nextNotificationId, separate from the
     * auto-increment Id, and is the only nullable column; updateNotificationTriggered matches on
     * it. case_id ties a reminder to its case rows by value only, with no foreign key.
     */
    static final String NOTIFICATION = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_NOTIFICATION
            + "(Id INTEGER PRIMARY KEY AUTOINCREMENT," + "notification_id INTEGER," + "notification_message TEXT NOT NULL,notification_date TEXT NOT NULL," + "case_id TEXT NOT NULL,notification_status TEXT NOT NULL," + "next_appearing_date TEXT NOT NULL,notify_indays TEXT NOT NULL," + "notify_time TEXT NOT NULL,trigger_status TEXT NOT NULL);";

    private SQLiteDatabase database;
    public DatabaseOpenHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The four tables do not reference each other, so their creation order does not matter, and IF
     * NOT EXISTS keeps a repeated run from failing.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(ADDNEWCASEFORM);
        database.execSQL(COURTANDLOCATION);
        database.execSQL(CASETYPE);
        database.execSQL(NOTIFICATION);

    }

    /**
     * Runs only when DATABASE_VERSION exceeds the stored version; with the body empty, such a
     * change would leave the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int i, int i1) {

    }

    /**
     * Appends a row without looking for an existing pair; checkCourtAndLocation gives a cursor
     * whose getCount shows whether the pair is already stored. SQLiteDatabase.insert returns -1
     * instead of throwing when a NOT NULL column gets null, and this method returns nothing either
     * way.
     */
    public void courtAndLocationInsertIntable( String courtListName,String courtListLocation){
        ContentValues values;
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        values = new ContentValues();
        values.put("court_name", courtListName);
        values.put("court_location", courtListLocation);
        db.insert(TABLE_NAME_COURT_LOCATION, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Same pattern for case types: there is no duplicate check here, and checkCasetype lets a
     * caller test first.
     */
    public void caseTypeInsertIntable(String caseListType){
        ContentValues values;
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        values = new ContentValues();
        values.put("case_type", caseListType);
        db.insert(TABLE_NAME_CASE_TYPE, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Matches on notification_id, not on Id, so every row sharing that id changes; an id with no
     * row changes nothing and gives no sign of it. Unlike the inserts, this leaves the connection
     * open.
     */
    public void updateNotificationTriggered(int notificationIDList, String notificationDateList, String notificationTriggerStatusList) {
        ContentValues values;
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        values = new ContentValues();
        values.put("notification_date", notificationDateList);
        values.put("trigger_status",notificationTriggerStatusList);
        String whereClause = "notification_id= ? ";
        String[] whereArgs = {String.valueOf(notificationIDList)};
        db.update(TABLE_NAME_NOTIFICATION, values, whereClause, whereArgs);
    }

    /**
     * Starts a reminder in its untriggered state: notification_date empty, notification_status
     * "Unview" and trigger_status "No", which cursorNotificationListByStatus("No") then finds.
     * Pass the id from nextNotificationId, and insert before asking for the next id, because that
     * method only reads the counter that this insert advances.
     */
    public void notificationListInsertIntable(int notificationIdList,String notificationMessageList,String notificationCaseIdList,
                                              String notificationNextAppearingDate, String notificationTimeList,
                                              String notificationInDays){
        ContentValues values;
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        values = new ContentValues();
        values.put("notification_id", notificationIdList);
        Log.i("Table Values","Table Result Notification ID Value "+notificationIdList);
        values.put("notification_message", notificationMessageList);
        values.put("notification_date", "");
        values.put("case_id", notificationCaseIdList);
        values.put("notification_status", "Unview");
        values.put("next_appearing_date", notificationNextAppearingDate);
        values.put("notify_indays", notificationInDays);
        values.put("notify_time", notificationTimeList);
        values.put("trigger_status", "No");
        db.insert(TABLE_NAME_NOTIFICATION, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Id for a new reminder, which also keys its alarm. sqlite_sequence counts every row the table
     * has had, deleted ones too, so no id is handed out twice; ids start above 10000, clear of the
     * random ids from 1000 to 9999 that older reminders carry.
     */
    public int nextNotificationId(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select seq from sqlite_sequence where name=?", new String[]{TABLE_NAME_NOTIFICATION});
        // seq holds the largest Id handed out; before any insert there is no sqlite_sequence row,
        // so moveToFirst is false and the result is 10001. With seq 41 the next insert gets Id 42
        // and this returns 10042. Two calls with no insert between them return the same number.
        int nextId = 10001 + (cursor.moveToFirst() ? cursor.getInt(0) : 0);
        cursor.close();
        return nextId;
    }

    /**
     * Adds one hearing row; a second call with the same caseId adds another row rather than
     * replacing the first, which is how a case collects its hearings. Every argument fills a NOT
     * NULL column, so a null one makes insert return -1 and stores no row.
     */
    public void InsertValuesIntable(String courtList, String courtListLocation, String caseList, String caseId,
                                    String caseDate, String onBehalf, String nextAppearingDate, String lastAppearingDate,
                                    String notifyMe, String caseDetails, String clientName, String clientMobile,
                                    String appointmentLawyerName, String lawyerMobileNumber, String comments,
                                    String notifyMeRange,String caseStatus,String notifyClient)
    {
        ContentValues values;
        SQLiteDatabase db = this.getReadableDatabase();
        values = new ContentValues();
        values.put("court_name", courtList);
        values.put("court_location", courtListLocation);
        values.put("case_type", caseList);
        values.put("case_id", caseId);
        values.put("case_date", caseDate);
        values.put("on_behalf", onBehalf);
        values.put("next_appearing_date", nextAppearingDate);
        values.put("last_appeared_date", lastAppearingDate);
        values.put("notify_me", notifyMe);
        values.put("case_details", caseDetails);
        values.put("client_name", clientName);
        values.put("client_mobile_number", clientMobile);
        values.put("appointment_lawyer_name", appointmentLawyerName);
        values.put("lawyer_mobile_number", lawyerMobileNumber);
        values.put("comments", comments);
        values.put("notify_me_range", notifyMeRange);
        values.put("case_status", caseStatus);
        values.put("notify_client", notifyClient);
        Log.i("caseStatus","caseStatus DBHELPER Value Date:8-08-16: "+caseStatus);
        db.insert(TABLE_NAME, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Every hearing row whose next_appearing_date equals todayDate exactly as text, so the
     * argument must use the same format as the stored dates.
     */
    public Cursor cursorCaseIdList(String todayDate){
        String showTodayCaseList = "select * from addNewCaseForm where next_appearing_date=? ";
        System.out.println("CaseId Query "+showTodayCaseList);
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null argument into the text "null", so the query then searches
        // for that literal instead of throwing.
        Cursor cursor = db.rawQuery(showTodayCaseList, new String[]{String.valueOf(todayDate)});
        // The empty do/while reads no columns; it only moves the cursor from the first row to past
        // the last, so a caller has to call moveToFirst before reading. The cursor and its
        // connection stay open and the caller closes the cursor. Each read method below repeats
        // this walk.
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * DISTINCT over three columns gives one row per case due on the date, unless that case's rows
     * for the date differ in court_name or court_location, in which case each combination appears.
     */
    public Cursor todayCaseIdListDist(String todayDate){
        String showCaseListDist = "select DISTINCT case_id,court_name,court_location from addNewCaseForm where next_appearing_date=? ";
        System.out.println("CaseId Query "+showCaseListDist);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(showCaseListDist, new String[]{String.valueOf(todayDate)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Same filter as todayCaseIdListDist but keeps the dates, so a case due on todayDate appears
     * once for each distinct last_appeared_date among its rows for that day.
     */
    public Cursor cursorCaseIdListDist(String todayDate){
        String showCaseListDist = "select DISTINCT case_id,next_appearing_date,last_appeared_date from addNewCaseForm where next_appearing_date=? ";
        System.out.println("CaseId Query "+showCaseListDist);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(showCaseListDist, new String[]{String.valueOf(todayDate)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Every distinct triple across all cases: a case with three hearings on different dates gives
     * three rows. The order by compares characters, so a day written without a leading zero sorts
     * after a two-digit one, since "9" comes after "10".
     */
    public Cursor cursorCaseIdListDist(){
        String showCaseListDist = "select DISTINCT case_id,next_appearing_date,last_appeared_date from addNewCaseForm order by next_appearing_date  ";
        System.out.println("CaseId Query "+showCaseListDist);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(showCaseListDist, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * All hearing rows of one case, with the latest last_appeared_date first only as far as the
     * text order matches the date order.
     */
    public Cursor cursorCaseIdInfo(String caseListId){
        String casesListId = "select * from addNewCaseForm where case_id=? order by last_appeared_date desc";
        System.out.println("CaseId Query "+casesListId);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(casesListId, new String[]{String.valueOf(caseListId)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Column 1 of select * is court_name, because Id is column 0, so this returns the court of
     * every hearing row in table order, repeats included. Unlike the cursor methods, it closes
     * both the cursor and the connection itself.
     */
    public List<String> getNames(){
        List<String> names = new ArrayList<String>();
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " ";
        Cursor c = database.rawQuery(query, null);
        if (c.moveToFirst()) {
            do {
                String name = c.getString(1);
                names.add(name);
            } while (c.moveToNext());
        }
        // Closing the cursor
        c.close();
        // Closing the database
        database.close();
        return names;
    }
    /**
     * Returns all hearing rows of the case in whatever order SQLite yields, the same rows as
     * cursorCaseDetailsMaintainInfo and, in a different order, cursorCaseIdInfo.
     */
    public Cursor cursorDetailsInfo(String caseListDetail){

        String caseListDetails = "select * from addNewCaseForm where case_id=? ";
        System.out.println("Details Query "+caseListDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseListDetails, new String[]{String.valueOf(caseListDetail)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Narrows to the hearings with that next date; a case entered twice for the same date gives
     * two rows.
     */
    public Cursor cursorDetailsInfoByIDNH(String caseListDetail,String caseListNextAppearingDate){

        String caseListDetails = "select * from addNewCaseForm where case_id=? and next_appearing_date=? ";
        System.out.println("Details Query "+caseListDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseListDetails,
                new String[]{String.valueOf(caseListDetail), String.valueOf(caseListNextAppearingDate)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * All six values must match the stored text exactly, comments included, so any change to the
     * comment text gives an empty cursor.
     */
    public Cursor cursorDetailsInfoForMaintain(String caseListDetail,String nextAppearing,String lastAppearing,String notifyMe,String notifyMeRange,String comments){

        String caseListDetails = "select * from addNewCaseForm where case_id=? and next_appearing_date=? and last_appeared_date=? and notify_me=? and notify_me_range=? and comments=?  ";
        System.out.println("Details Query "+caseListDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseListDetails, new String[]{String.valueOf(caseListDetail),
                String.valueOf(nextAppearing), String.valueOf(lastAppearing), String.valueOf(notifyMe),
                String.valueOf(notifyMeRange), String.valueOf(comments)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * One court's locations with repeats removed; the trailing semicolon only ends the single
     * statement that rawQuery runs.
     */
    public Cursor cursorCourtAndLocationInfo(String courtListName){
        String courtListNameAndLocation = "select distinct court_location from courtAndLocation where court_name=?;  ";
        Log.i("Court And Location Query","Court And Location Query "+courtListNameAndLocation);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(courtListNameAndLocation, new String[]{String.valueOf(courtListName)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Every row with this exact court-and-location pair, the same query as checkCourtAndLocation;
     * more than one row means the pair was inserted more than once.
     */
    public Cursor cursorCourtAndLocationInfo(String courtListName,String courtListLocation){
        String courtListNameAndLocation = "select * from courtAndLocation where court_name=? and court_location=?  ";
        Log.i("Court And Location Query","Court And Location Query "+courtListNameAndLocation);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(courtListNameAndLocation,
                new String[]{String.valueOf(courtListName), String.valueOf(courtListLocation)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Rewrites the case fields on every row whose case_id equals editId, so all hearings of the
     * case change together, while the hearing columns (dates, notify settings, comments) keep
     * their values. Giving caseId a new value renames the case in this table only;
     * notificationList rows keep the old case_id.
     */
    public void updateValuesIntable(String courtList, String courtListLocation, String caseList, String caseId,
                                    String caseDate, String onBehalf, String caseDetails, String clientName, String clientMobile,
                                    String appointmentLawyerName, String mobileNumber,String caseStatus,String editId)
    {
        ContentValues values;
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        values = new ContentValues();
        values.put("court_name", courtList);
        values.put("court_location", courtListLocation);
        values.put("case_type", caseList);
        values.put("case_id", caseId);
        values.put("case_date", caseDate);
        values.put("on_behalf", onBehalf);
        values.put("case_details", caseDetails);
        values.put("client_name", clientName);
        values.put("client_mobile_number", clientMobile);
        values.put("appointment_lawyer_name", appointmentLawyerName);
        values.put("lawyer_mobile_number", mobileNumber);
        values.put("case_status", caseStatus);
        // Row for update
        String whereClause = "case_id = ?";
        String[] whereArgs = {editId};
        db.update(TABLE_NAME, values, whereClause, whereArgs);
        db.close(); // Closing database connection
    }

    /**
     * Distinct court names in the order SQLite yields them, since no order by is given.
     */
    public Cursor cursorCourtNameListInfo(){
        String courtListName = "select distinct court_name from courtAndLocation";
        Log.i("Court Name","Court Name List:"+courtListName);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(courtListName, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Distinct case types; the table has no unique constraint, so DISTINCT is what hides repeated
     * inserts.
     */
    public Cursor cursorCaseTypeListInfo(){
        String caseType = "select distinct case_type from caseType";
        Log.i("Case Type","Case Type List:"+caseType);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseType, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Filters on case_date rather than on the hearing dates, and returns only three columns, so
     * getColumnIndex for any other column gives -1.
     */
    public Cursor cursorAppearingDateAndCommentsListInfo(String caseDate){
        String appearingDateAndCommentsListString = "select case_id,next_appearing_date,comments from addNewCaseForm where case_date=? ";
        Log.i("AppearingDate Comments","AppearingDateComments List:"+appearingDateAndCommentsListString);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(appearingDateAndCommentsListString, new String[]{String.valueOf(caseDate)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Finds the rows of one case whose previous appearance date and comments both match; the
     * arguments are bound in query order: date, comments, then case id.
     */
    public Cursor cursorCaseDetailsInfo(String lastAppearingDate,String lastComments,String mCaseId){
        String caseListDetails = "select * from addNewCaseForm where last_appeared_date=? and comments=?  and case_id=?  ";
        System.out.println("Case Details Query "+caseListDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseListDetails, new String[]{String.valueOf(lastAppearingDate),
                String.valueOf(lastComments), String.valueOf(mCaseId)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Same lookup, keyed by both hearing dates instead of a date and the comments.
     */
    public Cursor cursorCaseDetailsInfoLN(String lastAppearingDate,String nextAppearingDate,String mCaseId){
        String caseListDetails = "select * from addNewCaseForm where last_appeared_date=? and next_appearing_date=?  and case_id=?  ";
        System.out.println("Case Details Query "+caseListDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseListDetails, new String[]{String.valueOf(lastAppearingDate),
                String.valueOf(nextAppearingDate), String.valueOf(mCaseId)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * All columns of all rows of one case, in no set order.
     */
    public Cursor cursorCaseDetailsMaintainInfo(String mCaseId){
        String caseListDetails = "select * from addNewCaseForm where case_id=? ";
        System.out.println("Case Details Query "+caseListDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseListDetails, new String[]{String.valueOf(mCaseId)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Removes every hearing row of the case. Its reminders go only through a separate
     * deleteNotificationListTable call, and the two deletes do not share a transaction.
     */
    public void deleteValuesInTable(String tableCaseId){
        Log.i("caseId","db Table caseId 1:"+tableCaseId);
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        String whereDeleteQuery = "case_id = ?";
        String deleteQueryCaseId[]={tableCaseId};
        db.delete(TABLE_NAME, whereDeleteQuery, deleteQueryCaseId);
        Log.i("db Table", "db Table Values 1:" + db);
        db.close();
    }

    /**
     * Removes every reminder row whose case_id matches, whatever its trigger status.
     */
    public void deleteNotificationListTable(String tableCaseId){
        Log.i("caseId","db Table caseId :"+tableCaseId);
        SQLiteDatabase db = this.getWritableDatabase(); // Write Data
        String whereDeleteQuery = "case_id = ?";
        String deleteQueryCaseId[]={tableCaseId};
        db.delete(TABLE_NAME_NOTIFICATION, whereDeleteQuery, deleteQueryCaseId);
        Log.i("db NotificationListTable", "db NotificationList Values :" + db);
        db.close();

    }
    /**
     * Besides the four tables from onCreate, sqlite_master lists sqlite_sequence, which SQLite
     * creates for AUTOINCREMENT, and android_metadata, which Android adds. A new database
     * therefore lists six names.
     */
    public Cursor getAllTableNames(){
        String showAllTableList = "select name from sqlite_master where type = 'table'; ";
        System.out.println("Show Tables Query "+showAllTableList);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(showAllTableList, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Reminders by trigger status; rows start at "No" on insert and change only through
     * updateNotificationTriggered.
     */
    public Cursor cursorNotificationListByStatus(String notificationTriggerValue){
        String notificationDetailsList = "select * from notificationList where trigger_status=?  ";
        Log.i("Notification Details","Notification Details Value "+notificationDetailsList);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(notificationDetailsList, new String[]{String.valueOf(notificationTriggerValue)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Every reminder row, in no set order.
     */
    public Cursor cursorNotificationList(){
        String notificationDetailsList = "select * from notificationList ";
        Log.i("Notification Details","Notification Details Value "+notificationDetailsList);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(notificationDetailsList, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Matches notification_date, which the insert leaves empty and updateNotificationTriggered
     * fills, so only reminders marked with exactly this date text are returned.
     */
    public Cursor cursorNotificationList(String date){
        String notificationDetailsList = "select * from notificationList where notification_date=? ";
        Log.i("Notification Details","Notification Details Value "+notificationDetailsList);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(notificationDetailsList, new String[]{String.valueOf(date)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Takes the case id first but binds the date first, to follow the placeholder order in the
     * query.
     */
    public Cursor cursorNotificationDetailsInfo(String notificationCaseId,String notificationDate){

        String notificationCaseDetails = "select * from notificationList where notification_date=?  and case_id=?  ";
        Log.i("Notification Details Query","Notification Details Query"+notificationCaseDetails);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(notificationCaseDetails,
                new String[]{String.valueOf(notificationDate), String.valueOf(notificationCaseId)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * A getCount of 0 on the result means the pair is not stored yet; the table itself has no
     * constraint that stops repeats.
     */
    public Cursor checkCourtAndLocation(String courtName,String courtLocation){

        String courtAndLocationQuery = "select * from courtAndLocation where court_name=? and court_location=? ";
        Log.i("Court And Location ","Court And Location Value "+courtAndLocationQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(courtAndLocationQuery,
                new String[]{String.valueOf(courtName), String.valueOf(courtLocation)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * All court-and-location rows with their Id, in no set order.
     */
    public Cursor cursorCourtAndLocationList(){

        String courtAndLocationQuery = "select * from courtAndLocation ";
        Log.i("Court And Location ","Court And Location Value "+courtAndLocationQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(courtAndLocationQuery, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * Same check for case types: a getCount of 0 means the type is not stored yet.
     */
    public Cursor checkCasetype(String caseType){

        String caseTypeQuery = "select * from caseType where case_type=? ";
        Log.i("caseType ","caseType Value "+caseTypeQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseTypeQuery, new String[]{String.valueOf(caseType)});
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }

    /**
     * All case type rows with their Id, repeats included.
     */
    public Cursor cursorCasetypeList(){

        String caseTypeQuery = "select * from caseType ";
        Log.i("caseType ","caseType Value "+caseTypeQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(caseTypeQuery, null);
        if (cursor.moveToFirst()) {
            do {

            } while (cursor.moveToNext());
        }
        return cursor;
    }
}
