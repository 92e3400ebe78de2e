/*
 * Edits the championship nickname on the on-screen keyboard, starting from the static playerNick.
 * OK stores a non-empty result back into playerNick and opens MainMenu. An empty name opens
 * NoEmptyStringAllowed, with this screen passed in.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class EditChampionshipsUserName extends EditNickScreen
{
	/**
	 * Static, so the name outlives this screen and seeds every new editor instance.
	 */
	public static String playerNick;
	
	public EditChampionshipsUserName()
	{
		super(playerNick);
		setSoftButtonImage(
				ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, 					
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ENTER_PLAYER_NAME")));

	}
	
	
	@Override
	public boolean rightSoftButton()
	{
		// Back opens MainMenu directly when any career game is stored; otherwise it goes through
		// goToMainMenu.
		if (CGUserCareer.isAnyGameStored())
		{
			UIScreen.SetCurrentScreen(new MainMenu());
		}
		else
		{
			ApplicationData.goToMainMenu();	
		}
		
		return true;
	}
	
	@Override
	public boolean leftSoftButton()
	{
		if (this.editableText.length() > 0)
		{
			playerNick = this.editableText;
			UIScreen.SetCurrentScreen( new MainMenu());
		}
		else
		{
			UIScreen.SetCurrentScreen( new NoEmptyStringAllowed(false, 0, false, this));
		}
		return true;
	}
	

}
