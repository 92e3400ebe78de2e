/*
 * Confirms buying a locked race. The constructor reads the unlock price from Career and shows it
 * after the localized prompt. OK calls Career.unlock for the stored country and race. Both buttons
 * then open a new SelectTrack for the same country, so Back returns there without buying.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.Career;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class ConfirmTransaction extends MainTextBox
{
	int _price;
	int _selectedRace;
	int _selectedCountry;
	
	public ConfirmTransaction(int selectedCountry, int selectedRace)
	{
		super(Platform.DEFAULT_TEXTBOX_X, 
				Platform.DEFAULT_TEXTBOX_Y,
				UIScreen.ScreenWidth - (Platform.DEFAULT_TEXTBOX_X*2), 
				Platform.DEFAULT_TEXTBOX_H, 
				false);

		this.enableLeftSoftButton = true;

		// The price is read once at construction, so the cost shown is the value at the moment the
		// box opened.
		_price = Career.getUnlockPrice(selectedCountry, selectedRace);
		_selectedRace = selectedRace;
		_selectedCountry = selectedCountry;

		autoSize();

		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONFIRM_TRANSACTION_HEADER")));
		String text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONFIRM_TRANSACTION_TEXT");
		// '\u00ff' is the line break of the font
		text = text + '\u00ff';
		// The second font line break leaves an empty line between the prompt and the cost.
		text = text + '\u00ff';
		text = text + ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONFIRM_COST");
		// The cost is built at runtime with a dollar sign, so a price of 500 becomes "$500", and
		// it is encoded for the font before appending.
		text = text + ApplicationData.defaultFont.encodeDynamicString("$"+_price);

		setText(text);
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
	}

	@Override
	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new SelectTrack(_selectedCountry, false, false));
		return true;
	}

	@Override
	public boolean leftSoftButton()
	{
		// The unlock happens before the SelectTrack screen is created, so that screen is built
		// after the change.
		Career.unlock(_selectedCountry, _selectedRace);		
		UIScreen.SetCurrentScreen(new SelectTrack(_selectedCountry, false, false));
		return true;
	}
}
