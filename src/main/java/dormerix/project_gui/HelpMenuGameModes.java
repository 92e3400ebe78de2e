/*
 * Lists three help topics for the game disciplines and, when one is chosen, opens a scrolling text
 * box with that discipline's translated caption and help text. The constructor fills the list and
 * adds a thick caption only when the screen is reached from the main menu. currentItemSelected
 * builds the text box with this list as its screen argument and then makes the box current.
 * rightSoftButton goes back to HelpMenu or InGameMainMenu, using the same main-menu test as the
 * constructor.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;

public class HelpMenuGameModes extends MainListAnimated
{
    public HelpMenuGameModes ()
    {

	// The entry order fixes the indices 0 to 2 that both switches in currentItemSelected rely on.
	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP_SKIING"));
	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP_SNOWBOARDING"));
	append (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP_SKIJUMPING"));
	setSoftButtonImage (dormerix.system.ObjectsCache.menuSbOK,
			    dormerix.system.ObjectsCache.menuSbOK_a,
			    dormerix.system.ObjectsCache.menuSbBACK,
			    dormerix.system.ObjectsCache.menuSbBACK_a);

	// generalGameMode also decides where rightSoftButton leads, so the caption and the return to
	// HelpMenu appear together.
	if (ApplicationData.generalGameMode == ApplicationData.GAME_MODE_MAIN_MENU)
	{
	    setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
			dormerix.system.Options.languageID,
			"ID_HELP")));
	}
    }

    public void currentItemChanged (int previousId, int currentItemId)
    {
    }

    public void currentItemSelected (int currentItemId)
    {
	// This list is passed as the box's last constructor argument.
	MainTextBox help = new MainTextBox (dormerix.system.Platform.DEFAULT_TEXTBOX_X,
		dormerix.system.Platform.DEFAULT_TEXTBOX_Y,
		UIScreen.ScreenWidth - (dormerix.system.Platform.DEFAULT_TEXTBOX_X * 2),
		dormerix.system.Platform.DEFAULT_TEXTBOX_H,
		true,
		this);
	help.setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP_MENU_DISCIPLINES")));
	help.setSoftButtonImage (null, null, dormerix.system.ObjectsCache.menuSbBACK, dormerix.system.ObjectsCache.menuSbBACK_a);
	help.autoSize ();
	help.setText (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    "TID_HELP_TEXT_SKIING"), "+");

	UIScreen.SetCurrentScreen (help);
	String helpText = "";
	// An index outside 0 to 2 matches no case in either switch, so the skiing caption set above
	// stays and helpText stays empty.
	switch (currentItemId)
	{
	    case 0:
	    {
		help.setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
			    dormerix.system.Options.languageID,
			    "TID_HELP_SKIING")));
	    }
	    break;

	    case 1:
	    {
		help.setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
			    dormerix.system.Options.languageID,
			    "TID_HELP_SNOWBOARDING")));
	    }
	    break;

	    case 2:
	    {
		help.setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
			    dormerix.system.Options.languageID,
			    "TID_HELP_SKIJUMPING")));
	    }
	    break;
	}

	switch (currentItemId)
	{
	    case 0:
	    {
		helpText = ApplicationData.lp.getTranslatedString(
			dormerix.system.Options.languageID,
			"TID_HELP_TEXT_SKIING");
	    }
	    break;

	    case 1:
	    {
		helpText = ApplicationData.lp.getTranslatedString(
			dormerix.system.Options.languageID,
			"TID_HELP_TEXT_SNOWBOARDING");
	    }
	    break;

	    case 2:
	    {
		helpText = ApplicationData.lp.getTranslatedString(
			dormerix.system.Options.languageID,
			"TID_HELP_TEXT_SKIJUMPING");
	    }
	    break;
	}

	// The second sizing and setText come after the caption has been chosen, so the box ends up
	// with the chosen discipline's caption and text.
	help.setSoftButtonImage (null, null, dormerix.system.ObjectsCache.menuSbBACK, dormerix.system.ObjectsCache.menuSbBACK_a);
	help.autoSize ();
	help.setText (helpText, "+");

	UIScreen.SetCurrentScreen (help);
    }

    public boolean rightSoftButton ()
    {
	if (ApplicationData.generalGameMode == ApplicationData.GAME_MODE_MAIN_MENU)
	{
	    UIScreen.SetCurrentScreen (new HelpMenu ());
	}
	else
	{
	    UIScreen.SetCurrentScreen (new InGameMainMenu ());
	}
	return true;
    }

    public boolean leftSoftButton ()
    {
	// The left soft button confirms the highlighted entry, the same as selecting it in the list.
	currentItemSelected (currentItem);
	return true;
    }
}
