/*
 * Holds the application's global state in static fields and runs its lifecycle and per-frame loop.
 * Start or startApp does one-time setup, guarded by firstTimeInit: font, textures, options, saved
 * career and achievements, sound, language pack and menu resources. It then starts the step timer.
 * pauseApp, resumeApp, quitApp and destroyApp handle lifecycle events and share the incomingCall
 * and gameRunning flags with Step. Each Step either draws a blocking notice, or advances and draws
 * the game and the current UIScreen, then dispatches queued key and touch commands and closes the
 * current screen once it is ready. Game logic and game drawing run only in GAME_MODE_IN_GAME while
 * no UIScreen is shown.
 */
package dormerix.core;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.PackedTexture;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.Achievements;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.DebugConsole;
import dormerix.project_gui.InGameMainMenu;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.MainMenu;
import dormerix.project_gui.MasterSoundSwitch;
import dormerix.project_gui.SplashScreens;
import dormerix.skiing_gameplay.BestScores;
import dormerix.system.Application;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.dormerix.skiracing.AppActivity;

import java.util.Locale;
import java.util.Random;
import java.util.Vector;

public class ApplicationData
{
    public static final long STAMP_SIZE_MILLI = 150;

    /**
     * Created during Start's first-time setup. It receives key and touch commands only when no
     * UIScreen is current.
     */
    public static Game					game							= null;
    
	/**
	 * destroyApp calls finish on this activity, so it must be assigned before destroyApp runs.
	 */
	public static AppActivity			m_AppActivity					= null;

	/* Generic game flags */
	public static boolean				m_bDestroyApp					= false;
	/**
	 * Set by pauseApp and cleared by resumeApp.
	 */
	public static boolean				m_bPause 						= false;
	
	public static String				m_szGlobalText					= new String();
	public static String 				Midlet_Version 					= "v. 1.0.1";

	public static boolean 				isTouchScreen 					= false;
	public static CustomFont			defaultFont 					= null;	
	public static LanguagePack			lp								= null;
	public static boolean 				Enable_Multilang 				= false;

	/**
	 * Exists from class load, so pause and destroy can stop sounds even before initialize has been
	 * called during setup.
	 */
	public static SoundEngine 			soundEngine 					= new SoundEngine();
	
	// Soft button custom codes
	public static int 					SoftButton1_Code 				= -6;
	/**
	 * These defaults are replaced in Start by the SoftButton1_Code and SoftButton2_Code
	 * application properties, which fall back to the same values.
	 */
	public static int 					SoftButton2_Code 				= -7;

	// App block params
	public static boolean				m_bAppBlocked					= false;
	/**
	 * Step compares the current time with this value to run a 6-second countdown while
	 * m_bAppBlocked is true.
	 */
	public static long					m_nAppBlockedStartTime			= 0;

	// GLU upsell mid params
	public static boolean				upSellEnabled					= false;
	public static String				upSellURL						= null;

	// GLU demo mid params
	public static boolean				demoEnabled						= false;
	public static boolean				demoExpired						= false;
	public static boolean				demoTimeLimited					= false;
	public static boolean				demoLevelLimited				= false;
	public static String				demoURL							= null;
	/**
	 * Remaining demo time in milliseconds, reduced by each frame's step in checkDemoExpired; -1
	 * means not yet set.
	 */
	public static int					demoTimeLeft					= -1;
	/**
	 * Only compared against zero in checkDemoExpired; it is not decremented in this class.
	 */
	public static int					demoLevelsLeft					= -1;

	private static int 					NUM_LOADING_HINTS 				= 3;


	/** Default language is set when this flag is true */
	public static boolean 				needDefaultlanguage 			= false;   
	
	/** Was game continued on main menu */
	public static boolean 				gameIsContinued 				= false;

	/**
	 * Guards the one-time setup in Start and startApp. resumeApp starts no music while this is
	 * still true.
	 */
	private static boolean 				firstTimeInit 					= true;

	/**
	 * Set by pauseApp and cleared by resumeApp and Start. While it is true, Step skips logic and
	 * drawing and keeps resetting the frame timer.
	 */
	public static boolean 				incomingCall 					= false;

	/* Random number generator */
	public static Random 				rnd 							= new Random();

	
	/**
	 * Sum of step times since the last reset. StartTimer, the first frame and paused frames reset
	 * it to zero.
	 */
	private static long 				timeAccumulator;	
	private static long					previousTime;
	public static int 					currentLoadingHint 				= 0;


	/**
	 * When true, the next Step uses a zero time step, so the time spent before that frame does not
	 * show up as one large jump.
	 */
	public static boolean 				modeFirstFrame 					= true;

	/**
	 * Set by StartTimer. Cleared by quitApp and by the app-block timeout in Step.
	 */
	public static boolean 				gameRunning 					= false;

	public static Achievements			achievements					= new Achievements();

	public static boolean 				freezeNetworkGame 				= false;

	// keys

	public static final int 			KEY_NUM0 						= '0';

	public static final int 			KEY_NUM1 						= '1';

	public static final int 			KEY_NUM2 						= '2';

	public static final int 			KEY_NUM3 						= '3';

	public static final int 			KEY_NUM4 						= '4';

	public static final int 			KEY_NUM5 						= '5';

	public static final int 			KEY_NUM6 						= '6';

	public static final int 			KEY_NUM7 						= '7';

	public static final int 			KEY_NUM8 						= '8';

	public static final int 			KEY_NUM9 						= '9';

	public static final int 			KEY_STAR 						= '*';

	public static final int 			KEY_POUND 						= '#';

	/**
	 * Each mask is 1 shifted left by the matching key code below. For example, UP = 1 gives
	 * 0x0002, RIGHT = 5 gives 0x0020 and GAME_D = 12 gives 0x1000.
	 */
	public final static int 			UP_PRESSED 						= 0x0002;

	public final static int 			LEFT_PRESSED 					= 0x0004;

	public final static int 			RIGHT_PRESSED 					= 0x0020;

	public final static int 			DOWN_PRESSED 					= 0x0040;

	public final static int 			FIRE_PRESSED 					= 0x0100;

	public final static int 			GAME_A_PRESSED 					= 0x0200;

	public final static int 			GAME_B_PRESSED 					= 0x0400;

	public final static int 			GAME_C_PRESSED 					= 0x0800;

	public final static int 			GAME_D_PRESSED 					= 0x1000;

	/**
	 * Used by checkIsLandscape and, in the landscape branch of Step, as the wrap width for the
	 * notice text.
	 */
	public static int 					screenWidth;
	public static int 					screenHeight;
	
    /**
     * Length in milliseconds of the most recent frame step, written by Step.
     */
    public static int 					stepDeltaTime 					= 0;

	public static final int UP 										= 1;
	
	public static final int LEFT 									= 2;
	
	public static final int RIGHT 									= 5;
	
	public static final int DOWN 									= 6;
	
	public static final int FIRE 									= 8;

	public static final int GAME_A 									= 9;
	public static final int GAME_B 									= 10;
	public static final int GAME_C 									= 11;
	public static final int GAME_D 									= 12;
	
	
	public final static int GAME_MODE_MAIN_MENU 					= 3;

	public final static int GAME_MODE_IN_GAME 						= 4;

	
	public static BestScores       	    bestScores;

	
	/**
	 * Starts in the main menu. goToMainMenu and loadApp set it back to GAME_MODE_MAIN_MENU.
	 */
	public static int 					generalGameMode 				= GAME_MODE_MAIN_MENU;

	
	/**
	 * The fixed seed makes rnd produce the same sequence on every launch.
	 */
	public static void Init()
	{
		defaultFont = CustomFont.getFont(Platform.defaultFont);
		rnd.setSeed(10000000);
	}
	
	/**
	 * Only the first call does setup; later calls just clear incomingCall. Setup ends by creating
	 * the Game and showing SplashScreens as the first screen.
	 */
	public static void Start()
	{
	    System.out.println("call for unimplemented method: ApplicationData.Start()");
	    
		Log.DEBUG_LOG(2, "Application.startApp");
		if (firstTimeInit)
		{
			Init();
			
			InterfaceCloudsEffect.initialize();
            CGTexture.Init (0, 0);
            PackedTexture	pt = new PackedTexture();

            // Loads each menu pack, from /menu1_pack.txt up to /menu10_pack.txt, and destroys it
            // straight after loading.
            for (int i = 1; i <= 10; i++)
            {
                pt.LoadFrom ("/menu" + i + "_pack.txt", "/menu" + i + "_pack.png");
                pt.Destroy();
            }

			Options.readDefaults();
			Options.readConfigurationFromStore();
			CGUserCareer.Load();
			CGAchievements.Load();
            soundEngine.initialize ();
            // Runs after the stored configuration is read, so the locale-based languageID replaces
            // any stored value. It must run before LanguagePack.create, which reads languageID.
            selectLanguage();            
			lp = LanguagePack.create("/gameTexts.EEE",Options.languageID);
			
			Enable_Multilang = Application.getApplication().checkBooleanProperty("EnableMultilanguage", true);
			SoftButton1_Code = Application.getApplication().checkIntegerProperty("SoftButton1_Code", -6);
			SoftButton2_Code = Application.getApplication().checkIntegerProperty("SoftButton2_Code", -7);

			ObjectsCache.initializeMenuResources();

			// Создаем игру
			game = new Game();
			
			// Инициализируем внутриигровые ачивки
			AchievementPopup.Init();

			// The timer starts only after the Game exists, and firstTimeInit is cleared only after
			// every setup step has run.
			StartTimer();
		    firstTimeInit = false;
		    
			// Выбираем, что первое отображать на экране
			UIScreen.SetCurrentScreen(new SplashScreens());
		}
		incomingCall = false;
	}

	/**
	 * Wall-clock time in milliseconds.
	 */
	public static long getAppTime()
	{
		return System.currentTimeMillis();
	}


	
	
	public static boolean isInGameMode()
	{
		return generalGameMode == GAME_MODE_IN_GAME;
	}

	public static boolean isMainMenuMode()
	{
		return generalGameMode == GAME_MODE_MAIN_MENU;
	}

	/**
	 * IDs 0, 1 and 2 all map to defaultFont. Any other ID returns null, so callers must handle a
	 * null font.
	 */
	public static CustomFont getFontByID(int nFontID)
	{
		CustomFont font = null;
        switch (nFontID)
        {
            case 0:
                font = defaultFont;
                break;
            case 1:
                font = defaultFont;
                break;
            case 2:
                font = defaultFont;
                break;
            default:
                font = null;
                break;
        }

        return font;
	}

	public static Game getGame()
	{
		return game;
	}

	public static boolean isInGame()
	{
		return gameRunning;
	}

	/**
	 * True when the screen's orientation is the opposite of the base display's, which shows as
	 * opposite signs in the two width-minus-height differences. For example, a 240x320 base gives
	 * -80 and a 320x240 screen gives 80; the product -6400 is below zero, so the result is true. A
	 * square screen gives 0 and never counts as landscape.
	 */
	public static boolean checkIsLandscape()
	{
		int nBaseDiff = Platform.BASE_DISPLAY_WIDTH - Platform.BASE_DISPLAY_HEIGHT;
		int nScreenDiff = screenWidth - screenHeight;
		
		return nBaseDiff * nScreenDiff  < 0;
	}

	
	/**
	 * The menu has no parent, so when it closes Step sets the current screen to null and play
	 * resumes.
	 */
	public static void askAbortToMainMenu()
	{
		InGameMainMenu	newScreen = new InGameMainMenu();
		
		newScreen.setParent(null);
		UIScreen.SetCurrentScreen(newScreen);
	}
	
	public static void goToMainMenu()
	{
		Log.DEBUG_LOG(2, "ApplicationData.goToMainMenu");
		
			generalGameMode = GAME_MODE_MAIN_MENU;
		
			UIScreen.SetCurrentScreen(new MainMenu());
	}


    /**
     * Asks no language question: it goes straight to the sound switch screen.
     */
    public static void askForDefaultLanguage ()
    {
        askForSoundMasterSwitch();
    }
	

	public static void askForSoundMasterSwitch()
	{
		Log.DEBUG_LOG(16, "ApplicationData.askForSoundMasterSwitch");
		UIScreen.SetCurrentScreen(new MasterSoundSwitch());
	}

	public static void showLoadingSplash()
	{
		UIScreen.SetCurrentScreen(new LoadingScreen());
	}


	/**
	 * Reads the upsell and demo flags from application properties. Each feature is switched back
	 * off when its URL property is missing.
	 */
	public static void checkGLUReqs()
	{
		upSellEnabled = Application.getApplication().checkBooleanProperty("UpsellEnabled", false);
		if (upSellEnabled == true)
		{
			upSellURL = Application.getApplication().checkStringProperty("UpsellURL", null);
			if (upSellURL == null)
			{
				upSellEnabled = false;
			}
		}
		
		demoEnabled = Application.getApplication().checkBooleanProperty("DemoEnabled", false);
		if (demoEnabled == true)
		{
			demoURL = Application.getApplication().checkStringProperty("DemoURL", null);
			if (demoURL == null)
			{
				demoEnabled = false;
			}
		}
	}
	
	


    /**
     * Sets gameRunning and resets the frame timer to the current time.
     */
    public static void StartTimer()
    {
        previousTime = System.currentTimeMillis();
        timeAccumulator = 0L;
        gameRunning = true;
    }

//////
    public static void selectLanguage ()
    {
		// Names are requested in English, so the comparisons below work whatever the device locale
		// is. The country is checked only to tell Brazilian Portuguese (6) from other Portuguese
		// (5). Any unlisted language falls back to 0.
		String lang = Locale.getDefault ().getDisplayLanguage (Locale.ENGLISH);
		String lang2 = Locale.getDefault ().getDisplayCountry (Locale.ENGLISH);

        if (lang.equals ("English"))
        {
            Options.languageID = 0;
        }
        else if (lang.equals ("German"))
        {
            Options.languageID = 1;
        }
        else if (lang.equals ("Spanish"))
        {
            Options.languageID = 2;
        }
        else if (lang.equals ("Italian"))
        {
            Options.languageID = 3;
        }
        else if (lang.equals ("French"))
        {
            Options.languageID = 4;
        }
        else if (lang.equals ("Portuguese"))
		{
			if (lang2.equals ("Brazil"))
	            Options.languageID = 6;
			else
				Options.languageID = 5;
        }
        else if (lang.equals ("Russian"))
        {
            Options.languageID = 7;
        }
        else
            Options.languageID = 0;
    }


    /* ********************************* Generic Application Methods ********************************* */

    public static void startApp ()
    {
    	Log.DEBUG_LOG(2, "ApplicationData.startApp");
    	
		// Startup path separate from Start. It calls readFromStore and reads the upsell and demo
		// flags under different property names. It does not create the Game or show a splash
		// screen, and it can open the default-language prompt when needDefaultlanguage is set.
		if (firstTimeInit)
		{
			InterfaceCloudsEffect.initialize();
			
			// Initialise default font
			defaultFont = CustomFont.getFont(Platform.defaultFont);


			// Random number generator initialization
			rnd.setSeed(10000000);

			// textures
			CGTexture.Init (0, 0);

			// read last settings
			readFromStore();
			Options.readDefaults();
			Options.readConfigurationFromStore();
		    CGUserCareer.Load();
			CGAchievements.Load();
			
			// Инициализация звукового движка
			soundEngine.initialize ();
			
	        selectLanguage();
	        lp = LanguagePack.create("/gameTexts.EEE",Options.languageID);

			// Same logic as checkGLUReqs, but it reads the hyphenated property names.
			upSellEnabled = Application.getApplication().checkBooleanProperty("Glu-Upsell-Enabled", false);
			if (upSellEnabled == true)
			{
				upSellURL = Application.getApplication().checkStringProperty("Glu-Upsell-URL", null);
				if (upSellURL == null)
				{
					upSellEnabled = false;
				}
			}
			
			demoEnabled = Application.getApplication().checkBooleanProperty("Glu-Demo-Enabled", false);
			if (demoEnabled == true)
			{
				demoURL = Application.getApplication().checkStringProperty("Glu-Demo-URL", null);
				if (demoURL == null)
				{
					demoEnabled = false;
				}
			}
			
			ObjectsCache.initializeMenuResources();

			StartTimer();
			firstTimeInit = false;
			
			if (needDefaultlanguage)
			{
				askForDefaultLanguage();
			}
		}

		incomingCall = false;
    }

    /**
     * Always returns 1 after putting the app in main-menu mode.
     */
    public static int loadApp ()
    {
    	System.out.println("ApplicationData.loadApp()... OK");
    	

    	
        generalGameMode = GAME_MODE_MAIN_MENU;

        return 1;
    }

    public static void readFromStore ()
    {
    }

    public static void writeToStore ()
    {
    }

    /**
     * True if either the canvas reports the hardware key or the game's on-screen touch key is
     * held. The three methods below follow the same rule for their directions.
     */
    public static boolean isLeftPressed()
    {
    	return Application.getApplication().gameCanvas.IsLeftPressed() || Game.leftTouchKeyPressed;
    }
    
    public static boolean isRightPressed()
    {
    	return Application.getApplication().gameCanvas.IsRightPressed()|| Game.rightTouchKeyPressed;
    }
    
    public static boolean isUpPressed()
    {
    	return Application.getApplication().gameCanvas.IsUpPressed()|| Game.upTouchKeyPressed;
    }
    
    public static boolean isDownPressed()
    {
    	return Application.getApplication().gameCanvas.IsDownPressed()|| Game.downTouchKeyPressed;
    }
    
    
    /**
     * Sets incomingCall so that Step freezes logic and drawing, and stops all sound. During
     * gameplay with no screen showing, it opens the in-game menu so play is not running when the
     * app resumes.
     */
    public static void pauseApp()
    {
        m_bPause = true;
        incomingCall = true;
        
        if (soundEngine != null)
        {
            soundEngine.stopAllSounds();
            soundEngine.stopMID();
        }
        
        if (isInGameMode())
        {
        	if (UIScreen.GetCurrentScreen() == null)
        		UIScreen.SetCurrentScreen (new InGameMainMenu());
        }
    }


    static public void SetMusic()
	{
		// Music starts only when Options.SoundOnOff is true. Event 0 is sent in the main menu and
		// event 2 in any other mode.
		if (Options.SoundOnOff == true)
		{
			if (ApplicationData.isMainMenuMode())
			{
				ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_MAIN_MENU_SHOW, null);
			}
			else
			{
				ApplicationData.soundEngine.onGameEvent(SoundEngine.SOUND_LEVEL_LOADED, null);
			}
		}
	}

    
    /**
     * Before first-time setup has finished, no music is started.
     */
    public static void resumeApp()
    {
        m_bPause = false;
        incomingCall = false;

        if (!firstTimeInit)
        {
        	SetMusic();
        }
    }

    /**
     * Saves options, career and achievements before stopping sound and finishing the activity.
     */
    public static void destroyApp (boolean unconditional)
    {
    	Options.writeConfigurationToStore();
    	writeToStore();
		CGUserCareer.Save();		
		CGAchievements.Save();
        if (soundEngine != null)
		{
            soundEngine.stopAllSounds();
            soundEngine.stopMID();
		}
    	
    	m_AppActivity.finish();
    }

    // Вызов функции выхода из игры
    public static void quitApp()
    {
    	// Остановим шаг игры
		gameRunning = false;
		
		// Остановим все звуки
        if (soundEngine != null)
		{
            soundEngine.stopAllSounds();
		}
		
		// Установим переменную вызова выхода из игры для внутренней вызываемой функции 
		m_bDestroyApp = true;
		
		// Вызов внутренней функции выхода из игры
    	destroyApp (true);
    }

    /**
     * Asks the runtime to collect garbage, then logs the free memory.
     */
    public static void hintGC()
    {
    	Log.DEBUG_LOG(2, "ApplicationData.hintGC");
    	
    	Runtime.getRuntime().gc();
    	
    	Log.DEBUG_LOG(16, "Free mem:" + Runtime.getRuntime().freeMemory());
    }

    /**
     * Takes queued key commands one at a time. The current screen is offered each command first.
     * The game gets it only if the screen did not handle it and no screen is current. A command
     * that changes the screen affects where the next command goes.
     */
    public static void processKeyCommands()
    {
    	while (true)
    	{
        	// The command stays queued until removeKeyCommand below, after it has been dispatched.
        	KeyCommand	cmd = MsgManager.getKeyCommand(false);
        	boolean		bServed = false;
        	if (cmd == null)
            	break;

            {
                // Обрабатываем текущий элемент
                if (UIScreen.GetCurrentScreen() != null)
                	bServed = UIScreen.GetCurrentScreen().keyEvent(cmd);
                
                if (!bServed)
                if (game != null && UIScreen.GetCurrentScreen() == null)
                {
                    game.processKeyCommand(cmd);
                }
            }

            MsgManager.removeKeyCommand();
    	}

    	// Очистим очередь, чтобы в ней не
    	// остались обработанные но не снятые команды
    	MsgManager.clearKeyCommands();
    }
    
    /**
     * Same dispatch rules as processKeyCommands, applied to the touch queue through keyTouchEvent
     * and processTouchCommand.
     */
    public static void processTouchCommands()
    {
    	do
    	{
    		TouchCommand	cmd = MsgManager.getTouchCommand(false);
        	boolean		bServed = false;
            if (cmd == null)
            	break;

            {
                // Обрабатываем текущий элемент
                if (UIScreen.GetCurrentScreen() != null)
                    bServed = UIScreen.GetCurrentScreen().keyTouchEvent(cmd);
                
                if (!bServed)
                if (game != null && UIScreen.GetCurrentScreen() == null)
                {
                    game.processTouchCommand(cmd);
                }
            }

            MsgManager.removeTouchCommand();
    	}
    	while (true);
    	
    	// Очистим очередь, чтобы в ней не
    	// остались обработанные но не снятые команды
    	MsgManager.clearTouchCommands();
    }
    
    //Подсчет FPS
    public static long 		m_nStats_PrevTime			= 0;		
    /**
     * Frames counted since m_nStats_PrevTime. Once at least a second has passed, the count is
     * copied to m_nStats_FPS and reset.
     */
    public static int	 	m_nStats_CurrFrame			= 0;	
    public static int	 	m_nStats_FPS				= 0;	


////////////////
    public static void Step ()
    {
    	// While blocked, each frame drops all input and draws only the notice with a countdown.
    	// After 6000 ms gameRunning is cleared, but this branch keeps drawing.
    	if (m_bAppBlocked)
    	{
    		// Если таймаут блока превышен, то заблочим приложение
			if (System.currentTimeMillis () - m_nAppBlockedStartTime > 6000)
			{
				gameRunning = false;
			}
    		
    		// Вычислим оставшееся время
        	long	lValue = 6 - (System.currentTimeMillis() - m_nAppBlockedStartTime) / 1000;
        	
        	// Заглушка для крайнего случая
        	if (lValue<1) lValue = 1;
        	
        	// Очищаем очередь с командами от пользователя
			MsgManager.clearKeyCommands();
			MsgManager.clearTouchCommands();
			
	        // Отображение альтернативной графики в приложении
			if (checkIsLandscape())
			{
	            // In landscape, ScreenHeight and ScreenWidth swap places when clipping, filling
	            // and centering.
	            Graphic2D.SetColor(0x000000);
	            Graphic2D.ClipRectX(0, 0, UIScreen.ScreenHeight, UIScreen.ScreenWidth);
		        Graphic2D.FillRect (0, 0, UIScreen.ScreenHeight, UIScreen.ScreenWidth);
		        
		            String infoText = lp.getTranslatedString(Options.languageID, "ID_NO_LANDSCAPE");
		            landscapeLinedText = Utils.splitText(infoText, defaultFont.encodeDynamicString("+"), UIScreen.ScreenHeight, 0);
		            DrawInfoText (landscapeLinedText, UIScreen.ScreenHeight / 2, UIScreen.ScreenWidth / 2);
		            
		            // Places the countdown two line-heights below the last text line. For example,
		            // with 3 lines and a 20-pixel font it sits (3 + 2) * 20 = 100 pixels below the
		            // center.
		            int		nY = (UIScreen.ScreenWidth  / 2) + (landscapeLinedText.size () + 2) * defaultFont.getFontHeight();
		        
		            Utils.drawString (defaultFont.encodeDynamicString ("" + (int)lValue), UIScreen.ScreenHeight / 2, nY, 3, 0);
		            
			        Graphic2D.FlushGraphics();
			}
			else
			{
	            Graphic2D.SetColor(0x000000);
	            Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
		        Graphic2D.FillRect (0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);

		        String infoText = lp.getTranslatedString(Options.languageID, "ID_NO_LANDSCAPE");
		        
	            landscapeLinedText = Utils.splitText(infoText, defaultFont.encodeDynamicString("+"), UIScreen.ScreenWidth, 0);
	            DrawInfoText (landscapeLinedText, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2);
		        
	            int		nY = (UIScreen.ScreenHeight / 2) + (landscapeLinedText.size () + 2) * defaultFont.getFontHeight();
		        Utils.drawString (defaultFont.encodeDynamicString ("" + (int)lValue), UIScreen.ScreenWidth / 2, nY, 3, 0);

		        Graphic2D.FlushGraphics();
			}
    	}
    	else
		if (checkIsLandscape())
        {
    		// Очищаем очередь с командами от пользователя
			MsgManager.clearKeyCommands();
			// With the display rotated, input is dropped and the game does not advance. During
			// gameplay with no screen showing, the in-game menu is opened, and only the notice is
			// drawn.
			MsgManager.clearTouchCommands();
			
			// Если еще не вошли в меню, то вводим туда
			if (generalGameMode != GAME_MODE_MAIN_MENU && UIScreen.GetCurrentScreen()==null)
				askAbortToMainMenu();
		
            Graphic2D.SetColor(0x000000);
            Graphic2D.ClipRectX(0, 0, UIScreen.ScreenHeight, UIScreen.ScreenWidth);
	        Graphic2D.FillRect (0, 0, UIScreen.ScreenHeight, UIScreen.ScreenWidth);
	        
	        String infoText = lp.getTranslatedString(Options.languageID, "ID_NO_LANDSCAPE");
	        landscapeLinedText = Utils.splitText(infoText, defaultFont.encodeDynamicString("+"), screenHeight, 0);
	        DrawInfoText (landscapeLinedText, UIScreen.ScreenHeight / 2, UIScreen.ScreenWidth / 2);
	        
	        Graphic2D.FlushGraphics();
        }
        else        
        {

            // Counts this frame toward the FPS figure.
            m_nStats_CurrFrame++;
            if (System.currentTimeMillis () - m_nStats_PrevTime >= 1000)
            {
            	m_nStats_FPS = m_nStats_CurrFrame;
            	m_nStats_PrevTime = System.currentTimeMillis ();
            	m_nStats_CurrFrame = 0;
            }
    	        	
        	// Инициализация времени шага
            long	timeNow;
            long 	timeStep;

            // Если время фрейма первый то устанавливаем все время уже пройденным
            // для устранения скачков времени шага
            if (modeFirstFrame)
            {
            	// previousTime is set to timeNow just before, so timeStep is 0 on this frame.
            	modeFirstFrame = false;            	
                timeAccumulator = 0L;
                timeNow 		= System.currentTimeMillis();
                previousTime 	= timeNow;
                timeStep 		= timeNow - previousTime;
            }
            // Если реально определять промежуток между шагами
        	else
        	{
        		// A zero platform step means real elapsed time is used, capped at 100 ms; a 250 ms
        		// hitch becomes a 100 ms step. Otherwise every frame uses the fixed step, and
        		// timeNow advances by that step instead of following the clock.
        		if (Platform.STEP_DELTA_TIME_IN_MS == 0)
        		{
        			timeNow 	= System.currentTimeMillis();
        			timeStep 	= timeNow - previousTime;
        			if (timeStep > 100)
        				timeStep = 100;
        		}
        		else
        		{
        			timeStep  = Platform.STEP_DELTA_TIME_IN_MS;
        			timeNow  = previousTime + timeStep; 
        		}
        	}

            // Запоминаем шаг
            stepDeltaTime = (int) timeStep;

////////////
            timeAccumulator += timeStep;
        	// The next step is measured from this frame's time, whether real or fixed.
        	previousTime = timeNow;

        	if (!incomingCall)
            {
            	if (!incomingCall)
            	{
            	    // Изменение логики
	            	if (generalGameMode == GAME_MODE_IN_GAME)
	            	{
	            		// Game logic runs only with no UIScreen showing, so any screen on top
	            		// pauses play.
	            		if (UIScreen.GetCurrentScreen() == null)
	            			game.updateLogic((int) timeStep);
	            	}

    	            // The screen is resized and updated after the game logic on every frame where
    	            // it exists, so it reacts to the current frame's state.
    	            if (UIScreen.GetCurrentScreen() != null)
	            	{
	                    InterfaceCloudsEffect.update(timeStep);
    	            	UIScreen.GetCurrentScreen().updateSize();
    	            	UIScreen.GetCurrentScreen().autoSize();
	    	            UIScreen.GetCurrentScreen().onUpdate((int)timeStep);
	            	}
	            	
	                // Отрисовка игры
	            	if (generalGameMode == GAME_MODE_IN_GAME)
	            	{
	            		if (UIScreen.GetCurrentScreen() == null)
	            			game.drawGamePlay();
	            	}


    	            if (UIScreen.GetCurrentScreen() != null)
	            	{
                        // BeginScaled returns a cookie that must be passed to the matching
                        // EndScaled to undo the scaling.
                        int cookie = Graphic2D.BeginScaled (UIScreen.ScreenScaleX, UIScreen.ScreenScaleY, 0, 0);
	                    UIScreen.GetCurrentScreen().paint();
                        Graphic2D.EndScaled (cookie);
	            	}

	                // Отрисовка ачивок
                    int cookie = Graphic2D.BeginScaled (UIScreen.ScreenScaleX, UIScreen.ScreenScaleY, 0, 0);
                    // Achievement popups are drawn over the game and the screen, and only the
                    // debug console goes above them.
                    AchievementPopup.Step();
                    Graphic2D.EndScaled (cookie);

                    //// Отрисовываем консоль
	                DebugConsole.draw();

	                //// Применение отрисовки
	                Graphic2D.FlushGraphics();
            	}
            	else
            	{
                    previousTime = System.currentTimeMillis();
                    timeAccumulator = 0L;

    	            if (UIScreen.GetCurrentScreen() != null)
	            	{
                        InterfaceCloudsEffect.update(timeStep);
    	            	UIScreen.GetCurrentScreen().updateSize();
    	            	UIScreen.GetCurrentScreen().autoSize();
	    	            UIScreen.GetCurrentScreen().onUpdate((int)timeStep);
	            	}
	            	
    	            if (UIScreen.GetCurrentScreen() != null)
	            	{
                        int cookie = Graphic2D.BeginScaled (UIScreen.ScreenScaleX, UIScreen.ScreenScaleY, 0, 0);
	                    UIScreen.GetCurrentScreen().paint();
                        Graphic2D.EndScaled (cookie);
	            	}

	                // Отрисовка ачивок
                    int cookie = Graphic2D.BeginScaled (UIScreen.ScreenScaleX, UIScreen.ScreenScaleY, 0, 0);
                    AchievementPopup.Step();
                    Graphic2D.EndScaled (cookie);

                    Graphic2D.FlushGraphics();
            	}
            }
            else
            {
                // During an interruption nothing is drawn. The timer is reset on every frame so
                // the step after resuming does not include the paused time.
                previousTime = System.currentTimeMillis();
                timeAccumulator = 0L;
            }

            //// Обрабатываем время демо-версии
            checkDemoExpired(timeStep);
           
            //// Обрабатываем поступившие от игрока команды
            processKeyCommands();
            // Input is handled after drawing, so its effects show on the next frame.
            processTouchCommands();

            // A screen that is ready to close is replaced by its parent, and the parent is told it
            // has focus again. A null parent leaves no screen, which hands control back to the
            // game.
            if (UIScreen.GetCurrentScreen() != null && UIScreen.GetCurrentScreen().isReadyForClose())
            {
                UIScreen    scr = UIScreen.GetCurrentScreen().getParent();
                
                UIScreen.SetCurrentScreen(scr);
                
                if (scr != null)
                    scr.onFocusBack();
            }
        }
    }
    
    //// Обрабатываем время демо-версии
	private static void checkDemoExpired(long miliseconds)
	{
		// Does nothing once the demo has expired. For example, with 150 ms left and a 200 ms step,
		// the time becomes -50, is clamped to 0 and the demo is marked expired.
		if (demoEnabled == true && demoExpired == false)
		{
			if (demoTimeLimited)
			{
				demoTimeLeft -= miliseconds;
				if (demoTimeLeft <= 0)
				{
					demoTimeLeft = 0;
					demoExpired = true;
				}
			}
			
			if (demoLevelLimited)
			{
				if (demoLevelsLeft <= 0)
				{
					demoLevelsLeft = 0;
					demoExpired = true;
				}
			}
		}
	}

	/**
	 * Reused buffer that is replaced each frame by the result of splitText when the notice text is
	 * wrapped.
	 */
	private static Vector landscapeLinedText = new Vector ();		
	
    /**
     * Draws each line centered on xPos, with its top at yPos + i * font height. With a 16-pixel
     * font and yPos 100, the lines start at 100, 116 and 132.
     */
    private static void DrawInfoText(Vector textLines, int xPos, int yPos)
    {
    	int		fontH = defaultFont.getFontHeight();
    	
        for (int i = 0; i < textLines.size(); i++)
        {
	        Utils.drawString ((String)textLines.elementAt(i), xPos, fontH*i + yPos, Graphic2D.HCENTER | Graphic2D.TOP, 0);
        }
    }

////////// End step

}
