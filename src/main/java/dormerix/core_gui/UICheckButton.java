package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * Button whose second texture shows the checked state instead of the selected one.
 */
public class UICheckButton extends UIButton
{
	/**
	 * Default constructor.
	 */
	public UICheckButton()
	{
		super();
	}

	/**
	 * Constructor with explicit bounds.
	 * @param l left position.
	 * @param t top position.
	 * @param r right position.
	 * @param b bottom position.
	 * @param bID button ID.
	 */
	public UICheckButton(int l, int t, int r, int b, int bID)
	{
		super(l, t, r, b, bID);
	}
	
	/**
	 * Constructor with sizes and texture names.
	 * @param l left position.
	 * @param t top position.
	 * @param csNormalTexture
	 * @param csSelectTexture
	 * @param csInactiveTexture
	 * @param bID button ID.
	 */
	public UICheckButton(int l, int t, String csNormalTexture, String csSelectTexture, String csInactiveTexture, int bID)
	{
		super(l, t, csNormalTexture, csSelectTexture, csInactiveTexture, bID);
	}

	/**
	 * Constructor with sizes from normal texture.
	 * @param l left position.
	 * @param t top position.
	 * @param NormalTexture normal texture.
	 * @param SelectTexture selected texture.
	 * @param InactiveTexture inactive texture.
	 * @param bID button ID.
	 */
	public UICheckButton(int l, int t, CGTexture NormalTexture, CGTexture SelectTexture, CGTexture InactiveTexture, int bID)
	{
		super(l, t, NormalTexture, SelectTexture, InactiveTexture, bID);
	}
	
	/**
	 * Selection never sticks on a check button; it stays false whatever is passed.
	 */
	public void setSelect(boolean b)
	{ 
		isSelected = false;
	}
	
	public boolean getSelect()
	{
		return isSelected;
	}
	
	public void setCheck(boolean b)
	{ 
		isChecked = b;
	}
	
	public boolean getCheck()
	{
		return isChecked;
	}
	
	/**
	 * Draw button.
	 */
	public void draw()
	{
		// Same order as the base class: inactive texture first, then the normal texture when
		// unchecked and the second texture when checked, then overlay and caption.
		if(isVisible)
		{
			//draw the button
			if(!isActive) 
			{
				if(textures != null && textures[2] != null)
				{
					Graphic2D.DrawImage(textures[2], left, top, 20);
				}	
			}
			//draw unchecked
			else if(!isChecked && textures != null && textures[0] != null)
			{
				Graphic2D.DrawImage(textures[0], left, top, 20);
			}
			//draw checked
			else if(isChecked && textures != null && textures[1] != null)
			{
				Graphic2D.DrawImage(textures[1], left, top, 20);
			}
			
			//draw first plane if exists
			if(firstPlaneTexture != null)
			{			
				Graphic2D.DrawImage(firstPlaneTexture, left, top, 20);
			}
	
			//draw caption
			if(caption != null && caption.length() > 0)
			{
				if (blinkMode) {
					// The caption is visible for the first 350 of every 700 units of app time.
					if (ApplicationData.getAppTime() % 700 < 350)
						Utils.drawString(caption, (left + right) / 2, (top + bottom)/2, 3, fontID);
				} else
					Utils.drawString(caption, (left + right) / 2, (top + bottom)/2, 3, fontID);
			}
		}
	}
}
