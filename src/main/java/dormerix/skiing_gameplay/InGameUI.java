/*
 * Draws the in-game heads-up display for a ski run: optional falling snow, the boost bar and its
 * flashing icon, the run timer, the start hint, the countdown and "go" images, a points pop-up and
 * flashing direction arrows. Init loads every texture through TextureManager and builds the
 * wrapped hint lines, so it must run before StepAndDraw, which dereferences those textures every
 * frame. StepAndDraw reads skier state and the current time from Engine.m_Engine. The EnableDraw
 * setters store start times that StepAndDraw compares against that clock. ActualizePlayerName also
 * rolls random weather and creates or clears the Snow object that StepAndDraw updates.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

import java.util.Vector;

public class InGameUI
{
	/**
	 * The countdown array is ordered three, two, one, go because StepAndDraw indexes it by whole
	 * seconds elapsed since the countdown began. Points index 0 is the penalty image and 1 to 3
	 * the bonuses that EnableDrawCurrentPoints maps 10, 30 and 50 to. Arrow order down, left,
	 * right matches the values of the skier's m_nDirAssistant.
	 */
	public void Init()
	{
		m_CountDownTexture = new CGTexture[4];
		m_CountDownTexture[0] = TextureManager.AddTexture("/three.png",0,0,null,null);
		m_CountDownTexture[1] = TextureManager.AddTexture("/two.png",0,0,null,null);
		m_CountDownTexture[2] = TextureManager.AddTexture("/one.png",0,0,null,null);
		m_CountDownTexture[3] = TextureManager.AddTexture("/go.png",0,0,null,null);

		m_NitroBarTexture = TextureManager.AddTexture("/boost_bar_empty.png",0,0,null,null);
		m_NitroLoadingTexture = TextureManager.AddTexture("/boost_fill_green.png",0,0,null,null);
		m_NitroActiveTexture = TextureManager.AddTexture("/boost_fill_yellow.png",0,0,null,null);
		m_NitroDisableTexture = TextureManager.AddTexture("/boost_ico.png",0,0,null,null);
		m_NitroEnableTexture = TextureManager.AddTexture("/boost.png",0,0,null,null);

		m_PointsTexture = new CGTexture[4];
		m_PointsTexture[0] = TextureManager.AddTexture("/minus_50.png",0,0,null,null);
		m_PointsTexture[1] = TextureManager.AddTexture("/plus_10.png",0,0,null,null);
		m_PointsTexture[2] = TextureManager.AddTexture("/plus_30.png",0,0,null,null);
		m_PointsTexture[3] = TextureManager.AddTexture("/plus_50.png",0,0,null,null);

		m_ComboBreakTexture = TextureManager.AddTexture("/combo_0.png",0,0,null,null);

		m_DirArrowsTexture = new CGTexture[3];
		m_DirArrowsTexture[0] = TextureManager.AddTexture("/dir_arrow_down.png",0,0,null,null);
		m_DirArrowsTexture[1] = TextureManager.AddTexture("/dir_arrow_left.png",0,0,null,null);
		m_DirArrowsTexture[2] = TextureManager.AddTexture("/dir_arrow_right.png",0,0,null,null);

		ResetDrawFlags();

		// prepare touch & tap to boost lines
		PrepareInfoStringsLines();
	};

	/**
	 * Picks a touch or key translation key from ApplicationData.isTouchScreen and wraps the
	 * translated text to the screen width. Options.languageID is read at call time, so the stored
	 * lines follow whatever language is active when this runs.
	 */
	public void PrepareInfoStringsLines()
	{
		// boost info
		String boostInfoText = ApplicationData.lp.getTranslatedString(Options.languageID,
				ApplicationData.isTouchScreen ? "ID_TOUCH_TO_BOOST" : "TID_PRESS_KEY_TO_BOOST");
		tapToBoostText = Utils.splitText(boostInfoText, ApplicationData.defaultFont.encodeDynamicString("+"), UIScreen.ScreenWidth, 2);

		// tap to start info
		String startInfoText = ApplicationData.lp.getTranslatedString(Options.languageID,
				ApplicationData.isTouchScreen ? "ID_TOUCH_TO_START" : "ID_PRESS_KEY_TO_START");
		tapToStartText = Utils.splitText(startInfoText, ApplicationData.defaultFont.encodeDynamicString("+"), UIScreen.ScreenWidth, 2);
	}

	/**
	 * Each line sits one font height below the previous one. For example, with a font height of 20
	 * and yPos 300, three lines are drawn at y 300, 320 and 340.
	 */
	private void DrawInfoText(Vector textLines, int xPos, int yPos)
	{
		int fontH = ApplicationData.defaultFont.getFontHeight();
		for (int i = 0; i < textLines.size(); i++)
		{
			Utils.drawString((String) textLines.elementAt(i), xPos, fontH * i + yPos, 17, 2);
		}
	}

	public void Destroy()
	{
	};

	public void SetFlagIndex(int nIndex)
	{
		m_FlagTexture = TextureManager.AddTexture("/polish_flag.png",0,0,null,null);
	};

	/**
	 * Formats milliseconds as MM:SS.hh, truncating to hundredths. For example, 75432 gives seconds
	 * 75, m 1, s 15, mm 43, which becomes "01:15.43". Minutes are not capped, so 100 minutes or
	 * more prints three digits.
	 */
	public static String formatTimeAsc(long time)
	{
		StringBuffer sb = new StringBuffer();
		long seconds = time/1000;
		long m = seconds/60;
		long s = seconds%60;
		long mm = (time % 1000) /10;
		if (m < 10) {
			sb.append("0");
		}
		sb.append(m);
		sb.append(":");
		if (s < 10) {
			sb.append("0");
		}
		sb.append(s);
		sb.append(".");
		if (mm < 10) {
			sb.append("0");
		}
		sb.append(mm);
		return sb.toString();
	}

	/**
	 * Formats a signed time difference. A negative value gets "-", a positive one "+", and zero
	 * gets no sign. Minutes appear only when there is at least one, and only then are seconds
	 * zero-padded. For example, -5230 gives "-5.23", 65040 gives "+01:05.04" and 0 gives "0.00".
	 */
	public static String formatTimeAscSec(long time)
	{
		StringBuffer sb = new StringBuffer();
		long timeA = Math.abs(time);
		if (time < 0) {
			sb.append("-");
		} else if (time > 0) {
			sb.append("+");
		}
		long seconds = timeA/1000;
		long m = seconds/60;
		long s = seconds%60;
		long mm = (timeA % 1000) /10;
		if (m >= 1) {
			if (m < 10) {
				sb.append("0");
			}
			sb.append(m);
			sb.append(":");
		}
		if (m >= 1 && s < 10) {
			sb.append("0");
		}
		sb.append(s);
		sb.append(".");
		if (mm < 10) {
			sb.append("0");
		}
		sb.append(mm);
		return sb.toString();
	};

	public void ActualizePlayerName()
	{
		System.out.println("ActualizePlayerName...");
		m_csPlayerName = "EDIT_PLAYERS_DEFAULT_PLAYER";
		m_csPlayerName = ApplicationData.lp.getTranslatedString(Options.languageID, m_csPlayerName);
		
		// nextInt(15) yields 0 to 14, so the temperature falls in the range -12 to 2.
		m_nWeather_Temperature = -ApplicationData.rnd.nextInt(15) + 2 ;		
		m_nWeather_Wind = ApplicationData.rnd.nextInt(5) + 1;
		// The wind speed of 1 to 5 is scaled by 3.6 with integer division, so it becomes 3, 7, 10,
		// 14 or 18.
		m_nWeather_Wind = (m_nWeather_Wind*3600)/1000;
		m_nWeather_Snowing = ApplicationData.rnd.nextInt(3);
				
		// A snowing level of 1 or 2 creates a Snow with 50 or 100 as its first argument. Level 0
		// clears the field, and StepAndDraw then skips the snow.
		if (m_nWeather_Snowing > 0) 
		{
			m_Snow = new Snow();
			m_Snow.initialize(m_nWeather_Snowing * 50, m_nWeather_Wind/5.0f, 3 / Engine.m_nDivideScale);
		}
		else 
		{
			m_Snow = null;			
		}		
	};
	// draw box
	private void drawTextBoxBackground(int positionX, int positionY, int width, int height)
	{
		// Every tile is assumed to share element 0's size. Integer division drops any remainder,
		// so the box can come out smaller than the size requested, and a width or height below one
		// tile draws nothing.
		int numXElements = width / ObjectsCache.backgroundElements[0].GetWidth();
		int numYElements = height / ObjectsCache.backgroundElements[0].GetHeight();

		// Corner checks come before edge checks. A 3x3 grid therefore gets corners 0, 2, 3 and 5,
		// edges 1, 4, 6 and 7, and centre 8. A single-column box uses 0 at the top, 3 at the
		// bottom and 6 in between.
		for (int x = 0; x < numXElements; x++) {
			for (int y = 0; y < numYElements; y++) {
				int elementID;

				// choose an element internal ID
				if (x == 0 && y == 0)
					elementID = 0;		// top-left corner
				else if (x == numXElements - 1 && y == 0)
					elementID = 2;		// top-right corner
				else if (x > 0 && y == 0)
					elementID = 1;		// top
				else if (x == 0 && y == numYElements - 1)
					elementID = 3;		// bottom-left corner
				else if (x == numXElements - 1 && y == numYElements - 1)
					elementID = 5;		// bottom-right corner
				else if (x > 0 && y == numYElements - 1)
					elementID = 4;		// bottom
				else if (x == 0)
					elementID = 6;		// left
				else if (x == numXElements - 1)
					elementID = 7;		// right
				else
					elementID = 8;		// middle

				// position element
				int posX = (x * ObjectsCache.backgroundElements[0].GetWidth());
				int posY = (y * ObjectsCache.backgroundElements[0].GetHeight());
				Graphic2D.DrawImage(ObjectsCache.backgroundElements[elementID], posX + positionX, posY + positionY, 0);
			}
		}
	}

	public void StepAndDraw()
	{

		// weather update 	
		if (m_Snow != null) 
		{
			// Snow is drawn first so that every HUD element painted afterwards lies on top of it.
			m_Snow.update();
			m_Snow.render2D();
		} // if

		int nNitroX = UIScreen.ScreenWidth - m_NitroBarTexture.GetWidth();
		// The bar hugs the right edge, and its bottom sits at the vertical middle of the screen.
		int nNitroY = UIScreen.ScreenHeight/2 - m_NitroBarTexture.GetHeight();
		Graphic2D.Draw(m_NitroBarTexture, nNitroX, nNitroY, 0);

		if (Engine.m_Engine.GetSkier().IsSlalomState()) {
			// fFctr converts a percentage into texture rows. With a 200-pixel texture it is 2.0,
			// so 30% gives a start row of (100-30)*2 = 140, and only the lower 60 rows are drawn,
			// at the same offset.
			float fFctr = m_NitroActiveTexture.GetHeight() / 100.0f;
			// nitro state 0: loading
			if (Engine.m_Engine.GetSkier().GetNitroState() == 0) {
				int nPercent = Engine.m_Engine.GetSkier().GetNitroLoadingPercent();
				if (nPercent >= 100) {
					Graphic2D.Draw(m_NitroActiveTexture, nNitroX, nNitroY, 0);

					// A full bar flashes the boost icon during the part of each 500 ms cycle where
					// the time modulo 500 exceeds 250. The hit rectangle is refreshed only while
					// the icon shows, and it is computed as if the icon were centred on (x, y).
					if ((Engine.m_Engine.m_nCurrentTime % 500) > 250) {
						int x = UIScreen.ScreenWidth - m_NitroEnableTexture.GetWidth()/2 - m_NitroBarTexture.GetWidth();
						int y = nNitroY + 8*m_NitroBarTexture.GetHeight()/10;
						Graphic2D.DrawImage(m_NitroEnableTexture, x , y, 3);

						m_nBoostLeft = x-m_NitroEnableTexture.GetWidth()/2;
						m_nBoostTop = y-m_NitroEnableTexture.GetHeight()/2;

						m_nBoostRight = m_nBoostLeft+m_NitroEnableTexture.GetWidth();
						m_nBoostBottom = m_nBoostTop+m_NitroEnableTexture.GetHeight();

						DrawInfoText(tapToBoostText, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight * 16 / 20);
					}
				}
				else {
					int nStartTextureY =(int)(( 100-nPercent + 0.0f ) * fFctr);					
					Graphic2D.DrawR(m_NitroLoadingTexture, 0, nStartTextureY,
							m_NitroLoadingTexture.GetWidth(), m_NitroLoadingTexture.GetHeight(),
							nNitroX, nNitroY + nStartTextureY, 0);
				}
			}
			else {
				// While boost is active, the same cropping drains the bar downward as the active
				// percentage falls.
				int nPercent = Engine.m_Engine.GetSkier().GetNitroActivePercent();
				int nStartTextureY =(int)(( 100-nPercent + 0.0f ) * fFctr);					
				Graphic2D.DrawR(m_NitroActiveTexture, 0, nStartTextureY,
						m_NitroActiveTexture.GetWidth(), m_NitroLoadingTexture.GetHeight(),
						nNitroX, nNitroY + nStartTextureY, 0);

				int y = nNitroY + 8*m_NitroBarTexture.GetHeight()/10;
				Graphic2D.DrawImage(m_NitroEnableTexture, UIScreen.ScreenWidth - m_NitroBarTexture.GetWidth(), y, 10);
			}

		}

		if (m_bDrawTime) {
			int x = 2;
			int y = 0;
			String timeString = ApplicationData.defaultFont.encodeDynamicString(formatTimeAsc(Engine.m_Engine.GetSkier().GetCurrentTime()));
			Utils.drawString(timeString, x, y, 20, 0);
		}

		// draw "tap to start" and "tap to boost" info
		int nSkierState = Engine.m_Engine.GetSkier().getState();
		// The start hint shows during even whole seconds of the clock and hides during odd ones.
		if (nSkierState == Skier.eState_ReadyForStart)
		{
			int flash = Engine.m_Engine.m_nCurrentTime / 1000 % 2;
			if (flash == 0) {
				DrawInfoText(tapToStartText, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight * 2 / 3);
			}
		}
		else if (nSkierState == Skier.eState_CountDown)
		{
			// Elapsed whole seconds pick the image: 0 is three, 1 is two, 2 is one and 3 is go. An
			// index of 4 or more would throw ArrayIndexOutOfBoundsException, so this relies on the
			// skier leaving the countdown state before then.
			int nIndex = (Engine.m_Engine.m_nCurrentTime - Engine.m_Engine.GetSkier().GetCountDownTime()) / 1000;
			Graphic2D.DrawImage(m_CountDownTexture[nIndex], UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2, 3);
		}
		else
		{
			// keep the "go" label visible for one second after the countdown
			if ((nSkierState == Skier.eState_Start || nSkierState == Skier.eState_Slalom) &&
					Engine.m_Engine.GetSkier().GetCountDownTime() > 0 &&
					Engine.m_Engine.m_nCurrentTime - Engine.m_Engine.GetSkier().GetCountDownTime() < 1000)
			{
				Graphic2D.DrawImage(m_CountDownTexture[3], UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2, 3);
			}
		}

		// Only the penalty pop-up is drawn here. It holds still for 400 ms, slides toward x=10
		// over the next 100 ms, and then its timer is cleared. With a screen width of 240, the
		// start x is 30; at 450 ms the offset is 50, so x = 30 + (10-30)*50/100 = 20.
		if (m_nCurrentPointsIndex == 0 && m_nCurrentPointsTime > 0) {
			int nCurrentTime = Engine.m_Engine.m_nCurrentTime - m_nCurrentPointsTime;
			if (nCurrentTime < 500)	{
				int nPosX = UIScreen.ScreenWidth/8;
				int nPosY = UIScreen.ScreenHeight/5;
				if (nCurrentTime < 400) {
					Graphic2D.Draw(m_PointsTexture[m_nCurrentPointsIndex], nPosX, nPosY, 0);
				}
				else {
					nCurrentTime -= 400;
					nPosX = nPosX + (int)((10 - nPosX)*nCurrentTime / 100.0f);
					Graphic2D.Draw(m_PointsTexture[m_nCurrentPointsIndex], nPosX, nPosY, 0);
				}
			}
			else
				m_nCurrentPointsTime = 0;
		}

		// The arrow blinks 200 ms on and 200 ms off. It shows only in slalom state, only when
		// selectedRace is not 2, and only when the assistant value is positive.
		if (Engine.m_Engine.GetSkier().getState() == Skier.eState_Slalom &&
			Engine.selectedRace != 2 &&
			Engine.m_Engine.GetSkier().m_nDirAssistant > 0 &&
			(Engine.m_Engine.m_nCurrentTime % 400) < 200) {
			Graphic2D.DrawImage(m_DirArrowsTexture[Engine.m_Engine.GetSkier().m_nDirAssistant],
					UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2, 3);
		}
	};

	/**
	 * Zeroing the start times hides the pop-ups, because StepAndDraw requires a time above 0. Init
	 * calls this method.
	 */
	public void ResetDrawFlags()
	{
		m_bDrawTime = false;
		m_bDrawFlag = true;
		m_nDrawCheckPointTime = 0;
		m_nCurrentPointsTime = 0;
		m_nDrawComboBreakTime = 0;
	};

	public void EnableDrawTime(boolean bV)
		{ m_bDrawTime = bV; };
	public void EnableDrawComboBreak(int nTime)
		{ m_nDrawComboBreakTime = nTime; };
	public void EnableDrawCheckPointTime(int nTime, int nCheckPointTime, int nCheckPointDeltaTime)
		{ m_nDrawCheckPointTime = nTime; m_nCheckPointTimeValue = nCheckPointTime;
		m_nCheckPointDeltaTimeValue = nCheckPointDeltaTime;};
	/**
	 * nTime is a start time on the engine clock, so passing 0 suppresses the pop-up. A positive
	 * value other than 10, 30 or 50 leaves the previous index unchanged, and zero or a negative
	 * value selects the penalty image.
	 */
	public void EnableDrawCurrentPoints(int nPoints, int nTime)
		{ m_nCurrentPointsTime = nTime;
		if ( nPoints > 0 ) {
			if(nPoints == 10)
				m_nCurrentPointsIndex = 1;
			else
			if(nPoints == 30)
				m_nCurrentPointsIndex = 2;
			if(nPoints == 50)
				m_nCurrentPointsIndex = 3;
		} else {
			m_nCurrentPointsIndex = 0;
		}
	};

	public String GetPlayerName()
		{ return m_csPlayerName; };


	private CGTexture m_TopTexture = null;
	private CGTexture m_TopWaveTexture = null;
	private CGTexture m_WhiteBoxTexture = null;
	private CGTexture m_OrangeBoxTexture = null;
	private CGTexture m_FlagBoxTexture = null;
	private CGTexture m_TimeBoxTexture = null;
	private CGTexture m_ComboBoxTexture = null;
	private CGTexture m_ComboTextTexture[] = null;
	private CGTexture m_NitroBarTexture = null;
	private CGTexture m_NitroLoadingTexture = null;
	private CGTexture m_NitroActiveTexture = null;
	private CGTexture m_NitroDisableTexture = null;
	private CGTexture m_NitroEnableTexture = null;
	private CGTexture m_ComboBreakTexture = null;
	private CGTexture m_CountDownTexture[] = null;
	private CGTexture[] m_DirArrowsTexture = null;

	private CGTexture m_FlagTexture = null;
	private CGTexture m_FaceTexture = null;
	private CGTexture m_PointsTexture[] = null;
	private String m_csPlayerName;

	private boolean m_bDrawFlag;
	private boolean m_bDrawTime = false;
	private int m_nDrawComboBreakTime = 0;
	private int m_nDrawCheckPointTime = 0;
	private int m_nCheckPointTimeValue = 0;
	private int m_nCheckPointDeltaTimeValue = 0;
	private int m_nCurrentPointsTime = 0;
	private int m_nCurrentPointsIndex = 0;

	public int m_nWeather_Temperature = 0;
	public int m_nWeather_Wind = 0;
	public int m_nWeather_Snowing = 0;

	/**
	 * These hold the boost icon's screen rectangle, last written by StepAndDraw while the icon was
	 * flashing on; they are static, so they can be read without an instance.
	 */
	public static int m_nBoostLeft = 0;
	public static int m_nBoostRight = 0;
	public static int m_nBoostTop = 0;
	public static int m_nBoostBottom = 0;

	/**
	 * These hold the wrapped lines filled by PrepareInfoStringsLines and drawn by DrawInfoText.
	 */
	public Vector tapToStartText = new Vector();
	public Vector tapToBoostText = new Vector();

	// snow init
	private Snow m_Snow = null;
}
