/*
 * Re-arms pending case reminders and cancels them. onReceive runs on a boot-completed or
 * battery-changed action, reads every notification row whose status is No, fetches the
 * notify-client flag from the matching hearing row and passes each row to activateNotification.
 * activateNotification turns the row's date and time text into an RTC_WAKEUP alarm aimed at
 * AlarmWakefulReceiver, keyed by the notification id, and cancelNotificationAlarms uses that same
 * key to drop a case's alarms. NotificationService marks a row Yes when it fires, which keeps it
 * out of later re-arming.
 */
package notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.evvarix.advocatedaybook.DatabaseOpenHelper;

import java.util.Calendar;

public class BootBroadcastReceiver extends BroadcastReceiver {
	
	/**
	 * Opened fresh in each onReceive and closed at its end; activateNotification does not use it.
	 */
	DatabaseOpenHelper dbConnection;
	@Override
	public void onReceive(Context context, Intent intent) { 
		// Any other action leaves the receiver without touching the database.
		if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || (intent.getAction().equals("android.intent.action.BATTERY_CHANGED"))){
			
		dbConnection=new DatabaseOpenHelper(context);
        Cursor notificationCursor=dbConnection.cursorNotificationListByStatus("No");
        if(notificationCursor.moveToFirst()) {
  		  do {
  			  // Columns by position: 1 id, 2 message, 3 date, 4 case id, 5 status, 6 next
  			  // appearing date, 7 days before, 8 time. The notify-client flag is column 18 of the
  			  // case hearing row with that case id and next appearing date.
  			  int notificationId=notificationCursor.getInt(1);
  			  Log.i("Notification Id:", "Notification Id Value:"+notificationId);
  			  String notificationMessage=notificationCursor.getString(2);
				Log.i("Notification Message:", "Notification Message Value:"+notificationMessage);
				String notificationDate=notificationCursor.getString(3);
				Log.i("Notification Date:", "Notification Date Value:"+notificationDate);
				String caseId=notificationCursor.getString(4);
				Log.i("caseId :", "caseId:"+caseId);
				String notificationStatus=notificationCursor.getString(5);
				Log.i("notificationStatus", "notificationStatus:"+notificationStatus);
				String nextAppear=notificationCursor.getString(6);
				Log.i("nextAppear :", "nextAppear:"+nextAppear);
				String  notifyIndays=notificationCursor.getString(7);
				Log.i("notifyIndays :", "notifyIndays:"+notifyIndays);
				String notifyTime=notificationCursor.getString(8);
				Log.i("notifyTime :", "notifyTime:"+notifyTime);
				// Defaults to No when no hearing row matches, so the client is then not texted.
				String notifyClient="No";
				Cursor hearingCursor=dbConnection.cursorDetailsInfoByIDNH(caseId,nextAppear);
				// Only the first matching hearing row is read.
				if(hearingCursor.moveToFirst()) notifyClient=hearingCursor.getString(18);
				hearingCursor.close();
				Log.i("notifyClient", "NotifyClient Displayed -" +notifyClient);
				// Re-arming on a later broadcast replaces the alarm that has the same id rather
				// than adding another one.
				activateNotification(context,notificationId,nextAppear,notifyIndays,notifyTime,caseId,notificationMessage,notifyClient);
  			   }while (notificationCursor.moveToNext());
  		  	}
        notificationCursor.close();
        dbConnection.close();
        }
	}

	/**
	 * Cancels the alarms of the case's reminders not fired yet, before their rows are deleted.
	 * Saved alarms target AlarmReceiver and re-armed ones AlarmWakefulReceiver, so both are cancelled.
	 */
	public static void cancelNotificationAlarms(Context context, String caseId) {
		DatabaseOpenHelper dbConnection = new DatabaseOpenHelper(context);
		Cursor notificationCursor = dbConnection.cursorNotificationListByStatus("No");
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (notificationCursor.moveToFirst()) {
			do {
				// getString(4) must be non-null for equals, and case ids are compared as exact
				// text.
				if (notificationCursor.getString(4).equals(caseId)) {
					int notificationId = notificationCursor.getInt(1);
					// PendingIntent matching ignores extras and compares the component and request
					// code, so a bare intent with the notification id finds the armed alarm. Flags
					// 0 return the existing PendingIntent.
					am.cancel(PendingIntent.getBroadcast(context, notificationId, new Intent(context, AlarmReceiver.class), 0));
					am.cancel(PendingIntent.getBroadcast(context, notificationId, new Intent(context, AlarmWakefulReceiver.class), 0));
				}
			} while (notificationCursor.moveToNext());
		}
		notificationCursor.close();
		dbConnection.close();
	}
     	   	
    /**
     * notifyDate must be dd/MM/yyyy and notifyTime HH:mm, read by character position. A shorter
     * string throws StringIndexOutOfBoundsException and non-digits throw NumberFormatException,
     * which stops the loop in onReceive over the remaining rows.
     */
    public void activateNotification( Context context,int notificationId,String notifyDate,String notifyInDays,String notifyTime,String caseId,String comments,String notifyClient) {
     	Log.i("Date ", "Date in Date :"+notifyDate);
		Calendar calendar = Calendar.getInstance();
		Log.i("Date ", "Date in Time :"+calendar.getTime());
		Log.i("Date ", "Date in Time ms :"+calendar.getTimeInMillis());
		// Characters 0-1 are the day, 3-4 the month and 6-9 the year; the separators at 2 and 5
		// are skipped.
		String firstTwoCharactersofDate  = notifyDate.substring(0, 2);
		String middleTwoCharactersofDate = notifyDate.substring(3,5);
		String lastFourCharactersofDate = notifyDate.substring(6,10);
		int date = Integer.parseInt(firstTwoCharactersofDate);
		int month = Integer.parseInt(middleTwoCharactersofDate);
		int year = Integer.parseInt(lastFourCharactersofDate);
	
		// For example, 09:30 gives hour 9 and minute 30. The hour counts as 24-hour because it
		// goes into HOUR_OF_DAY.
		String hours =  notifyTime.substring(0, 2);
		String minutes =  notifyTime.substring(3,5);

		int hour = Integer.parseInt(hours);
		int minute = Integer.parseInt(minutes);
		
		 Calendar currentTimeCal = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		// Calendar months start at 0, so month 03 is stored as 2.
		calendar.set(Calendar.MONTH, month-1);
		calendar.set(Calendar.DAY_OF_MONTH, date);
		calendar.set(Calendar.HOUR_OF_DAY, hour); 
		calendar.set(Calendar.MINUTE,minute);
		calendar.set(Calendar.SECOND,0);
        // A moment already past is moved one day later: a 09:30 time read at 10:00 on that day
        // fires at 09:30 the next day.
        if (calendar.before(currentTimeCal)) {
            calendar.add(Calendar.DATE, 1);
        }
        // notifyInDays must parse as an integer; 0 picks the exact-time branch below.
        int numberOfDays = Integer.parseInt(notifyInDays);
        long startTimeInMs= calendar.getTimeInMillis();
   if(numberOfDays!=0){
		Intent alarmIntent=new Intent(context,AlarmWakefulReceiver.class);
		Bundle mBundle=new Bundle();
		mBundle.putInt("notificationID",notificationId);
		
		mBundle.putString("caseID",caseId);
		mBundle.putString("notifyDate",notifyDate);
		mBundle.putString("notifyTime",notifyTime);
		mBundle.putString("notifyClient", notifyClient);
		alarmIntent.putExtras(mBundle);
		
		// The notification id is the request code, so each reminder gets its own PendingIntent.
		// FLAG_UPDATE_CURRENT replaces the extras of an existing one, and set with the same
		// PendingIntent replaces its earlier alarm.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	
		
	
		// INTERVAL_DAY is a long, so the product is too. For example, 2 days is 172,800,000 ms
		// earlier. A result already in the past fires at once.
		long triggerTime = startTimeInMs - (numberOfDays * AlarmManager.INTERVAL_DAY);
		am.set(AlarmManager.RTC_WAKEUP, triggerTime, pIntent);
		Log.i("AlarmSender", "generateNotificationID  send Alarm::"+notificationId);
		Log.i("AlarmSender", "caseID  send Alarm::"+caseId);
		Log.i("AlarmSender", "AlarmSender  send Alarm");
				
   }else{
	   
	   // With no day offset the alarm fires at the hearing time itself, and this branch also
	   // carries the comments extra.
	   Intent alarmIntent=new Intent(context,AlarmWakefulReceiver.class);
		Bundle mBundle=new Bundle();
		mBundle.putInt("notificationID",notificationId);
		
		mBundle.putString("caseID",caseId);
		mBundle.putString("notifyDate",notifyDate);
		mBundle.putString("notifyTime",notifyTime);
		mBundle.putString("comments", comments);
		mBundle.putString("notifyClient", notifyClient);
		alarmIntent.putExtras(mBundle);
		
		
		
		PendingIntent pIntent = PendingIntent.getBroadcast(context, notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager am =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		int notificationIDFromIntent=alarmIntent.getExtras().getInt("notificationID");
		String caseIDFromIntent=alarmIntent.getExtras().getString("caseID");
		String notifyDateFromIntent=alarmIntent.getExtras().getString("notifyDate");
		String notifyTimeFromIntent=alarmIntent.getExtras().getString("notifyTime");
		String commentsFromIntent=alarmIntent.getExtras().getString("comments");
		
		Log.i("AlarmReceiver", "AlarmReceiver  AlarmSender notificationID "+notificationIDFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver AlarmSender caseIDFromIntent "+caseIDFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver AlarmSender  notifyDateFromIntent "+notifyDateFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver AlarmSender commentsFromIntent "+commentsFromIntent);

		 
		// calendar.getTimeInMillis equals startTimeInMs here, since the calendar is not changed
		// after that value was taken.
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
		Log.i("AlarmSender", "generateNotificationID  send Alarm::"+notificationId);
		Log.i("AlarmSender", "caseID  send Alarm::"+caseId);
		Log.i("AlarmSender", "AlarmSender  send Alarm");
	   
   }
    }
}
