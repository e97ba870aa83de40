/*
 * Receives an alarm broadcast and passes its six extras unchanged to NotificationService, which
 * does the notifying; the receiver itself only copies and logs them.
 */
package notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) { 
		Log.i("AlarmReceiver", "AlarmReceiver  received Alarm");
		
		// getExtras must be non-null. getInt gives 0 and getString null for a missing key, and
		// these values are forwarded as they are.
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
		
		
		// The keys must match what NotificationService reads in onStart.
		Intent myService=new Intent(context,NotificationService.class);
		myService.putExtra("notificationID",notificationIDFromIntent);
		myService.putExtra("caseID",caseIDFromIntent);
		myService.putExtra("notifyDate",notifyDateFromIntent);
		myService.putExtra("notifyTime",notifyTimeFromIntent);
		myService.putExtra("comments", commentsFromIntent);
		myService.putExtra("notifyClient", notifyClientFromIntent);
	    // Unlike AlarmWakefulReceiver, startService holds no wake lock, so the device may sleep
	    // again before the service runs.
	    context.startService(myService);
	    Log.i("AlarmReceiver", "AlarmReceiver  send Alarm");
	}
}
