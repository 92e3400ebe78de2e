/*
 * Base screen for the custom menu screens. Its background draws the grid image and then the clouds
 * effect. It also offers a helper that shows a scrolling text box. displayShortPopupWindow treats
 * both title and text as translation keys, gives the box an OK soft button, sizes it, fills it and
 * makes it current, with nextScreen passed to the box. The draw flags are only stored by their
 * setters.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.InterfaceCloudsEffect;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UITextBox;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

public class MainScreen extends UIScreen
{
    protected boolean drawLogo = true;
    protected boolean drawTop = true;
    protected boolean drawBottom = true;
    protected boolean drawTitle = true;

    public MainScreen ()
    {
    }

    public void drawWindowBackground ()
    {
	if (ObjectsCache.menuBackgroundGrid != null)
	{
	    // Drawn at 0, 0 with anchor 20, where the list classes use the screen centre with anchor
	    // 3.
	    Graphic2D.DrawImage (ObjectsCache.menuBackgroundGrid, 0, 0, 20);
	}
	InterfaceCloudsEffect.render();
    }

    public void displayShortPopupWindow (String title, String text, UIScreen nextScreen)
    {

	UITextBox help = new MainTextBox (dormerix.system.Platform.DEFAULT_TEXTBOX_X,
			dormerix.system.Platform.DEFAULT_TEXTBOX_Y,
			UIScreen.ScreenWidth - (dormerix.system.Platform.DEFAULT_TEXTBOX_X * 2),
			dormerix.system.Platform.DEFAULT_TEXTBOX_H,
			true,
			nextScreen);
	String helpText = ApplicationData.lp.getTranslatedString (
			dormerix.system.Options.languageID,
			text);

	help.setCaptionThick (new UICaptionThick (ApplicationData.lp.getTranslatedString(
		    dormerix.system.Options.languageID,
		    title)));

	help.setSoftButtonImage (dormerix.system.ObjectsCache.menuSbOK, dormerix.system.ObjectsCache.menuSbOK_a, null, null);
	// Sizing comes before setText, the same order HelpMenuGameModes uses.
	help.autoSize ();
	help.setText (helpText, "+");

	UIScreen.SetCurrentScreen (help);
    }

    public void drawWindowForeground ()
    {
    }

    public void draw ()
    {
    }

    public void setDrawTop (boolean t)
    {
	drawTop = t;
    }

    public void setDrawBottom (boolean b)
    {
	drawBottom = b;
    }

    public void setDrawTitle (boolean b)
    {
	drawTitle = b;
    }
}
