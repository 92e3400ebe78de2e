/*
 * Displays a one-button information box that tells the player an empty name is not accepted, using
 * the default text box geometry with a translated caption and text.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class NoEmptyStringAllowed extends MainTextBox {

	public NoEmptyStringAllowed(boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen){
		super(	Platform.DEFAULT_TEXTBOX_X,
				Platform.DEFAULT_TEXTBOX_Y,
				UIScreen.ScreenWidth-Platform.DEFAULT_TEXTBOX_X*2,
				Platform.DEFAULT_TEXTBOX_H,
				_scrollable,
				_fontID,
				_hasBackground,
				nextScreen);
		autoSize();
		
		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_INFO")));
		
		setText(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_NO_EMPTY_NAME_ALLOWED"));
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
	}

	@Override
	public boolean leftSoftButton() {
		boolean ret = false;
		// OK closes the box only when a parent screen is set: it sets readyForClose and reports
		// the key as handled. Without a parent it returns false and the box stays open.
		if (parentScreen != null){
			readyForClose = true;
			ret = true;
		}
		return ret;
	}

	@Override
	public boolean rightSoftButton() {
		return false;
	}
	
	
}
