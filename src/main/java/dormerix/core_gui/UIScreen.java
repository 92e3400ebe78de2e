/*
 * Base for menu screens: keeps a vector of UIButtons, turns key and touch events into overridable
 * handlers, and paints in a fixed order. Key presses and touch-downs only select or check buttons;
 * releases run the action handlers, with OK and CANCEL routed to the soft button handlers.
 * updateSize recomputes the window on construction and on every paint, so it is put back above the
 * footer each frame. A static current screen gets focus resets and is the only screen that draws
 * the soft buttons.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Platform;

import java.util.Vector;

public abstract class UIScreen
{
	/**
	 * Logical screen size used by layout and hit tests; touch input is scaled into it.
	 */
	public static int ScreenWidth=480;
	public static int ScreenHeight=800;
	public static float ScreenScaleX= 1.0f;
	public static float ScreenScaleY= 1.0f;
       
	/**
	 * Scale factors are the ApplicationData size over the logical size. A 960 by 1600 size with a
	 * 480 by 800 logical screen gives 2.0, so a touch at x 300 maps to logical x 150.
	 */
	public static void InitializeScreenScaling(int width,int height)
	{
		ScreenWidth=width;
		ScreenHeight=height;
		ScreenScaleX=(float)ApplicationData.screenWidth/(float)ScreenWidth;
		ScreenScaleY=(float)ApplicationData.screenHeight/(float)ScreenHeight;
	}
	
	/**
	 * Reserved IDs for the left and right soft buttons; keyTouchEvent routes their releases to
	 * leftSoftButton and rightSoftButton.
	 */
	public static int ID_BUTTON_OK=1;
	public static int ID_BUTTON_CANCEL=2;
	public int wndAreaHeight=Platform.MENU_WINDOW_AREA_HEIGHT;
	
	protected int clientAreaHeight,clientAreaWidth;
	protected int clientAreaX,clientAreaY;
	protected String windowCaptionText;
        protected boolean enableLeftSoftButton = false;
        protected UIWindowCaption windowCaptionThick;
	protected int positionX, positionY, width, height;
	protected int lifeTime = 0;
	protected boolean readyForClose = false;
        protected boolean showCaption = false,showScrollbars=false,showHScrollbars=false;
	protected int userPositionX, userPositionY, userWidth,userHeight;

	public int getLifeTime() { return lifeTime; }
	protected int YScrollOffset = 0;
	public boolean isReadyForClose() {	return readyForClose; }

        public abstract void draw();

	protected UIScreen parentScreen = null;

	public abstract void drawWindowBackground();
	public abstract void drawWindowForeground();
	/**
	 * Buttons in insertion order. Every lookup returns the first match, so this order decides
	 * which of several overlapping buttons a touch hits.
	 */
	protected Vector buttonsVector = null;

	protected void addButton(UIButton b)	{ buttonsVector.addElement(b); }

	protected UIButton findByID(int nID)
	{
		final int nS = buttonsVector.size();
		
		for(int i = 0; i < nS; i++)
		{
			final UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.getID() == nID) return b;
		}
		
		return null;
	}

	/**
	 * Removes only the first button with that ID and reports whether one was found.
	 */
	protected boolean removeByID(int nID)
	{
		final int nS = buttonsVector.size();
		
		for(int i = 0; i < nS; i++)
		{
			final UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.getID() == nID) {
				buttonsVector.removeElementAt(i);
				return true;
			}
		}		
		return false;
	}

	/**
	 * Removes every button whose ID is at least nStartID. Walking from the end keeps
	 * removeElementAt from shifting elements not yet visited. It always returns true.
	 */
	protected boolean removeButtons(int nStartID)	{
		final int nS = buttonsVector.size();
	
                for(int i = nS - 1; i >= 0; i--) { // from the end
						     
			final UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.getID() >= nStartID) {
				buttonsVector.removeElementAt(i);
			}
		}				                
		return true;
	}	

	/**
	 * Hit test in logical coordinates; the first added button containing the point wins.
	 */
	protected UIButton findButton(int x, int y)
	{
		final int nS = buttonsVector.size();

		for(int i = 0; i < nS; i++)
		{
			final UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.checkTouch(x,y)) return b;
		}				
		return null;
	}
	
	
	protected UIButton findSelectedButton()
	{
		final int nS = buttonsVector.size();

		for(int i = 0; i < nS; i++)
		{
			final UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.isSelected) return b;
		}				
		return null;
	}
	
	protected UIButton findCheckedButton()
	{
		final int nS = buttonsVector.size();

		for(int i = 0; i < nS; i++)
		{
			final UIButton b = (UIButton)buttonsVector.elementAt(i);
			if (b.isChecked) return b;
		}				
		return null;
	}
	
	
	protected void unselectAllButtons()
	{
		final int nS = buttonsVector.size();
		
		for(int i = 0; i < nS; i++)
		{
			((UIButton)buttonsVector.elementAt(i)).setSelect(false);		
		}
	}
	
	protected void uncheckAllButtons()
	{
		final   int nS = buttonsVector.size();
		
		for(int i = 0; i < nS; i++)
		{
			((UIButton)buttonsVector.elementAt(i)).setCheck(false);		
		}
	}

	public void setCaption(String captionText) { windowCaptionText=captionText; }
	public void setCaptionThick(UIWindowCaption wc) { windowCaptionThick=wc;}    
        protected static UIScreen m_CurrentScreen=null;
        
        protected void drawWindowsCaption()
        {                               
        }
        

	public void setParent(UIScreen parent) 	{ this.parentScreen = parent; }

        private boolean bDrawParent=false;	

	public void SetDrawParent(boolean b) { bDrawParent = b; }

	public UIScreen getParent()	{ return parentScreen; }

    /**
     * The new screen has its highlights cleared and gets a zero-length update, so its layout is
     * ready before its first paint. That update does not add to its lifetime.
     */
    public static void SetCurrentScreen(UIScreen s)
    {
    	m_CurrentScreen=s;
    	if (m_CurrentScreen != null)
    	{
    		m_CurrentScreen.onFocusBack();
    		m_CurrentScreen.onUpdate(0);
    	}
    }

        public static UIScreen GetCurrentScreen()       {            return m_CurrentScreen;       }

	public void setPositionX(int posX)	{		positionX = posX;	}
	public void setPositionY(int posY)	{		positionY = posY;	}

	public void setPosition(int posX, int posY)
	{
		this.positionX = posX;
		this.positionY = posY;
	}

	public void setWidth(int newWidth)	{		this.width = newWidth;	}

	public void setHeight(int newHeight)      {	this.height = newHeight; }

	public int getPositionX() 	{		return this.positionX;	}
	public int getPositionY() 	{		return this.positionY;	}
	public int getWidth()     	{		return this.width;	}
	public int getHeight()   	{		return this.height;	}

        public void showCaption(boolean show)
        {
		showCaption=show;
        }
 
        public void showScrollbars(boolean show)
        {
		showScrollbars=show;
        }

        public void showHScrollbars(boolean show)
        {
		showHScrollbars=show;
        }
	public void autoSize()
        {
	}

	// Focus & events
	public UIScreen()
	{
                // The left soft button exists only without a touch screen. updateSize runs here,
                // before any subclass constructor body, so subclasses can read the window size.
                enableLeftSoftButton = !ApplicationData.isTouchScreen;
		readyForClose=false;
		parentScreen = null;
		buttonsVector = new Vector();
		
		updateSize();
	}

        /**
         * Old soft buttons are removed first, so repeat calls replace them rather than stack them.
         * OK goes bottom-left and only when the left soft button is enabled. CANCEL goes
         * bottom-right: a 100 by 60 texture on 480 by 800 lands at 380, 740. Each button uses its
         * normal texture as the inactive one.
         */
        public void setSoftButtonImage(CGTexture ok_left_normal,CGTexture ok_left_select,CGTexture cancel_right_normal,CGTexture cancel_right_select)
        {
                removeByID(ID_BUTTON_OK);
               
		if (ok_left_normal!=null && enableLeftSoftButton)
		{		
			int w=ok_left_normal.GetWidth();
			int h=ok_left_normal.GetHeight();

			int	x=0;
			int	y=ScreenHeight-h;
			
			UIButton ok=new UIButton(x,y,ok_left_normal,ok_left_select,ok_left_normal,ID_BUTTON_OK);
			addButton(ok);
		}
		

		removeByID(ID_BUTTON_CANCEL);
		if (cancel_right_normal!=null)
		{		
			int w=cancel_right_normal.GetWidth();
			int h=cancel_right_normal.GetHeight();
			
			int x=ScreenWidth-w;
			int y=ScreenHeight-h;
			UIButton cancel=new UIButton(x,y,cancel_right_normal,cancel_right_select,cancel_right_normal,ID_BUTTON_CANCEL);
			addButton(cancel);
		}
			
	}

        
	public void onFocusBack() {
            unselectAllButtons();
        }

        //selection
	public boolean leftSelectSoftButton() 
	{ 
		if(enableLeftSoftButton) {
                    UIButton button = findByID(ID_BUTTON_OK);
                    unselectAllButtons();
                    if (button != null) {		
                        button.setSelect(true);
                        button.setCheck(true);
                    } 
                    else {
                        return false;
                    }
                    return true;
                }
                else {
                    return false;                
                }
        }
  
        public boolean rightSelectSoftButton() 
	{
		boolean result = true;

		UIButton button = findByID(ID_BUTTON_CANCEL);
		unselectAllButtons();
		if (button != null)
		{		
			button.setSelect(true);
			button.setCheck(true);
		} 
		else 
		{
			result = false;
		}
		return result;
        }

        /**
         * Fire acts as the left soft key, on press here and on release through onFireAction.
         */
        public boolean selectFireAction() {     return leftSelectSoftButton(); }
        public boolean selectLeftAction() {     return false; }
        public boolean selectRightAction() {    return false; }
        public boolean selectUpAction() {       return false; }
        public boolean selectDownAction() {     return false;   }
        
        //events
        public boolean leftSoftButton()	{	return false; }
        public boolean rightSoftButton(){ 	return false;  }
        
        /**
         * On press, highlights and checks the touched button; a release is left unhandled for
         * subclasses.
         */
        public boolean actionSoftButton(int nID, boolean pressed)
	{
		if (pressed)
		{
			UIButton button = findByID(nID);
			unselectAllButtons();		
			button.setSelect(true);
			button.setCheck(true);
		}else
		return false;
		return true;
	}
	
	public boolean onUpAction() {
            return false; 
        }
	public boolean onDownAction() {
            return false; 
        }
	public boolean onLeftAction() {
            return false; 
        }
	public boolean onRightAction() {
            return false; 
        }
        
	public boolean onFireAction()
	{
            return leftSoftButton();
        }
        
        public boolean onKeyAction(int nkeyCode)        {       return false;	}
	public boolean onKeyDownAction(int nkeyCode)    {       return false;	}

	/**
	 * A release clears all highlights and runs the action handler for the key. A press runs the
	 * matching select handler, which only highlights. Unlisted keys go to onKeyAction on release
	 * and to onKeyDownAction on press.
	 */
	public boolean keyEvent(KeyCommand cmd)
	{
		if (cmd.pressed == false)
		{
			boolean handled=false;
			unselectAllButtons();
		
			if (cmd.keyCode == ApplicationData.SoftButton1_Code) 
				handled = leftSoftButton();
			else if (cmd.keyCode == ApplicationData.SoftButton2_Code)
				handled = rightSoftButton();
		
			else if (cmd.keyCode == ApplicationData.FIRE)
				handled = onFireAction();
			else if (cmd.keyCode == ApplicationData.UP)
				handled = onUpAction();
			else if (cmd.keyCode == ApplicationData.DOWN)
				handled = onDownAction();
			else if (cmd.keyCode == ApplicationData.LEFT)
				handled = onLeftAction();
			else if (cmd.keyCode == ApplicationData.RIGHT)
				handled = onRightAction();
			else
				handled = onKeyAction(cmd.keyCode);
				
			return handled;	
		}
		else
		{
		
			boolean handled=false;

			if (cmd.keyCode == ApplicationData.SoftButton1_Code) 
				handled = leftSelectSoftButton();
			else if (cmd.keyCode == ApplicationData.SoftButton2_Code)
				handled = rightSelectSoftButton();
			else if (cmd.keyCode == ApplicationData.FIRE)
				handled = selectFireAction();
			else if (cmd.keyCode == ApplicationData.LEFT)
				handled = selectLeftAction();
			else if (cmd.keyCode == ApplicationData.RIGHT)
				handled = selectRightAction();
			else if (cmd.keyCode == ApplicationData.DOWN)
				handled = selectDownAction();
			else if (cmd.keyCode == ApplicationData.UP)
				handled = selectUpAction();
			else 
				handled = onKeyDownAction(cmd.keyCode);
			
			return handled;
		}
	} 

        public boolean keyTouchEvent(TouchCommand cmd)
        {
                int x = (int)((cmd.areaX -  0)/ScreenScaleX);
                int y = (int)((cmd.areaY -  0)/ScreenScaleY);                

                // onPressed 1 is a touch-down; any other value is handled as a release.
                if (cmd.onPressed == 1) {

                    UIButton button = findButton(x, y);
                    if (button != null) {
                        int nID = button.getID();
                        actionSoftButton(nID, true);
                        return true;
                    }
                }
                else {
                    UIButton button = findButton(x, y);
                    if (button != null) {
                        // Acts only on a button still selected or checked, normally by a press on
                        // that same button, so lifting over a different button does nothing.
                        if (button.getSelect() || button.getCheck()) {
                            unselectAllButtons();
                            int nID = button.getID();
                            if (nID == ID_BUTTON_OK)
                                return leftSoftButton();
                            else if (nID == ID_BUTTON_CANCEL)
                                return rightSoftButton();
                            else 
                                return actionSoftButton(nID, false);
                        }
                    }
                }
                return false;
        }

	/**
	 * The current screen draws all buttons; other screens, such as a parent painted behind it,
	 * skip OK and CANCEL. The clip is reset to the full logical screen first in both cases.
	 */
	protected void drawButtons()
	{
		if (GetCurrentScreen() == this)
		{
			Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
			final int nS = buttonsVector.size();
	
			for(int i = 0; i < nS; i++)
				((UIButton)buttonsVector.elementAt(i)).draw();
	
		}
		else
		{
			// soft buttons are drawn only on the current screen
			Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);			
			final int nS = buttonsVector.size();
	
			for(int i = 0; i < nS; i++)
			{
				UIButton b = (UIButton)buttonsVector.elementAt(i);
                                if(b!=null)
				if (b.getID() != ID_BUTTON_OK &&  b.getID() != ID_BUTTON_CANCEL)
					b.draw();		
			}
		}
	}	
        /**
         * The parent is painted first when enabled, which recurses through every parent whose flag
         * is set. updateSize runs before draw, so layout uses the window for the current
         * ScreenHeight.
         */
        public void paint()
	{ 
                if (bDrawParent && parentScreen != null)
                    parentScreen.paint();
		drawWindowBackground();       
                drawWindowsCaption();
		if(null!=windowCaptionThick)
		windowCaptionThick.draw();
		
		updateSize();
                
                draw();	
                drawButtons();
                drawWindowForeground();
	}

	/**
	 * Overrides must call super, or lifeTime stops counting.
	 */
	public void onUpdate(int deltaTime) { lifeTime += deltaTime; }	
        /**
         * Places the window at full width directly above the footer: ScreenHeight 800, footer 100
         * and window height 500 give positionY 200. Any earlier setPosition or setHeight is
         * overwritten.
         */
        public void updateSize()
	{
                final int topOfClientArea = ScreenHeight - Platform.MENU_FOOTER_HEIGHT-wndAreaHeight;		
		this.positionX =0;		
		this.positionY =topOfClientArea;
		this.width = ScreenWidth;
		this.height = wndAreaHeight;               
	}
}
