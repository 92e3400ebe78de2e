/*
 * Asks the player to confirm a reset of game data. The reason given to the constructor decides
 * where OK leads, while back always returns to the main menu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class ResetAplicationDataTB extends MainTextBox {
	/**
	 * These are the reasons the constructor accepts; any value other than REASON_NEW_CHAMPIONSHIPS
	 * takes the Options path in leftSoftButton.
	 */
	public static final int REASON_USER_RESET = 0;
	public static final int REASON_NEW_CHAMPIONSHIPS = 1;
	
	
	private int reason = REASON_USER_RESET;
	
	public ResetAplicationDataTB(int _reason){
		super(Platform.DEFAULT_TEXTBOX_X,
				Platform.DEFAULT_TEXTBOX_Y,
				UIScreen.ScreenWidth-Platform.DEFAULT_TEXTBOX_X*2,
				Platform.DEFAULT_TEXTBOX_H,
				false);
		
		reason = _reason;
		autoSize();
		
		setText(ApplicationData.lp.getTranslatedString(Options.languageID,"RESET_GAME_DATA"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "GAME_TYPE_CHAMPIONSHIPS")));
	}
	
	public boolean rightSoftButton(){

		SetCurrentScreen(new MainMenu());
		return true;
	}
	
	public boolean leftSoftButton(){
		
		// For new championships, the user career is reset, the nickname is set to the translated
		// default and the name editor opens. Any other reason opens the Options screen.
		if (reason == REASON_NEW_CHAMPIONSHIPS) {
			CGUserCareer.ResetAll();
			EditChampionshipsUserName.playerNick = ApplicationData.lp.getTranslatedString(Options.languageID,"EDIT_PLAYERS_DEFAULT_PLAYER");
			CGUserCareer.ResetAll();
			SetCurrentScreen(new EditChampionshipsUserName());
		} else {
			SetCurrentScreen(new Options());
		}
		return true;
	}

	
}
