package com.evvarix.advocatedaybook;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * User settings: the backup folder, the member's name and mobile number, the reminder ringtone,
 * and the entries that open the court, case type and restore screens.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
