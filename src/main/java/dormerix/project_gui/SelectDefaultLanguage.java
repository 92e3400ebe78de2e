/*
 * Language picker list with eight entries whose positions match the language IDs. Picking one,
 * either with the left soft button or through an item's own button, switches the language pack and
 * Options.languageID. It then calls ApplicationData.askForSoundMasterSwitch.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.LanguagePack;
import dormerix.system.Options;

public class SelectDefaultLanguage extends MainListAnimated
{
	public SelectDefaultLanguage()
	{
		super();

		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_ENGLISH")  );   // 0
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_GERMAN")   );   // 1
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_SPANISH")  );   // 2
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_ITALIAN")  );   // 3
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_FRENCH")   );   // 4
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_PORTUGUESE"));  // 5
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_BRASIL")    );   // 6
		append(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LANGUAGE_RUSSIAN")   );   // 7
        AddArrows();
		// No soft button images are shown, and rightSoftButton refuses every press.
		setSoftButtonImage( null, null, null, null );
	}

	public boolean rightSoftButton()
	{
		// disable right soft button
		return false;
	}

	public boolean leftSoftButton()
	{
		currentItemSelected( this.currentItem );
		
		return true;
	}

	public boolean actionSoftButton(int nID, boolean bRight)
	{
		boolean bRes = true;

		// Item buttons use IDs from START_ITEM_ID upwards, so subtracting it gives the list index;
		// for example, START_ITEM_ID + 3 selects Italian.
		if( nID >= START_ITEM_ID )
		{
			currentItemSelected( nID - START_ITEM_ID );
		}
		else
		{
			bRes = super.actionSoftButton(nID, bRight);
		}
		
		return bRes;
	}


	public void currentItemChanged(int previousId, int currentItemId)
	{
		// empty
	}

	public void currentItemSelected(int i)
	{

		// Index 0 keeps the pack already loaded. Any other index loads that language from the
		// bundled text resource.
		if( i != 0 )
			ApplicationData.lp = LanguagePack.create("/gameTexts.EEE",i);

		Options.languageID = i;

		ApplicationData.askForSoundMasterSwitch();
	}

}
