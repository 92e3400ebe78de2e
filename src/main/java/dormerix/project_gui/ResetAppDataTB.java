/*
 * Confirmation dialog for wiping saved progress. The left (OK) soft button deletes the stored
 * record sets and resets career, achievement and options state. The right (Cancel) button changes
 * nothing. Both then open a fresh Options screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.BGStore;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class ResetAppDataTB extends MainTextBox
{
	
	public ResetAppDataTB()
	{
		// Width leaves a DEFAULT_TEXTBOX_X gap on each side, so the box sits centred horizontally.
		super(Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_Y, UIScreen.ScreenWidth - 2 * Platform.DEFAULT_TEXTBOX_X, Platform.DEFAULT_TEXTBOX_H, false);
		autoSize();

		enableLeftSoftButton = true;

		// set caption from language pack
		setCaptionThick( new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "OPTIONS_RESETAPP_DATA")) );

		setText( ApplicationData.lp.getTranslatedString(Options.languageID, "RESET_APPLICATION_TB") );
		setSoftButtonImage( ObjectsCache.menuSbOK,
							ObjectsCache.menuSbOK_a,
							ObjectsCache.menuSbCANCEL,
							ObjectsCache.menuSbCANCEL_a );
	}

	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new Options());

		return true;
	}

	public boolean leftSoftButton()
	{
		resetAppData();	
		UIScreen.SetCurrentScreen(new Options());

		return true;
	}

	/**
	 * Deleting the persisted stores would still leave the loaded career, achievement and option
	 * state in place, so each of these is reset as well.
	 */
	private void resetAppData()
	{
		deleteStore("BestResults");
		deleteStore("Configuration");
		deleteStore("Replays");
		deleteStore("GameState");
		deleteStore("Achievements");
		CGUserCareer.Reset();
		CGAchievements.Reset();
		Options.reset();
		OtherAchievements.reset();
		
	}

	private void deleteStore( String storeName )
	{
		BGStore.delete(storeName);
	}
}
