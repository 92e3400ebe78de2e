/*
 * Base for animated menu lists. Its background draws the centred grid image if loaded and then the
 * clouds effect. actionSoftButton turns released soft-button IDs at or above START_ITEM_ID into
 * item selections by offset. Subclasses supply the entries and override currentItemSelected.
 */
package dormerix.project_gui;

import dormerix.core.InterfaceCloudsEffect;
import dormerix.core_gui.UIListAnimated;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

public class MainListAnimated extends UIListAnimated
{
    protected boolean drawLogo = true;
    protected boolean drawTop = true;
    protected boolean drawBottom = true;
    protected boolean drawTitle = true;

    public void drawWindowBackground ()
    {
	if (ObjectsCache.menuBackgroundGrid != null)
	{
	    Graphic2D.DrawImage (ObjectsCache.menuBackgroundGrid, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2, 3);
	}

	InterfaceCloudsEffect.render ();
    }

    public boolean actionSoftButton (int nID, boolean pressed)
    {
	// Presses always go to the base class, so only the release can select an item and one tap
	// selects once.
	if (pressed)
	    return (super.actionSoftButton (nID, pressed));

	// IDs from 1000 up select the list item with that offset
	if (nID >= START_ITEM_ID)
	{
	    // For example, an ID of START_ITEM_ID + 2 selects item 2.
	    currentItemSelected (nID - START_ITEM_ID);
	    return (true);
	}
	else
	{
	    return (super.actionSoftButton (nID, pressed));
	}
    }

    public void drawWindowForeground ()
    {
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
