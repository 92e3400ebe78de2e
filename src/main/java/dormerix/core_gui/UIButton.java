package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

/**
 * Clickable rectangle with up to three state textures (normal, selected, inactive), an optional
 * overlay texture and a centered caption. Its bounds are inclusive on all four edges.
 */
public class UIButton
{
	// caption blinks when set
	protected boolean blinkMode = false;
	
	//----------------------------------------------------------------------------------
	// UIButton protected members
	
	// button caption
	protected String caption = null;
	// font id	
	protected int fontID = 0;
	
	// indicates if a button is selected
	protected boolean isSelected;
	
	//indicates if a button is checked : has some function like onoff
	protected boolean isChecked;
	
	//indicates if a button is visible
	protected boolean isVisible;
	
	//indicates if a button is active
	protected boolean isActive;	
	
	//screen position and size
	protected int top;
	protected int left;
	protected int bottom;
	protected int right;
	
	//owning screen
	protected UIScreen ownScreen = null;

	//button textures: normal, selected, inactive
	protected CGTexture[] textures = null; 
	// first plane texture
	protected CGTexture firstPlaneTexture = null;

	
	//button id
	protected int buttonID;
					
	//----------------------------------------------------------------------------------
	// UIButton public methods

	/**
	 * Default constructor
	 */
	public UIButton()
	{	
		isSelected = false;
		
		isChecked = false;
		
		isVisible = true;
		
		isActive = true;
	}

	/**
	 * Constructor with explicit bounds.
	 * @param l left position.
	 * @param t top position.
	 * @param r right position.
	 * @param b bottom position.
	 * @param bID button ID.
	 */
	public UIButton(int l, int t, int r, int b, int bID)
	{	
		top = t;
		left = l;
		bottom = b;
		right = r;
		buttonID = bID;
		
		isSelected = false;
		
		isChecked = false;
		
		isVisible = true;
		
		isActive = true;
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
	public UIButton(int l, int t, CGTexture NormalTexture, CGTexture SelectTexture, CGTexture InactiveTexture, int bID)
	{
		buttonID = bID;
		
		top = t;
		left = l;
		


		// If any of the three textures is missing, no textures are kept and the button gets a 10
		// by 10 box at (l, t).
		if(NormalTexture==null || SelectTexture==null || InactiveTexture==null) 
		{ 
			textures = null;
			
			bottom = top + 10;
			
			right = left + 10;			
		}
		else 
		{
			textures = new CGTexture[3];
			
			textures[0] = NormalTexture;
			textures[1] = SelectTexture;
			textures[2] = InactiveTexture;
			
			// Size always comes from the normal texture. The other two are drawn at the same
			// top-left corner and are not measured.
			bottom = top + textures[0].GetHeight();
			
			right = left + textures[0].GetWidth();
		}	

		buttonID = bID;
		
		isSelected = false;
		
		isVisible = true;
		
		isActive = true;	
	}

	public void setScreen(UIScreen s)
	{
		ownScreen = s;
	}

	public void setBlink(boolean b)
	{
		blinkMode = b;
	}

	public void setPosition(int l, int t, int r, int b)
	{	
		top = t;
		left = l;
		bottom = b;
		right = r;
	}

	public void setPosition(int l, int t)
	{	
		// Keeps the current size: a button spanning 10..50 that is moved to left 100 ends at right
		// 140.
		int w = right - left;
		int h = bottom - top;
	
		top = t;
		left = l;
		bottom = top + h;
		right = left + w;
	}
	
	public void setLeft(int l)
	{	
		// Keeps the width, so only the horizontal position changes.
		int w = right - left;

		left = l;

		right = left + w;
	}

	public void setTop(int t)
	{
		int h = bottom - top;
	
		top = t;

		bottom = top + h;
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
	public UIButton(int l, int t, String csNormalTexture, String csSelectTexture, String csInactiveTexture, int bID)
	{
		buttonID = bID;
		
		// Textures are looked up by name through TextureManager. The normal one must resolve,
		// since its height and width set the bounds.
		textures = new CGTexture[3];
	
	    textures[0] = TextureManager.AddTexture(csNormalTexture);
		textures[1] = TextureManager.AddTexture(csSelectTexture);
		textures[2] = TextureManager.AddTexture(csInactiveTexture);
	
		top = t;
		left = l;
		
		bottom = top + textures[0].GetHeight();
		
		right = left + textures [0].GetWidth();	
		
		buttonID = bID;
		

		//set the isSelected to false
		isSelected = false;
		
		//set the isChecked to false
		isChecked = false;
				
		//set the isVisible to true
		isVisible = true;

		//set the isActive to true
		isActive = true;			
	}
	
	/**
	 * Set first plane texture.
	 * @param Texture texture to add.
	 */
	public void SetFirstPlaneTexture(CGTexture Texture)
	{
		// The first plane texture is drawn over the state texture at the same corner and does not
		// change the bounds.
		firstPlaneTexture = Texture;
	}
	
	/**
	 * Set first plane texture.
	 * @param csTexture texture name to add.
	 */
	public void SetFirstPlaneTexture(String csTexture)
	{
		firstPlaneTexture = TextureManager.AddTexture(csTexture);

	}
	
	public void changeNormalTextures(CGTexture NormalTexture)
	{																			
		// Needs a texture array already set by a constructor or setTextures. The bounds are
		// resized to the new normal texture.
		textures[0] = NormalTexture;
		
		bottom = top + textures[0].GetHeight();
		
		right = left + textures[0].GetWidth();		
	}
	
	public void setTextures(CGTexture NormalTexture, 
							CGTexture SelectTexture, 
							CGTexture InactiveTexture)
	{		
		// A new array replaces the old one, and the bounds follow the new normal texture.
		textures = new CGTexture[3];
		
		textures[0] = NormalTexture;
		textures[1] = SelectTexture;
		textures[2] = InactiveTexture;
		
		bottom = top + textures[0].GetHeight();
		
		right = left + textures[0].GetWidth();
	}
	
	public void setTextures(String csNormalTexture, 
							String csSelectTexture, 
							String csInactiveTexture)
	{
		textures = new CGTexture[3];	
		
		textures[0] = TextureManager.AddTexture(csNormalTexture);
		textures[1] = TextureManager.AddTexture(csSelectTexture);
		textures[2] = TextureManager.AddTexture(csInactiveTexture);			
		
		bottom = top + textures[0].GetHeight();
		
		right = left + textures[0].GetWidth();				
	}
	
	public void setCaption(String cs)
	{ 
		caption = cs; 	
	}
	
	public void setFontID(int nID)
	{
		fontID = nID;
	}
	
	public void setID(int nID)
	{
		buttonID = nID;	
	}
	
	public int getID()
	{
		return buttonID;	
	}
	
	public void setSelect(boolean b)
	{ 
		isSelected = b;
	}
	
	public boolean getSelect()
	{
		return isSelected;
	}
	
	public void setCheck(boolean b)
	{ 
		isChecked = false;
	}
	
	public boolean getCheck()
	{
		return isChecked;
	}
	
	public void setVisible(boolean b)
	{ 
		isVisible = b; 	
	}
	
	public boolean getVisible()
	{
		return isVisible;
	}
	
	public void setActive(boolean b)
	{ 
		isActive = b; 	
	}
	
	public boolean getActive()
	{
		return isActive;
	}
	
	/**
	 * Draw button.
	 */
	public void draw()
	{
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
			//draw normal
			else if(!isSelected && textures != null && textures[0] != null)
			{
			
				Graphic2D.DrawImage(textures[0], left, top, 20);
			}
			//draw selected
			else if(isSelected && textures != null && textures[1] != null)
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
					// A blinking caption shows only during the first 350 of every 700 units of app
					// time: at 1400 the remainder is 0 and it shows, at 1200 it is 500 and it is
					// hidden.
					if (ApplicationData.getAppTime() % 700 < 350)
						Utils.drawString(caption, (left + right) / 2, (top + bottom)/2, 3, fontID);
				} else
					Utils.drawString(caption, (left + right) / 2, (top + bottom)/2, 3, fontID);
			}
		}
	}
	
	/**
	 * Hit test, inclusive on every edge, so a button from 0 to 10 accepts x from 0 through 10.
	 * Hidden or inactive buttons never report a touch.
	 */
	public boolean checkTouch (int x, int y)
	{
		return isVisible && isActive && (x>=left) && (x<=right) && (y>=top) && (y<=bottom);
	}
}
