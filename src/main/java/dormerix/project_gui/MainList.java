/*
 * Static list screen base that paints a solid dark color over the whole screen and centres the
 * background grid image on it when it is loaded. The setters only store the top, bottom and title
 * draw flags, and nothing in this class reads them. The selection callbacks are empty, so
 * subclasses override them.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIList;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

import java.util.Vector;

public class MainList extends UIList
{
    protected boolean drawTop = true;
    protected boolean drawBottom = true;
    protected boolean drawTitle = true;

    public MainList (Vector _columns, int _fontID, boolean _background)
    {
	super (_columns, _fontID, _background);
    }

    public MainList (int _fontID, boolean _background, int v)
    {
        super (_fontID, _background);
    }

    public void drawWindowBackground ()
    {
	// tlo na calym ekranie
	Graphic2D.SetColor (0x31313B);
	// The fill happens before the grid image, so the image is drawn on top of the solid color.
	Graphic2D.FillRect (0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);

	if (ObjectsCache.menuBackgroundGrid != null)
	{
	    Graphic2D.DrawImage (ObjectsCache.menuBackgroundGrid, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2, 3);
	}

    }

    public void drawWindowForeground ()
    {
    }

    public void draw ()
    {
	super.draw ();
    }

    public void currentItemChanged (int oldValue, int newValue)
    {
    }

    public void currentItemSelected (int currentItemId)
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
