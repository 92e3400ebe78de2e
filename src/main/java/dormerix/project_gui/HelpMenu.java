/*
 * Help menu with three entries. Choosing one builds a MainTextBox with this menu as its parent.
 * The box gets its caption and "+"-separated text from the language pack, and becomes the current
 * screen. Back opens the in-game menu or the main menu depending on generalGameMode.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class HelpMenu extends MainListAnimated
{
	public HelpMenu() 
	{		
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_MENU_GENERAL"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_MENU_CONTROLS"));
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_MENU_DISCIPLINES"));		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_HELP")));
		// Runs the selection handler for item 0 while still constructing, which already makes the
		// general help box the current screen.
		currentItemSelected(0);

	}
	@Override
	public void currentItemChanged(int previousId, int currentItemId) 
	{		
	}

	@Override
	public void currentItemSelected(int currentItemId) 
	{		
		String helpText = "";
		//general and controls help
		if ((currentItemId == 0) || (currentItemId == 1))
		{ 			
			MainTextBox help = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, 
					Platform.DEFAULT_TEXTBOX_Y,
					UIScreen.ScreenWidth - (Platform.DEFAULT_TEXTBOX_X*2), 
					Platform.DEFAULT_TEXTBOX_H, 
					false,
					this);
			switch (currentItemId)
			{
			case 0:
				help.setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_GENERAL")));
				break;
			case 1:
				help.setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "HELP_MENU_CONTROLS")));
				break;
				default:
			}
		    switch (currentItemId)
		    {
		    case 0:
		    	helpText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_GENERAL");
		    	break;
		    case 1:			    	
		    	// The controls text uses the touch-screen key when isTouchScreen is true.
		    	helpText = ApplicationData.lp.getTranslatedString(Options.languageID, ApplicationData.isTouchScreen?"TID_HELP_CONTROLS_TS":"TID_HELP_CONTROLS");
		    	break;
		    default:
		    	    	
		    }			    
			help.setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
			// This branch calls setText before autoSize, while the discipline branch below calls
			// autoSize first.
			help.setText(helpText, "+");
			help.autoSize();
			UIScreen.SetCurrentScreen(help);
		}
		//discipline		
		if (currentItemId == 2)
		{    	
	    	MainTextBox help = new MainTextBox(Platform.DEFAULT_TEXTBOX_X, 
	    			Platform.DEFAULT_TEXTBOX_Y,
	    			UIScreen.ScreenWidth - (Platform.DEFAULT_TEXTBOX_X*2), 
	    			Platform.DEFAULT_TEXTBOX_H, 
	    			false,
	    			this);    	
	    	switch (currentItemId)
	    	{
		    case 2:
		    	help.setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_MENU_DISCIPLINES")));
		    	helpText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP_TEXT_SKIING");
		    	break;
	    	}
		    help.setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		    help.autoSize();
		    help.setText(helpText, "+");

		    UIScreen.SetCurrentScreen(help);	    	
		}
	}

	@Override
	public boolean rightSoftButton() 
	{
		// Any mode other than the main-menu mode counts as in-game.
		if (ApplicationData.generalGameMode != ApplicationData.GAME_MODE_MAIN_MENU)
		{
			UIScreen.SetCurrentScreen(new InGameMainMenu());
		}
		else
		{
			UIScreen.SetCurrentScreen(new MainMenu());
		}
		return true;
	}
    
	@Override
	public boolean leftSoftButton() 
	{		
		// OK opens help for the highlighted item, the same as selecting it.
		currentItemSelected(currentItem);		
		return true;
	}

}
