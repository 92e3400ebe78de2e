/*
 * Runs the player's skier in a slalom run as a state machine that Step advances once per frame:
 * ready, countdown, start animation, slalom, braking, then a happy or sad ending and end. In
 * slalom, steering input moves a target angle, the current angle eases toward it, and speed
 * follows a factor taken from the gap between the two. Each move vector is tested against the
 * map's left and right edge curves before it is applied. Every state refreshes the animation,
 * frame and draw position that Render uses, and slalom also scores sticks and checkpoints against
 * Engine.m_Engine's map. Init must run before Reset, Step and Render.
 */
package dormerix.skiing_gameplay;

import dormerix.core.AnimationParams;
import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.MathExt;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gui.OtherAchievements;
import dormerix.system.Application;
import dormerix.system.SoundEngine;

public class Skier
{
	/**
	 * Indexes into m_Animations, each loaded from its own file by Init; eAnim_Last sizes the
	 * array, so a new animation needs an index below it and its own Load call.
	 */
	public static final int eAnim_Start = 0;
	public static final int eAnim_Slalom = 1;
	public static final int eAnim_Break = 2;
	public static final int eAnim_Happy = 3;
	public static final int eAnim_Sad = 4;
	public static final int eAnim_Speeding = 5;

	public static final int eAnim_Last = 6;

	/**
	 * Created and filled by Init and emptied by Destroy; every Step_ method and Render index it
	 * with the eAnim_ constants.
	 */
	AnimationParams m_Animations[];

	/**
	 * Selects the angle-to-frame mapping in Slalom_FindFrameForAngle; nothing here changes it from
	 * 1.
	 */
	private int		m_nFrameVariant = 1;

	private CGTexture m_ShadowTexture = null;

	private static final float eStartVelocityPerSec = 30;

	/**
	 * eBadStickScore is taken off per missed or clipped stick, while eGoodStickScore is added to
	 * m_nMaxAvailableScore for every stick passed, whatever the outcome. Because a combo hit also
	 * gives 50, a run of only combo hits scores 100 percent in GetPercentScore.
	 */
	public static final int eBadStickScore = 50;
	public static final int eGoodStickScore = 50;

	/**
	 * Added to every draw y in Render and RenderSkiSnow; Init also derives eDisplayDY from it.
	 */
	public static final int TopOffset = 50;

	/**
	 * Clamp the target angle during steering and after edge collisions; their span of 120 degrees
	 * normalises the angle gap in Slalom_ModifyVelocityFactor.
	 */
	private static final float	eMaxAngle		= 60;
	private static final float	eMinAngle		= -60;

	// *************************************************
	// *** PARAMETERS

	// steering speeds up to its normal value
	// within m_fTimeInMsToNormalSterring ms from the start of steering
	private static final float	eTimeInMsToNormalSterring	= 300;
	private static final float	eTargetAnglePerSec		= 300;
	private static final float	eCurrentAnglePerSec		= 100;

	/**
	 * Milliseconds over which a held steering key ramps from no turning to full rate; with 300, a
	 * key held for 150 ms turns at half rate.
	 */
	private float m_fTimeInMsToNormalSterring	= 300;	

	/**
	 * Degrees per second that the target angle moves under full steering, and the rate at which
	 * the current angle chases it. Once steering is disabled, the target returns to zero at half
	 * the first rate.
	 */
	private float m_fTargetAnglePerSec		= 300;
	private float m_fCurrentAnglePerSec		= 100;

	private static final float	eMinVelocityFactor		= 0.30f;
	private static final float	eAddVelocityFactorPerSec = 0.50f;
	private static final float	eAddVelocityPerSec		= 60;
	private static final float	eAddTurboVelocityPerSec		= 100;

	private static final float	eMinVelocityPerSec		= 30;
	
	private static final float	eMaxTurboVelocityPerSec		= 350;
	private static final float	eMaxVelocityPerSec		= 200;
	
	/**
	 * Speed tuning, read live during slalom: the floor for the angle-based velocity factor, that
	 * factor's recovery toward 1 per second, the speed set on entering slalom, the floor after a
	 * collision halves the speed, the normal and turbo target speeds, and the acceleration per
	 * second toward each.
	 */
	private float m_fMinVelocityFactor		= 30;
	private float m_fAddVelocityFactorPerSec		= 0.5f; 
	private float m_fStartVelocityPerSec		= 30;
	private float m_fMinVelocityPerSec		= 0.3f;
	private float m_fMaxVelocityPerSec		= 200;
	private float m_fMaxTurboVelocityPerSec		= 350;
	private float m_fAddVelocityPerSec		= 60;
	private float m_fAddTurboVelocityPerSec		= 100;	

	// (milisekundy)
	private static final float eTimeInMsNitro = 4000;
	private static final float eTimeInMsNitroLoading = 10000;

	/**
	 * Nitro durations in milliseconds. Both are measured from m_nNitroStateStartTime: the active
	 * phase ends after the first, and EnableTurbo is accepted again once the second has passed in
	 * the loading phase.
	 */
	private float m_fTimeInMsNitro	= 4000;
	private float m_fTimeInMsNitroLoading	= 10000;

	/**
	 * Copies all thirteen tuning values at once. m_fStartVelocityPerSec only takes effect at the
	 * next EnterState_Slalom; the other values are read on their next use in a step.
	 */
	public void SetParams(SkierParams sp)
	{
		m_fTargetAnglePerSec = sp.m_fTargetAnglePerSec;
		m_fCurrentAnglePerSec = sp.m_fCurrentAnglePerSec;
		m_fTimeInMsToNormalSterring = sp.m_fTimeInMsToNormalSterring;
		m_fMinVelocityFactor = sp.m_fMinVelocityFactor;
		m_fAddVelocityFactorPerSec = sp.m_fAddVelocityFactorPerSec;
		m_fStartVelocityPerSec = sp.m_fStartVelocityPerSec;
		m_fMinVelocityPerSec = sp.m_fMinVelocityPerSec;
		m_fMaxVelocityPerSec = sp.m_fMaxVelocityPerSec;
		m_fMaxTurboVelocityPerSec = sp.m_fMaxTurboVelocityPerSec;
		m_fAddVelocityPerSec = sp.m_fAddVelocityPerSec;
		m_fAddTurboVelocityPerSec = sp.m_fAddTurboVelocityPerSec;
		m_fTimeInMsNitro = sp.m_fTimeInMsNitro;
		m_fTimeInMsNitroLoading = sp.m_fTimeInMsNitroLoading;
	}

	/**
	 * Each setter and getter pair below exposes one tuning field on its own, with the same timing
	 * as SetParams and no range checks.
	 */
	public void SetParam_TargetAnglePerSec(float f)
	{
		m_fTargetAnglePerSec = f;
	}
	
	public float GetParam_TargetAnglePerSec()
	{
		return m_fTargetAnglePerSec;
	}
	
	public void SetParam_CurrentAnglePerSec(float f)
	{
		m_fCurrentAnglePerSec = f;
	}
	
	public float GetParam_CurrentAnglePerSec()
	{
		return m_fCurrentAnglePerSec;
	}

	public void SetParam_TimeInMsToNormalSterring(float f)
	{
		m_fTimeInMsToNormalSterring = f;
	}
	
	public float GetParam_TimeInMsToNormalSterring()
	{
		return m_fTimeInMsToNormalSterring;
	}

	public void SetParam_MinVelocityFactor(float f)
	{
		m_fMinVelocityFactor = f;
	}
	
	public float GetParam_MinVelocityFactor()
	{
		return m_fMinVelocityFactor;
	}

	public void SetParam_AddVelocityFactorPerSec(float f)
	{
		m_fAddVelocityFactorPerSec = f;
	}
	
	public float GetParam_AddVelocityFactorPerSec()
	{
		return m_fAddVelocityFactorPerSec;
	}

	public void SetParam_StartVelocityPerSec(float f)
	{
		m_fStartVelocityPerSec = f;
	}
	
	public float GetParam_StartVelocityPerSec()
	{
		return m_fStartVelocityPerSec;
	}

	public void SetParam_MinVelocityPerSec(float f)
	{
		m_fMinVelocityPerSec = f;
	}
	
	public float GetParam_MinVelocityPerSec()
	{
		return m_fMinVelocityPerSec;
	}

	public void SetParam_MaxVelocityPerSec(float f)
	{
		m_fMaxVelocityPerSec = f;
	}
	
	public float GetParam_MaxVelocityPerSec()
	{
		return m_fMaxVelocityPerSec;
	}

	public void SetParam_MaxTurboVelocityPerSec(float f)
	{
		m_fMaxTurboVelocityPerSec = f;
	}
	
	public float GetParam_MaxTurboVelocityPerSec()
	{
		return m_fMaxTurboVelocityPerSec;
	}

	public void SetParam_AddVelocityPerSec(float f)
	{
		m_fAddVelocityPerSec = f;
	}
	
	public float GetParam_AddVelocityPerSec()
	{
		return m_fAddVelocityPerSec;
	}

	public void SetParam_AddTurboVelocityPerSec(float f)
	{
		m_fAddTurboVelocityPerSec = f;
	}
	
	public float GetParam_AddTurboVelocityPerSec()
	{
		return m_fAddTurboVelocityPerSec;
	}	

	/**
	 * Map coordinates that Reset and StartAutomate put the skier back to; being static and public,
	 * they are shared by every Skier.
	 */
	public static float	START_POS_Y		= 85;
	public static float	START_POS_X		= 540;

	/**
	 * Penalty in milliseconds that GetCurrentTime adds for each bad stick.
	 */
	public static int	m_nLeftTimeForBadStick = 1000;	// 1 bad stick = 1 second
	
	/**
	 * Screen offset added to each computed draw position. Init overwrites it for divide scales 1,
	 * 2 and 4, and because it is static the last Init wins.
	 */
	public static  int eDisplayDX = 60;
	public static int eDisplayDY = 40;

	public static float m_fPointsForResult = 0.1f;

	/**
	 * Step dispatches on these values. A run goes ReadyForStart, CountDown, Start, Slalom, Break,
	 * then Happy or Sad, then End.
	 */
	public static final int eState_ReadyForStart = 1;
	public static final int eState_CountDown = 2;
	public static final int eState_Start = 3;
	public static final int eState_Slalom = 4;
	public static final int eState_Break = 5;
	public static final int eState_Happy = 6;
	public static final int eState_Sad = 7;
	public static final int eState_End = 8;

	// *************************************************
	// *** PRYWATNE

	
	private int m_nState;

	// plynnosc ruchu
	private float	m_fTargetAngle;
	/**
	 * Angles in degrees within eMinAngle..eMaxAngle: SterringRight raises the target, SterringLeft
	 * lowers it, and Slalom_CheckCurrentAngle moves the current angle toward it.
	 */
	private float	m_fCurrentAngle;

	// predkosc
	private float	m_fCurrentV;
	/**
	 * Speeds in map units per second; m_fCurrentV is steered toward m_fVelocityFactor times
	 * m_fTargetV each slalom step.
	 */
	private float	m_fTargetV;
	private float	m_fVelocityFactor;	// wspolczynnik od 0.0f-1.0f
										// (na podst. kata i max kata)
	private boolean m_bEnableSterring;

	/**
	 * Engine time at which the current state's animation began; the animation's frame lookup
	 * receives the time elapsed since then.
	 */
	private int		m_nLastAnimStartTime;


	/**
	 * Set by EnableTurbo and cleared when the nitro runs out or slalom is entered; while set,
	 * Step_Slalom uses the speeding animation and the turbo target speed.
	 */
	private boolean		m_bEnableSterringTurbo;

	/**
	 * m_fPos is the logical map position, and m_fRealPos is that position plus the current frame's
	 * offset. The draw x works out to eDisplayDX minus the frame DX: with a frame DX of 12 and
	 * eDisplayDX of 196 it is 184. At the end of a one-shot animation m_fPos takes the real value,
	 * so the animation's motion is kept.
	 */
	private float		m_fRealPosX;
	private float		m_fRealPosY;

	private float	m_fPosX;
	private float	m_fPosY;

	/**
	 * Written by each Step_ method and read by Render, RenderSkiSnow and the scoring checks.
	 */
	private int		m_nDrawAnimNr;
	private int		m_nDrawFrame;

	private int		m_nDrawX;
	private int		m_nDrawY;
	
	private int		m_nDrawBottom;	// pozycja punktu ktory znajduje sie ptrzewaznie na konturze nart
	private int		m_nDrawCenter;	// pozycja srodka postaci

	/**
	 * Offset from m_fPos to the point tested against the edge curves; the collision result
	 * subtracts it again to get back to m_fPos coordinates.
	 */
	private int		__CENTERX_POINT_TO_DETECT__ = 44;
	private int		__CENTERY_POINT_TO_DETECT__ = 45;

	/**
	 * Cursors into the map's track points, sticks and checkpoints. They only move forward during a
	 * run, and Reset and StartAutomate set them back to zero.
	 */
	private int		m_nCurrentTrackPointIndex;
	private int		m_nCurrentStickIndex;
	private int		m_nCurrentCheckPointIndex;

	/**
	 * Cached search start on each edge curve, with [0] for the left curve and [1] for the right,
	 * so the edge search does not rescan from the top.
	 */
	private int[]		m_nLeftRightEdgeIndex = new int[2];

	private int		m_nCurrentTime;	// wlaczane dopiero po starcie

	/**
	 * True from StartAutomate until the last checkpoint or StopTimer. Besides the clock, it gates
	 * edge collisions, stick scoring, checkpoints and the direction hint.
	 */
	private boolean		m_bEnableTimer;

	private int		m_nNitroState;	// 0/1
	/**
	 * Engine time at which the current nitro phase, loading or active, began.
	 */
	private int		m_nNitroStateStartTime;

	/**
	 * Engine time at which the snow spray started; 0 means no spray is playing.
	 */
	private int		m_nLastSkateTime;
	private int		m_nSkateX = 0;
	private int		m_nSkateY = 0;

	/**
	 * Cleared by Step and set by Render, so the skier is drawn at most once between steps.
	 */
	private boolean		m_bDrawNotification;

	/**
	 * The score is floored at 0 after penalties, m_nComboCounter keeps the best combo of the run,
	 * and m_nHappyCounter counts plays of the happy animation.
	 */
	private int		m_nCurrentScore;
	private int		m_nMaxAvailableScore;
	private int		m_nCurrentCombo;
	private int		m_nComboCounter;
	private int		m_nBadSticksCounter;
	private int		m_nHappyCounter;

	AnimationParams m_SnowDustAnimation =null;
	AnimationParams m_SnowLeftAnimation =null;

	// wektor kierunkowy
	private VectorF2 m_DirVec =new VectorF2();

	// 0 - brak podpowiedzi, 1 - w lewo, 2 - w prawo
	public int m_nDirAssistant = 0;

	/**
	 * Set by the five-argument CheckEdge. Step_Slalom uses the stored point instead of applying
	 * the move, and the flag stops the speed from being halved twice in one step.
	 */
	private boolean	m_bCollisionDetected = false;
	private float	m_fCollisionDetectedX = 0;
	private float	m_fCollisionDetectedY = 0;

	/**
	 * m_nCountDownTime holds the countdown start time and, once StartAutomate runs, the slalom
	 * start time; the ticker counts beeps played after the first. The steering start times hold
	 * the engine time a key was first held, and 0 while it is released.
	 */
	private int m_nCountDownTime = 0;
	private int m_nCountDownTicker = 0;
	private int m_nStartSterringLeft,m_nStartSterringRight;

	/**
	 * Loads all animations and sets the static screen offset from Engine.m_nDivideScale. For
	 * example, at scale 1 with a screen 480 wide, eDisplayDX becomes 240 - 44 = 196.
	 */
	public void Init()
	{
		m_Animations =new AnimationParams[eAnim_Last];
		for (int i =0; i <eAnim_Last; ++i)
		{
			m_Animations[i] =new AnimationParams();
		}

		m_Animations[eAnim_Start].Load("/skiing/start.esa");
		m_Animations[eAnim_Slalom].Load("/skiing/slalom.esa");
		m_Animations[eAnim_Break].Load("/skiing/break.esa");
		m_Animations[eAnim_Happy].Load("/skiing/happy.esa");
		m_Animations[eAnim_Sad].Load("/skiing/sad.esa");
		m_Animations[eAnim_Speeding].Load("/skiing/speeding.esa");

		m_SnowLeftAnimation =new AnimationParams();
		m_SnowLeftAnimation.Load( "/skiing/snow_left.esa" );

		m_SnowDustAnimation = new AnimationParams();
		m_SnowDustAnimation.Load( "/skiing/snow_dust.esa" );

		// Any other divide scale leaves eDisplayDX and eDisplayDY at their earlier values.
		if (Engine.m_nDivideScale ==1)
		{
			eDisplayDX = ApplicationData.screenWidth/2-__CENTERX_POINT_TO_DETECT__;
			eDisplayDY = TopOffset-10;
		}
		else
		if (Engine.m_nDivideScale ==2)
		{
			eDisplayDX = ApplicationData.screenWidth-__CENTERX_POINT_TO_DETECT__;
			eDisplayDY = TopOffset-10;
		}
		else
		if (Engine.m_nDivideScale ==4)
		{
			eDisplayDX = ApplicationData.screenWidth*4/2-__CENTERX_POINT_TO_DETECT__;
			eDisplayDY = ApplicationData.screenHeight*3/6;
		}
	}

	/**
	 * Releases the skier animations and the snow-left and snow-dust animations. The fields are set
	 * to null, so Render and Step must not run afterward.
	 */
	public void Destroy()
	{
		for (int i =0; i <eAnim_Last; ++i)
		{
			m_Animations[i].Destroy();
			m_Animations[i] =null;
		}
		m_SnowLeftAnimation.Destroy();
		m_SnowLeftAnimation =null;
		m_SnowDustAnimation.Destroy();
		m_SnowDustAnimation =null;
	}

	public int getState()
	{
		return m_nState;
	}

	public int GetCountDownTime()
	{
		return m_nCountDownTime;
	}

	/**
	 * Returns to the ready state at the start position and clears the clock, score counters,
	 * cursors and nitro. Angles and speeds are not touched here because EnterState_Slalom sets
	 * them.
	 */
	public void Reset()
	{
		m_fPosX	= START_POS_X;
		m_fPosY	= START_POS_Y;
		m_nState	= eState_ReadyForStart;

		m_fRealPosX =m_fPosX;
		m_fRealPosY =m_fPosY;

		m_bEnableTimer =false;
		m_nCurrentTime =0;

		m_nCurrentScore		=0;
		m_nMaxAvailableScore	=0;
		m_nCurrentCombo		=0;
		m_nComboCounter		=0;
		m_nBadSticksCounter	=0;

		m_nCurrentCheckPointIndex =0;
		m_nCurrentStickIndex =0;
		m_nCurrentTrackPointIndex =0;

		m_nLeftRightEdgeIndex[0] =0;
		m_nLeftRightEdgeIndex[1] =0;

		m_nNitroState		=0;
		m_nNitroStateStartTime	=0;
		m_nLastSkateTime	=0;

		Engine.m_Engine.SkierReset_Event();

		m_nCountDownTime		=0;
		m_nCountDownTicker	=0;

		ApplicationData.achievements.resetRabbits();
	}

	/**
	 * Puts the skier back in the ready state from any state, without clearing anything.
	 */
	public void WeatherforecastAccept()
	{
		m_nState = eState_ReadyForStart;
	}

	public boolean IsReadyToStart()
	{
		return (m_nState == eState_ReadyForStart);
	}

	/**
	 * Only acts in the ready state. Step_CountDown measures its beeps from nTime against
	 * Engine.m_Engine.m_nCurrentTime, so nTime must come from that clock.
	 */
	public void Start(int nTime)
	{
		if(m_nState == eState_ReadyForStart)
		{
			m_nState = eState_CountDown;	// ustaw na odliczanie
			m_nCountDownTime = nTime;
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_BEEP_1,null);
		}
	}

	/**
	 * Only acts during the countdown. Nitro loading restarts from the current engine time, so
	 * turbo first becomes available one loading period after the start.
	 */
	public void StartAutomate(int nTime)	// przejscie do slalomu
	{
		if(m_nState == eState_CountDown)	// musi byc wczesniej w stanie odliczania
		{
			m_nCountDownTime = nTime;
			m_fPosX	= START_POS_X;
			m_fPosY	= START_POS_Y;

			m_fRealPosX =m_fPosX;
			m_fRealPosY =m_fPosY;

			m_nState	= eState_Start;

			m_nLastAnimStartTime	=nTime;

			m_fVelocityFactor =1;

			m_bEnableTimer =true;
			m_nCurrentTime	=0;

			m_nCurrentScore			=0;
			m_nMaxAvailableScore	=0;
			m_nCurrentCombo		=0;
			m_nComboCounter		=0;
			m_nBadSticksCounter	=0;

			m_nCurrentCheckPointIndex =0;
			m_nCurrentStickIndex =0;
			m_nCurrentTrackPointIndex =0;

			m_nNitroState		=0;
			m_nNitroStateStartTime	=Engine.m_Engine.m_nCurrentTime;
			m_nLastSkateTime	=0;

			Engine.m_Engine.SkierStart_Event();
		}
	}

	public int GetNitroState()
	{
		return m_nNitroState;
	}

	/**
	 * Elapsed loading time over the loading duration, capped at 100. With 10000 ms and 2500 ms
	 * elapsed it gives 25. It returns 0 while the nitro is active.
	 */
	public int GetNitroLoadingPercent()
	{
		if (m_nNitroState ==0)
		{
			float fPV =100*((Engine.m_Engine.m_nCurrentTime -m_nNitroStateStartTime)/m_fTimeInMsNitroLoading);
			if (fPV >100) fPV =100;
			return (int)fPV;
		}
		return 0;
	}

	/**
	 * Remaining share of the active nitro: with 4000 ms and 1000 ms elapsed, fPV is 25 and the
	 * result is 75. It returns 0 while loading.
	 */
	public int GetNitroActivePercent()
	{
		if (m_nNitroState ==1)
		{
			float fPV =100*((Engine.m_Engine.m_nCurrentTime -m_nNitroStateStartTime)/m_fTimeInMsNitro);
			if (fPV >100) fPV =100;
			return 100-(int)fPV;
		}
		return 0;
	}

	public int GetCurrentScore()
	{
		return m_nCurrentScore;
	}

	public int GetCurrentCombo()
	{
		return m_nCurrentCombo;
	}

	/**
	 * Clears only the running combo; the best combo in m_nComboCounter is kept.
	 */
	public void ResetCombo()
	{
		m_nCurrentCombo=0;
	}

	/**
	 * Score as a share of the stick score available so far; 120 out of 200 gives 60. It returns 0
	 * before any stick has been passed.
	 */
	public float GetPercentScore()
	{
		return (m_nMaxAvailableScore ==0) ? 0 :(100f*m_nCurrentScore/m_nMaxAvailableScore);
	}

	public int GetDrawCenter()
	{
		return m_nDrawCenter;
	}

	public int GetDrawBottom()
	{
		return m_nDrawBottom;
	}

	public void RenderShadow()
	{
	}

	/**
	 * Records where and when a spray began; RenderSkiSnow plays the snow-left animation from that
	 * moment.
	 */
	public void StartSkiSnow(int x,int y)
	{
		m_nSkateX =x;
		m_nSkateY =y;
		m_nLastSkateTime =Engine.m_Engine.m_nCurrentTime;
	}

	/**
	 * Draws two layers: a looping dust animation under the skis during slalom, and the snow-left
	 * spray whenever m_nLastSkateTime is set.
	 */
	public void RenderSkiSnow()
	{
		if (m_nState ==eState_Slalom)
		{
			// rysuj animacje dymu z nart:
			m_nSkateX =m_nDrawX +(m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame) /2);
			m_nSkateY =m_nDrawY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame) -(66 /Engine.m_nDivideScale);

			// Cycles four frames at 100 ms each; at engine time 1250 the frame is 12 % 4 = 0.
			int nFr =(Engine.m_Engine.m_nCurrentTime/ 100);		
			nFr %=4;

			m_SnowDustAnimation.DrawFrame( nFr ,m_nSkateX,m_nSkateY+TopOffset);
		}

		if (m_nLastSkateTime !=0)
		{
			if (m_nState ==eState_Break)
			{

				// rysuj animacje snow dust z nart:
				m_nSkateX =m_nDrawX +(m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame) /2) +33;
				m_nSkateY =m_nDrawY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame) -(33 /Engine.m_nDivideScale);

				int nFrame =m_SnowLeftAnimation.GetFrameForTime(Engine.m_Engine.m_nCurrentTime -m_nLastSkateTime);
				// While braking, the spray follows the skis and restarts each time its animation
				// finishes.
				if (nFrame >=1000)
				{
					nFrame =0;
					m_nLastSkateTime =Engine.m_Engine.m_nCurrentTime;
				}

				m_SnowLeftAnimation.DrawFrame( nFrame ,m_nSkateX,m_nSkateY +TopOffset);
			}
			else
			{
				int nFrame =m_SnowLeftAnimation.GetFrameForTime(Engine.m_Engine.m_nCurrentTime -m_nLastSkateTime);

				// In other states the spray stays where StartSkiSnow put it, and is cleared after
				// one play.
				if (nFrame >=1000)
				{
					m_nLastSkateTime =0;
					m_nSkateX =0;
					m_nSkateY =0;
				}
				else
				{
					m_SnowLeftAnimation.DrawFrame( nFrame ,m_nSkateX,m_nSkateY +TopOffset);
				}

			}
		}
	}

	/**
	 * Snow is drawn before the skier so it lies underneath.
	 */
	public void Render()
	{
		if (!m_bDrawNotification)
		{
			RenderSkiSnow();
			m_Animations[m_nDrawAnimNr].DrawFrame(m_nDrawFrame,m_nDrawX,m_nDrawY +TopOffset);
			m_bDrawNotification =true;
		}
	}

	// *************************************************
	// *** ANIMACJE

	private void Step_ReadyForStart(){
		// Holds the skier on the first start frame. The bottom and centre values set here and in
		// the other Step_ methods are the positions the checkpoint, stick and hint checks compare
		// against.
		m_fRealPosX		= m_fPosX + m_Animations[eAnim_Start].GetFrame(0).m_nDX;
		m_fRealPosY		= m_fPosY + m_Animations[eAnim_Start].GetFrame(0).m_nDY;
		m_nDrawAnimNr	= eAnim_Start;
		m_nDrawFrame	= 0;

		m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
		m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
		m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
		m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
	}

	private void Step_CountDown(){
		m_fRealPosX		= m_fPosX + m_Animations[eAnim_Start].GetFrame(0).m_nDX;
		m_fRealPosY		= m_fPosY + m_Animations[eAnim_Start].GetFrame(0).m_nDY;
		m_nDrawAnimNr	= eAnim_Start;
		m_nDrawFrame	= 0;

		m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
		m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
		m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
		m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);

		// The ticker plays one beep per whole second after Start's beep. At 3 s StartAutomate
		// switches state, so this branch runs only once.
		if (m_nCountDownTicker ==0)
		{
			if (Engine.m_Engine.m_nCurrentTime -m_nCountDownTime >=1*1000)
			{
				m_nCountDownTicker =1;
				ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_BEEP_1,null);
			}
		}
		else if (m_nCountDownTicker ==1)
		{
			if (Engine.m_Engine.m_nCurrentTime -m_nCountDownTime >=2*1000)
			{
				m_nCountDownTicker =2;
				ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_BEEP_1,null);
			}
		}
		else if (m_nCountDownTicker ==2)
		{
			if (Engine.m_Engine.m_nCurrentTime -m_nCountDownTime >=3*1000)
			{
				StartAutomate(Engine.m_Engine.m_nCurrentTime);
				ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_BEEP_2,null);
			}
		}
	}


	private void Step_Start(){
		// The code treats a frame value of 1000 or more as a finished animation and gets the last
		// frame back with % 1000.
		int nFrame =m_Animations[eAnim_Start].GetFrameForTime(Engine.m_Engine.m_nCurrentTime -m_nLastAnimStartTime);
		if (nFrame >=1000){
			// jezeli animacja sie zakonczyla:
			nFrame %=1000;

			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Start].GetFrame(nFrame).m_nDX;
			m_fRealPosY		= m_fPosY + m_Animations[eAnim_Start].GetFrame(nFrame).m_nDY;
			m_nDrawAnimNr	= eAnim_Start;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);

			// Keeps the movement baked into the start animation before steering begins.
			m_fPosX	= m_fRealPosX;
			m_fPosY	= m_fRealPosY;

			EnterState_Slalom();
		}else{
			// jezeli animacja jeszcze sie nie zakonczyla:
			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Start].GetFrame(nFrame).m_nDX;
			m_fRealPosY		= m_fPosY + m_Animations[eAnim_Start].GetFrame(nFrame).m_nDY;
			m_nDrawAnimNr	= eAnim_Start;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
		}
	}

	// *************************************************
	// *** STEROWANIE ***
	// ustal docelowa wartosc kata

	public void SterringRight()
	{
		// Steering only works in slalom before Break. The first call after a release stamps the
		// ramp start time.
		if(m_nState == eState_Slalom && m_bEnableSterring)
		{
			if (m_nStartSterringRight ==0)
				m_nStartSterringRight =Engine.m_Engine.m_nCurrentTime;

			// w ciagu m_fTimeInMsToNormalSterring ms przyspiesza do normalnej predkosci
			float fTimeFactor =(Engine.m_Engine.m_nCurrentTime -m_nStartSterringRight)/m_fTimeInMsToNormalSterring;
			// Ramp example: 150 ms into a 300 ms ramp gives 0.5, so with 300 degrees per second
			// over a 0.02 s step the target rises by 3 degrees.
			if (fTimeFactor >1) fTimeFactor =1;

			m_fTargetAngle += Engine.m_Engine.m_fDeltaTime * m_fTargetAnglePerSec*fTimeFactor;
			if(m_fTargetAngle >eMaxAngle)
				m_fTargetAngle = eMaxAngle;

			// modyfikuj wspolczynnik predkosci:
			Slalom_ModifyVelocityFactor();
		}
	}

	// ustal docelowa wartosc kata
	public void SterringLeft()
	{
		// Mirrors SterringRight with its own ramp timer, moving the target angle toward eMinAngle.
		if(m_nState == eState_Slalom && m_bEnableSterring)
		{
			if (m_nStartSterringLeft ==0)
				m_nStartSterringLeft =Engine.m_Engine.m_nCurrentTime;

			// w ciagu m_fTimeInMsToNormalSterring ms przyspiesza do normalnej predkosci
			float fTimeFactor =(Engine.m_Engine.m_nCurrentTime -m_nStartSterringLeft)/m_fTimeInMsToNormalSterring;
			if (fTimeFactor >1) fTimeFactor =1;

			m_fTargetAngle -= Engine.m_Engine.m_fDeltaTime * m_fTargetAnglePerSec*fTimeFactor;
			if(m_fTargetAngle <eMinAngle)
				m_fTargetAngle = eMinAngle;

			// modyfikuj wspolczynnik predkosci:
			Slalom_ModifyVelocityFactor();
		}
	}

	/**
	 * Clearing the start time makes the next press ramp up from zero again.
	 */
	public void StopSterringLeft()
	{
		m_nStartSterringLeft =0;
	}

	public void StopSterringRight()
	{
		m_nStartSterringRight =0;
	}

	/**
	 * Starts the active phase only when fully loaded; a call during loading or while active
	 * changes nothing.
	 */
	public void EnableTurbo(boolean bV)
	{
		if(m_nNitroState ==0 && GetNitroLoadingPercent() >=100){
			m_bEnableSterringTurbo	= true;
			m_nNitroState = 1;
			m_nNitroStateStartTime = Engine.m_Engine.m_nCurrentTime;
		}
	}
	// zbliz aktualny kat do jego docelowe wartości.
	private void Slalom_CheckCurrentAngle(){
		// Plays a skate sound and starts a spray when more than 800 ms have passed since the last
		// spray and the angle gap exceeds 30 degrees. While no spray has been started,
		// m_nLastSkateTime is 0, so the elapsed time is simply the engine time.
		if (   (Engine.m_Engine.m_nCurrentTime -m_nLastSkateTime) >800)
		{
			if (Math.abs(m_fCurrentAngle -m_fTargetAngle)>30)
			{
				if (ApplicationData.rnd.nextInt(100)>50)
				{
					ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_SKATE_1,null);
				}
				else
				{
					ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_SKATE_2,null);
				}
				// uruchom dym i efekty na nartach, jezeli zmienil sie kat ruchu (jazda w prawo lub w lewo)
				// w przeciwnym kierunku niz obecnie

				int x =m_nDrawX +(m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame) /2);
				// The spray is offset by a tenth of the screen width to the side opposite the
				// target's sign.
				if (m_fTargetAngle >0)
					StartSkiSnow(x-(ApplicationData.screenWidth /10),m_nDrawY +(ApplicationData.screenHeight /20));
				else
					StartSkiSnow(x+(ApplicationData.screenWidth /10),m_nDrawY +(ApplicationData.screenHeight /20));
			}
		}
	
		// The current angle moves at a fixed rate without overshooting: with a target of 50, 100
		// degrees per second and a 0.016 s step, it rises by 1.6 per step.
		if(m_fCurrentAngle < m_fTargetAngle)
		{
			float fAddAngle = (m_fCurrentAnglePerSec * Engine.m_Engine.m_fDeltaTime);
			m_fCurrentAngle += fAddAngle;
			if(m_fCurrentAngle > m_fTargetAngle)
				m_fCurrentAngle = m_fTargetAngle;
		}
		else if(m_fCurrentAngle > m_fTargetAngle)
		{
			float fAddAngle = (m_fCurrentAnglePerSec * Engine.m_Engine.m_fDeltaTime);
			m_fCurrentAngle -= fAddAngle;
			if(m_fCurrentAngle < m_fTargetAngle)
				m_fCurrentAngle = m_fTargetAngle;
		}
	}

	// oblicz modyfikator predkosci na podst.
	 //obecnego kata i max dopuszczalnego
	private void Slalom_ModifyVelocityFactor(){
		// oblicz roznice kata
		m_fVelocityFactor = Math.abs(m_fCurrentAngle - m_fTargetAngle);

		// roznica kata w zakresie eMinAngle - eMaxAngle
		// to jest w zakresie od 0-120
		m_fVelocityFactor = (m_fVelocityFactor / (-eMinAngle + eMaxAngle));	// 0-1
		// Example: with a current angle of 10 and a target of 40, the gap is 30, 30/120 = 0.25 and
		// the factor is 0.75, which is then floored at m_fMinVelocityFactor. Each steering call
		// resets the factor this way, and Slalom_CheckCurrentVelocity raises it back toward 1.
		m_fVelocityFactor = 1.0f - m_fVelocityFactor;	// odwroc (warunek aby predkosc byla
														// rowna jednosci przy kacie 0
		if(m_fVelocityFactor < m_fMinVelocityFactor)
			m_fVelocityFactor = m_fMinVelocityFactor;
	}

	/**
	 * Example: a factor of 0.75 and a target speed of 200 give fV = 150. At a current speed of
	 * 100, a 0.1 s step with 60 per second adds 6 to reach 106. Above fV, the speed drops at twice
	 * the chosen rate.
	 */
	private void Slalom_CheckCurrentVelocity(boolean bIsTurbo)
	{
		// vFactor zawsze dazy do 1.0f (swobodne spadanie narciarza)
		float	fAddVelocityFactor = Engine.m_Engine.m_fDeltaTime * m_fAddVelocityFactorPerSec;
		m_fVelocityFactor += fAddVelocityFactor;
		if(m_fVelocityFactor > 1.0f)
			m_fVelocityFactor = 1.0f;

		// narciarz dosyc szybko przyspiesza gdy znajdzie sie na
		// lini prostej, ciagle dazy do zwiekszenia swojej predkosci
		float fGroundVelFactor =1f;
			
		float	fV = m_fVelocityFactor * m_fTargetV;

		// obecna predkosc > docelowa
		// oczywiscie mozesz zwalniac, ale docelowo osiagniesz
		// okroszona predkosc docelowi (targetV) * vFactor

		float	fAddVelocity = m_fAddVelocityPerSec;
		if (bIsTurbo)
			fAddVelocity =m_fAddTurboVelocityPerSec;

		if(m_fCurrentV < fV)
		{
			float	fAddV = Engine.m_Engine.m_fDeltaTime * fAddVelocity * fGroundVelFactor;
			m_fCurrentV += fAddV;
			if(m_fCurrentV > fV)
				m_fCurrentV = fV;
		}
		else if(m_fCurrentV > fV)
		{
			float	fAddV = Engine.m_Engine.m_fDeltaTime * 2 * fAddVelocity;
			m_fCurrentV -= fAddV;
			if(m_fCurrentV < fV)
				m_fCurrentV = fV;
		}
	}

	// pobierz dane skalibrowane MoveX,MoveY dla danego katu i obecnej V
	private void GetMoveVectorForAngle(float fAngle, VectorF2 vOut){

		// Turns the angle into this step's displacement: the vector is scaled by time step times
		// speed (0.02 s at 200 gives 4), with the x component negated.
		VectorF2.VectorFromAngle(fAngle,vOut);

		vOut.x *= -(Engine.m_Engine.m_fDeltaTime * m_fCurrentV);
		vOut.y *= (Engine.m_Engine.m_fDeltaTime * m_fCurrentV);
	}

	/**
	 * Variant 1 rounds angle/4 + 15 into 0..30: 60 gives 30, -60 gives 0, and 10 gives (int)(0.5 +
	 * 17.5) = 18. Variant 2 maps 20 to 15 + 2*2 = 19, and variant 3 maps 30 to 15 + 2*3 = 21.
	 */
	private int Slalom_FindFrameForAngle(float fAngle)
	{
		if (m_nFrameVariant ==1)
		{
			float fR =fAngle /4;
			fR +=15;

			int nR =(int)(0.5f+fR);

			if (nR >30)
			{
				System.out.println("OUT OF RANGE !!!");
				nR =30;
			}
			else
			if (nR <0)
			{
				System.out.println("OUT OF RANGE !!!");
				nR =0;
			}
			
			return nR;
		}
		else if (m_nFrameVariant ==2)
		{
			int nR =(int)(fAngle /8);
			return 15+nR*2;
		}
		else if (m_nFrameVariant ==3)
		{
			int nR =(int)(fAngle /12);
			return 15+nR*3;
		}
		else
		return 15;
	}

	/**
	 * Starts slalom straight ahead at the start speed with steering enabled and turbo off.
	 */
	private void EnterState_Slalom()
	{
		m_fTargetAngle	= 0;
		m_fCurrentAngle	= 0;

		m_bEnableSterring	= true;

		m_nState = eState_Slalom;
		m_nLastAnimStartTime = Engine.m_Engine.m_nCurrentTime;
		m_fTargetV=m_fMaxVelocityPerSec;
		m_fCurrentV=m_fStartVelocityPerSec;
		m_fVelocityFactor =1f;

		m_bEnableSterringTurbo =false;
	}

	/**
	 * Tests this step's move from the detection point against one edge segment. A non-negative
	 * CheckSections result is taken as a hit and used as the fraction of the move vector at which
	 * the crossing lies.
	 */
	private boolean CheckEdge(int nSide, float fSkierStartX,float fSkierStartY,
		ControllPoint p1, ControllPoint p2)
	{
		float fRet =MathExt.CheckSections(fSkierStartX,fSkierStartY,
			fSkierStartX+m_DirVec.x,fSkierStartY+m_DirVec.y,
			p1.m_nX,p1.m_nY,
			p2.m_nX,p2.m_nY);

		if (fRet >=0)
		{
			{
				float fCrossX =fSkierStartX +m_DirVec.x*fRet;
				float fCrossY =fSkierStartY +m_DirVec.y*fRet;

				// kalkuluj kat ruchu:
				VectorF2 v =new VectorF2();
				v.x =p2.m_nX -p1.m_nX;
				v.y =p2.m_nY -p1.m_nY;
				v.Normalize();

				// Angles of 180 or more are turned negative, so 300 becomes -60.
				float fAngle =VectorF2.AngleFromVector(v);
				if (fAngle >=180)
				{
					fAngle =-(360-fAngle);
				}

				// The new heading follows the edge, nudged 5 degrees and clamped: a left-edge
				// angle of -20 becomes -15.
				if (nSide ==0)
				{
					fAngle +=5;
					if (fAngle >eMaxAngle) fAngle =eMaxAngle;
				}
				else
				{
					fAngle -=5;
					if (fAngle <eMinAngle) fAngle =eMinAngle;
				}

				m_fTargetAngle =fAngle;
				m_fCurrentAngle =fAngle;

				// zmniejsz predkosc jezeli jej nie zmniejszono w tym kroku
				if (!m_bCollisionDetected)
				{
					// Halves the speed once per step, e.g. 120 becomes 60, with
					// m_fMinVelocityPerSec as the floor.
					m_fCurrentV *=0.5f;
					if (m_fCurrentV <m_fMinVelocityPerSec) 
						m_fCurrentV =m_fMinVelocityPerSec;
				}

				// Recomputing m_DirVec for the new heading changes the move that the caller's
				// segment loop tests next.
				GetMoveVectorForAngle(m_fCurrentAngle, m_DirVec);

				// The crossing point is turned back into m_fPos coordinates and shifted 15 units:
				// +x for the left edge and -x for the right.
				m_fCollisionDetectedX =fCrossX -__CENTERX_POINT_TO_DETECT__;
				if (nSide ==0)
					m_fCollisionDetectedX +=15;
				else
					m_fCollisionDetectedX -=15;
				m_fCollisionDetectedY =fCrossY -__CENTERY_POINT_TO_DETECT__;
				m_bCollisionDetected =true;

				OtherAchievements.wasSkierSKIFellDown =true;

				// The vibration gets 1000*3/10 = 300.
				Application.vibrate(1000*3/10);
				return true;
			}
		}

		return false;
	}

	// sprawdz kolizje i wyzneczaj nowe wartosci dla kata x i predkosci
	// a takze nowe pozycje
	private boolean CheckEdge(int nSide)
	{
		// Pobierz krzywa krwawedzi dla danej strony:
		ControllCurve pCC;

		// Finds the edge segments near the skier on one side and tests the move against them until
		// one is hit or the move no longer reaches past a segment. It returns false, without
		// moving the skier, when the curve or its points are missing.
		if (nSide ==0)
			pCC =Engine.m_Engine.GetMap().GetLeftEdgeCurve();
		else
			pCC =Engine.m_Engine.GetMap().GetRightEdgeCurve();

		if (pCC ==null)
		{
			System.out.println("COS NIE TAK 0 ...");
			return false;
		}

		float fCurY =m_fPosY +__CENTERY_POINT_TO_DETECT__;

		// wyszukaj nastepnego punktu kontrolnego, startuj od obecnego
		int nIndex1 =pCC.Find(fCurY-__CENTERY_POINT_TO_DETECT__,m_nLeftRightEdgeIndex[nSide]);
		// A result below 1 is treated as failure. Above 1 it steps back one point, so if Find
		// returns 5 the first segment tested runs from point 3 to point 4.
		if ( nIndex1 <1)
		{
			System.out.println("COS NIE TAK 1 ...");
			return false;
		}
		else
		if (nIndex1 >1)
		{
			nIndex1--;
		}
		
		int nStartIndex =nIndex1;
			
		float fSkierStartX =m_fPosX +__CENTERX_POINT_TO_DETECT__;
		float fSkierStartY =fCurY;

		ControllPoint p1 =pCC.Get(nIndex1-1);
		ControllPoint p2 =pCC.Get(nIndex1);

		if (p1 ==null || p2 ==null)
		{
			System.out.println("COS NIE TAK 2 ...");
			return false;
		}

		// SPRAWDZ ODCINEK 1:
		boolean bRet =CheckEdge(nSide,fSkierStartX,fSkierStartY,
			p1,p2);

		// Later segments are tested only while there is no hit, the move's end y reaches the
		// current segment's lower point, and more points remain.
		while (!bRet && m_DirVec.y+fSkierStartY >=p2.m_nY && nIndex1+1 <pCC.GetSize())
		{
			// jezeli nie ma kolizji, a ruch siega dalej niz biezacy odcinek,
			// sprawdz kolejne odcinki krawedzi
					
			nIndex1++;
			p1 =p2;
			p2 =pCC.Get(nIndex1);

			// SPRAWDZ ODCINEK POZNIEJSZY:
			bRet =CheckEdge(nSide,fSkierStartX,fSkierStartY,
				p1,p2);
		}

		// zapamietaj nowy punkt poczatkowy:
		m_nLeftRightEdgeIndex[nSide] =nStartIndex-1;

		// The next search starts one point above this step's first segment, never below index 0.
		if (m_nLeftRightEdgeIndex[nSide] <0)
			m_nLeftRightEdgeIndex[nSide] =0;

		return bRet;
	}

	/**
	 * One slalom frame. It expires the nitro, eases the angle, builds the move, applies it or
	 * snaps to a collision point, picks the animation frame, updates speed, handles the return to
	 * straight after Break, and then runs checkpoint, stick and hint checks.
	 */
	private void Step_Slalom()
	{

		// When the active time runs out, the loading phase starts from now.
		if (m_nNitroState ==1)
		{
			float fPV =100*((Engine.m_Engine.m_nCurrentTime -m_nNitroStateStartTime)/m_fTimeInMsNitro);
			if (fPV >100)
			{
				// jezeli wyczerpal sie nitro
				m_nNitroState =0;
				m_nNitroStateStartTime =Engine.m_Engine.m_nCurrentTime;

				m_bEnableSterringTurbo =false;
			
			}
		}

		Slalom_CheckCurrentAngle();
		GetMoveVectorForAngle(m_fCurrentAngle,m_DirVec);

		// Cleared before the edge tests so that each step can halve the speed once.
		m_bCollisionDetected =false;

		boolean bRet =false;

		// The right edge is tested only if the left did not hit, so each step handles at most one
		// collision.
		if (m_bEnableTimer)
		{
			// kolizja z krawedziami trasy tylko przy wlaczonym timerze
			bRet =CheckEdge(0);
			if (!bRet)
				bRet =CheckEdge(1);
		}

		if (!bRet)
		{
			m_fPosX += m_DirVec.x;
			m_fPosY += m_DirVec.y;
		}
		else
		{
			System.out.println("PosX="+m_fPosX+"  NewPosX="+m_fCollisionDetectedX);
			m_fPosX =m_fCollisionDetectedX;
			m_fPosY =m_fCollisionDetectedY;
		}

		boolean bIsTurbo =false;

		if(m_bEnableSterringTurbo)
		{
			bIsTurbo =true;
			m_fTargetV=m_fMaxTurboVelocityPerSec;
			// The frame follows the target angle, not the current one, so the pose leads the
			// actual heading.
			int nFrame =Slalom_FindFrameForAngle(m_fTargetAngle);

			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Speeding].GetFrame(nFrame).m_nDX;
			m_fRealPosY		= m_fPosY + m_Animations[eAnim_Speeding].GetFrame(nFrame).m_nDY;
			m_nDrawAnimNr	= eAnim_Speeding;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
		}
		else
		{
			// Holding down raises the target by 20 percent: 200 becomes 240.
			if (ApplicationData.isDownPressed())
			{
				// przy wcisnietym klawiszu w dol predkosc docelowa wieksza o 20%
				m_fTargetV=120.0f*m_fMaxVelocityPerSec/100.0f;
			}
			else
			{
				m_fTargetV=m_fMaxVelocityPerSec;
			}

			int nFrame =Slalom_FindFrameForAngle(m_fTargetAngle);

			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Slalom].GetFrame(nFrame).m_nDX;
			m_fRealPosY		= m_fPosY + m_Animations[eAnim_Slalom].GetFrame(nFrame).m_nDY;
			m_nDrawAnimNr	= eAnim_Slalom;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);

		}

		Slalom_CheckCurrentVelocity(bIsTurbo);

		// After Break, the target returns to 0 at half steering speed. Because the current angle
		// is clamped exactly onto the target, it reaches exactly 0 and braking begins.
		if(!m_bEnableSterring)
			{
			// wracaj do kata 0 z polowa predkosci sterowania
			if(m_fTargetAngle > 0)
			{
				m_fTargetAngle -= Engine.m_Engine.m_fDeltaTime * 0.5f * m_fTargetAnglePerSec;
				if(m_fTargetAngle < 0)
					m_fTargetAngle = 0;
			}
			else if(m_fTargetAngle < 0)
			{
				m_fTargetAngle += Engine.m_Engine.m_fDeltaTime * 0.5f * m_fTargetAnglePerSec;
				if(m_fTargetAngle > 0)
					m_fTargetAngle = 0;
			}

			if (m_fCurrentAngle ==0)
			{
				EnterState_Break(); // przejdz do stanu zwalniania
			}

		}

		// Checkpoints run first: passing the last one calls Break and stops the timer, which also
		// stops stick scoring in the same step.
		CheckCheckPoints();
		CheckSticks();
		CheckNextStickDir();
	}

	/**
	 * Advances through checkpoints by comparing the skier's bottom y with each checkpoint value;
	 * the final one fires the finish event instead of the checkpoint event.
	 */
	private void CheckCheckPoints(){
		if(m_bEnableTimer && m_nDrawBottom > Engine.m_Engine.GetMap().GetCheckPoint(m_nCurrentCheckPointIndex)){
			if(m_nCurrentCheckPointIndex == Engine.m_Engine.GetMap().GetCheckPointsSize() - 1){
				Engine.m_Engine.SkierMeta_Event();
				// zatrzymaj timer!
				m_bEnableTimer = false;

				Break();
			}else{
				Engine.m_Engine.SkierCheckPoint_Event();
				m_nCurrentCheckPointIndex++;
			}
		}
	}

	/**
	 * Sets m_nDirAssistant to 1 or 2 when the skier should move left or right, and to 0 when no
	 * hint applies. Maps without sticks use the first track point below the skier instead.
	 */
	private void CheckNextStickDir()
	{
		// wyznacz, w ktora strone skrecic do nastepnego patyka
		
		if (m_bEnableTimer)
		{
			m_nDirAssistant =0;

			if (Engine.m_Engine.GetMap().GetSticksSize() ==0)
			{
				// jezeli nie ma stickow do szukania to szukaj trackpoint'a
	
				int nMaxSize =Engine.m_Engine.GetMap().GetTrackPointsSize();
				if (nMaxSize ==0)
				{
					Log.DEBUG_LOG(16,"Error: TrackPointsSize = 0 !!!");
				}
				boolean bOK =false;

				// The search starts from the cached index and moves it forward to the first point
				// below the skier.
				for (int i =m_nCurrentTrackPointIndex;i<nMaxSize;++i)
				{
					if ( Engine.m_Engine.GetMap().GetTrackPointY(i) > m_nDrawBottom )
					{
						m_nCurrentTrackPointIndex =i;
						bOK =true;
						break;
					}
				}

				if (bOK)
				{
					int nTPX =Engine.m_Engine.GetMap().GetTrackPointX(m_nCurrentTrackPointIndex);
					if (m_nDrawCenter <nTPX)
					{
						m_nDirAssistant =2;
						return;
					}
					else
					if (m_nDrawCenter >nTPX)
					{
						m_nDirAssistant =1;
						return;
					}
				}
				return;
			}

			// pobierz nastepny patyk
			ControllPoint pCP =Engine.m_Engine.GetMap().GetStick(m_nCurrentStickIndex);
			// A stick with m_bDir false must be passed on its left, so a hint is given only when
			// the skier's centre is to its right; m_bDir true is the mirror case.
			if (pCP !=null)
			{
				if (!pCP.m_bDir)
				{
					// szukaj najpierw z lewej patyka
					if (m_nDrawCenter >pCP.m_nX)
					{
						m_nDirAssistant =1;
						return;
					}
				}
				else
				{
					// szukaj najpierw z prawej patyka							
					if (m_nDrawCenter <pCP.m_nX)
					{
						m_nDirAssistant =2;
						return;
					}
				}
			}
		}
	}

	/**
	 * Scores each stick once, when the skier's bottom passes its bottom, then moves to the next
	 * stick.
	 */
	private void CheckSticks()
	{
		if (Engine.m_Engine.GetMap().GetSticksSize() ==0) return;
		// jezeli pionowa pozycja najnowszego patyka jest na poziomie narciarza

		if (m_bEnableTimer && m_nDrawBottom > Engine.m_Engine.GetMap().GetStickBottom(m_nCurrentStickIndex) )
		{
			// pobierz patyk
			ControllPoint pCP =Engine.m_Engine.GetMap().GetStick(m_nCurrentStickIndex);

			// Sticks within 50 units of the skier's centre play a hit animation on the side facing
			// away from the skier.
			if (Math.abs(pCP.m_nX-m_nDrawCenter) <50)
			{
				if (pCP.m_nX >m_nDrawCenter)
				{
					pCP.m_Obj.StartStickAnim(1);//PRAWY ANIM
				}
				else
				{
					pCP.m_Obj.StartStickAnim(0);// LEWY ANIM
				}
			}
			
			// sprawdz czy zgarnal kija czy nie
			if ( !pCP.m_bDir )
			{
				// lewy kij
				if (m_nDrawCenter <pCP.m_nX)
				{
					// The distance on the correct side is divided by 10. For a stick at 300, a
					// centre at 295 gives 0.5 (a penalty), 265 gives 3.5 (50 points plus combo),
					// 240 gives 6 (30 points) and 200 gives 10 (10 points).
					float fScore =(pCP.m_nX-m_nDrawCenter)/10.0f;
					if (fScore <1.0f)
					{
						// totalny minus!
						m_nCurrentScore-=eBadStickScore;
						if (m_nCurrentCombo >1)
						{
							// uruchom combo break
							Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
						}
						m_nCurrentCombo =0;
						m_nBadSticksCounter++;
						if (m_nCurrentScore <0)
							m_nCurrentScore =0;
						Engine.m_Engine.SkierBadStick_Event(-eBadStickScore);
					}
					else
					{
						int nAddScore =0;
						if (fScore <4.0f)
						{
							// combo
							nAddScore =50;
							m_nCurrentScore+=nAddScore;
							m_nCurrentCombo++;
							if (m_nCurrentCombo >m_nComboCounter) m_nComboCounter =m_nCurrentCombo;
							Engine.m_Engine.SkierGoodStick_Event(nAddScore);
						}
						else
						if (fScore <8.0f)
						{
							nAddScore =30;
							m_nCurrentScore+=nAddScore;

							if (m_nCurrentCombo >1)
							{
								// uruchom combo break
								Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
							}

							m_nCurrentCombo =0;
							Engine.m_Engine.SkierGoodStick_Event(nAddScore);
						}
						else
						{
							nAddScore =10;
							m_nCurrentScore+=nAddScore;

							if (m_nCurrentCombo >0)
							{
								// uruchom combo break
								Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
							}

							m_nCurrentCombo =0;
							Engine.m_Engine.SkierGoodStick_Event(nAddScore);
						}
					}
				}
				else
				{
					// totalny minus!
					m_nCurrentScore-=eBadStickScore;
					m_nBadSticksCounter++;
					if (m_nCurrentCombo >1)
					{
						// uruchom combo break
						Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
					}
					m_nCurrentCombo =0;

					if (m_nCurrentScore <0)
						m_nCurrentScore =0;

					Engine.m_Engine.SkierBadStick_Event(-eBadStickScore);
				}
			}
			else
			{
				// prawy kij
				if (m_nDrawCenter >pCP.m_nX)
				{
					float fScore =(m_nDrawCenter-pCP.m_nX)/10.0f;
					if (fScore <1.0f)
					{
						// totalny minus!
						m_nCurrentScore-=eBadStickScore;
						m_nBadSticksCounter++;
						if (m_nCurrentCombo >1)
						{
							// uruchom combo break
							Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
						}
						m_nCurrentCombo =0;

						if (m_nCurrentScore <0)
							m_nCurrentScore =0;

						Engine.m_Engine.SkierBadStick_Event(-eBadStickScore);
					}
					else
					{
						int nAddScore =0;
						if (fScore <4.0f)
						{
							// combo
							nAddScore =50;
							m_nCurrentScore+=nAddScore;
							m_nCurrentCombo++;
							if (m_nCurrentCombo >m_nComboCounter) m_nComboCounter =m_nCurrentCombo;
							Engine.m_Engine.SkierGoodStick_Event(nAddScore);
						}
						else
						if (fScore <8.0f)
						{
							nAddScore =30;
							m_nCurrentScore+=nAddScore;
							if (m_nCurrentCombo >1)
							{
								// uruchom combo break
								Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
							}
							m_nCurrentCombo =0;
							Engine.m_Engine.SkierGoodStick_Event(nAddScore);
						}
						else
						{
							nAddScore =10;
							m_nCurrentScore+=nAddScore;

							if (m_nCurrentCombo >1)
							{
								// uruchom combo break
								Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
							}

							m_nCurrentCombo =0;
							Engine.m_Engine.SkierGoodStick_Event(nAddScore);
						}
					}
				}
				else
				{
					// totalny minus!
					m_nCurrentScore-=eBadStickScore;
					m_nBadSticksCounter++;
					
					if (m_nCurrentCombo >1)
					{
						// uruchom combo break
						Engine.m_Engine.GetInGameUI().EnableDrawComboBreak(Engine.m_Engine.m_nCurrentTime);
					}
					
					m_nCurrentCombo =0;

					if (m_nCurrentScore <0)
						m_nCurrentScore =0;

					Engine.m_Engine.SkierBadStick_Event(-eBadStickScore);
				}
			}

			// The available score grows by 50 per stick whatever the outcome.
			m_nMaxAvailableScore+=eGoodStickScore;

			m_nCurrentStickIndex ++;
		}
	}

	public boolean IsSlalomState()
	{
		return  (m_nState == eState_Slalom);
	}

	/**
	 * Only disables steering. The state changes later, when Step_Slalom has brought the current
	 * angle back to 0.
	 */
	public void Break()			// przejscie do stanu zwalniania
	{
		if(m_nState == eState_Slalom && m_bEnableSterring)
		{
			m_bEnableSterring	= false;
		}
	}

	/**
	 * Restarts the animation clock and sets m_nLastSkateTime, so RenderSkiSnow plays the looping
	 * spray while braking.
	 */
	private void EnterState_Break()
	{
		m_nState = eState_Break;
		
		m_nLastAnimStartTime	= Engine.m_Engine.m_nCurrentTime;

		m_Animations[eAnim_Break].SetScaleDXDY(1f,2f);

		m_nLastSkateTime =Engine.m_Engine.m_nCurrentTime;

		// losowo: wybierz jeden z dwoch dzwiekow nart
		if (ApplicationData.rnd.nextInt(100)>50)
		{
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_SKATE_1,null);
		}
		else
		{
			ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_SKATE_2,null);
		}
	}

	private void Step_Break(){
		// The break animation's per-frame offsets come from GetDXForFrame and GetDYForFrame; the y
		// offset is applied only when the animation ends.
		int nFrame = m_Animations[eAnim_Break].GetFrameForTime(Engine.m_Engine.m_nCurrentTime - m_nLastAnimStartTime);
		if (nFrame >=1000){
			// jezeli animacja sie zakonczyla:
			nFrame %=1000;

			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Break].GetDXForFrame(nFrame);
			m_nDrawAnimNr	= eAnim_Break;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
			m_fPosX	= m_fRealPosX;
			m_fPosY	+= m_Animations[eAnim_Break].GetDYForFrame(nFrame);

			m_nHappyCounter=0;

			// The outcome compares the penalised time with the track's m_nMaxTimeAI: 45000 ms
			// against 50000 gives happy.
			if (GetCurrentTime() >=Engine.m_Engine.GetCurrentTrack().m_nMaxTimeAI)
			{
				// sad
				EnterState_Sad();
			}
			else
			{
				// happy
				EnterState_Happy();
			}
		}else{
			// jezeli animacja jeszcze sie nie zakonczyla:
			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Break].GetDXForFrame(nFrame);
			m_nDrawAnimNr	= eAnim_Break;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
		}
	}

	/**
	 * Called again for each replay, so SkierHappy_Event fires on every loop, not once.
	 */
	private void EnterState_Happy()
	{
		m_nState = eState_Happy;
		
		m_nLastAnimStartTime	= Engine.m_Engine.m_nCurrentTime;

		Engine.m_Engine.SkierHappy_Event();
	}

	private void Step_Happy()
	{
		int nFrame = m_Animations[eAnim_Happy].GetFrameForTime(Engine.m_Engine.m_nCurrentTime - m_nLastAnimStartTime);
		if (nFrame >=1000){
			// jezeli animacja sie zakonczyla:
			nFrame %=1000;

			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Happy].GetFrame(nFrame).m_nDX;
			m_nDrawAnimNr	= eAnim_Happy;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom	=(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);

			m_nHappyCounter++;

			// The animation plays at least three times, then keeps looping while an achievement
			// popup is shown, and only then ends.
			if (m_nHappyCounter <3)
			{
				m_fPosX	= m_fRealPosX;
				m_fPosY	+= m_Animations[eAnim_Happy].GetFrame(nFrame).m_nDY;
				EnterState_Happy();
			}
			else
			// jezeli wyswietlane jest achievement to skakaj:
			if ( AchievementPopup.IsEnabled() )
			{
				++m_nHappyCounter;
				m_fPosX	= m_fRealPosX;
				m_fPosY	+= m_Animations[eAnim_Happy].GetFrame(nFrame).m_nDY;
				EnterState_Happy();
			}
			else
			{
				EnterState_End();
			}

		}else{
			// jezeli animacja jeszcze sie nie zakonczyla:
			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Happy].GetFrame(nFrame).m_nDX;
			m_nDrawAnimNr	= eAnim_Happy;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
		}
	}

	private void EnterState_Sad()
	{
		m_nState = eState_Sad;
		
		m_nLastAnimStartTime	= Engine.m_Engine.m_nCurrentTime;

		Engine.m_Engine.SkierSad_Event();
	}

	private void Step_Sad()
	{
		// Plays the sad animation once, loops it while a popup shows, then enters End.
		int nFrame = m_Animations[eAnim_Sad].GetFrameForTime(Engine.m_Engine.m_nCurrentTime - m_nLastAnimStartTime);
		if (nFrame >=1000){
			// jezeli animacja sie zakonczyla:

			// jezeli wyswietlane jest achievement to zapetl animacje:
			if ( AchievementPopup.IsEnabled() )
			{
				// While a popup is shown the sad animation loops: this step draws the last frame
				// and the next starts it again. Otherwise End is entered, and the last frame is
				// still drawn below.
				nFrame -=1000;	
				m_nLastAnimStartTime	= Engine.m_Engine.m_nCurrentTime;
			}
			else
			{
				EnterState_End();
			}
		}

		{
			nFrame %=1000;

			m_fRealPosX		= m_fPosX + m_Animations[eAnim_Sad].GetFrame(nFrame).m_nDX;
			m_nDrawAnimNr	= eAnim_Sad;
			m_nDrawFrame	= nFrame;
			m_nDrawX	= (int) (m_fPosX - m_fRealPosX) + eDisplayDX;
			m_nDrawY	= (int) (m_fPosY - m_fRealPosY) + eDisplayDY;
			m_nDrawBottom =(int) m_fPosY +m_Animations[m_nDrawAnimNr].GetFrameBottomY(m_nDrawFrame);
			m_nDrawCenter =(int) m_fPosX +m_Animations[m_nDrawAnimNr].GetFrameCenterX(m_nDrawFrame);
		}
	}

	/**
	 * SkierEnd_Event fires once on entering; Step_End does nothing, so the skier stays here until
	 * Reset.
	 */
	private void EnterState_End()
	{
		m_nState = eState_End;
		Engine.m_Engine.SkierEnd_Event();
	}

	private void Step_End()
	{
	}

	/**
	 * Clears the draw flag, advances the run clock by the engine's delta while the timer runs,
	 * then runs exactly one state's step.
	 */
	public void Step(){
		m_bDrawNotification =false;

		if (m_bEnableTimer)
		{
			m_nCurrentTime += Engine.m_Engine.m_nDeltaTime;
		}

		if(m_nState == eState_ReadyForStart)
			Step_ReadyForStart();
		else if(m_nState == eState_CountDown)
			Step_CountDown();
		else if(m_nState == eState_Start)
			Step_Start();
		else if(m_nState == eState_Slalom)
			Step_Slalom();
		else if(m_nState == eState_Break)
			Step_Break();
		else if(m_nState == eState_Happy)
			Step_Happy();
		else if(m_nState == eState_Sad)
			Step_Sad();
		else if(m_nState == eState_End)
			Step_End();
	}

	public int GetComboCounter()
	{
		return m_nComboCounter;
	}

	public int GetBadSticksCounter()
	{
		return m_nBadSticksCounter;
	}

	public float GetRealPosX()
	{
		// The logical position plus the current frame offset, as last computed by a step.
		return m_fRealPosX;
	}
	
	public float GetRealPosY()
	{
		return m_fRealPosY;
	}

	public int GetCurrentTime()
	{
		// Adds one second per bad stick: 42000 ms with three bad sticks reports 45000.
		return m_nCurrentTime +(m_nBadSticksCounter*m_nLeftTimeForBadStick);
	}

	/**
	 * Besides freezing the clock, this turns off edge collisions, stick and checkpoint checks, and
	 * the direction hint.
	 */
	public void StopTimer()
	{
		m_bEnableTimer =false;
	}

	public float GetPosX()
	{
		return m_fPosX;
	}
	
	public float GetPosY()
	{
		return m_fPosY;
	}
}
