/*
 * Level loading screen that draws a progress bar and drives the game's loading steps from its own
 * frame counter. onUpdate increments counterDraw once per update, and draw reads it. At 10 draw
 * calls startLoading, at 20, 30, 40 and 50 it calls stepLoading. From 100 on it calls endLoading,
 * switches to in-game mode, marks the screen for closing and fires the level-loaded sound event.
 * The bar width is counterDraw percent of the screen width.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.ObjectsCache;
import dormerix.system.SoundEngine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public class LoadingLevelScreen extends MainUSRScreen
{
    /**
     * Shared by all instances and stored as one raw int, so the read in deSerialize must line up
     * with the write in serialize within the same stream.
     */
    private static int numPlayedGames = 0;

    private Vector textLines;

    /**
     * Colors are ARGB ints with full alpha. The empty bar frames the full bar with black strips of
     * (54 - 46) / 2 = 4 pixels above and below it.
     */
    private int emptyBarColor = 0xFF000000;
    private int emptyBarHeight = 54;
    private int fullBarColor = 0xFF09B3D9;
    private int fullBarHeight = 46;
    private int counterDraw = 0;
    private int fontID = 0;

    public LoadingLevelScreen ()
    {
	this.drawLogo = true;
	this.drawStrip1 = true;
	this.drawCash = false;
	this.drawFP = false;
	// Textures are cleared and music stopped before loading, and counterDraw is reset so the step
	// sequence starts from zero.
	TextureManager.ClearTextures ();
	ApplicationData.soundEngine.stopMID ();
	counterDraw = 0;
	setupDrawingArea ();
    }

    public void updateSize ()
    {
    }

    public void drawWindowForeground ()
    {
    }

    public static void deSerialize (DataInputStream dis) throws IOException
    {
	numPlayedGames = dis.readInt ();
    }

    public static void serialize (DataOutputStream dos) throws IOException
    {
	dos.writeInt (numPlayedGames);
    }

    private void setupDrawingArea ()
    {
    }

    public void draw ()
    {
	// The bar sits half the soft-button image height above the bottom. For example, on a 320-high
	// screen with a 40-high button image, nTop = 320 - 20 - 54 = 246.
	int nTop = UIScreen.ScreenHeight - (ObjectsCache.menuSbOK.GetHeight () / 2) - emptyBarHeight;

	// draw emptyBar
	Graphic2D.SetColor (emptyBarColor);
	Graphic2D.FillRect (0,
			    nTop,
			    UIScreen.ScreenWidth,
			    (emptyBarHeight - fullBarHeight) / 2);
	// The lower strip starts at nTop + 54 - 4 = nTop + 50, covering the last 4 pixels of the empty
	// bar.
	Graphic2D.FillRect (0,
			    nTop + emptyBarHeight - ((emptyBarHeight - fullBarHeight) / 2),
			    UIScreen.ScreenWidth,
			    (emptyBarHeight - fullBarHeight) / 2);

	// draw full bar
	Graphic2D.SetColor (fullBarColor);
	nTop += (emptyBarHeight - fullBarHeight) / 2;
	// For example, at counter 50 on a 240-wide screen the bar is 50 * 240 / 100 = 120 pixels wide.
	Graphic2D.FillRect (0,
			    nTop,
			    (counterDraw * UIScreen.ScreenWidth) / 100,
			    fullBarHeight);

	// display loading text
	Utils.drawString (
	    ApplicationData.lp.getTranslatedString(
		dormerix.system.Options.languageID,
		"ID_LOADING"),
	    UIScreen.ScreenWidth / 2, nTop + (fullBarHeight / 2),
	    3, fontID);
	String szName = "";
	// Each step fires only on a draw where the counter equals its exact value, so it runs once for
	// that value.
	if (counterDraw == 10)
	{
	    szName = "jakiś_string1";
	    ApplicationData.game.startLoading (szName);
	}
	if (counterDraw == 20)
	{
	    szName = "jakiś_string2";
	    ApplicationData.game.stepLoading (szName);
	}
	if (counterDraw == 30)
	{
	    szName = "jakiś_string3";
	    ApplicationData.game.stepLoading (szName);
	}
	if (counterDraw == 40)
	{
	    szName = "jakiś_string4";
	    ApplicationData.game.stepLoading (szName);
	}
	if (counterDraw == 50)
	{
	    szName = "jakiś_string5";
	    ApplicationData.game.stepLoading (szName);
	}

	// The test uses >=, so these end actions repeat on every draw while the counter stays at or
	// above 100.
	if (counterDraw >= 100)
	{
	    szName = "";
	    ApplicationData.game.endLoading (szName);
	    ApplicationData.generalGameMode = ApplicationData.GAME_MODE_IN_GAME;
	    readyForClose = true;
	    ApplicationData.soundEngine.onGameEvent (SoundEngine.SOUND_LEVEL_LOADED, null);
	}
    }

    public void onUpdate (int deltaTime)
    {
	counterDraw++;
    }
}
