package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Restore screen: the user picks a backup whose path contains courtCase.db, it is copied over the
 * app's database file, and the dashboard opens.
 */
public class DemoActivity extends Activity {
    /**
     * Request code that onActivityResult matches to recognise the file picker's answer.
     */
    int Select_DIR = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Path relative to Environment.getDataDirectory(), and resolved against it in
        // loadBackupFileToApp.
        currentDBPath = getResources().getString(R.string.database_path);
        Intent intent = new Intent();
        intent.setType("file/courtCase.db");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                "Select text"), Select_DIR);
    }

    String currentDBPath = "";

    /**
     * Copies only when external storage is writable and the app's database file already exists.
     * filePath is the picked file's URI, file or content, which the content resolver opens. The
     * backup is opened before FileOutputStream empties the target, then src.size() bytes are
     * written from position 0. A failure is reported with a toast.
     */
    public void loadBackupFileToApp(String filePath) {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();
            if (sd.canWrite()) {
                File dbFile = new File(data, currentDBPath);
                Uri backupDB = Uri.parse(filePath);
                if (dbFile.exists()) {
                    try (FileChannel src = new ParcelFileDescriptor.AutoCloseInputStream(
                            getContentResolver().openFileDescriptor(backupDB, "r")).getChannel();
                            FileChannel dst = new FileOutputStream(dbFile).getChannel()) {
                        dst.transferFrom(src, 0, src.size());
                        Toast.makeText(getApplicationContext(),
                                "Db loaded successfully" + src.size(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Db loading failed", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen without restoring anything.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == Select_DIR) {
                String path = data.getData().toString();
                File file = new File(path);
                System.out.println("Image Path Uri : " + file);
                String fileString = file.toString();
                // The decoded path, kept and shown; the copy opens the URI itself
                String decodedPath = data.getData().getPath();
                Log.d("filePath", "filePath fileString: " + decodedPath);
                // The check runs on the whole URI, and any path containing the name passes.
                int fileIndex = fileString.lastIndexOf("courtCase.db");
                Log.d("fileIndex", "fileIndex fileString: " + fileIndex);
                if (fileIndex != -1) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                // commit writes synchronously before the copy starts, so the chosen path is kept
                // even if the copy throws.
                editor.putString("loadDbFile", decodedPath);
                editor.commit();
                Toast.makeText(getApplicationContext(),
                        "DB file selected -" + decodedPath, Toast.LENGTH_SHORT)
                        .show();
                loadBackupFileToApp(path);
                Intent itn = new Intent(getApplicationContext(),DashboardActivity.class);
                itn.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();
                startActivity(itn);
                }
                else {
                    Toast.makeText(getApplicationContext(), "Invalid DB file selection" , Toast.LENGTH_SHORT)
                            .show();
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // The picker was cancelled: this screen has no layout, so it closes.
            finish();
        }
    }

}
