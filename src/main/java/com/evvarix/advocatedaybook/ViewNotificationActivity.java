package com.evvarix.advocatedaybook;

import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the case hearing a reminder belongs to. NotificationListActivity and NotificationService
 * pass "caseID" and "notifyDate" (the hearing date); the hearing screen reads "case_id" and
 * "nextAppeared".
 */
public class ViewNotificationActivity extends ViewTodayCaseDetailsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intent.putExtra("case_id", intent.getStringExtra("caseID"));
		intent.putExtra("nextAppeared", intent.getStringExtra("notifyDate"));
		super.onCreate(savedInstanceState);
	}
}
