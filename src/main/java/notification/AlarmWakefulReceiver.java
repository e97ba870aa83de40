/*
 * Receives the alarms armed by BootBroadcastReceiver.activateNotification and hands their extras
 * to NotificationService, holding a wake lock while the service starts so the device does not
 * sleep in between.
 */
package notification;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class AlarmWakefulReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("AlarmReceiver", "AlarmReceiver  received Alarm");
		
		// The extras are read the same way as in AlarmReceiver: a missing int reads as 0 and a
		// missing string as null, and both are passed on.
		int notificationIDFromIntent=intent.getExtras().getInt("notificationID");
		String caseIDFromIntent=intent.getExtras().getString("caseID");
		String notifyDateFromIntent=intent.getExtras().getString("notifyDate");
		String notifyTimeFromIntent=intent.getExtras().getString("notifyTime");
		String commentsFromIntent=intent.getExtras().getString("comments");
		String notifyClientFromIntent=intent.getExtras().getString("notifyClient");
		
		Log.i("AlarmReceiver", "AlarmReceiver  notificationID "+notificationIDFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver  caseIDFromIntent "+caseIDFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver  notifyDateFromIntent "+notifyDateFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver  commentsFromIntent "+commentsFromIntent);
		Log.i("AlarmReceiver", "AlarmReceiver  notifyClientFromIntent "+notifyClientFromIntent);
		
		
		Intent myService=new Intent(context,NotificationService.class);
		myService.putExtra("notificationID",notificationIDFromIntent);
		myService.putExtra("caseID",caseIDFromIntent);
		myService.putExtra("notifyDate",notifyDateFromIntent);
		myService.putExtra("notifyTime",notifyTimeFromIntent);
		myService.putExtra("comments", commentsFromIntent);
		myService.putExtra("notifyClient", notifyClientFromIntent);
	    // startWakefulService acquires a partial wake lock and tags the intent with its id. The
	    // lock is released when completeWakefulIntent is called with that intent, or when the
	    // lock's timeout ends.
	    startWakefulService(context, myService);
	    Log.i("AlarmReceiver", "AlarmReceiver  send Alarm");
	}
}
