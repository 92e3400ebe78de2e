/*
 * Builds the credits box from three parts joined by font line breaks: the localized title, the
 * version label followed by the running version string, and the credits text. Only a Back button
 * is shown, and it opens a new MainMenu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

/**
 * Screen with game credits
 */
public class AboutTB extends MainTextBox
{
	/**
	 * Constructor
	 */
	public AboutTB()	
	{
		super(Platform.DEFAULT_TEXTBOX_X, 
				Platform.DEFAULT_TEXTBOX_Y,
				UIScreen.ScreenWidth - (Platform.DEFAULT_TEXTBOX_X*2), 
				Platform.DEFAULT_TEXTBOX_H, 
				false);

		autoSize();

		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_CREDITS")));
		String text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_GAME_TITLE");
		// '\u00ff' is the line break of the font
		text = text + '\u00ff';
		text = text + ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_VERSION");
		// Only the version string goes through encodeDynamicString before being appended; the
		// localized strings are appended as returned.
		text = text + ApplicationData.defaultFont.encodeDynamicString(ApplicationData.Midlet_Version);
		text = text + '\u00ff';
		text = text + ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CREDITS_TEXT");

		setText(text);

		// The left slot gets no image, and enableLeftSoftButton is not set here, unlike the
		// confirmation boxes.
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new MainMenu());
		return true;
	}

	@Override
	public boolean leftSoftButton()
	{
		// Returning false reports the left press as not handled.
		return false;
	}
}
