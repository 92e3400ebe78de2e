/*
 * In-game version of the abort prompt. OK abandons the running game and returns to the main menu.
 * Cancel opens a new InGameMainMenu. It uses the same body text as the quit prompt but a different
 * header key.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class AbortGameTB extends MainTextBox
{
	public AbortGameTB()
	{
		super(Platform.DEFAULT_TEXTBOX_X, 
				Platform.DEFAULT_TEXTBOX_Y,
				UIScreen.ScreenWidth - (Platform.DEFAULT_TEXTBOX_X*2), 
				Platform.DEFAULT_TEXTBOX_H, 
				false);

		this.enableLeftSoftButton = true;

		autoSize();

		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ABORT_GAME_HEADER")));
		setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ABORT_GAME_TEXT"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new InGameMainMenu());
		return true;
	}

	@Override
	public boolean leftSoftButton()
	{
		// The current screen is cleared and generalGameMode is switched to the main-menu value
		// before SetMusic and goToMainMenu run, so both are called after the mode change.
		UIScreen.SetCurrentScreen(null);
		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
		ApplicationData.SetMusic();
		ApplicationData.goToMainMenu();
		return true;
	}
}
