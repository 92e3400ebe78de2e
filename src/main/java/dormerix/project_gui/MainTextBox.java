/*
 * Text box screen used for help, hint and popup texts. Its constructors forward their arguments
 * unchanged to UITextBox. Its background draws the grid image at the far screen corner with anchor
 * 40 and then the clouds effect.
 */
package dormerix.project_gui;

import dormerix.core.InterfaceCloudsEffect;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UITextBox;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

public class MainTextBox extends UITextBox
{
    protected boolean drawLogo = true;

    public MainTextBox (int posX, int posY, int posW, int posH, boolean _scrollable)
    {
        super (posX, posY, posW, posH, _scrollable);
    }

    public MainTextBox (int posX, int posY, int posW, int posH, boolean _scrollable, int _fontID, boolean _hasBackground, UIScreen nextScreen)
    {
        super (posX, posY, posW, posH, _scrollable, _fontID, _hasBackground, nextScreen);
    }

    public MainTextBox (int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen nextScreen)
    {
        super (posX, posY, posW, posH, _scrollable, nextScreen);
    }

    public void drawWindowBackground ()
    {
	if (ObjectsCache.menuBackgroundGrid != null)
	{
	    // The image is placed at ScreenWidth by ScreenHeight with anchor 40, while the list
	    // screens use the screen centre with anchor 3.
	    Graphic2D.DrawImage (ObjectsCache.menuBackgroundGrid, UIScreen.ScreenWidth, UIScreen.ScreenHeight, 40);
	}

        InterfaceCloudsEffect.render();
    }

    public void drawWindowForeground ()
    {
    }
}
