/*
 * Gates entry to the dashboard behind a splash screen. onCreate calls getInstallDate, which stores
 * the first launch day in this activity's preferences and, on later launches, counts whole days
 * since then. Past 180 days, or with the clock before the stored day, a dialog ends the screen.
 * From 151 to 180 days a warning dialog leads on, and up to 150 days the app goes straight on.
 * Going on means checkPermissionForMM, which either asks for storage and SMS permissions or calls
 * nextFrame, and nextFrame waits five seconds before opening the dashboard.
 */
package com.evvarix.advocatedaybook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WelcomeActivity extends Activity {
	private int STORAGE_PERMISSION_CODE = 0;
	/**
	 * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	private int PERMISSION_ALL = 1;
	/**
	 * Format of the stored install date; the same formatter writes it and parses it back, so the
	 * two stay in step.
	 */
	private final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * A day is 86,400,000 ms. The int product fits below Integer.MAX_VALUE before it is widened to
	 * long.
	 */
	private final long ONE_DAY = 1000*3600*24;

	/**
	 * The splash wait; onDestroy interrupts it.
	 */
	private Thread splashThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getInstallDate();
	}
	
	public void getInstallDate()
	{
		setContentView(R.layout.welcome);
	
		// Mode 0 is MODE_PRIVATE, and getPreferences keeps the values in a file named after this
		// activity.
		SharedPreferences preference = this.getPreferences(0);
		String installedDate = preference.getString("InstallDate", null);

		// A missing key means first launch: the date is saved and the splash wait starts at once,
		// without the permission check.
		if(installedDate == null)
		{
			SharedPreferences.Editor editor = preference.edit();
			Date date = new Date();
			String str_date = formatter.format(date);
			editor.putString("InstallDate", str_date);
			Log.d("Installing Date" ,"Installing Date"+ str_date);
			// commit writes synchronously, so the date is stored before the splash thread starts.
			editor.commit();
			nextFrame() ;

		}
		else
		{
			Date mInstallDate = null;
			try {
				mInstallDate = formatter.parse(installedDate);
				Log.d("Installed Date","Installed Date" + mInstallDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			Date todaysDate = new Date();
			
			long diff = todaysDate.getTime() - mInstallDate.getTime();
			// Integer division drops partial days: 164,160,000 ms since install is 1.9 days, which
			// counts as 1.
			long timeinDays = diff/ONE_DAY;
			Log.d("Days",todaysDate.getTime()+"-"+mInstallDate.getTime()+"="+diff+"/"+ONE_DAY+"Days"+timeinDays);
			// A negative count means today is before the stored date.
			if((timeinDays > 180) || timeinDays < 0)
			{
				Log.d("Install Date checking E" ,"Install Date checking Expired" +timeinDays);
				AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(WelcomeActivity.this)
		        .setMessage("Trial Period has been Expired ! Try Full Version")
		        .setPositiveButton("Ok", new DialogInterface.OnClickListener()
		        {
		            @Override
		            public void onClick(DialogInterface dialog ,int which)
		            {
		               finish();
		            }
		        });
				myAlertDialogBuilder.show();
			}
			else 
			{
				
				// From 151 to 180 days the dialog shows the days left, so 160 days gives 20. Only
				// its Continue button leads on to the permission check.
				if(timeinDays > 150)
				{
					Log.d("Install Date checking E" ,"Install Date checking Expired"+timeinDays);
					AlertDialog.Builder myAlertDialogBuilder = new AlertDialog.Builder(WelcomeActivity.this)
		            .setMessage("Trial Period will be Expired in "+(180-timeinDays)+ "Days ! For Full Version Contact Us on Email ID:info@contact.example,Phone No:5550100000")
		            .setPositiveButton("Continue", new DialogInterface.OnClickListener()
		            {
		                @Override
		                public void onClick(DialogInterface dialog ,int which)
		                {
		                	checkPermissionForMM();
		                }
		            });
					myAlertDialogBuilder.show();
						
					
				}
				else
				{
					Log.d("Install Date checking NE" ,"Install Date checking not expired"+timeinDays);
					checkPermissionForMM();
						
				}
	     
			}
		}
	}
	
	public void checkPermissionForMM()
	{
		String[] PERMISSIONS = {
		        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
		        android.Manifest.permission.SEND_SMS,
		};

		// The request is made when either permission is missing. With both granted, the app moves
		// on.
		if(ContextCompat.checkSelfPermission(getApplicationContext(),
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED  || ContextCompat.checkSelfPermission(getApplicationContext(),
					android.Manifest.permission.SEND_SMS)!= PackageManager.PERMISSION_GRANTED){
				ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
			}
			else
			{
				nextFrame();
			}
	}

	public void nextFrame() {
		
		// Waits 5 seconds off the main thread, then opens the dashboard and closes this screen.
		// Any exception is swallowed, so a wait interrupted by onDestroy opens nothing.
		splashThread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(5000);
					Intent intent = new Intent(getBaseContext(),DashboardActivity.class);
					startActivity(intent);
					finish();
				} catch (Exception e) {
				}
			}
		};
		splashThread.start();	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving or rotating this screen ends its wait; a rotated screen starts its own.
		if (splashThread != null) {
			splashThread.interrupt();
		}
	}
	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// The dashboard opens whatever the answer, also when the request was dismissed with no
		// results. NotificationService texts the client only while SEND_SMS is granted.
		if (requestCode == PERMISSION_ALL) {
			nextFrame();
		}
    }
}
