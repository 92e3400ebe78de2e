/*
 * Non-scrolling hint text box using font 2 with no background of its own, captioned with the
 * translation of the given key. The left soft button moves on to nextScreen. The right soft button
 * marks the box ready to close. Each acts only when the matching OK or cancel button exists and
 * its target screen is not null.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;

// customized text box for displaying hint/startup texts
public class MainHintTextBox extends MainTextBox
{
    private UIScreen nextScreen = null;
    private int m_nHintID = -1;

    public MainHintTextBox (UIScreen _nextScreen, UIScreen _comeBackScreen, int _hintID, String caption_string)
    {
	super (dormerix.system.Platform.DEFAULT_TEXTBOX_X,
	       dormerix.system.Platform.DEFAULT_TEXTBOX_Y,
	       UIScreen.ScreenWidth - (dormerix.system.Platform.DEFAULT_TEXTBOX_X * 2),
	       dormerix.system.Platform.DEFAULT_TEXTBOX_H,
	       false, // not scrollable
	       2, // font id
	       false, // has background
	       null); // no next screen

	this.parentScreen = _comeBackScreen;

	this.nextScreen = _nextScreen;

	setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    caption_string)));
    }

    public boolean rightSoftButton ()
    {
	// Returning false when either check fails leaves the key unhandled by this box.
	if(null != this.findByID (ID_BUTTON_CANCEL) && null != parentScreen)
	{
		readyForClose = true;

	    return (true);
	}
	return (false);
    }

    public boolean leftSoftButton ()
    {
	if (null != this.findByID (ID_BUTTON_OK) && null != nextScreen)
	{
	    UIScreen.SetCurrentScreen (nextScreen);

	    return (true);
	}
	return (false);
    }
}
