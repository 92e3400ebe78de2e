package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Platform;

import java.util.Vector;

/**
 * Text box that splits text into lines, centers each line horizontally and clips drawing to its
 * area. scrollOffset is zero or negative and moves the text up.
 */
public class UIFloatingTextBox 
{
	private Vector	textLines		= new Vector();
	private int		textHeight		= 0;
	private int		scrollOffset	= 0;
	private boolean	scrollable		= false;
	
	private final int	SCROLL_SPEED		= 1;
	
	// public
	public boolean	hasBackground	= false;
	public int		fontID			= 0;
	// dimensions etc.
	private int	positionX, positionY, width, height;

	//--------------------------------------------------------------------------
	// Public methods
	//--------------------------------------------------------------------------

	/**
	 * Initializing class.
	 * @param _scrollable - whether the text can be scrolled
	 * @param x - position of floating text box
	 * @param y - position of floating text box
	 * @param w - width of floating text box
	 * @param h - height of floating text box
	 */
	public UIFloatingTextBox(boolean _scrollable, int x, int y, int w, int h)
	{
		positionX = x;
		positionY = y;
		width = w;
		height = h;
		scrollable = _scrollable;
	}

	public void setPositionY(int i) {
		positionY = i;
	}

	public void onUpdate(int deltaTime)
	{
		if (scrollable)
		{
			if (ApplicationData.isUpPressed() && scrollOffset < 0)
			{
				// Integer step: a delta of 33 moves 3 pixels, and any delta under 10 moves
				// nothing.
				scrollOffset += deltaTime * SCROLL_SPEED / 10;
			}
			if (ApplicationData.isDownPressed())
			{
				// The lowest offset is minus the height of the lines that don't fit. With font
				// height 20 and box height 100, 5 lines fit, so 12 lines give -140.
				int maxScrollValue = -ApplicationData.getFontByID(fontID).getFontHeight() * (textLines.size() - height / ApplicationData.getFontByID(fontID).getFontHeight());
				if (scrollOffset > maxScrollValue)
					scrollOffset -= deltaTime * SCROLL_SPEED / 10;
			}
		}
	}

	/**
	 * Set new text to text box, split into lines by the separator. If scrolling
	 * is needed, the text is split again to fit the screen width. Old text is
	 * destroyed.
	 * 
	 * @param newText - new text to set
	 * @param spaceCharacter - line separator
	 */
	public void setText(String newText, String spaceCharacter)
	{
		textLines = Utils.splitText(newText, spaceCharacter);

		// The last line's spacing is left out of the height used to decide on scrolling.
		textHeight = textLines.size() * ApplicationData.getFontByID(fontID).getFontHeight() - ApplicationData.getFontByID(fontID).getFontSpacing();

		// set visible respectively new text size
		if (checkIfScrollsAreNeeded())
		{
			// Scrollable boxes, and any box whose text is too tall, are split again to wrap at the
			// screen width minus the frame margins. The height then counts a full font height per
			// line.
			textLines = Utils.splitText(newText, spaceCharacter, (UIScreen.ScreenWidth - Platform.WND_FRAME_MARGIN_LEFT - Platform
					.WND_FRAME_MARGIN_RIGHT));
			textHeight = textLines.size() * ApplicationData.getFontByID(fontID).getFontHeight();
		}
	}

	public void setText(String newText)
	{
		setText(newText,"+");
	}

	private boolean checkIfScrollsAreNeeded()
	{
		return (scrollable || textHeight > height);
	}

	/**
	 * Draws text box. Draws background (if specified) and text with full
	 * clipping.
	 */
	public void draw()
	{
		int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();

		// center text vertically when not scrollable
		int yCenterAlign = 0;
		// Only fixed boxes are centered: height 100 with 3 lines of 20 gives a shift of 20. Text
		// taller than the box gives a negative shift.
		if (!scrollable)
			yCenterAlign = (height - textLines.size() * fontHeight) / 2;

		// clip rect for whole text box area with border
		Graphic2D.ClipRectX(positionX + Platform.WND_MARGIN_LEFT, positionY + Platform.WND_MARGIN_TOP,
				width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT,
				height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM);

		// draw text box background
		if (hasBackground)
		{
			drawTextBoxBackground(width, height);
			// clip rect for whole client area
			Graphic2D.ClipRectX(positionX + Platform.WND_FRAME_MARGIN_LEFT, positionY + Platform.WND_FRAME_MARGIN_TOP,
					width - Platform.WND_MARGIN_LEFT - Platform.WND_FRAME_MARGIN_RIGHT,
					height - Platform.WND_MARGIN_TOP - Platform.WND_FRAME_MARGIN_BOTTOM);
		} else
			Graphic2D.ClipRectX(positionX, positionY + Platform.WND_FRAME_MARGIN_TOP, width,
					height - Platform.WND_MARGIN_TOP - Platform.WND_FRAME_MARGIN_BOTTOM);

		int clientAreaY = 0;

		// draw each line of text
		int yPosition;
		for (int i = 0; i < textLines.size(); i++)
		{
			yPosition = positionY + clientAreaY + i * fontHeight + scrollOffset + yCenterAlign;
			// Lines outside the screen vertically are skipped. Lines partly inside the box are
			// trimmed by the clip.
			if (yPosition >= 0 && yPosition <= UIScreen.ScreenHeight)
			{
				if (!scrollable)
					Utils.drawString((String) textLines.elementAt(i), positionX + width / 2, yPosition,
							17, fontID);
				else
					Utils.drawString((String) textLines.elementAt(i), positionX + width / 2, yPosition,
							17, fontID);
			}
		}
			
		// restore clip rect
		Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
	}

	//--------------------------------------------------------------------------
	// Private methods
	//--------------------------------------------------------------------------

	/**
	 * Draws textbox background (currently nothing).
	 * 
	 * @param w - width of textBox to be drawn
	 * @param h - height of textBox to be drawn
	 */
	private void drawTextBoxBackground(int w, int h)
	{
	}
}
