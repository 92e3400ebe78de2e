/*
 * MainScreen subclass adding strip positions and flags for strips, cash and FP display;
 * LoadingLevelScreen turns strip 1 on and cash and FP off. Its background defers to MainScreen.
 */
package dormerix.project_gui;

public class MainUSRScreen extends MainScreen
{
    protected int strip1Y;
    protected int strip2Y;
    protected int strip3Y;

    protected boolean drawFP = true;
    protected boolean drawCash = true;
    protected boolean drawStrip1 = false;
    protected boolean drawStrip2 = false;
    protected boolean drawStrip3 = false;

    public MainUSRScreen ()
    {
    }

    public void drawWindowBackground ()
    {
	super.drawWindowBackground ();
    }
}
