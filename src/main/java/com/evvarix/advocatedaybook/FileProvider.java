/*
 * Extends the support-library FileProvider to turn files into content URIs under the app's
 * fileprovider authority; getDatabaseURI builds the courtCase.db path under the device data
 * directory and passes it to getFileUri.
 */
package com.evvarix.advocatedaybook;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileProvider extends android.support.v4.content.FileProvider {
	public Uri getDatabaseURI(Context context) {
		File dataDirectory = Environment.getDataDirectory();
		String currentDBPath = "//data//" + "com.evvarix.advocatedaybook" + "//databases//" + "courtCase.db";
		File currentFile = new File(dataDirectory, currentDBPath);
		return getFileUri(context, currentFile);
	}

	public Uri getFileUri(Context context, File currentFile) {
		return FileProvider.getUriForFile(context, "com.evvarix.advocatedaybook.fileprovider", currentFile);
	}

}
