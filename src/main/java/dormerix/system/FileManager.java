package dormerix.system;

import com.dormerix.skiracing.AppActivity;

import java.io.InputStream;

public class FileManager 
{

	/**
	 * Strips one leading slash and adds the asset folder: "/a.png" opens assetPngFolderName +
	 * "a.png". An empty name throws at charAt(0).
	 */
	public static InputStream OpenFile(String csFileName)
	{
		InputStream is = null;
		String csTmp;
		if(csFileName.charAt(0) == '/')
			csTmp = csFileName.substring(1);
		else
			csTmp = csFileName;
		csTmp = Platform.assetPngFolderName + csTmp;
		try
		{	    		
			is = AppActivity.context.getAssets().open(csTmp);
		}
		catch(Exception e)
		{    			
			// Failures are only printed; the caller gets null.
			System.out.println("ERROR: COULD NOT OPEN FILE " + csTmp);
		}
		return is;
	}

	/**
	 * Opens the asset path exactly as given, with no folder prefix.
	 */
	public static InputStream OpenFile2(String csFileName)
	{
		InputStream is = null;
		String csTmp = csFileName;		
		try
		{	    		
			is = AppActivity.context.getAssets().open(csTmp);
		}
		catch(Exception e)
		{    			
			System.out.println("ERROR: COULD NOT OPEN FILE " + csTmp);
		}
		return is;		
	}
}
