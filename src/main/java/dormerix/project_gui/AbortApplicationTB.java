/*
 * Asks whether to quit. The left soft button, which shows the OK image, ends the application
 * through ApplicationData.quitApp. The right soft button, which shows the Cancel image, opens a
 * new MainMenu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class AbortApplicationTB extends MainTextBox
{
	public AbortApplicationTB()
	{
		super(Platform.DEFAULT_TEXTBOX_X, 
				Platform.DEFAULT_TEXTBOX_Y,
				UIScreen.ScreenWidth - (Platform.DEFAULT_TEXTBOX_X*2), 
				Platform.DEFAULT_TEXTBOX_H, 
				false);

		// Turns on the left soft button, which carries the OK image set below.
		this.enableLeftSoftButton = true;

		autoSize();

		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_QUIT")));
		setText( ApplicationData.lp.getTranslatedString(Options.languageID, "ABORT_GAME_TEXT"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
	}

	@Override
	public boolean rightSoftButton()
	{
		// Cancel builds a fresh MainMenu instead of returning to a stored earlier screen.
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}

	@Override
	public boolean leftSoftButton()
	{
	    ApplicationData.quitApp();
		return true;
	}
}
