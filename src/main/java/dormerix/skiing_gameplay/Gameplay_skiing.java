/*
 * Runs the skiing gameplay on top of Game. Each frame it steps the shared Engine.m_Engine and
 * draws a scaled 2D overlay with the pause button and steering arrows. Touch, key and
 * accelerometer input set the inherited touch flags or call the engine's skier directly to start,
 * use turbo, accept the weather forecast or pause. updateLogic then reads the pressed state
 * through ApplicationData and steers the skier. endLoading has to run first: it creates the engine
 * through init, loads the selected track and resets the stats and the skier.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.DebugConsole;
import dormerix.project_gui.InGameMainMenu;
import dormerix.system.AndroidAccelerometer;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class Gameplay_skiing extends Game {
	
	/**
	 * Compared against the scaled accelerometer Y reading; a magnitude above 3 on either side
	 * counts as a tilt.
	 */
	public static final float ACCELEROMETER_TRESHOLD = 3f;
	
	/**
	 * Set by pauseGame and cleared by resumeGame; draw2D shows no overlay while it is true.
	 */
	private boolean gamePaused 		= false;

	public Gameplay_skiing() {
		Log.DEBUG_LOG(2,"Game.Gameplay_skiing");
	}
	
	public void drawGamePlay()
	{
		Log.DEBUG_LOG(1,"Drawing game play screen!");
		try
		{
			// The engine is null until init runs. Stepping before drawing means the frame shows
			// this step's state.
			if( Engine.m_Engine != null ) 
				Engine.m_Engine.Step();
			
			// The overlay is drawn in unscaled layout coordinates. The clip id returned here must
			// be handed back to EndScaled.
			int nClipID = Graphic2D.BeginScaled( UIScreen.ScreenScaleX, UIScreen.ScreenScaleY, 0.0f, 0.0f );

			draw2D();

			Graphic2D.EndScaled( nClipID );

			DebugConsole.draw();
		}
		catch(Exception e)
		{
			// Any failure in stepping or drawing is logged and swallowed, so super.drawGamePlay
			// still runs.
			Log.DEBUG_LOG(4,"AppCanvas::pain failed!");
			e.printStackTrace();
		}
		
		super.drawGamePlay();
	}
	
	public void processTouchCommand( TouchCommand cmd ) {
		
		// Maps the touch back into the layout coordinates draw2D uses; for example, areaX 300 with
		// ScreenScaleX 1.5 gives 200.
		int scaledX = (int) ( ( cmd.areaX - 0.0f ) / UIScreen.ScreenScaleX );
		int scaledY = (int) ( ( cmd.areaY - 0.0f ) / UIScreen.ScreenScaleY );
		
		// Until the engine and skier exist, every touch is dropped, including the call to super.
		if( Engine.m_Engine != null && Engine.m_Engine.GetSkier() != null )
		{
			if( cmd.onPressed == 1 )
			{
				// The arrows are centred vertically on 19/28 of the screen height. With height 280
				// and arrow height 40, the band runs from 170 to 210. The left zone spans the
				// arrow's width from the left edge, and the right zone the same width from the
				// right edge.
				final int topOfArrows = UIScreen.ScreenHeight * 19 / 28 - ObjectsCache.arrowSterringLeft[0].GetHeight() / 2;
				final int bottomOfArrows = topOfArrows + ObjectsCache.arrowSterringLeft[0].GetHeight();
				final int leftOfArrows = ObjectsCache.arrowSterringLeft[0].GetWidth();
				final int rightOfArrows = UIScreen.ScreenWidth - leftOfArrows;
				if( scaledY >= topOfArrows && scaledY <= bottomOfArrows )
				{
					if( scaledX <= leftOfArrows )
					{
						// While the skier waits at the start, pressing an arrow starts the race
						// instead of steering.
						if( Engine.m_Engine.GetSkier().IsReadyToStart() )
							Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
						else
						{
							leftTouchKeyPressed = true;
							rightTouchKeyPressed = false;
						}
					}
					else if( scaledX >= rightOfArrows )
					{
						if( Engine.m_Engine.GetSkier().IsReadyToStart() )
							Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
						else
						{
							leftTouchKeyPressed = false;
							rightTouchKeyPressed = true;
						}
					}
					else
					{
						// A touch between the two arrows first drops any held steering.
						clearTouchKeyStates();
						
						if( scaledY > bottomOfArrows && Engine.m_Engine.GetSkier().IsSlalomState() )									
						{
							if( Engine.m_Engine.GetSkier().IsReadyToStart() )
								Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
							else
								Engine.m_Engine.GetSkier().EnableTurbo( true );
						}							
						else
							Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
					}
				}
				else 
				if( UIScreen.GetCurrentScreen() == null && scaledY > UIScreen.ScreenHeight - ObjectsCache.menuSbPAUSE.GetHeight() && scaledX > UIScreen.ScreenWidth - ObjectsCache.menuSbPAUSE.GetWidth() )
				{
					// Pressing the bottom-right pause area only marks it as held, which draws the
					// highlighted button. Pausing happens on release.
					pauseTouchKeyPressed = true;
				}		
				else if( UIScreen.GetCurrentScreen() == null && scaledY > UIScreen.ScreenHeight - ObjectsCache.menuSbOK.GetHeight() && scaledX < ObjectsCache.menuSbOK.GetWidth() )
				{
					// The bottom-left button accepts the weather forecast. Returning here skips
					// super.processTouchCommand for this press.
					weatherTouchKeyPressed	 = true;
					Engine.m_Engine.GetSkier().WeatherforecastAccept();
					return;
				}									
				else 
				{
					clearTouchKeyStates();
					
					// The boost rectangle comes from InGameUI. During slalom a touch there starts
					// the race or turns on turbo.
					if( scaledY > InGameUI.m_nBoostTop && scaledY < InGameUI.m_nBoostBottom && scaledX > InGameUI.m_nBoostLeft && scaledX < InGameUI.m_nBoostRight && Engine.m_Engine.GetSkier().IsSlalomState() )
					{
						if( Engine.m_Engine.GetSkier().IsReadyToStart() )
							Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
						else
							Engine.m_Engine.GetSkier().EnableTurbo( true );
					}
					else
					if( scaledY > 0 )
					{									
						// Any other touch below the top edge asks the skier to start.
						Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
					}
				}
			}
			else
			{
				// The game pauses only if the press began on the pause button and the release is
				// still over it. Any other release clears every touch flag, which ends touch
				// steering.
				if( UIScreen.GetCurrentScreen() == null && pauseTouchKeyPressed && scaledY > UIScreen.ScreenHeight - ObjectsCache.menuSbPAUSE.GetHeight() && scaledX > UIScreen.ScreenWidth - ObjectsCache.menuSbPAUSE.GetWidth() )
				{
					pauseTouchKeyPressed = false;
					pauseGame();
					UIScreen.SetCurrentScreen( new InGameMainMenu() );
				}
				else
					clearTouchKeyStates();
			}
			
			super.processTouchCommand( cmd );
		}
	}
	
	/**
	 * Resets every inherited touch flag, including the pause highlight and the weather flag.
	 */
	private void clearTouchKeyStates() {
		rightTouchKeyPressed = false;
		leftTouchKeyPressed = false;
		downTouchKeyPressed = false;
		upTouchKeyPressed 	= false;
		pauseTouchKeyPressed = false;
		weatherTouchKeyPressed = false;
	}
	
	public void processKeyCommand(KeyCommand cmd )
	{
		if( Engine.m_Engine != null && Engine.m_Engine.GetSkier() != null )
		{
			if( cmd.pressed )
			{
				if( cmd.keyCode == ApplicationData.DOWN ) 
				{
					// During slalom, Down turns on turbo; otherwise it starts the skier only in
					// the ready-for-start state.
					if( Engine.m_Engine.GetSkier().IsSlalomState() )
						Engine.m_Engine.GetSkier().EnableTurbo( true );
					else if( Engine.m_Engine.GetSkier().getState() == Skier.eState_ReadyForStart )
						Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
				}
				else if( UIScreen.GetCurrentScreen() == null && cmd.keyCode == ApplicationData.SoftButton2_Code  )
				{
					// Soft button 2 mirrors the on-screen pause button: a press highlights it and
					// a release pauses the game and opens the in-game menu.
					pauseTouchKeyPressed = true;
				}
			}
			else
			{
				if( UIScreen.GetCurrentScreen() == null && cmd.keyCode == ApplicationData.SoftButton2_Code  )
				{
					pauseTouchKeyPressed = false;
					pauseGame();
					UIScreen.SetCurrentScreen( new InGameMainMenu() );
				}
			}
			
			super.processKeyCommand(cmd);
		}
	}
	
	public int init()
	{
		// Replaces any existing engine with a new one; the return value is always 1.
		Engine.m_Engine = new Engine();
		
		Engine.m_Engine.Init();
		
		return 1;
	}
	
	public int startLoading( String sResult )
	{
		return super.startLoading(sResult);
	}
	
	public int stepLoading( String sResult )
	{
		return super.stepLoading(sResult);
	}
	
	public int endLoading( String sResult )
	{
		// The engine must exist before Load, ResetStats and Reset below are called on it.
		init();

		Engine.m_nMaleFemaleQuick = 1;
		Engine.m_nMaleFemale = 1;

		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_IN_GAME;
		
		Engine.m_Engine.Load( Engine.selectedCountry, Engine.selectedRace );

		Engine.m_Engine.GetTrackStats().ResetStats( 1 );
		Engine.m_Engine.GetSkier().Reset();
		
		// AI finish times are drawn between the track's minimum and maximum only when the selected
		// track is found; otherwise the reset stats stand.
		TrackData td = Engine.m_Engine.GetTrackDataManager().FindTrack( Engine.selectedCountry, Engine.selectedRace );
		
		if( td != null )
		{
			Engine.m_Engine.GetTrackStats().RandomFinishTimesForAI( td.m_nMinTimeAI, td.m_nMaxTimeAI );
		}
		return super.endLoading(sResult);
	}
	
	public void updateLogic (long lDeltaTime) 
	{	
		if( Engine.m_Engine != null ) 
		{
			// The milliseconds are stored both as seconds and as an int; for example, 16 ms gives
			// 0.016f and 16.
			Engine.m_Engine.m_fDeltaTime = lDeltaTime / 1000f;
			Engine.m_Engine.m_nDeltaTime = (int)lDeltaTime;
			
			if( Options.isAccelerometerActive )
			{
			    // The Y reading is scaled by 3.3 before the threshold test. Y 1.0 gives 3.3 and
			    // steers right, while Y 0.5 gives 1.65 and steers neither way. While the
			    // accelerometer is active, this overwrites the touch steering flags on every tick.
			    final float result = AndroidAccelerometer.getInstance().getY() * 3.3f;
				
			    android.util.Log.i( "Acc", "Acc = " + result );	
			    
			    if( result < -ACCELEROMETER_TRESHOLD )
				{
					leftTouchKeyPressed 	= true;
					rightTouchKeyPressed	= false;
					
					android.util.Log.i( "", "Acc LEFT" );
				}
				else
				if( result > ACCELEROMETER_TRESHOLD )
				{
					leftTouchKeyPressed 	= false;
					rightTouchKeyPressed	= true;
					
					android.util.Log.i( "", "Acc RIGHT" );
				}
				else
				{
					leftTouchKeyPressed 	= false;
					rightTouchKeyPressed	= false;
				}				
			}		
			
			// Each direction is handled on its own, and the matching Stop call runs on every tick
			// the key is not pressed.
			if (ApplicationData.isLeftPressed()) 
			{
				Engine.m_Engine.GetSkier().SterringLeft();
			} 
			else 
			{
				Engine.m_Engine.GetSkier().StopSterringLeft();
			}

			if (ApplicationData.isRightPressed()) 
			{
				Engine.m_Engine.GetSkier().SterringRight();
			} 
			else 
			{
				Engine.m_Engine.GetSkier().StopSterringRight();
			}

			if( ApplicationData.isDownPressed() ) 
			{
				// Holding Down calls Start on every tick.
				Engine.m_Engine.GetSkier().Start( Engine.m_Engine.m_nCurrentTime );
			}
		}
	}
	
	/** Determines if there is a game in progress, i.e. a current mission is set. */
	public static boolean isAnyGameStored() {
		
		boolean isAnyGameStored = false;
		if( 	Engine.m_Engine != null 
			&&	Engine.m_Engine.GetMissionManager() != null
			&&	Engine.m_Engine.GetMissionManager().m_nCurrentMission >= 0 )
		{
			isAnyGameStored = true;
		}
		
		return isAnyGameStored;
	}
	
	public void draw2D()
	{						
		// The overlay shows only when the game is not paused and no UI screen is open, the same
		// condition under which pause input is accepted.
		if( !isGamePaused() && UIScreen.GetCurrentScreen() == null )
		{
			if( pauseTouchKeyPressed )
				Graphic2D.Draw( ObjectsCache.menuSbPAUSE_a, UIScreen.ScreenWidth - ObjectsCache.menuSbPAUSE_a.GetWidth(), UIScreen.ScreenHeight - ObjectsCache.menuSbPAUSE_a.GetHeight(), 0 );
			else
				Graphic2D.Draw( ObjectsCache.menuSbPAUSE, UIScreen.ScreenWidth - ObjectsCache.menuSbPAUSE.GetWidth(), UIScreen.ScreenHeight - ObjectsCache.menuSbPAUSE.GetHeight(), 0 );						
			
			// The arrows show only on touch screens, during slalom, with the accelerometer off.
			// Index 1 of each arrow array is the pressed image and index 0 the idle one.
			if( ApplicationData.isTouchScreen && Engine.m_Engine.GetSkier().IsSlalomState() && !Options.isAccelerometerActive )
			{	
				if( leftTouchKeyPressed )
					Graphic2D.DrawImage( ObjectsCache.arrowSterringLeft[1], 0, UIScreen.ScreenHeight * 19 / 28, 6 );
				else
					Graphic2D.DrawImage( ObjectsCache.arrowSterringLeft[0], 0, UIScreen.ScreenHeight * 19 / 28, 6 );
				
				if( rightTouchKeyPressed )
					Graphic2D.DrawImage( ObjectsCache.arrowSterringRight[1], UIScreen.ScreenWidth, UIScreen.ScreenHeight * 19 / 28, 10 );
				else
					Graphic2D.DrawImage( ObjectsCache.arrowSterringRight[0], UIScreen.ScreenWidth, UIScreen.ScreenHeight * 19 / 28, 10 );
			}
		}
	}
	
	
	
	public static void restoreGame() 
	{
	}
	
	public void pauseGame()
	{
		gamePaused = true;
		pauseTouchKeyPressed = false;
		
		// Resuming does not restart the sounds stopped here.
		ApplicationData.soundEngine.stopAllSounds();
	}
	
	public void resumeGame()
	{
		gamePaused = false;
		pauseTouchKeyPressed = false;
	}
	
	public boolean isGamePaused()
	{
		return gamePaused;
	}

 	public void destroy() 
	{
		// Calls Destroy on the engine; the static Engine.m_Engine reference stays set.
		Engine.m_Engine.Destroy();
 	}
}
