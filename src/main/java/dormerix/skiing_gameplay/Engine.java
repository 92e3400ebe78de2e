/*
 * Runs one skiing race. Init loads texture packs, the UI, the skier, the parameter files and the
 * track and mission databases. Load picks a track by country and mode, loads its map and resets
 * the skier. Step advances time, draws the world around a camera on the skier, then draws the UI.
 * The *_Event methods feed checkpoint times, scores and best records into TrackStats and the UI,
 * and SkierEnd_Event ranks the time and opens the summary screen. The static m_Engine gives other
 * classes such as Confetti the engine and its frame delta.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.PackedTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.RaceSummaryScreen;
import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

public class Engine
{
	public static int m_nNrOfPiecesToDraw = 3;
	public static int m_nDivideScale = Platform.UI_ENGINE_SCALE_DIVIDE;
	public static int m_nMapType;
	
	public static int m_nMaleFemale = 0;
	public static int m_nMaleFemaleQuick = 0;
	public static int selectedGameMode= 0;
	public static int selectedCountry = 0;
	public static int defaultNationality = 0;
	public static int selectedRace = 0;
	public static int selectedNationality = defaultNationality;
	
	public static CGTexture m_SmashesRabbitTexture = null;
	
	public static String countries[] = {
								    "/austria_map.png", "/switz_map.png", "/france_map.png", "/germany_map.png",
										"/italy_map.png", "/finland_map.png", "/norway_map.png", "/sweden_map.png",
										"/canada_map.png", "/usa_map.png"
										};
	
	public int m_nCurrentTime;
	
	public float m_fDeltaTime;
	public int m_nDeltaTime;
	/**
	 * Set to the most recently constructed Engine.
	 */
	public static Engine m_Engine = null;
	
	private InGameUI m_UI;
	private WorldMap m_Map;
	private Skier m_Skier;
	private SkierParamsFile m_ParamsFile;
	
	/**
	 * Set by Init and cleared by Destroy; Step does nothing while it is false.
	 */
	private boolean m_bInit;
	private TrackStats m_TrackStats;
	
	private TrackDataManager m_TrackDataManager;
	
	private MissionManager m_MissionManager;
	public int trackCountry = 0;
	
	public TrackDataManager GetTrackDataManager()
	{
		return m_TrackDataManager;
	}
	
	public MissionManager GetMissionManager()
	{
		return m_MissionManager;
	}
	
	/**
	 * Country and mode of the loaded track, both 0 until Load runs; GetCurrentTrack and the
	 * best-score lookup use them.
	 */
	private int m_nCurrentCountry;
	private int m_nCurrentType;
		
	public void InitConfetti(){
	}
	
	public void StartConfetti(){
	}
	
	public void StopConfetti(){
	}
	
	public void StepConfetti(){
	}
	
	public TrackData GetCurrentTrack()
	{
		return m_TrackDataManager.FindTrack( m_nCurrentCountry, m_nCurrentType );
	}
		
	public Engine()
	{
		m_fDeltaTime = 0.0f;
		m_bInit = false;
		
		m_TrackStats = null;
		
		m_TrackDataManager = null;
		m_MissionManager = null;
		
		m_nCurrentCountry = 0;
		m_nCurrentType = 0;
		
		m_Engine = this;
	}
	
	public void Init()
	{
		m_bInit = true;
		m_nDivideScale = Platform.UI_ENGINE_SCALE_DIVIDE;
		// Pieces are 128 / m_nDivideScale pixels tall, plus one more. Example: height 320 and
		// divide 2 give 320 / 64 + 1 = 6.
		m_nNrOfPiecesToDraw = (ApplicationData.screenHeight / (128 / m_nDivideScale)) + 1;
		
		Log.DEBUG_LOG( 16, "Engine.Init..." );
		
		// LOAD TEXTURES FIRST
		TextureManager.DeleteTextures();
		// One PackedTexture object loads each pack in turn and is destroyed after each load; these
		// packs use the engine's divide scale as their half size.
		PackedTexture pt = new PackedTexture();
		pt.m_nHalfSize = m_nDivideScale;
		pt.LoadFrom("/skiing/start_pack.txt", "/skiing/start_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/slalom_pack.txt", "/skiing/slalom_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/break_pack.txt", "/skiing/break_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/happy_pack.txt", "/skiing/happy_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/sad_pack.txt", "/skiing/sad_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/speeding_pack.txt", "/skiing/speeding_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/confetti_pack.txt", "/skiing/confetti_pack.png");
		pt.Destroy();

		pt.LoadFrom("/skiing/ski_snow_pack.txt", "/skiing/ski_snow_pack.png");
		pt.Destroy();
		
		pt.LoadFrom("/skiing/snow_dust_pack.txt", "/skiing/snow_dust_pack.png");
		pt.Destroy();
		
		// ingame-ui
		PackedTexture.m_nHalfSize = 1;
		// m_nHalfSize is static, so the UI pack loads at half size 1 and the value stays 1 after
		// Init.
		pt.LoadFrom("/skiing/ingame_ui_pack.txt", "/skiing/ingame_ui_pack.png");
		pt.Destroy();
			
		// setup track stats
		m_TrackStats = new TrackStats();
		m_TrackStats.ResetStats(1); // jeden przebieg
		
		m_Map = new WorldMap();
		m_UI = new InGameUI();
		m_UI.Init();
		m_UI.SetFlagIndex( 0 );
			
		InitConfetti();
		
		m_Skier = new Skier();
		m_Skier.Init();
		m_Skier.Reset();
			
		// init params
		GameParamsFile params = new GameParamsFile();
		// The params object is not kept; loading writes its values into static fields of Career
		// and Skier.
		params.loadFile("/skiing/game_params.txt");

		m_ParamsFile = new SkierParamsFile();
		m_ParamsFile.loadFile("/skiing/skier_params.txt");
		
		m_TrackDataManager = new TrackDataManager();
		m_TrackDataManager.Load("/skiing/tracks_db.txt");
		
		m_MissionManager = new MissionManager();
		m_MissionManager.Load("/skiing/missions_db.txt");
		
		m_SmashesRabbitTexture = TextureManager.AddTexture("/skiing/flat_rabbit1.png");
			
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
		
		System.out.println("Engine Init() --done!!");
	}
	
	public void Load( int nCountry, int nMode )
	{
		TrackData td = GetTrackDataManager().FindTrack( nCountry, nMode );
		if( td == null )
		{
			Log.DEBUG_LOG( 16, "Engine.Load ERROR!!! TrackData is null" );
		}
		
		// Stored so that GetCurrentTrack and SkierMeta_Event refer to this track.
		m_nCurrentCountry = nCountry;
		m_nCurrentType = nMode;
		
		m_Map.Destroy();
		
		m_nMapType = td.m_nType;
		m_Map.LoadFromFile(td.m_csFileName);
		
		Log.DEBUG_LOG( 16, "SetParamsMode=" + nMode );
		
		// Skier parameters are chosen by the same mode number that was used to find the track.
		m_Skier.SetParams( m_ParamsFile.GetSkierParams(nMode) );
		m_Skier.Reset();
		
		m_nDeltaTime = 0;
		m_nCurrentTime = 0;
	}
	
	public void Destroy()
	{
		m_bInit = false;
		Log.DEBUG_LOG( 16, "Engine.Destroy..." );
		
		if ( m_UI != null )
		{
			m_UI.Destroy();
			m_UI = null;
		}
		
		if ( m_Map != null )
		{
			m_Map.Destroy();
			m_Map = null;
		}
		
		if ( m_Skier != null )
		{
			m_Skier.Destroy();
			m_Skier = null;
		}
		
		if ( m_ParamsFile != null )
		{
			m_ParamsFile.Destroy();
			m_ParamsFile = null;
		}
		
		m_MissionManager.Destroy();
	}
	
	public InGameUI GetInGameUI()
	{
		return m_UI;
	}
	
	public Skier GetSkier()
	{
		return m_Skier;
	}
	
	public WorldMap GetMap()
	{
		return m_Map;
	}
	
	public TrackStats GetTrackStats()
	{
		return m_TrackStats;
	}
	
	public void Step()
	{
		if (m_bInit)
		{
			//Camera
			Graphic2D.ClipRectX(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
			// The world pass is drawn inside a scaled block that uses the larger of the two X
			// scales and half the screen width; the UI pass below uses its own X and Y scales.
			int nClipID = Graphic2D.BeginScaled(Math.max(UIScreen.ScreenScaleX, Platform.ScreenSpaceScaleX),ApplicationData.screenWidth/2);
		
			m_nCurrentTime += m_nDeltaTime;
			
			// The camera follows the skier, offset 50 units from its Y position.
			float fCameraX = m_Skier.GetRealPosX();
			float fCameraY = m_Skier.GetRealPosY() - 50;
			
			//body
			m_Map.RenderSnow(fCameraX, fCameraY);
			
			// Calls run in paint order: snow, first map pass, skier update and shadow, skier
			// layer, second map pass, then confetti, so later calls draw over earlier ones.
			m_Map.Render(fCameraX, fCameraY, 1, 1);
			
			m_Skier.Step();
			
			m_Skier.RenderShadow();

			m_Map.RenderSkierLayer(fCameraX, fCameraY, m_Skier);
			
		 	m_Map.Render(fCameraX, fCameraY, 3, 8 );
			
		 	StepConfetti();
		 	
			Graphic2D.EndScaled(nClipID);
			
			nClipID = Graphic2D.BeginScaled(UIScreen.ScreenScaleX,UIScreen.ScreenScaleY,0,0);
		 	
			m_UI.StepAndDraw();
			
			
			Graphic2D.EndScaled(nClipID);

		}
	}
	
	public void SkierReset_Event()
	{
		m_UI.ResetDrawFlags();
		m_UI.ActualizePlayerName();
		m_TrackStats.ResetCurrentCheckPoints();
		// Puts the application back into in-game mode after a reset.
		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_IN_GAME;
	}
	
	public void SkierStart_Event()
	{
		m_UI.EnableDrawTime(true);
	}
	
	public void SkierCheckPoint_Event()
	{
		// TrackStats records the skier's time and returns a delta, which goes to the UI together
		// with the current engine time.
		int nDeltaTime = m_Engine.GetTrackStats().AddNewCheckPointTime( m_Skier.GetCurrentTime() );
		m_UI.EnableDrawCheckPointTime(m_nCurrentTime, m_Skier.GetCurrentTime(), nDeltaTime);
	}
	
	public void SkierGoodStick_Event(int nAddScore)
	{
		m_UI.EnableDrawCurrentPoints(nAddScore, m_nCurrentTime);
	}
	
	public void SkierBadStick_Event(int nAddScore)
	{
		m_UI.EnableDrawCurrentPoints(nAddScore, m_nCurrentTime);
	}
	
	public void SkierHappy_Event()
	{
	}
	
	public void SkierSad_Event()
	{
	}
	
	public void SkierMeta_Event()
	{		
		int nDeltaTime = m_Engine.GetTrackStats().AddNewCheckPointTime( m_Skier.GetCurrentTime() );
					
		ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_RACE_FINISHED, null);
		
		m_UI.EnableDrawCheckPointTime(m_nCurrentTime, m_Skier.GetCurrentTime(), nDeltaTime);
	
		// The finish time is stored per round and player, using TrackStats' current round and
		// player indices.
		m_Engine.GetTrackStats().m_FinishTimes[ m_Engine.GetTrackStats().m_nRound ][ m_Engine.GetTrackStats().m_nCurrentPlayer ] = m_Skier.GetCurrentTime();
		m_Engine.GetTrackStats().CheckCurrentCheckPoints();
		
		// save new best score here!!!
		// best score list is per track...
		// and per player!!!
		int nTrackID = m_Engine.GetTrackDataManager().FindIndexOfTrack(m_nCurrentCountry, m_nCurrentType);
		
		// Best records are keyed by the track's index in TrackDataManager and the translated
		// player name; nothing is saved when no best-score store exists.
		if(ApplicationData.bestScores != null){
			ApplicationData.bestScores.setBestRecord(nTrackID, ApplicationData.lp.getTranslatedString(Options.languageID, m_UI.GetPlayerName()), m_Skier.GetCurrentTime());
		}
	}
	
	public void SkierEnd_Event()
	{
		TrackData td = GetCurrentTrack();
		
		// nTr is the AI time spread; its half splits the middle band.
		int nTr = td.m_nMaxTimeAI - td.m_nMinTimeAI;
		
		int nRank;
		
		// Ranks run from 3 (faster than the AI minimum) to 0 (slower than the maximum). Example:
		// with min 60000 and max 80000, 55000 gives 3, 65000 gives 2, 75000 gives 1 and 85000
		// gives 0; exactly 60000 gives 2 and exactly 80000 gives 1.
		if (m_Skier.GetCurrentTime() < td.m_nMinTimeAI)
	    {
	        // player under minimal AI time so will get 3 extra points for position
	        nRank = 3;
	    }
	    else if (m_Skier.GetCurrentTime() > td.m_nMaxTimeAI)
	    {
	        // player over max time?
	        nRank = 0;
	    }
	    else
	    {
	    	if (m_Skier.GetCurrentTime() < td.m_nMinTimeAI + nTr / 2)
	        {
	        	// 2nd rank
	            nRank = 2;
	        }
	        else
	        {
	        	// 1st rank
	            nRank = 1;
	        }
	    }

		// The score for the current round is saved before the summary opens.
		GetTrackStats().m_nCurrentScores[GetTrackStats().m_nRound] = m_Skier.GetCurrentScore();

		StartDrawSummaryResult(m_Skier.GetCurrentTime(), m_Skier.GetComboCounter(), m_Skier.GetCurrentScore(), nRank);		
	}

	protected void StartDrawSummaryResult(int nTime, int nCombo, int nPoints, int nRank) 
	{
		// The box is 200/240 of the screen width, ten font lines tall and centred. Example: a
		// 240x320 screen and a 12-pixel font give w 200 and h 120 at x 20, y 100.
		int w = UIScreen.ScreenWidth * 200 / 240;
		int fontHeight = ApplicationData.getFontByID( 0 ).getFontHeight();
		int h = fontHeight * 10;
		int x = (UIScreen.ScreenWidth / 2) - w / 2;
		int y = (UIScreen.ScreenHeight / 2 ) - h / 2;
		
		RaceSummaryScreen summary = new RaceSummaryScreen(x, y, w, h);
		summary.updateData(nTime, nCombo, nPoints, nRank);
		
		UIScreen.SetCurrentScreen(summary);
	}

}
