/*
 * Pause menu shown during play, with five entries whose indices 0 to 4 map to resume, restart,
 * help, options and an abort dialog. Opening it stops the MIDI music at once. Resuming calls
 * SetMusic, resumes the game and sets the current screen to null. The right soft button acts the
 * same as choosing entry 0.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

public class InGameMainMenu extends MainListAnimated
{
    public InGameMainMenu ()
    {
	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_MENU_RESUME"));
	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_MENU_RESTART"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_OPTIONS"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_MAIN_MENU"));

	AddArrows ();

	setSoftButtonImage (dormerix.system.ObjectsCache.menuSbOK,
			    dormerix.system.ObjectsCache.menuSbOK_a,
			    null, null);
	setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "ID_PAUSE_MENU")));

	// zatrzymaj muzyke od razu
	if (ApplicationData.soundEngine != null)
	    ApplicationData.soundEngine.stopMID ();
    }


    public void currentItemChanged (int oldId, int currentItemId)
    {
    }


    public void currentItemSelected (int currentItemId)
    {
	switch (currentItemId)
	{

	    case 0:
	    {
		// The level-loaded sound event fires before resumeGame restores the music and game state.
		ApplicationData.soundEngine.onGameEvent (SoundEngine.SOUND_LEVEL_LOADED, null);
		resumeGame ();
	    }
	    break;

	    case 1:
	    {
		// Restart resumes the game state first and then shows LoadingLevelScreen, which runs the
		// loading steps again from a zero counter.
		ApplicationData.game.resumeGame ();
		UIScreen.SetCurrentScreen (new LoadingLevelScreen ());
	    }
	    break;

	    case 2:
	    {
		UIScreen.SetCurrentScreen (new HelpMenu ());
	    }
	    break;

	    case 3:
	    {
		UIScreen.SetCurrentScreen (new Options ());
	    }
	    break;

	    case 4:
	    {
		UIScreen.SetCurrentScreen (new AbortGameTB ());
	    }
	    break;
	}
    }


    public boolean leftSoftButton ()
    {
	currentItemSelected (currentItem);
	return true;
    }


    public boolean rightSoftButton ()
    {
	// The right soft button has no image in this menu, yet it still resumes through index 0.
	currentItemSelected (0);
	return true;
    }

    public boolean resumeGame ()
    {
	ApplicationData.SetMusic ();

	ApplicationData.game.resumeGame ();
	// The current screen is cleared only after music and game state have been resumed.
	UIScreen.SetCurrentScreen (null);
	return true;
    }
}
