/*
 * Abstract scrolling menu list on top of UIScreen. Each appended string becomes a UICheckButton,
 * kept in items for list order and in the screen's button vector for touch, lookup and drawing.
 * Key or arrow actions move currentItem and the window [wndStartIndex, wndEndIndex) through moveUp
 * and moveDown. onUpdate then positions only the buttons inside that window, checks the current
 * one, and hides each arrow once the window reaches that end. Subclasses receive
 * currentItemChanged on single steps and currentItemSelected on fire.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.system.ObjectsCache;
import dormerix.system.Platform;

import java.util.Vector;

abstract public class UIListAnimated extends UIScreen
{
	public UIListAnimated()
        {
		
		// The UIScreen constructor has already run updateSize, so height is the window area
		// height. The row count is how many spacings fit in it: a height of 400 with a spacing of
		// 80 gives 5 rows.
		showScrollbars=false;
		clientAreaHeight=height;
		wndStartIndex=0;
                currentItem = 0;
                wndEndIndex = clientAreaHeight / Platform.UI_LIST_ITEMS_SPACING ;
                elementsOnScreen = wndEndIndex;
                
            // Arrows are created here, so their positions use positionY and height as they are at
            // construction.
            AddArrows();    
	}
	
	/**
	 * Item i gets ID START_ITEM_ID + i, which keeps item IDs apart from the arrow IDs and from the
	 * OK and CANCEL IDs 1 and 2; clearList relies on that split.
	 */
	public static final int START_ITEM_ID=1000;
	private final int UP_ARROW_ID=100,DOWN_ARROW_ID=101;
        
	protected Vector items = new Vector();
        
	/**
	 * Visible slice of items, with the start inclusive and the end exclusive. The end may pass
	 * items.size() when the list is shorter than the window, and the layout loop stops at the
	 * size.
	 */
	private int wndStartIndex=0,wndEndIndex=0;
	
	/**
	 * currentItem is -1 after moveUp on an empty list; elementsOnScreen is fixed in the
	 * constructor.
	 */
	protected int currentItem = 0, elementsOnScreen = 0;
        
	public abstract void currentItemChanged(int previous, int current);
	
	public abstract void currentItemSelected(int current);
	
	/*
	 * Items navigation
	 */
	
	protected boolean enableSelection=true;
	
	/**
	 * Scrolls the window only when the item leaves its top. From the first item it wraps to the
	 * last, making that item the bottom row: with 8 items and 5 rows it gives currentItem 7 and
	 * window [3, 8).
	 */
	protected void moveUp()
	{
		int step=1;
                
		if (currentItem>0)
		{
                	int previousItem = currentItem;
			currentItem-=step;
			currentItemChanged(previousItem, currentItem);
                        if (currentItem < wndStartIndex)
			{
				wndStartIndex-=step;
				wndEndIndex-=step;
				
				// Shifts both ends so the start is 0 again and the window length is kept.
				if (wndStartIndex<0)
				{
					wndEndIndex+=wndStartIndex*-1;
					wndStartIndex=0;
				}
			}
		}
		else
		{
			// wrap around to the last item
			int numElements = items.size();
			currentItem=numElements-1;
			wndEndIndex = currentItem+1;
			wndStartIndex = wndEndIndex-elementsOnScreen;
			// With 3 items and 5 rows the start would be -2, so the window becomes [0, 5).
			if (wndStartIndex<0)
                    {
                        wndStartIndex=0;
                        wndEndIndex = elementsOnScreen;
                    }
		}
	}
	
	/**
	 * Scrolls one row once the item reaches the window end. From the last item, or on an empty
	 * list, it wraps to item 0 with the window back at the top.
	 */
	public void moveDown()
	{
		int step=1;
		int previousItem = currentItem;
		int numElements = items.size();
		
		if (currentItem<numElements-1)
		{
                	previousItem = currentItem;			
			currentItem+=step;
			currentItemChanged(previousItem, currentItem);
                        if(currentItem>=wndEndIndex)
			{
				wndStartIndex+=step;
				wndEndIndex+=step;
			}
		}
		else
		{
			// wrap around to the first item
			wndStartIndex=0;
			currentItem=0;
                        wndEndIndex= elementsOnScreen ;
		}
	}
	
	/**
	 * Items and arrows are buttons, so UIScreen.paint draws them through drawButtons.
	 */
	public void draw()
	{                
            
	}
	
	/**
	 * Resets the current item and window when the list shrank, checks the current button, hides
	 * every item and then shows and positions only the window's items.
	 */
	public void onUpdate(int deltaTime)
	{
		super.onUpdate(deltaTime);
		// A list refilled with fewer items starts again at its first item.
		if (currentItem >= items.size())
		{
			currentItem = 0;
			wndStartIndex = 0;
			wndEndIndex = elementsOnScreen;
		}
                ActualizeList();
                
                UnvisibleAll();
                int itemSpacing = Platform.UI_LIST_ITEMS_SPACING;
		// When all items fit, the whole list is centred: height 400, spacing 80 and 3 items give
		// an offset of 80. Otherwise the window's rows are centred, which gives 0 when they fill
		// the height exactly.
		int	offset = clientAreaHeight-(items.size()*itemSpacing);
		if (offset<0)
			offset=(clientAreaHeight-((wndEndIndex-wndStartIndex)*itemSpacing))/2;
		else
			offset/=2;
		for (int i = wndStartIndex; (i < wndEndIndex)&&(i < items.size()); ++i)
		{
			// Rows stack from the window start, so item wndStartIndex always takes the top row.
			int yPosition =positionY+clientAreaY+offset+((i-wndStartIndex)*itemSpacing);

			UICheckButton item=(UICheckButton)items.elementAt(i);
                                item.setVisible(true);
                                item.setTop(yPosition);                            
		}	
		
                if(wndStartIndex == 0)
				findByID(UP_ARROW_ID).setVisible(false);
                else
                                findByID(UP_ARROW_ID).setVisible(true);
                if(wndEndIndex >= items.size())
 				findByID(DOWN_ARROW_ID).setVisible(false);
                else {
                                findByID(DOWN_ARROW_ID).setVisible(true);
                }
	}
	
        protected void UnvisibleAll()
        {
		int nS = items.size();
		for ( int i=0; i<nS; i++)
		{
			((UICheckButton)items.elementAt(i)).setVisible(false);
		}           
	}
        
	public void autoSize()
	{
		clientAreaX = 0;
		clientAreaWidth = width;
		clientAreaY=0;
		clientAreaHeight = height;
	}
	
	// Event handling
	
	public boolean leftSoftButton()	{ return false; }
	public boolean rightSoftButton()	{ return false; }

	// Public
	
	public void clearList() {
		// Buttons must go with the items, or stale buttons would still draw and take touches. A
		// currentItem past the new size is reset by onUpdate.
		items.removeAllElements();
		removeButtons(START_ITEM_ID);
	}
	
	public void append(String newItem)
	{
		final boolean isOdd=((items.size()%2)==0);
		append(newItem,
				isOdd ?
						ObjectsCache.menuListItem : ObjectsCache.menuListItem,
				isOdd ?
						  ObjectsCache.menuListItemSelect :ObjectsCache.menuListItemSelect ,
				isOdd ?
							  ObjectsCache.menuListItem : ObjectsCache.menuListItem ,
				false);
	}
	
	public void append(String newItem, boolean blink)
	{
		final boolean isOdd=((items.size()%2)==0);
		append(newItem,
				isOdd ?
						ObjectsCache.menuListItem : ObjectsCache.menuListItem,
				isOdd ?
						  ObjectsCache.menuListItemSelect :ObjectsCache.menuListItemSelect ,
				isOdd ?
							  ObjectsCache.menuListItem : ObjectsCache.menuListItem ,
				blink);
	}

	/**
	 * Registers the button both as a screen button and in items. Items must be added here so that
	 * the UICheckButton casts and the ID-to-index mapping used by actionSoftButton and
	 * ActualizeList hold.
	 */
	public void append(String newItem,
			CGTexture imgNormal, CGTexture imgSelect, CGTexture imgInactive, boolean blink)
	{
		int nNewID = START_ITEM_ID+items.size();
               
                
                int left = 0;

                // With a null normal texture the item stays at x 0; otherwise it is centred on
                // ScreenWidth.
                if (imgNormal != null) {
                    left = (ScreenWidth - imgNormal.GetWidth()) / 2;    // center the list item
                }
                
                // y starts at 0; onUpdate sets the top of each visible item every frame.
                UICheckButton b = new UICheckButton(left, 0, imgNormal, imgSelect, imgInactive, nNewID);
                
		// text in list item
		b.setCaption(newItem);
		b.setFontID(0);
			
		b.setBlink(blink);
		
		addButton(b);
		items.addElement(b);
	}
	
	
	/**
	 * A press highlights the touched button and, for a list item, makes it current by its ID. A
	 * release scrolls for the arrows and reports everything else as unhandled.
	 */
	public boolean actionSoftButton(int nID, boolean pressed)
	{
		if (pressed)
		{
			UIButton button = findByID(nID);
			unselectAllButtons();		
			button.setSelect(true);

			if (nID>=START_ITEM_ID)		
				currentItem=nID-START_ITEM_ID;
		}
		else
		{		
			if (nID==UP_ARROW_ID)
				onUpAction();
			else if (nID==DOWN_ARROW_ID)
				onDownAction();
			else
				return false;
		}
		return true;
	}
	
	/**
	 * A key press only highlights the arrow; keyEvent clears it on release before onUpAction moves
	 * the list.
	 */
	public boolean selectUpAction() 
	{		
		UIButton b = (UIButton)findByID(UP_ARROW_ID);
		if (b!=null) b.setSelect(true);
		return true;
	}
	
	public boolean selectDownAction()
	{
		UIButton b = (UIButton)findByID(DOWN_ARROW_ID);
		if (b!=null) b.setSelect(true);
		return true;
	}
        
        /**
         * Returns true even while selection is disabled, so the key still counts as handled.
         */
        public boolean onUpAction() 
	{
            if (enableSelection) {
                moveUp();
            }
            return true;
	}
	
	public boolean onDownAction()
	{
            if (enableSelection) {
                moveDown();
            }
            return true;		
	}
	
	public boolean onFireAction()
	{
            // -1 is the value moveUp leaves on an empty list.
            if (enableSelection && currentItem != -1) {
                currentItemSelected(currentItem);
            }
            return true;
	}
        
        /**
         * Unchecks every button, arrows and soft buttons included, then checks the current item's
         * button if one has that ID.
         */
        public void ActualizeList()
        {
		uncheckAllButtons();
		UIButton b = (UIButton)findByID(currentItem+START_ITEM_ID);
		
		if (b!=null)
                {
                 b.setCheck(true);

                }
        }

        // adding arrows
	protected void AddArrows()
	{
                final int itemSpacing = Platform.UI_LIST_ITEMS_SPACING;

                // With a spacing of 80, the up arrow sits at positionY - 80 and the down arrow at
                // positionY + height - 40 + 8.
                int nUpArrowY = positionY - itemSpacing;
                int nDownArrowY = positionY + height - itemSpacing/2 + (itemSpacing/10);
	
		// Removing first keeps a repeat call from adding a second pair.
		removeByID(UP_ARROW_ID);
		removeByID(DOWN_ARROW_ID);
		
		{						
                        UIAnimatedButtonV upB = new UIAnimatedButtonV(ScreenWidth/2 - ObjectsCache.arrowUp.GetWidth()/2,
                       nUpArrowY,
                        ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID);

                        upB.setScreen(this);
                        upB.setAnimDir(1);

    
			this.addButton(upB);
                        upB.setVisible(true);
                        					
		}
		
		{
			UIAnimatedButtonV downB = new UIAnimatedButtonV(ScreenWidth/2 - ObjectsCache.arrowUp.GetWidth()/2,
                           nDownArrowY,
                            ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID);
                        downB.setScreen(this);
                        downB.setAnimDir(-1);

    
			this.addButton(downB);                                                          
                        downB.setVisible(true);
                        
		}			
	}
      
}
