/*
 * Shows one achievement notice at a time from static state, with the rest waiting in a queue.
 * NewAchievementInfo starts a notice at once when idle (startTime is 0); otherwise it queues the
 * index as a ListInt. Step must be called every frame: it measures app time since startTime,
 * renders for up to 2000 ms, then starts the next queued index or drops back to idle. Init must
 * run first, because it loads the background texture that Render draws.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.skiing_gameplay.ListInt;
import dormerix.system.Options;

import java.util.Vector;

public class AchievementPopup {
	private static int m_xpos;
	private static int m_ypos;
	private static int m_width;
	private static int m_height;

	/**
	 * FIFO of pending indices: appended at the end, taken from element 0.
	 */
	private static Vector infoList = new Vector();
	private static long startTime = 0;
	private static CGTexture backTexture = null;
	private static String text = new String();
	private static String textHeader = new String();

	AchievementPopup() {
		Init();
	}

	public static void Init() {
		startTime = 0;
		backTexture = TextureManager.AddTexture("/achi_popup_bg.png");
		m_width = backTexture.GetWidth();
		m_height = backTexture.GetHeight();
	}

	/**
	 * startTime above 0 means a notice is on screen; this is the check that reflects the real
	 * state.
	 */
	public static boolean IsEnabled() {
		return startTime > 0;
	}

	/**
	 * Draws the popup for its 2000 ms, then shows the next queued index, or ends with none left.
	 */
	public static void Step() {
		if (startTime > 0) {
			long lDeltaTime = ApplicationData.getAppTime() - startTime;
			if (lDeltaTime <= 2000) {
				Render(lDeltaTime);
			} else if (infoList.size() > 0) {
				ListInt next = (ListInt) infoList.elementAt(0);
				infoList.removeElementAt(0);
				// Restarting from the queue resets startTime, so nothing is drawn on this frame
				// and the next notice begins its own 2000 ms on the following Step.
				NewAchievementInfoInternal(next.nValue);
			} else {
				startTime = 0;
			}
		}
	}

	/**
	 * Returns false in every state; IsEnabled above is the one that reads startTime.
	 */
	public static boolean isEnabled() {
		return false;
	}

	public static void NewAchievementInfo(int nIndex) {
		if (startTime > 0) {
			ListInt obj = new ListInt();
			obj.nValue = nIndex;
			infoList.addElement(obj);
		} else {
			NewAchievementInfoInternal(nIndex);
		}
	}

	private static void NewAchievementInfoInternal(int nIndex) {
		startTime = ApplicationData.getAppTime();

		// Both strings are looked up once per notice, and the index becomes part of the key, e.g.
		// index 4 gives "ACHIEVEMENTS_HEADER_4".
		textHeader = ApplicationData.lp.getTranslatedString(
				Options.languageID, "TID_NEW_ACHI");
		text = ApplicationData.lp.getTranslatedString(Options.languageID,
				"ACHIEVEMENTS_HEADER_" + nIndex);
	}

	private static void Render(long lDeltaTime) {
		long lAlpha = 0;

		// The alpha ramps 0 to 0x1000 over 0–300 ms, holds until 1500 ms, falls back to 0 by 1800
		// ms and stays 0 until 2000 ms; at 150 ms it is 0x1000*150/300 = 0x800.
		if (lDeltaTime <= 300) {
			lAlpha = (0x1000 * lDeltaTime) / 300;
		} else if (lDeltaTime <= 1500) {
			lAlpha = 0x1000;
		} else if (lDeltaTime <= 1800) {
			lAlpha = 0x1000 - ((0x1000 * (lDeltaTime - 1500)) / 300);
		} else if (lDeltaTime <= 2000) {
			lAlpha = 0;
		}

		// Only full alpha draws, so the notice is on screen from 300 ms to 1500 ms: at 300 ms the
		// value is exactly 0x1000, while at 150 ms it is 0x800 and nothing appears.
		if (lAlpha == 0x1000) {
			// draw background
			int nY = UIScreen.ScreenHeight;
			Graphic2D.DrawImage(backTexture, UIScreen.ScreenWidth / 2, nY, 33);
			// nY starts at the screen bottom, moves up by the texture height to the background's
			// top edge, then down half a font height for the header line and one more font height
			// for the achievement text.
			nY -= backTexture.GetHeight();
			nY += ApplicationData.defaultFont.getFontHeight() / 2;
			Utils.drawString(textHeader, UIScreen.ScreenWidth / 2, nY, 17, 0);
			nY += ApplicationData.defaultFont.getFontHeight();
			Utils.drawString(text, UIScreen.ScreenWidth / 2, nY, 17, 0);
		}
	}
}
