/*
 * Shows the options screen as an animated list and applies each choice to shared static settings.
 * The rows are sound, language, input mode and, outside gameplay, data reset. refreshList rebuilds
 * the rows from those statics after every change and reloads the language pack when languageID no
 * longer matches the loaded one. The two static store methods persist settings to the
 * Configuration store in one field order that both must share. Soft buttons either activate the
 * highlighted row or return to the main or in-game menu, depending on the game mode.
 */
package dormerix.system;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.core.Log;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Career;
import dormerix.project_gui.InGameMainMenu;
import dormerix.project_gui.MainListAnimated;
import dormerix.project_gui.MainMenu;
import dormerix.project_gui.OtherAchievements;
import dormerix.project_gui.ResetAppDataTB;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Options extends MainListAnimated
{
	/**
	 * These are row indices that must follow the append order in refreshList: sound 0, language 1,
	 * input 2, reset 3. Row 3 exists only when the game mode is not GAME_MODE_IN_GAME.
	 */
	public static int OPTION_MUSIC 	= 0;
	public static int OPTION_LANGID 	= 1;
	public static int OPTION_RESETAPP 	= 3;	
	public static int OPTION_DEV_INPUT = 2;
	
	public static boolean SoundOnOff 			= false;
	public static boolean Vibration 		= false;
	public static int languageID = 0; 			// defaultLanguage
	public static boolean isAccelerometerActive = false;
	public static String netResultsURL = new String(); 
	
	
	/**
	 * Text IDs indexed by languageID, so languageID must stay within 0 to 7 when refreshList looks
	 * up a name.
	 */
	private static String languageNames[] =
	{
		"TID_LANGUAGE_ENGLISH",
		"TID_LANGUAGE_GERMAN",
		"TID_LANGUAGE_SPANISH",
		"TID_LANGUAGE_ITALIAN",
		"TID_LANGUAGE_FRENCH",
		"TID_LANGUAGE_PORTUGUESE",
		"TID_LANGUAGE_BRASIL",
		"TID_LANGUAGE_RUSSIAN"
	};
	
	public Options()
	{
		super();
		drawTop = true;
		drawTitle = false;
		
		setCaption( ApplicationData.lp.getTranslatedString(languageID, "TID_MAIN_MENU_OPTIONS") );
		
		refreshList();
		
		setSoftButtonImage( ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a );
	}
	
	/**
	 * Resets achievements, user career, career and other achievements through their own reset
	 * methods; the option statics in this class are left as they are.
	 */
	public static void reset()
	{
		CGAchievements.Reset();
		CGUserCareer.Reset();		
		Career.reset();
		OtherAchievements.reset();
	}
	
	public static void readDefaults()
	{
	
	}
	
	/**
	 * Returns true when the store was read or was empty. It returns false only if reading or
	 * closing threw, after logging and closing the store.
	 */
	public static boolean readConfigurationFromStore()
	{
		boolean success = true;
		
		BGStore gs = BGStore.openStoreToRead("Configuration");
				
		try
		{
			DataInputStream ds = gs.getInStream();
			if (ds != null)
			{
				// An empty store leaves every setting at its current value and still counts as
				// success.
				if(ds.available() > 0)
				{
					// the first stored flag is skipped
					ds.readBoolean();
					// The read order must mirror writeConfigurationToStore exactly. If it throws
					// midway, fields read before the error keep their new values.
					Vibration = ds.readBoolean();
					SoundEngine.soundVolume = ds.readInt();
					netResultsURL = ds.readUTF();
					isAccelerometerActive = ds.readBoolean();
					
					ApplicationData.demoTimeLeft = ds.readInt();
					ApplicationData.demoLevelsLeft = ds.readInt();
					ds = null;
				}
			}
			
			gs.close();
			gs = null;
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG(4, "Reading Options settings from RS failed!");
			if (gs != null)
				gs.close();
			readDefaults();
			success = false;
		}
		
		return success;
	}
	
	/**
	 * Overwrites the Configuration store with the current settings. An IOException is only logged
	 * and printed, so the caller cannot tell that the write failed.
	 */
	public static void writeConfigurationToStore()
	{
		BGStore gs = BGStore.openStoreToWrite("Configuration");
		
		DataOutputStream ds;
		
		try
		{
			ds = gs.getOutStream();
			
			// Writes SoundOnOff, Vibration, volume, URL, accelerometer flag and both demo
			// counters, the same order readConfigurationFromStore consumes.
			ds.writeBoolean(SoundOnOff);
			ds.writeBoolean(Vibration);
			ds.writeInt( SoundEngine.soundVolume );
			ds.writeUTF(netResultsURL);
			ds.writeBoolean(isAccelerometerActive);
			ds.writeInt(ApplicationData.demoTimeLeft);
			ds.writeInt(ApplicationData.demoLevelsLeft);
	
			gs.close();
			gs = null;
			ds = null;
		}
		catch(IOException e)
		{
			Log.DEBUG_LOG(4, "Serialization of options failed!");
			e.printStackTrace();
		}
	}
	
	private void refreshList()
	{
		// 1. clear list
		clearList();
		
		// 2. if the Language has been changed, then create new LanguagePackage
		if (languageID != LanguagePack.currentLanguageID)
		{
			// A new pack is created before any text is appended, so the caption, soft buttons and
			// rows below all use the newly selected language.
			ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", languageID);
			setCaption(ApplicationData.lp.getTranslatedString(languageID, "TID_SETTINGS"));
			setSoftButtonImage( ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a );
		}

		// 3. append the options
		if( ApplicationData.soundEngine.isSoundEnabled() )
		{	
			append( ApplicationData.lp.getTranslatedString(languageID,
					"TID_OPTIONS_SOUND_ON") );
		}
		else
			append( ApplicationData.lp.getTranslatedString(languageID,
					"TID_OPTIONS_SOUND_OFF") );
		
		// This indexes languageNames with languageID, which must therefore be below eight here.
		append( ApplicationData.lp.getTranslatedString(languageID,
				"TID_LANGUAGE") + ApplicationData.lp.getTranslatedString(languageID, languageNames[languageID]));				
		
		if( isAccelerometerActive )
			append( ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_GYRO_ON") );
		else
			append( ApplicationData.lp.getTranslatedString(languageID, "OPTIONS_TOUCH_ON") );
		
		// The reset row is added only outside gameplay, so index OPTION_RESETAPP has no row while
		// in game.
		if( ApplicationData.generalGameMode != ApplicationData.GAME_MODE_IN_GAME )
			append( ApplicationData.lp.getTranslatedString(languageID, "TID_OPTIONS_RESETAPP_DATA") );
	}

	@Override
	public void currentItemSelected(int currentItemId)
	{
		
		if( currentItemId == OPTION_MUSIC )
		{
			
			// MIDI playback is paused before the flag flips, so only a switch from on to off
			// pauses it.
			if( SoundOnOff )
			{
				ApplicationData.soundEngine.pauseMID();
			
			}
			
		
			SoundOnOff = !SoundOnOff;
			
			if( SoundOnOff )
			{
				ApplicationData.soundEngine.enableSound();
				
				
			}
			else
			{
				ApplicationData.soundEngine.disableSound();
				
			}
			
			// After enabling sound, the level-loaded event fires during play and the main-menu
			// event fires in the main menu, so playback matches the current mode.
			if( SoundOnOff )
			{
				if( ApplicationData.isMainMenuMode() == false )
				{
					ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_LEVEL_LOADED, null);
					
				}
				else
				{
					ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);			
				}
			}
		}
		else if(currentItemId == OPTION_RESETAPP)
		{
			UIScreen.SetCurrentScreen(new ResetAppDataTB());
		}  
		else if (currentItemId == OPTION_LANGID)
		{
			// languageID advances only when multilanguage is enabled, and then wraps. With 8
			// languages, 7 becomes 8 and is reset to 0, and refreshList then loads the new pack.
			if( ApplicationData.Enable_Multilang ) 
				++languageID;
			
			if (languageID < 0)
				languageID = ApplicationData.lp.getNumLanguages()-1;
			
			if (languageID >= ApplicationData.lp.getNumLanguages())
				languageID = 0;
			
			
		}
		else if( currentItemId == OPTION_DEV_INPUT )
		{
			isAccelerometerActive = !isAccelerometerActive;
		}
		// Every branch ends here, so the list always shows the updated state. Choosing reset opens
		// ResetAppDataTB and then still rebuilds this list.
		refreshList();
	}
	
	@Override
	public boolean rightSoftButton()
	{
		
		// Any mode other than GAME_MODE_MAIN_MENU returns to InGameMainMenu.
		if( ApplicationData.generalGameMode != ApplicationData.GAME_MODE_MAIN_MENU )
			UIScreen.SetCurrentScreen(new InGameMainMenu());	
		else
			UIScreen.SetCurrentScreen(new MainMenu());

		return true;
	}	
	
	@Override
	public boolean leftSoftButton()
	{
		// Applies the highlighted row as if it were selected directly.
		currentItemSelected( currentItem );
		return true;
	}
	
	@Override
	public boolean actionSoftButton( int nID, boolean isPressed )
	{
		if( isPressed )
		{
			return super.actionSoftButton( nID, isPressed );
		}
		else
		{
			// On release, the button id minus 1000 is treated as the row index; for example, nID
			// 1002 toggles the input mode.
			currentItemSelected( nID -1000 );
			return true;
		}
	}
	
}
