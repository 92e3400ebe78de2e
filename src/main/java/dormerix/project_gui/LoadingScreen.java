/*
 * Startup splash that clears the screen to black, draws the centred splash image and a translated
 * loading line, and in demo mode a free-trial banner. The second draw call triggers
 * ApplicationData.loadApp, so one frame is shown before loading starts. onUpdate adds up elapsed
 * time. After 3000 ms it clears the current screen, starts music and goes to the main menu. In
 * demo mode it then reads the demo time and game limits from application properties.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

public class LoadingScreen extends UIScreen
{
    // wyswietla tekst "loading" przy wczytywaniu gry
    private static final int SPLASH_TIME_INTERVAL = 3000;

    /**
     * draw skips the image while this is null.
     */
    CGTexture image = null;
    int time = 0;
    int counterDraw = 0;

    public LoadingScreen ()
    {
        image = TextureManager.AddTexture("/splash.png");

	time = 0;
    }

    public void drawWindowBackground ()
    {
    }

    public void drawWindowForeground ()
    {
    }

    public void draw ()
    {
	// clear the rest
	Graphic2D.SetColor (0x000000);
	Graphic2D.FillRect (0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);

	if(image != null)
	{
            Graphic2D.DrawImage (image, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2, 3);
	}

	// The loading text sits one font height above the bottom edge.
	int fontHeight = ApplicationData.defaultFont.getFontHeight();

	// display loading text
	Utils.drawString (
	    ApplicationData.lp.getTranslatedString (
		Options.languageID,
		"ID_LOADING"),
	    (UIScreen.ScreenWidth / 2), UIScreen.ScreenHeight - fontHeight,
	    17, 0);

	ApplicationData.checkGLUReqs ();

	if (ApplicationData.demoEnabled)
	{
	    Graphic2D.SetColor (0xFFFFFFFF);
	    Graphic2D.FillRect (0, UIScreen.ScreenHeight / 2, UIScreen.ScreenWidth, fontHeight);
	    Utils.drawString (ApplicationData.lp.getTranslatedString (
				Options.languageID,
				"ID_FREE_TRIAL"),
			    (UIScreen.ScreenWidth / 2), UIScreen.ScreenHeight / 2,
			    17, 0);
	}

        // The counter rises once per frame, and loadApp runs only on the frame where it equals 2.
        counterDraw++;

	// the application is loaded on the second drawn frame
	if( counterDraw == 2 )
	{
	    ApplicationData.loadApp ();
	}
    }

    public void onUpdate (int deltaTime)
    {
	time += deltaTime;
	if(time > SPLASH_TIME_INTERVAL)
	{
	    // release
	    UIScreen.SetCurrentScreen (null);
	    ApplicationData.SetMusic ();
	    ApplicationData.goToMainMenu ();

	    if (ApplicationData.demoEnabled)
	    {
		// The value -1 means no time limit has been read yet. Any other value already present just
		// marks the demo as time limited.
		if (ApplicationData.demoTimeLeft == -1)
		{
		    ApplicationData.demoTimeLeft = dormerix.system.Application.getApplication ().checkIntegerProperty ("DemoTimeLimit", -1);
		    if (ApplicationData.demoTimeLeft != -1)
		    {
			ApplicationData.demoTimeLimited = true;
			// For example, a property value of 300 becomes 300000 ms.
			ApplicationData.demoTimeLeft *= 1000; // zamiana na milisekundy
		    }
		}
		else
		{
		    ApplicationData.demoTimeLimited = true;
		}

		if (ApplicationData.demoLevelsLeft == -1)
		{
		    // The game limit follows the same scheme but is kept as a plain count, with no
		    // conversion.
		    ApplicationData.demoLevelsLeft = dormerix.system.Application.getApplication ().checkIntegerProperty ("DemoGameLimit", -1);
		    if (ApplicationData.demoLevelsLeft != -1)
		    {
			ApplicationData.demoLevelLimited = true;
		    }
		}
		else
		{
		    ApplicationData.demoLevelLimited = true;
		}
	    }
	}
    }
}
