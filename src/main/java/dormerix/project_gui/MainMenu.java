/*
 * Main menu list of six translated entries. Choosing one replaces the current screen with country
 * selection, options, help, credits, achievements or the quit confirmation. Selection can come
 * from the left soft button on the highlighted item or from a released item button through
 * actionSoftButton. The right soft button always leads to the quit dialog.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;

/**
 * Main menu. The order of the entries must match the cases in currentItemSelected: play, options,
 * help, credits, achievements, quit.
 */
public class MainMenu extends MainListAnimated
{
    public static int selectedGameMode;

    public MainMenu ()
    {
	append (ApplicationData.lp.getTranslatedString (
		    dormerix.system.Options.languageID,
		    "TID_PLAY"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_OPTIONS"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_CREDITS"));

	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "WORLD_CUP_ACHIEVEMENTS"));
	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_QUIT"));

	AddArrows ();

	// Only the left soft button gets an image. The right one has none, yet it still opens the quit
	// dialog through rightSoftButton.
	setSoftButtonImage (dormerix.system.ObjectsCache.menuSbOK,
			    dormerix.system.ObjectsCache.menuSbOK_a,
			    null, null);
	setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "ID_MAIN_MENU")));
    }

    public void currentItemChanged (int previousId, int currentItemId)
    {
    }

    public void currentItemSelected (int currentItemId)
    {
	// An index outside 0 to 5 matches no case and leaves the menu on screen.
	switch (currentItemId)
	{

	    case 0:
	    {
		UIScreen.SetCurrentScreen (new SelectCountry ());
	    }
	    break;

	    case 1:
	    {
		UIScreen.SetCurrentScreen (new Options ());
	    }
	    break;

	    case 2:
	    {
		UIScreen.SetCurrentScreen (new HelpMenu ());
	    }
	    break;

	    case 3:
	    {
		UIScreen.SetCurrentScreen (new AboutTB ());
	    }
	    break;

	    case 4:
	    {
		UIScreen.SetCurrentScreen (new OtherAchievements ());
	    }
	    break;
	    case 5:
	    {
		UIScreen.SetCurrentScreen (new AbortApplicationTB ());
	    }
	    break;
	}
    }

    /**
     * Same mapping as MainListAnimated: only releases are mapped, and for example 1005 opens the
     * quit dialog.
     */
    public boolean actionSoftButton (int nID, boolean pressed)
    {
	if (pressed)
	    return (super.actionSoftButton (nID, pressed));

	if (nID >= START_ITEM_ID)
	{

	    // For example, an offset of 4 opens OtherAchievements.
	    currentItemSelected (nID - START_ITEM_ID);
	    return (true);
	}
	else
	{
	    return (super.actionSoftButton (nID, pressed));
	}
    }

    public boolean leftSoftButton ()
    {
	currentItemSelected (currentItem);
	return true;
    }

    public boolean rightSoftButton ()
    {
	// Index 5 is the quit entry, so this number has to follow any change to the entry order.
	currentItemSelected (5);
	return true;
    }
}
