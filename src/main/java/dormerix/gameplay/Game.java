package dormerix.gameplay;

import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.TouchCommand;

import java.util.Random;

/**
 * Game.
 */
public class Game
{
	
	/** all game's touch keys states */
	public static boolean upTouchKeyPressed;
	public static boolean downTouchKeyPressed;
	public static boolean leftTouchKeyPressed;
	public static boolean rightTouchKeyPressed;
	public static boolean pauseTouchKeyPressed;

	/** ingame weather: temperature and wind */
	public int temperature;
	public int wind;

	/** random number generator */
	public Random rnd = new Random();

	/** whether it is snowing */
	public boolean isSnowing;
	
	static {
		upTouchKeyPressed = false;
		downTouchKeyPressed = false;
		leftTouchKeyPressed = false;
		rightTouchKeyPressed = false;
		pauseTouchKeyPressed = false;
	}

	/**
	 * Not cleared by clearTouchKeyStates, unlike the other touch flags.
	 */
	public static boolean weatherTouchKeyPressed = false;

	public Game()
	{
		Log.DEBUG_LOG(2, "Game.Game");
	}

	/**
	 * The flags are static, so this reset applies to every Game instance at once.
	 */
	private void clearTouchKeyStates()
	{

		rightTouchKeyPressed = false;
		leftTouchKeyPressed = false;
		downTouchKeyPressed = false;
		upTouchKeyPressed = false;
		pauseTouchKeyPressed = false;

	}

	/**
	 * Handles a touch command; does nothing here.
	 * 
	 * @param tc
	 */
	public void processTouchCommand(TouchCommand tc)
	{
	}

	/**
	 * Handles a key command; does nothing here.
	 * 
	 * @param kc
	 */
	public void processKeyCommand(KeyCommand kc)
	{
	}

	/**
	 * @return 0
	 */
	public int init()
	{
		return 0;
	}

	/**
	 * @return 0
	 */
	public int startLoading(String loaderId)
	{
		return 0;
	}

	/**
	 * @return 0
	 */
	public int stepLoading(String loaderId)
	{
		return 0;
	}

	/**
	 * @return 0
	 */
	public int endLoading(String loaderId)
	{
		return 0;
	}

	/**
	 * deltaTimeInMs is elapsed time in milliseconds; only a debug log is written here.
	 */
	public void updateLogic(long deltaTimeInMs)
	{
		Log.DEBUG_LOG(2, "Game.updateLogic");
	}

	public void drawGamePlay()
	{
		Log.DEBUG_LOG(1, "Drawing game play screen!");
	}

	/**
	 * Always reports not paused, so callers never take a paused path through this class.
	 */
	public boolean isGamePaused()
	{
		return false;
	}

	public void resumeGame()
	{
	}

	
}
