/*
 * Shows an optional image across the top of the screen with a scrollable block of text beneath it,
 * ending one arrow height above the soft-button bar. The object is built empty; Configure then
 * sets the image, turns scrolling on, lays out the text area from the image and bar heights, and
 * adds the arrow buttons. Configure can run again, and it replaces the arrows each time. setText
 * splits text to the configured width and onUpdate moves scrollOffset each frame while an arrow is
 * selected. draw paints the image unclipped, then the lines clipped to the text area.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.ObjectsCache;

import java.util.Vector;

public class UITextBoxWithImage extends UIScreen {
	
	//************************************************************************
	//* Constants **************************************************************
	//************************************************************************
	private final int			UP_ARROW_ID = 100;
	private final int			DOWN_ARROW_ID = 101;
	
	//************************************************************************
	//* Member variables *******************************************************
	//************************************************************************	
	protected boolean			smallHeight= false;
	protected Vector	 		textLines = new Vector();
	protected int				textHeight = 0; 				// height of the whole text
	protected int				scrollOffset = 0; 				// how much the text is scrolled away from the starting position
	protected boolean			scrollable = false;				// determines if the text is fully visible, or it requires scrolling
	private final int			SCROLL_SPEED = 1;
	protected int				fontID = 0;
	private boolean				isUp = false;
	private boolean 			isDown = false;
	/**
	 * Image drawn at the top of the screen; when it is null, Configure starts the text below a gap
	 * based on the soft-button bar height instead.
	 */
	CGTexture m_BitmapTexture = null;
	
	private void AddArrows() {
		
		// Removing any earlier pair first means a repeated Configure leaves only one up and one
		// down arrow.
		if (findByID(UP_ARROW_ID) != null)
		{
			removeByID(UP_ARROW_ID);
		}
		if (findByID(DOWN_ARROW_ID) != null)
		{
			removeByID(DOWN_ARROW_ID);
		}
		
		int x = ScreenWidth/2 - ObjectsCache.arrowUp.GetWidth()/2;
		// The gap here is a fifth of the arrow width: width 20 puts the up arrow 24 pixels above
		// positionY and the down arrow 4 pixels below the area.
		int y = positionY - ObjectsCache.arrowUp.GetWidth() - ObjectsCache.arrowUp.GetWidth()/5;
		
		UIAnimatedButtonV upB = new UIAnimatedButtonV(x, y,
					ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID);
		upB.setScreen(this);
		upB.setAnimDir(1);
		addButton(upB);
		upB.setVisible(false);
		
		y = positionY + height + ObjectsCache.arrowUp.GetWidth()/5;		
		UIAnimatedButtonV downB = new UIAnimatedButtonV(x, y, 
					ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID);
		
		downB.setScreen(this);
		downB.setAnimDir(-1);
		addButton(downB);
		downB.setVisible(false);		
	}
	
	
	/**
	 * Sets no area; Configure supplies it and should run before setText, which splits lines to the
	 * area width.
	 */
	public UITextBoxWithImage() {

	}
	
	public void Configure(String szBitmapTexture)
	{
		// A null result takes the layout without an image below.
		m_BitmapTexture = TextureManager.AddTexture(szBitmapTexture);	
		
		// Always scrollable, so draw never centres the text and checkIfScrollsAreNeeded always
		// returns true.
		scrollable = true;
		showScrollbars(scrollable);
		
		// The font is reset to 0 on every call.
		fontID = 0;
		
		if (m_BitmapTexture != null)
		{
			userPositionX = 0;
			// Text starts below the image plus a quarter arrow height. Its height runs to one
			// arrow height above the soft-button bar: screen 320, image 100, arrow 16 and bar 30
			// give y 104 and height 320-30-16-104 = 170.
			userPositionY = m_BitmapTexture.GetHeight()+ObjectsCache.arrowUp.GetHeight()/4;
			userWidth = ScreenWidth;
			userHeight = ScreenHeight - ObjectsCache.menuSbBACK.GetHeight() - ObjectsCache.arrowUp.GetHeight() - userPositionY;
		}
		else
		{
			userPositionX = 0;
			// With no image, the gap above the text uses the soft-button bar's height in place of
			// the image height.
			userPositionY = ObjectsCache.menuSbBACK.GetHeight()+ObjectsCache.arrowUp.GetHeight()/4;
			userWidth = ScreenWidth;
			userHeight = ScreenHeight - ObjectsCache.menuSbBACK.GetHeight() - ObjectsCache.arrowUp.GetHeight() - userPositionY;
		}
		
		// Has to come before AddArrows, which reads positionY and height.
		setupDrawingArea();
		
		if (scrollable) {
			AddArrows();
		}
	}	

	public void Configure(CGTexture t)
	{
		// Takes the texture as given and leaves a full arrow height above the text, instead of the
		// quarter used by the string overload.
		m_BitmapTexture = t;	
		
		scrollable = true;
		showScrollbars(scrollable);
		
		fontID = 0;
		
		if (m_BitmapTexture != null)
		{
			userPositionX = 0;
			userPositionY = m_BitmapTexture.GetHeight()+ObjectsCache.arrowUp.GetHeight();
			userWidth = ScreenWidth;
			userHeight = ScreenHeight - ObjectsCache.menuSbBACK.GetHeight() - ObjectsCache.arrowUp.GetHeight() - userPositionY;
		}
		else
		{
			userPositionX = 0;
			userPositionY = ObjectsCache.menuSbBACK.GetHeight()+ObjectsCache.arrowUp.GetHeight();
			userWidth = ScreenWidth;
			userHeight = ScreenHeight - ObjectsCache.menuSbBACK.GetHeight() - ObjectsCache.arrowUp.GetHeight() - userPositionY;
		}
		
		setupDrawingArea();
		
		if (scrollable) {
			AddArrows();
		}
	}
	
	/**
	 * The user rectangle is copied every time, as there is no background flag in this class.
	 */
	protected void setupDrawingArea()
	{
		positionX = userPositionX;
		positionY = userPositionY;
		width = userWidth;
		height = userHeight;
	}
	
	public void onUpdate(int deltaTime)
	{
		super.onUpdate(deltaTime);
		
		if (scrollable)
		{
			UIButton b = (UIButton)findByID(UP_ARROW_ID);
             
			// The up arrow reappears once the text has left the top.
			if (b != null && b.isVisible == false && scrollOffset < 0)
				b.setVisible(true);
			
			// Scroll the text up
			if (b != null && b.isActive && b.isVisible)
			{
				if (b.isSelected)
				{
					if (scrollOffset < 0) {
						// A deltaTime of 40 scrolls 4 pixels; values under 10 scroll nothing
						// because of integer division.
						scrollOffset += deltaTime*SCROLL_SPEED/10;
						if (scrollOffset > 0)
							scrollOffset = 0;
					}
					else {
						// remove the up arrow
						b.setVisible(false);
						b.setSelect(false);
					}
				}
			}
			
			// Font height 12, height 120 and 25 lines give -12*(25-10) = -180. If every line fits,
			// the limit is positive and the down arrow stays hidden.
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
						// The clamp keeps the last line from moving above the bottom of the area.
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
		// Any new text starts unscrolled.
		scrollOffset = 0;
		// Split the text by delimiter
		textLines = Utils.splitText(newText, separator, width);
		
		// Calculate the whole text height
		textHeight = textLines.size() * ApplicationData.getFontByID(fontID).getFontHeight()
					 - ApplicationData.getFontByID(fontID).getFontSpacing();
		
		// Always taken after Configure, so the lines are split a second time and textHeight
		// includes the spacing of every line.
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
		// The image is drawn before the clip is set, at x ScreenWidth/2 and y 0, so the text clip
		// never cuts it.
		if (m_BitmapTexture != null) Graphic2D.DrawImage(m_BitmapTexture, ScreenWidth / 2, 0, 17);
		
		int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();
		int yCenterAlign = 0;
		
		// Attempt at drawing the text at the middle of textbox
		if (!scrollable) {
			// Never taken after Configure, which always sets scrollable.
			yCenterAlign = (height - textLines.size()*fontHeight)/2;
		}
		
		// Restricts the lines to the text area; the full-screen clip is restored after the loop.
		Graphic2D.ClipRectX(positionX, positionY, width, height);
		
		// Draw each line from the splitted text
		for (int i = 0; i < textLines.size(); i++)
		{
			// Lines whose y falls outside the screen are skipped, so long texts draw only the
			// lines near the visible area.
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
	
	public boolean actionSoftButton(int nID)
	{
		return false;
	}
	
	public boolean rightSoftButton()
	{
		boolean bUsed = true;
		
		// The cancel key closes only when a cancel button exists and there is a parent screen;
		// otherwise it is passed on as unused.
		if (findByID(ID_BUTTON_CANCEL) != null && parentScreen != null)	
			readyForClose = true;
		else
			bUsed = false;
		
		return bUsed;
	}
	
	public boolean leftSoftButton()
	{
		boolean bUsed = true;
		
		if (findByID(ID_BUTTON_OK) != null && parentScreen != null)	
			readyForClose = true;
		else
			bUsed = false;
		
		return bUsed;
	}
	
	public boolean onFireAction() {
		
		// Fire is handled as the left soft button.
		return leftSoftButton();
	}
	
	public boolean selectDownAction() {
		
		boolean bUsed = true;
		
		if (scrollable) {
			// Only the down arrow stays selected, and onUpdate scrolls while it is both selected
			// and visible.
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
		
		boolean bUsed = false;
		
		// Only the release is consumed here. UIScreen.keyEvent has already deselected the arrows.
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
		
		// Reports the release as used for scrollable boxes without touching the arrow selection.
		if (scrollable) {
			isUp = false;
			bUsed = true;
		}
		
		return bUsed;
	}
	
	/**
	 * Empty sizing hooks: the area comes only from Configure.
	 */
	public void updateSize() {}
	public void autoSize() {}
	
	public void onFocusBack() {
		super.onFocusBack();
	}
}
