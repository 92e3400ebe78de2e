/*
 * Opens bundled asset files as streams and returns null, after printing an error, when an asset
 * cannot be opened. The caller owns and must close any stream it gets back.
 */
package dormerix.system;

import com.dormerix.skiracing.AppActivity;

import java.io.InputStream;

public class FileManager 
{

	public static InputStream OpenFile(String csFileName)
	{
		InputStream is = null;
		String csAssetPath;
		// The name must be non-empty, since charAt(0) throws on an empty string.
		if(csFileName.charAt(0) == '/')
			csAssetPath = csFileName.substring(1);
		else
			csAssetPath = csFileName;
		// For example "/car.png" becomes the asset folder name followed by "car.png".
		csAssetPath = Platform.assetPngFolderName + csAssetPath;
		try
		{	    		
			is = AppActivity.context.getAssets().open(csAssetPath);
		}
		catch(Exception e)
		{    			
			System.out.println("ERROR: COULD NOT OPEN FILE " + csAssetPath);
		}
		return is;
	}

	/**
	 * Opens the path exactly as given, without stripping a slash or adding the folder prefix.
	 */
	public static InputStream OpenFile2(String csFileName)
	{
		InputStream is = null;
		try
		{	    		
			is = AppActivity.context.getAssets().open(csFileName);
		}
		catch(Exception e)
		{    			
			System.out.println("ERROR: COULD NOT OPEN FILE " + csFileName);
		}
		return is;		
	}
}
