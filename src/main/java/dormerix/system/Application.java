/*
 * Holds the single application object, which the constructor publishes as the static instance,
 * together with its AppCanvas and version string. It also offers typed property lookups that fall
 * back to a default when no value is found, and a vibration call gated by the Options setting.
 */
package dormerix.system;

import android.os.Vibrator;

import dormerix.core.AppCanvas;
import dormerix.core.Log;

import com.dormerix.skiracing.AppActivity;

public class Application 
{
	public AppCanvas gameCanvas = null;
	public static Application instance = null;
	public static String App_Version = null;
	
	public static Application getApplication() {
		return instance;
	}
	
	public Application() 
	{
		App_Version = new String("1.0");
		// Every construction replaces the static instance, so getApplication returns the most
		// recently created object.
		instance = this;
		
		gameCanvas = new AppCanvas();
	}
	
	public void startGameTimer()
	{

	}

	public void startApp() 
	{
		
	}
	
	public void pauseApp() 
	{
		
	}
	
	public void destroyApp(boolean unconditional) 
	{
		
	}
	
	public boolean checkBooleanProperty(String key, boolean valueIfNull)
	{
		String value;
		boolean nReturn = valueIfNull;
		
		value = getProperty(key);
		if(value != null)
		{
			// Only the exact string "true" yields true; any other value that is present, such as
			// "TRUE", yields false.
			if(value.compareTo("true") == 0)
				nReturn = true;
			else
				nReturn = false;
		}
		
		return nReturn;
	}
	
	public int checkIntegerProperty(String key, int valueIfNull)
	{
		String value;
		int nReturn = valueIfNull;
		
		value = getProperty(key);
		if(value != null)
		{
			// A value that is present but not numeric makes parseInt throw a
			// NumberFormatException.
			nReturn = Integer.parseInt(value);
		}
		
		return nReturn;
	}
	
	public String checkStringProperty(String key, String valueIfNull)
	{
		String value;
		String nReturn = valueIfNull;
		
		value = getProperty(key);
		if(value != null)
		{
			nReturn = value;
		}
		
		return nReturn;
	}
	
	private String getProperty(String currentProperty)
	{
		return null;
	}
	
	public static void vibrate(int nDuration)
	{
		Log.DEBUG_LOG(2, "Application.vibrate");
		if(Options.Vibration) {
	    Vibrator vb = (Vibrator) AppActivity.context.getSystemService(AppActivity.VIBRATOR_SERVICE);
	    // getSystemService can return null, so the vibrator is checked before use.
	    if (vb != null) vb.vibrate(nDuration);
	    }
	}
}
