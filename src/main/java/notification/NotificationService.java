/*
 * Runs once per fired reminder alarm. onStart reads the alarm's extras, marks that notification
 * row as triggered today with status Yes, and posts a status-bar notification whose tap opens
 * ViewNotificationActivity with the same extras. When notifyClient is Yes it also looks up the
 * case rows and texts the client's mobile number about the next hearing. The database helper is
 * opened at the start of onStart and closed before stopSelf.
 */
package notification;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.util.Log;

import com.evvarix.advocatedaybook.DatabaseOpenHelper;
import com.evvarix.advocatedaybook.R;
import com.evvarix.advocatedaybook.ViewNotificationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.M)
public class NotificationService extends Service {

	@Override
	public void onCreate(){
		super.onCreate();
	}

	@Override
	public void onStart(Intent passIntent,int startId) {
		super.onStart(passIntent, startId);
		DatabaseOpenHelper dbConnection = new DatabaseOpenHelper(getApplicationContext());

		
		// This describes what will happen when service is triggered
		Log.i("NotificationService", "NotificationService  received Alarm");
		// The key set must match AlarmReceiver and AlarmWakefulReceiver; missing keys read as 0 or
		// null.
		int notificationIDFromIntent=passIntent.getExtras().getInt("notificationID");
		String caseIDFromIntent=passIntent.getExtras().getString("caseID");
		String notifyDateFromIntent=passIntent.getExtras().getString("notifyDate");
		String notifyTimeFromIntent=passIntent.getExtras().getString("notifyTime");

		String commentsFromIntent=passIntent.getExtras().getString("comments");
		String notifyClientFromIntent=passIntent.getExtras().getString("notifyClient");

		Intent myIntent=new Intent(getApplicationContext(),ViewNotificationActivity.class);
		myIntent.putExtra("notificationID",notificationIDFromIntent);
		myIntent.putExtra("caseID",caseIDFromIntent);
		myIntent.putExtra("notifyDate",notifyDateFromIntent);
		myIntent.putExtra("notifyTime",notifyTimeFromIntent);

		myIntent.putExtra("comments", commentsFromIntent);
		myIntent.putExtra("notifyClient", notifyClientFromIntent);

		Calendar instance = Calendar.getInstance(); 
				Log.i("Date", "Date in time"+instance.getTime());
				Log.i("Date", "Date in millsec"+instance.getTimeInMillis());
				Date date= instance.getTime();
		
				String todayDate = new SimpleDateFormat("dd/MM/yyyy").format(date);
				// Setting status Yes takes this row out of the status No query that
				// BootBroadcastReceiver re-arms from, so a fired reminder is not scheduled again
				// after a reboot.
				dbConnection.updateNotificationTriggered(notificationIDFromIntent ,todayDate ,"Yes");
		
		// Opens the notification details when the notification is tapped
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationIDFromIntent, myIntent, 0);

		// Build notification
		NotificationManager notificationManager =
		        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
    	// The ringtone preference is read as URI text; when no ringtone has been saved, the text
    	// NULL is parsed instead.
    	Uri soundUri = Uri.parse(settings.getString("notifications_new_message_ringtone","NULL"));

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(NotificationService.this);
		// setAutoCancel removes the notification from the bar once it is tapped.
		mBuilder.setContentIntent(pendingIntent)
		    .setSmallIcon(R.drawable.ic_notifications_white_36dp)
		    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), android.R.drawable.ic_lock_idle_alarm))
		    .setContentTitle(getResources().getString(R.string.app_name))
		    .setContentText("Notification for Case ID "+ caseIDFromIntent)
		    .setSound(soundUri)
		    .setAutoCancel(true)
		  ;
		// Posting under the notification id replaces any notification already shown with that id.
		notificationManager.notify(notificationIDFromIntent, mBuilder.build());

		// Only the exact text Yes sends a text. For alarms armed by BootBroadcastReceiver, the
		// flag comes from column 18 of the hearing row.
		if(notifyClientFromIntent.equals("Yes")) {
			Cursor caseIdCursor = dbConnection.cursorCaseIdInfo(caseIDFromIntent);
            String caseIdFromList = "";
            String clientMobileNo = "0";
			// Each row overwrites caseIdFromList and clientMobileNo, so the last row returned
			// supplies the case number and the recipient; with no rows they keep their initial
			// values.
			if (caseIdCursor.moveToFirst()) {
				do {
					caseIdFromList = caseIdCursor.getString(4);
					Log.i("CaseId", "CaseId List :" + caseIdFromList);
					String appearingDate = caseIdCursor.getString(8);
					Log.i("Appearing Date", "Appearing Date List :" + appearingDate);
					String comments = caseIdCursor.getString(15);
					Log.i("Comments", "Comments List :" + comments);

                    clientMobileNo = caseIdCursor.getString(12);
					Log.i("clientMobileNo", "clientMobileNo List :" + clientMobileNo);

				} while (caseIdCursor.moveToNext());
			}
			caseIdCursor.close();
			String nameInSettings = settings.getString("memberName", "NULL");
			System.out.println(" nameInSettings is ......" + nameInSettings);

			String mobileNumber = settings.getString("mobileNumber", "");
			System.out.println(" mobileNumber is ......" + mobileNumber);

			// A text is sent only when the member's own number is set in settings, and SEND_SMS,
			// which may have been denied at the splash screen, is granted. That setting is not used
			// as the recipient.
			if(!mobileNumber.equals("") && ContextCompat.checkSelfPermission(this,
					android.Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED) {
				// The text names the notify date from the alarm, which for boot-armed alarms is
				// the hearing's next appearing date.
				SmsManager smsManager = SmsManager.getDefault();
				// The second argument is the SMS service centre, not the sender; null uses the default one
				smsManager.sendTextMessage(clientMobileNo, null, "Case No: "+ caseIdFromList + " Next Hearing will be on " + notifyDateFromIntent, null, null);
				Log.i("SmsManager .....", "SmsManager sms success");
			}
		}
		// Closed only after the SMS lookup, which also uses the helper.
		dbConnection.close();
		// The work for this alarm is done; the service stops once no later start is pending.
		stopSelf(startId);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Started service only; no binding is offered.
		return null;
	}
}
