package dormerix.system;

import android.content.Context;

import dormerix.core.Log;

import com.dormerix.skiracing.AppActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * All files are in the app's private internal storage, reached through AppActivity.context, which
 * must be set before any call.
 */
public class InternalStorage 
{
	/*****************
	 * 
	 * Open a private file in internal storage for writing
	 * @param csFileName String name of file to write
	 * @return OutputStream of the file, or null if it could not be opened
	 */
	public static OutputStream WriteToFile(String csFileName)
	{
		try {
			FileOutputStream fos = AppActivity.context.openFileOutput(csFileName, Context.MODE_PRIVATE);
			Log.DEBUG_LOG(16, "Store opened for write sucessfully:"+csFileName);
			return fos;
		} catch (Exception e) {
			// Failure returns null without logging, unlike ReadFromFile.
			return null;
		}
	}
	
	/*****************
	 * 
	 * Open a file in internal storage for reading
	 * @param csFileName String name of file to read
	 * @return InputStream of the file, or null if file not found
	 */
	 public static InputStream ReadFromFile(String csFileName)
	 {
		 try {
			FileInputStream fis =  AppActivity.context.openFileInput(csFileName);
			Log.DEBUG_LOG(16, "Store opened for read sucessfully:"+csFileName);
			return fis;
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Could not open file: " + csFileName);
			e.printStackTrace();
			return null;
		}
	}

	public static boolean CheckFile(String csFileName)
	{
		String[] store_names = AppActivity.context.fileList();
		// Interned strings compare equal by reference only when the text matches, so this is a
		// name match over the app's file list.
		for(int i = 0; i < store_names.length; ++i)
			if(store_names[i].intern() == csFileName.intern())
				return true;
		return false;
	}

	public static boolean DeleteFile(String csFileName)
	{
		// Returns false when the file does not exist or cannot be deleted.
		return AppActivity.context.deleteFile(csFileName);
	}



}
