package com.evvarix.advocatedaybook;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

/**
 * Lays out the device's path to the database (Environment.getDataDirectory() plus database_path,
 * under ANDROID_DATA that the build sets) as a link to the database Robolectric gives the app.
 */
final class DeviceFiles {

	static File devicePath() {
		return new File(System.getenv("ANDROID_DATA"), "data/com.evvarix.advocatedaybook/databases/courtCase.db");
	}

	static File linkDatabase(Context context) throws Exception {
		new DatabaseOpenHelper(context).getReadableDatabase().close();
		File link = devicePath();
		link.getParentFile().mkdirs();
		Files.deleteIfExists(link.toPath());
		Files.createSymbolicLink(link.toPath(), context.getDatabasePath("courtCase.db").toPath());
		return link;
	}

	static void unlink() throws Exception {
		Files.deleteIfExists(devicePath().toPath());
	}
}
