/*
 * Shows a block of text split into lines inside a rectangle of the screen, with optional scrolling
 * through two arrow buttons. Each constructor stores the rectangle and derives the drawing area
 * from it. For scrollable boxes it then adds the up and down arrows, placed against that area.
 * setText splits the text to the area width and resets the scroll. onUpdate moves scrollOffset
 * each frame while an arrow is selected, draw shifts every line by that offset, and the key
 * handlers select an arrow to start scrolling or close the box through the soft buttons.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

import java.util.Vector;

public class UITextBox extends UIScreen {
	
	//************************************************************************
	//* Constants **************************************************************
	//************************************************************************
	private final int			UP_ARROW_ID = 100;
	private final int			DOWN_ARROW_ID = 101;
	
	//************************************************************************
	//* Member variables *******************************************************
	//************************************************************************	
	protected boolean			smallHeight= false;
	/**
	 * Filled only by setText through Utils.splitText; draw and the scroll limit in onUpdate read
	 * this vector, so both see no lines until setText runs.
	 */
	protected Vector	 		textLines = new Vector();
	protected int				textHeight = 0; 				// height of the whole text
	/**
	 * Zero or negative: 0 shows the first line at the top, and scrolling down makes it more
	 * negative, bounded below by the limit computed in onUpdate.
	 */
	protected int				scrollOffset = 0; 				// how much the text is scrolled away from the starting position
	protected boolean			scrollable = false;				// determines if the text is fully visible, or it requires scrolling
	private final int			SCROLL_SPEED = 1;
	protected int				fontID = 0;
	protected boolean			hasBackground = false;
	private boolean				isUp = false;
	private boolean 			isDown = false;
	
	//************************************************************************
	//* Constructor ************************************************************
	//************************************************************************
	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable) {
		// Must be set before the check below, because the arrows are only created when it is true.
		scrollable = _scrollable;		
		showScrollbars(scrollable);
		
		userPositionX = posX;
		userPositionY = posY;
		userWidth = posW;
		userHeight = posH;
		
		// The drawing area has to exist before AddArrows, which places the arrows from positionY
		// and height.
		setupDrawingArea();
		
		if (scrollable) {
			AddArrows();
		}
	}
	
	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable,
					 int _fontID, boolean _hasBackground, UIScreen nextScreen) {
		scrollable = _scrollable;
		showScrollbars(scrollable);
		
		fontID = _fontID;
		// Set before setupDrawingArea, which copies the user rectangle into the drawing area only
		// when this is false.
		hasBackground = _hasBackground;
		
		userPositionX = posX;
		userPositionY = posY;
		userWidth = posW;
		userHeight = posH;
		
		setupDrawingArea();
		
		if (scrollable) {
			AddArrows();
		}
		parentScreen = nextScreen;
	}
	
	/**
	 * Only changes the flag; the drawing area is not recomputed until setupDrawingArea runs again.
	 */
	public void setBackground(boolean b) {
		hasBackground = b;
	}
	
	public UITextBox(int posX, int posY, int posW, int posH, boolean _scrollable, UIScreen nextScreen) {
		scrollable = _scrollable;
		parentScreen = nextScreen;
		showScrollbars(scrollable);
		
		userPositionX = posX;
		userPositionY = posY;
		userWidth = posW;
		userHeight = posH;
		
		setupDrawingArea();
		
		if (scrollable) {
			AddArrows();
		}
	}
	
	private void AddArrows() {
		// Arrows are centred horizontally on the screen; the up arrow sits one arrow width plus a
		// quarter above the area, so width 16 puts it 20 pixels above positionY.
		int x = ScreenWidth/2 - ObjectsCache.arrowUp.GetWidth()/2;
		int y = positionY - ObjectsCache.arrowUp.GetWidth() - ObjectsCache.arrowUp.GetWidth()/4;
		
		UIAnimatedButtonV upB = new UIAnimatedButtonV(x, y,
					ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID);
		upB.setScreen(this);
		upB.setAnimDir(1);
		addButton(upB);
		// Both arrows start hidden; onUpdate shows each one once there is room to scroll that way.
		upB.setVisible(false);
		
		// The down arrow sits a quarter arrow width below the bottom edge; the up image's width
		// sets the spacing for both arrows.
		y = positionY + height + ObjectsCache.arrowUp.GetWidth()/4;		
		UIAnimatedButtonV downB = new UIAnimatedButtonV(x, y, 
					ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID);
		
		downB.setScreen(this);
		downB.setAnimDir(-1);
		addButton(downB);
		downB.setVisible(false);		
	}
	
	protected void setupDrawingArea()
	{
		// Without background the drawing area equals the user area
		if (!hasBackground) {
			positionX = userPositionX;
			positionY = userPositionY;
			width = userWidth;
			height = userHeight;
		}
	}
	
	public void onUpdate(int deltaTime)
	{
		super.onUpdate(deltaTime);
		
		if (scrollable)
		{
			UIButton b = (UIButton)findByID(UP_ARROW_ID);
             
			// The up arrow reappears as soon as the text has moved away from the top.
			if (b != null && b.isVisible == false && scrollOffset < 0)
				b.setVisible(true);
			
			// Scroll the text up
			if (b != null && b.isActive && b.isVisible)
			{
				if (b.isSelected)
				{
					if (scrollOffset < 0) {
						// Integer maths: a deltaTime of 33 moves 3 pixels, any deltaTime below 10
						// moves nothing, and the clamp stops exactly at 0.
						scrollOffset += deltaTime*SCROLL_SPEED/10;
						if (scrollOffset > 0)
							scrollOffset = 0;
					}
					else {
						// remove the up arrow
						b.setVisible(false);
						// Deselecting stops further scrolling until the arrow is selected again.
						b.setSelect(false);
					}
				}
			}
			
			// The lowest allowed offset is the number of lines beyond those that fit, times the
			// font height. Font height 10, height 100 and 30 lines give -10*(30-10) = -200. With
			// fewer lines than fit, the value is positive, so the down arrow never shows.
			int maxScrollValue = -ApplicationData.getFontByID(fontID).getFontHeight()*(textLines.size()
									- (height/ApplicationData.getFontByID(fontID).getFontHeight()));
			
			b = (UIButton)findByID(DOWN_ARROW_ID);
			
			if (b != null && b.isVisible == false && scrollOffset > maxScrollValue)
				b.setVisible(true);
			
			// Scroll the text down
			if (b != null && b.isActive && b.isVisible)
			{
				if (b.isSelected)
				{	
					if (scrollOffset > maxScrollValue) {
						scrollOffset -= deltaTime*SCROLL_SPEED/10;
						if (scrollOffset < maxScrollValue)
							scrollOffset = maxScrollValue;
					}
					else {
						// remove the down arrow 
						b.setVisible(false);
						b.setSelect(false);
					}
				}
			}
		}
	}
	
	public void setText(String newText, String separator)
	{		
		// New text always starts at the top.
		scrollOffset = 0;
		// Split the text by delimiter
		textLines = Utils.splitText(newText, separator, width);
		
		// Calculate the whole text height
		textHeight = textLines.size() * ApplicationData.getFontByID(fontID).getFontHeight()
					 - ApplicationData.getFontByID(fontID).getFontSpacing();
		
		// When this holds, the text is split again at the same width and textHeight counts a full
		// font height for every line, with no spacing subtracted.
		if (checkIfScrollsAreNeeded()) {
			// Recalculate the text dimensions based on new metrics
			textLines = Utils.splitText(newText, separator, width);
			textHeight = textLines.size() * ApplicationData.getFontByID(fontID).getFontHeight();
		}
	}
	
	public void setText(String newText)
	{
		setText(newText, "+");
	}
	
	/**
	 * True for every scrollable box whatever the text height; otherwise only when the text is
	 * taller than the area.
	 */
	private boolean checkIfScrollsAreNeeded() {
		// When the text doesn't fit on the screen, scrolling becomes a necessity
		if (scrollable || textHeight > height) {
			return true;
		}
		
		return false;
	}
	
	public void drawWindowBackground() {}
	
	public void drawWindowForeground() {}
	
	public void draw()
	{	
		int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();
		int yCenterAlign = 0;
		
		// Attempt at drawing the text at the middle of textbox
		if (!scrollable) {
			// Centres unscrollable text vertically: height 100 with 4 lines of height 10 gives 30;
			// text taller than the box gives a negative offset.
			yCenterAlign = (height - textLines.size()*fontHeight)/2;
		}
		
		// Clipping to the box cuts lines at its edges; the clip is reset to the full screen after
		// the loop.
		Graphic2D.ClipRectX(positionX, positionY, width, height);
		
		// Draw each line from the splitted text
		for (int i = 0; i < textLines.size(); i++)
		{
			// Each line is one font height below the previous, shifted by the scroll and centring
			// offsets; lines whose y falls outside the screen are skipped.
			int yPosition = positionY + i*fontHeight + scrollOffset + yCenterAlign;
			
			// Drawing just the screen visible area
			if (yPosition >= 0 && yPosition <= ScreenHeight) {		
				if (!showScrollbars)
					Utils.drawString((String)textLines.elementAt(i),
									 positionX + width/2, yPosition,
									 17, fontID);
				else
					Utils.drawString((String)textLines.elementAt(i),
									 positionX + width/2, yPosition,
									 17, fontID);
			}
		}
		
		Graphic2D.ClipRectX(0, 0, ScreenWidth, ScreenHeight);		
	}
	
	protected void drawTextBoxBackground(int w, int h) {}
	
	public boolean actionSoftButton(int nID)
	{
		return false;
	}
	
	public boolean rightSoftButton()
	{
		boolean bUsed = true;
		
		// Closing needs both a cancel button on this screen and a parent screen; otherwise the key
		// is reported as unused.
		if (findByID(ID_BUTTON_CANCEL) != null && parentScreen != null)	
			readyForClose = true;
		else
			bUsed = false;
		
		return bUsed;
	}
	
	public boolean leftSoftButton()
	{
		boolean bUsed = true;
		
		// Same rule as rightSoftButton, but keyed on the OK button.
		if (findByID(ID_BUTTON_OK) != null && parentScreen != null)	
			readyForClose = true;
		else
			bUsed = false;
		
		return bUsed;
	}
	
	public boolean onFireAction() {
		
		// Fire acts exactly like the left soft button.
		return leftSoftButton();
	}
	
	public boolean selectDownAction() {
		
		boolean bUsed = true;
		
		if (scrollable) {
			// Other buttons are unselected so that only the down arrow is selected; onUpdate
			// scrolls while it stays selected and visible.
			unselectAllButtons();
			UIButton b = (UIButton)findByID(DOWN_ARROW_ID);
			
			if (b != null)
				b.setSelect(true);
			
			isUp = false;
			isDown = true;
		}
		else
			bUsed = false;
		
		return bUsed;
	}
	
	public boolean onDownAction() {
		
		// Consumes the key release for scrollable boxes only; the arrow selection is left as it is
		// here.
		boolean bUsed = false;
		
		if (scrollable) {
			isDown = false;
			bUsed = true;
		}
		
		return bUsed;
	}
	
	public boolean selectUpAction() {
		
		boolean bUsed = true;
		
		if (scrollable) {
			unselectAllButtons();
			// Selecting the up arrow lets onUpdate scroll back towards offset 0.
			UIButton b = (UIButton)findByID(UP_ARROW_ID);
			
			if (b != null)
				b.setSelect(true);
			
			isUp = true;
			isDown = false;
		}
		else
			bUsed = false;
		
		return bUsed;
	}
	
	public boolean onUpAction() {
		
		boolean bUsed = false;
		
		if (scrollable) {
			isUp = false;
			bUsed = true;
		}
		
		return bUsed;
	}
	
	/**
	 * Sizing hooks are empty, so the box keeps the rectangle given to its constructor.
	 */
	public void updateSize() {}
	public void autoSize() {}
	
	public void onFocusBack() {
		super.onFocusBack();
	}
}
