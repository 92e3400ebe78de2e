/*
 * Bridges device input to the game's message manager and sets up screen data when the canvas is
 * built. A key code is checked first against the two soft-button codes, then against four tables
 * of codes that act as directions, then against a jump key. Any other key is turned into a game
 * action and sent twice. Direction keys also set or clear per-direction pressed flags. Touch
 * presses and releases go to onTouch with states 1 and 0, and every handler does nothing while
 * Interface2D reports landscape mode.
 */
package dormerix.core;

import dormerix.core_gui.Interface2D;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.DebugConsole;
import dormerix.system.MainCanvas;

//------------------------------------------------
public class AppCanvas extends MainCanvas
{
	// dla rozpoznawania klawiatury w zaleznosci od modelu telefonu
	public static final int[] qwerty_UP    = { 81, 113, 87, 119, 69, 101, 82, 114, 84, 116, 89, 121, 85, 117, 73, 105, 79, 111, 80, 112 };
	/**
	 * Tables are checked in the order UP, DOWN, LEFT, RIGHT, so a code listed in more than one
	 * table only ever reaches the first of them.
	 */
	public static final int[] qwerty_DOWN  = { 90, 122, 88, 120, 67, 99, 86, 118, 66, 98, 78, 110, 77, 109, 44, 46 };
	public static final int[] qwerty_LEFT  = { 65, 97, 83, 115, 68, 100, 70, 102 };
	public static final int[] qwerty_RIGHT = { 72, 104, 74, 106, 75, 107, 76, 108 };
	
	//------------------------------------------------
    public AppCanvas()
    {
    	// Stores the screen size globally and hands this canvas's Graphics to Graphic2D, so
    	// Graphic2D draws onto this canvas.
    	ApplicationData.screenHeight = super.GetHeight();
    	ApplicationData.screenWidth = super.GetWidth();
    	Graphic2D.SetDrawContext( super.GetGraphics() );
    }

    //------------------------------------------------
    public void keyReleased( int keyCode )
    {
    	// A release that arrives in landscape is dropped, so a direction pressed in portrait keeps
    	// its pressed flag set.
    	if( !Interface2D.checkIsLandscape() )
    	{
    		// Only releases are logged.
    		Log.DEBUG_LOG(1, "AppCanvas::keyReleased() - key code:" + keyCode);
    	
	    	// Soft-button codes are forwarded unchanged instead of being mapped to a direction.
	    	if( keyCode == ApplicationData.SoftButton1_Code || keyCode == ApplicationData.SoftButton2_Code )
	    	{
	    			MsgManager.onKey( keyCode, false );
	    	}
	    	else
	    	{
	    		for( int i=0; i<qwerty_UP.length; i++ )
	    		{
	    			if( keyCode == qwerty_UP[i] )
	    			{
	    				MsgManager.onKey( ApplicationData.UP, false );
	    				
	    				// Clears the flag that keyPressed set for the same table, and the return
	    				// skips the later tables and the game-action fallback.
	    				isUpPressed = false;
	    				
	    				return;
	    			}
	    		}
	    		
	    		for( int i=0; i<qwerty_DOWN.length; i++ )
	    		{
	    			if( keyCode == qwerty_DOWN[i] )
	    			{
	    				MsgManager.onKey( ApplicationData.DOWN, false );
	    				
	    			    isDownPressed = false;
	    				
	    				return;
	    			}
	    		}
	    		
	    		for( int i=0; i<qwerty_LEFT.length; i++ )
	    		{
	    			if( keyCode == qwerty_LEFT[i] )
	    			{
	    				MsgManager.onKey( ApplicationData.LEFT, false );
	    				
	    				isLeftPressed = false;
	    				
	    				return;
	    			}
	    		}
	    		
	    		for( int i=0; i<qwerty_RIGHT.length; i++ )
	    		{	
	    			if( keyCode == qwerty_RIGHT[i] )
	    			{
	    				MsgManager.onKey( ApplicationData.RIGHT, false );

	    			    isRightPressed = false;
	    				
	    				return;
	    			}
	    		}
	    		
	    		// warunek specjalny do odpowiadania na przycisk 'jump'
	    		if( keyCode == 71 || keyCode == 103 )
	    		{
	    		    // The jump key maps to FIRE and returns before the game-action fallback.
	    		    MsgManager.onKey( ApplicationData.FIRE, false );
	    		    return;
	    		}
	    		
	    		// zdarzenie game action wysylane dwukrotnie
	    		MsgManager.onKey( getGameAction( keyCode ), false );
	    		// Any code that matched nothing above is forwarded as its getGameAction result,
	    		// whatever that result is.
	    		MsgManager.onKey( getGameAction( keyCode ), false );
	    	}
    	}
    }

    //------------------------------------------------
    public void keyPressed( int keyCode )
    {
    	if( !Interface2D.checkIsLandscape() )
    	{
	    	if( keyCode == ApplicationData.SoftButton1_Code || keyCode == ApplicationData.SoftButton2_Code )
	    	{
	    						// Soft buttons are forwarded with the pressed flag true, the same
	    						// as on release.
	    						MsgManager.onKey( keyCode, true );
	    	}
	    	else
	    	{
			    for( int i=0; i<qwerty_UP.length; i++ )
				{
					if( keyCode == qwerty_UP[i] )
					{
						MsgManager.onKey( ApplicationData.UP, true );
						
						// Set here and cleared only when keyReleased sees a code from the same
						// table.
						isUpPressed = true;
						
						return;
					}
				}
			    
			    for( int i=0; i<qwerty_DOWN.length; i++ )
				{
					if( keyCode == qwerty_DOWN[i] )
					{
						MsgManager.onKey( ApplicationData.DOWN, true );

						isDownPressed = true;
						
						return;
					}
				}
			    
			    for( int i=0; i<qwerty_LEFT.length; i++ )
				{
					if( keyCode == qwerty_LEFT[i] )
					{
						MsgManager.onKey( ApplicationData.LEFT, true );

						isLeftPressed = true;
						
						return;
					}
				}
			    
			    for( int i=0; i<qwerty_RIGHT.length; i++ )
				{
					if( keyCode == qwerty_RIGHT[i] )
					{
						MsgManager.onKey( ApplicationData.RIGHT, true );

						isRightPressed = true;
						
						return;
					}
				}
			    
	    		// warunek specjalny do odpowiadania na przycisk 'jump'
			    
	    		if( keyCode == 71 || keyCode == 103 )
	    		{
	    		    MsgManager.onKey( ApplicationData.FIRE, true );
	    		    return;
	    		}
			    
	    		// zdarzenie game action wysylane dwukrotnie
	    		MsgManager.onKey( getGameAction( keyCode ), true );
	    		MsgManager.onKey( getGameAction( keyCode ), true );
	    	}
	    	
	    	// Reached only by soft-button codes and by keys sent through the game-action fallback,
	    	// because direction and jump keys return before it.
	    	DebugConsole.trackDebugCommand( keyCode );
    	}
    }

	//------------------------------------------------
	protected void pointerPressed( int x, int y )
	{
		// State 1 marks a press.
		if( !Interface2D.checkIsLandscape() )
		{
			// obsluga button'ow
	
			MsgManager.onTouch( x, y, 1 );
		}
	}
	
	//------------------------------------------------
	protected void pointerDragged( int x, int y )
	{
	}
	
	//------------------------------------------------
	protected void pointerReleased( int x, int y )
	{
		// A release sends state 0; drags are ignored, so onTouch sees only the press and release
		// points.
		if( !Interface2D.checkIsLandscape() )
		{
			// obsluga button'ow
			
			MsgManager.onTouch( x, y, 0 );
		}
	}
}
