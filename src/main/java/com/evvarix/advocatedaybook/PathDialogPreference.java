/*
 * Provides a preference whose dialog lets the user browse folders and pick one as the backup
 * location. onBindDialogView looks up the dialog's views, wires the buttons and list, and opens a
 * starting folder through changeDirectory. changeDirectory lists only subfolders, sorts them and
 * watches the folder with a FileObserver that calls back into changeDirectory on the UI thread
 * when entries appear, vanish or move. Confirming stores the chosen path in the default
 * SharedPreferences and as the summary; the create button makes a folder named by
 * mNewDirectoryName inside the current one.
 */
package com.evvarix.advocatedaybook;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class PathDialogPreference extends DialogPreference{
	
	public final static String KEY_CURRENT_DIRECTORY = "CURRENT_DIRECTORY";
	public static final int STORAGE_EXTERNAL = 2;
	public static final int STORAGE_INTERNAL = 1;
	
	private static final String ARG_INITIAL_DIRECTORY = "INITIAL_DIRECTORY";
	private static final String ARG_NEW_DIRECTORY_NAME = "NEW_DIRECTORY_NAME";
	
	private static final Pattern DIR_SEPARATOR = Pattern.compile("/");
	
	private String mInitialDirectory;
	/**
	 * Name of the folder the create button makes inside the selected folder; it also fills the
	 * create dialog's message.
	 */
	private String mNewDirectoryName="AdvocateDaybook";
	
	private ListView mListDirectories;

	private ImageButton mBtnNavUp;
	private ImageButton mBtnCreateFolder;
	private Button mBtnConfirm;
	private Button mBtnCancel;
	private Button sdcardButton;
	private Button mInternalLayout;
	private Button mSdcardLayout;
	private LinearLayout mButtonsHolderLayout;
	private TextView mTxtvSelectedFolder,mTxtvSdcard, mTxtvInternal;
	private TextView mWriteAccess;
	private View mDividerTop;
	private View mDividerMid;

	/**
	 * The folder currently listed; set only when changeDirectory succeeds, kept between openings
	 * of the dialog, and the value saved on confirm.
	 */
	private File mSelectedDir;
	/**
	 * Subfolders of mSelectedDir in the same sorted order as mFilenames, so a list position
	 * indexes both.
	 */
	private File[] mFilesInDir;
	private String mCurrentSDcardPath;
	private String mCurrentInternalPath;
	ArrayList<String> mFilenames;
	
	ArrayAdapter<String> mListDirectoriesAdapter;
	private FileObserver mFileObserver;
	
	public PathDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.setDialogLayoutResource(R.layout.directory_chooser);
		
		// Empty texts keep the dialog's built-in buttons from showing; the layout's own Confirm
		// and Cancel buttons take their place.
		this.setPositiveButtonText("");
		this.setNegativeButtonText("");
	}
	@SuppressWarnings("null")
	@Override
	protected View onCreateView(ViewGroup parent) {
		
				this.getDialog();
		 
		// These lookups are replaced in onBindDialogView from the dialog's own view before any
		// listener is attached.
		mBtnConfirm = (Button)parent.findViewById(R.id.btnConfirm);
		mBtnCancel = (Button)parent.findViewById(R.id.btnCancel);
		   
			 return super.onCreateView(parent);     
	} 
	  @Override
	    protected void onBindDialogView(View view){
	        super.onBindDialogView(view);
		
		 //set up button listeners
		mBtnConfirm = (Button)view.findViewById(R.id.btnConfirm);
		mBtnCancel = (Button)view.findViewById(R.id.btnCancel);
		mBtnCreateFolder = (ImageButton)view.findViewById(R.id.btnCreateFolder);
		mTxtvSelectedFolder = (TextView)view.findViewById(R.id.txtvSelectedFolder);
		mListDirectories = (ListView)view.findViewById(R.id.directoryList);
		mDividerTop = view.findViewById(R.id.topDivider);
			
		// A new name list and adapter for each binding; changeDirectory fills mFilenames in place
		// and notifies this adapter.
		mFilenames = new ArrayList<String>();
		mListDirectoriesAdapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_list_item_1, mFilenames);
		
		mListDirectories.setAdapter(mListDirectoriesAdapter);
		
		
		mBtnConfirm.setOnClickListener(
        		new View.OnClickListener() {
		
		            @Override
		            public void onClick(View v) {
		                
		               // Only a readable, writable folder is returned; otherwise the click does
		               // nothing and the dialog stays open.
		               if(isValidFile(mSelectedDir))
		            		   returnSelectedFolder();
		            	   
		            }
		         });
		
		
		mBtnCancel.setOnClickListener(
				new View.OnClickListener() {
		        		
		            @Override
		            public void onClick(View v) {
		            	
		            	getDialog().dismiss();
		            }
		         });
		
		mListDirectories.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
						
					debug("Selected index: %d", position);
					// Taps outside mFilesInDir are ignored, including when no folder has been
					// listed yet.
					if(mFilesInDir!=null && position>= 0 && position<mFilesInDir.length)
					
					changeDirectory(mFilesInDir[position]);
				
				}
				
				});
		
		mBtnCreateFolder.setOnClickListener(
				
				new View.OnClickListener() {
					
					 @Override
		            public void onClick(View v) {
		               openNewFolderDialog();
		            }
				});
		
		
		
		// getStorageDirectories adds at least one path on every branch, so index 0 exists; the
		// paths come from a HashSet, so which one comes first is not defined.
		final String []extDirectory = getStorageDirectories();
		   debug(" extDir list Dir "+extDirectory.length);
		   debug(" extDir list Dir "+extDirectory[0]);
		   final String baseExernalStorageDir =extDirectory[0];
			   
		   debug(" extDir E Dir "+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString());

		final String secondaryStorage = System.getenv("SECONDARY_STORAGE");
		// A folder kept from an earlier opening counts as internal unless its path contains the
		// secondary storage path.
		if(mSelectedDir != null && (secondaryStorage == null || mSelectedDir.getAbsolutePath().contains(secondaryStorage) == false)){
				mCurrentInternalPath = mSelectedDir.getAbsolutePath();
				}else{
					mCurrentInternalPath = getInternalDirectoryPath();
					
				}
		
		String sdCardPath;
        if (mCurrentSDcardPath != null) {
            sdCardPath = mCurrentSDcardPath;
            
        } else {
        	sdCardPath = getSDcardDirectoryPath();  
        }
        // The secondary storage variable can hold several paths joined by ':'; only a single path
        // is opened directly, so "/a" opens /a while "/a:/b" and an unset variable fall back to
        // the path getInternalDirectoryPath returns.
        if (sdCardPath != null){
        	if(sdCardPath.contains(":") == false){
        		
           	 File sdcardDirectory = new File(sdCardPath);
           	 changeDirectory(sdcardDirectory);
           	 
			}else if(sdCardPath.contains(":") == true ){
				
				File internalDirectory = new File(getInternalDirectoryPath());
				debug(" Internal Dir "+getInternalDirectoryPath());
				changeDirectory(internalDirectory);
			}
        	} 
         else {
        	
        	File internalDirectory = new File(getInternalDirectoryPath());
        	 debug(" Internal E Dir "+getInternalDirectoryPath());
          	 changeDirectory(internalDirectory);}
		
		
	 }
	
	/**
	 * Stops watching the folder once the dialog closes; onBindDialogView starts a new watch when
	 * it opens again.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (mFileObserver != null) {
			mFileObserver.stopWatching();
		}
	}

	/**
	 * A folder can be returned only when it exists as a directory that this app can both read and
	 * write.
	 */
	private boolean isValidFile(File file) {
		return file != null 
				&& file.isDirectory()
				&& file.canRead()
				&& file.canWrite();
	}
	
	/**
	 * Loads the subdirectories of the directory into the list; finally, refreshes the button state.
	 */
	private void changeDirectory(File newDir) {
		// A null or non-directory target leaves the current listing as it was; only the button
		// state below is refreshed.
		if(newDir == null) {
			debug("Could not change folder: dir was null");
		}else if (!newDir.isDirectory()) {
			debug("Could not change folder: dir is no directory");
		}else {
			
			// listFiles returns null when the folder cannot be read, which the else branch below
			// handles.
			final File[] contents = newDir.listFiles();
			updateWriteAccessState(mWriteAccess, newDir.canWrite());
			if (contents != null) {

				// count how many items are folders -
				int numDirectories = 0;
				for (File f : contents) {
					if (f.isDirectory()) {
						++numDirectories;
					}
				}
				
				mFilesInDir = new File[numDirectories];
				mFilenames.clear();
				
				// i counts filled slots and di walks the contents, stopping once every subfolder
				// is placed; for contents a.txt, docs, b.jpg, pics the loop takes docs at di 1 and
				// pics at di 3, then ends with i at 2.
				for (int i = 0, di = 0; i < numDirectories; ++di) {
					File f = contents[di];
					if(f.isDirectory() == false) {
						continue;
					}
					
					mFilesInDir[i] = f;
					mFilenames.add(f.getName());
					++i;
				}
				
				// All entries share one parent, so sorting Files by path orders them by name,
				// matching the sorted name list position for position.
				Arrays.sort(mFilesInDir);
				Collections.sort(mFilenames);
				
				mSelectedDir = newDir;
				mTxtvSelectedFolder.setText(newDir.getAbsolutePath());
				
				mListDirectoriesAdapter.notifyDataSetChanged();
	
				// create a FileObserver
		        // that forces a refresh
		        // once the folder is written (for example when creating a new folder);
		        // the previous folder's observer stops first
				if (mFileObserver != null) {
					mFileObserver.stopWatching();
				}
				// Each listed folder gets its own observer, whose events call refreshDirectory and
				// so this method again.
				mFileObserver = createFileObserver(newDir.getAbsolutePath());
				mFileObserver.startWatching();
				debug("Changed directory to %s", newDir.getAbsolutePath());
				 
			} else {
				debug("Could not change folder: contents of dir were null");
			}
		}
		
		// Runs even when the change failed, so the confirm button follows whatever mSelectedDir
		// holds.
		refreshButtonState();
	}
	
	/**
	 * Shorthand for calling Log.d("PathDialogPreference", String.format(...))
	 */
	private void debug(String message, Object... varargs) {
	    // message is a format string even without arguments, so a literal percent sign in it must
	    // be written %%.
	    Log.d("PathDialogPreference", String.format(message, varargs));
	}
	
	/**
	 * Stores the selected folder in the preferences and closes the dialog.
	 */
	private void returnSelectedFolder() {
		
		Dialog dialog = this.getDialog();
		
		// The path is saved with commit, which writes before returning, under the key
		// "backupStoragePathSD", and also becomes the visible summary.
		if(mSelectedDir != null) {
			debug("Returning %s as result", mSelectedDir.getAbsolutePath());
			setSummary(mSelectedDir.getAbsolutePath());
			SharedPreferences sharedPreferences =
		               PreferenceManager.getDefaultSharedPreferences(
		                       getContext());
		           SharedPreferences.Editor editor = sharedPreferences.edit();
		           editor.putString("backupStoragePathSD",
		               mSelectedDir.getAbsolutePath());
		   
		           // Apply the edits!
		           editor.commit();
		           dialog.dismiss();
		        	  
		}
		else {
			dialog.dismiss();		

		}
	}
	
	private FileObserver createFileObserver(String path) {
		// Watches only entries being created, deleted or moved in or out of the folder, not
		// changes inside files.
		return new FileObserver(path, FileObserver.CREATE | FileObserver.DELETE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO) {
			@Override
			public void onEvent(int event, String path) {
				// onEvent runs on the observer's own thread, so the reload is posted to the
				// activity's UI thread, where views may be changed.
				debug("FileObserver received event %d", event);
				Activity activity = (Activity) getContext();
				if(activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refreshDirectory();
						}
					});
				}
			}
		};
	}
	
	/**
	 * Does nothing when the TextView is null; otherwise hides it for a writable folder or shows a
	 * red warning for a read-only one.
	 */
	private void updateWriteAccessState(TextView txtvWriteAccess, boolean hasWriteAccess) {
		if(hasWriteAccess) {
			if(txtvWriteAccess != null) {
				txtvWriteAccess.setVisibility(View.GONE);
			}
		}else {
			if(txtvWriteAccess != null) {
				txtvWriteAccess.setVisibility(View.VISIBLE);
				txtvWriteAccess.setText(R.string.create_folder_error_no_write_access);
				txtvWriteAccess.setBackgroundColor(Color.RED);
			}
		}
	}
	
	private void refreshButtonState() {
		Activity activity = (Activity)getContext();
		
		if(activity == null || mSelectedDir == null) {
			return;
		}else {
			
			mBtnConfirm.setEnabled(isValidFile(mSelectedDir));
			activity.invalidateOptionsMenu();
		}
		
		
		
	}
	
	/**
	 * Updates currentPath according to its root (either internal or SDcard).
	 */
	private void updateCurrentPath(String currentPath) {
		// Any path containing the path getInternalDirectoryPath returns counts as internal; every
		// other path is stored as the SD card path.
		if (currentPath.contains(getInternalDirectoryPath())){
			mCurrentInternalPath = currentPath;
			Log.d("Assigned", mCurrentInternalPath);
		}
			
		else{
			mCurrentSDcardPath = currentPath;
			Log.d("Assigned", mCurrentSDcardPath);
		}
			
	}
	
	private void refreshDirectory() {
		if(mSelectedDir != null) {
			changeDirectory(mSelectedDir);
		}
	}
	
	private String getInternalDirectoryPath() 
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	private String getSDcardDirectoryPath()
	{
		return System.getenv("SECONDARY_STORAGE");
	}
	
	/**
	 * Determines which is the path's root, either internal or SDcard. Returns the appropriate answer.
	 */
	private int rootOfThePath(String currentPath) {
		
		// Concatenating with "" turns a null SD card path into the text "null", so with the
		// variable unset only paths containing "null" count as external; paths matching neither
		// root count as internal.
		if(currentPath.contains(""+getInternalDirectoryPath())){
			return STORAGE_INTERNAL;
		}
		else if(currentPath.contains(""+getSDcardDirectoryPath())){
			return STORAGE_EXTERNAL;
		}
		else 
			return STORAGE_INTERNAL;
		
	}
	
	private void openNewFolderDialog(){
		new AlertDialog.Builder(getContext())
		.setTitle(R.string.create_folder_label)
		.setMessage(String.format(getContext().getString(R.string.create_folder_msg), mNewDirectoryName))
		.setNegativeButton(R.string.cancel_label, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton(R.string.confirm_label, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// this will also automatically refresh the dialog since mFileObserver will
				// pick up the changes on the filesystem right away.
				dialog.dismiss();
				// createFolder returns a string resource id, shown through the Toast overload that
				// takes one.
				int result = createFolder();
				Toast.makeText(getContext(), result, Toast.LENGTH_SHORT).show();
			}
		})
		.create()
		.show();
	}
	
	private int createFolder() {
		
		// Results in order: a new folder gives success or, if mkdir fails, a general error; an
		// existing one gives already exists; a read-only selected folder gives no write access; no
		// selected folder or name gives a general error. mkdir makes one level only.
		if(mNewDirectoryName != null && mSelectedDir != null && mSelectedDir.canWrite()) {
			
			File f = new File(mSelectedDir, mNewDirectoryName);
			if(f.exists() == false) {
				boolean result = f.mkdir();
				if(result) 
					{return R.string.create_folder_success;}
				else 
					{
					debug(" Result if Dir "+result);
					return R.string.create_folder_error;
				}
			}
			else {
				return R.string.create_folder_error_already_exists;
			}
		}else if(mSelectedDir != null && mSelectedDir.canWrite() == false) {
			return R.string.create_folder_error_no_write_access;
		}
		else 
		{
			debug(" Result else Dir ");
			return R.string.create_folder_error;
		}

	}
	
	  public static String[] getStorageDirectories()
	    {
	        // Final set of paths
	        final Set<String> availableDirectoriesFile = new HashSet<String>();
	        final String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");
	        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
	        final String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
	        // Without an emulated storage target, the external storage variable or a fixed default
	        // path is the primary root.
	        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
	            // Device has physical external storage; use plain paths.
	            if (TextUtils.isEmpty(rawExternalStorage)) {
	                // EXTERNAL_STORAGE undefined; falling back to default.
	            	availableDirectoriesFile.add("/storage/sdcard0");
	            } else {
	            	availableDirectoriesFile.add(rawExternalStorage);
	            }
	        } else {
	            String rawUserId;
	            // From API level 17 on, a purely numeric last path segment of the external storage
	            // root is taken as the user id, so /storage/emulated/0 gives 0 and the root
	            // becomes the target joined with /0.
	            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
	                rawUserId = "";
	            } else {
	                final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
	                final String[] folders = DIR_SEPARATOR.split(path);
	                final String lastFolder = folders[folders.length - 1];
	                boolean isDigit = false;
	                try {
	                    Integer.valueOf(lastFolder);
	                    isDigit = true;
	                } catch (NumberFormatException ignored) {
	                }
	                rawUserId = isDigit ? lastFolder : "";
	            }
	            // /storage/emulated/0[1,2,...]
	            if (TextUtils.isEmpty(rawUserId)) {
	            	availableDirectoriesFile.add(rawEmulatedStorageTarget);
	            } else {
	            	availableDirectoriesFile.add(rawEmulatedStorageTarget + File.separator + rawUserId);
	            }
	        }
	        // Add all secondary storages
	        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
	            // All Secondary SD-CARDs splited into array
	            final String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
	            // Every secondary path is added; the set drops duplicates of paths already
	            // present.
	            Collections.addAll(availableDirectoriesFile, rawSecondaryStorages);
	        }
	        return availableDirectoriesFile.toArray(new String[availableDirectoriesFile.size()]);
	    }



}
