/*
 * Button that sways vertically. Its stored top and bottom bounds are extended by animRange on each
 * side, so the hit area covers the whole swing, and draw shifts the image up and down by a
 * sine-table offset that follows the owning screen's lifetime. Texture 0 is shown unselected and
 * texture 1 selected, and the size is taken from texture 0. The setters keep the vertical margin
 * while left and right stay exact.
 */
package dormerix.core_gui;

import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.FXUtility;

public class UIAnimatedButtonV extends UIButton {
	/**
	 * Largest vertical swing in pixels each way, and also the margin added above and below.
	 */
	private int animRange = 3;
	/**
	 * Scales the offset: -1 reverses the swing and 0 stops it.
	 */
	private int animDir = 1;
		
	public UIAnimatedButtonV(){};
	
	public UIAnimatedButtonV(int l, int t, int r, int b, int bID)
	{
		this.top = t - animRange;
		this.left = l;
		this.bottom = b + animRange;
		this.right = r;
		this.buttonID = bID;
		this.isSelected = false;
		this.isChecked = false;
		this.isVisible = true;
		this.isActive = true;
	}

	public UIAnimatedButtonV(int l, int t, CGTexture NormalTexture, CGTexture SelectTexture, int bID)
	{		
		this.buttonID = bID;
		this.top = t - animRange;
		this.left = l;
		if (NormalTexture!=null && SelectTexture!=null) {
			this.textures = new CGTexture[2];
			this.textures[0] = NormalTexture;
			this.textures[1] = SelectTexture;
			this.bottom = this.top + this.textures[0].GetHeight() + animRange*2;
			this.right  = this.left + this.textures[0].GetWidth();
		} else {
			this.textures = null;
			// With either texture missing, a 10x10 size plus both vertical margins is used.
			this.bottom = this.top + 10 + animRange*2;
			this.right = this.left+10;
		}
		this.buttonID = bID;
		this.isSelected = false;
		this.isVisible = true;
		this.isActive = true;		
	}

	public UIAnimatedButtonV(int l, int t, String csNormalTexture, String csSelectTexture, int bID)
	{ 
		this.buttonID = bID;
	
		this.textures = new CGTexture[2];
		this.textures[0] = TextureManager.AddTexture(csNormalTexture);
		this.textures[1] = TextureManager.AddTexture(csSelectTexture);
		
		this.top = t - animRange;
		this.left = l;
		this.bottom = this.top + this.textures[0].GetHeight() + animRange*2;
		this.right  = this.left + this.textures[0].GetWidth();
		
		this.buttonID = bID;
		this.isSelected = false;
		this.isChecked = false;
		this.isVisible = true;
		this.isActive = true;
	}
	
	public void setAnimDir(int dir) {
		this.animDir = dir;
	}
	
	@Override
	public void setPosition(int l, int t, int r, int b) {
		this.top = t -animRange;
		this.left = l;
		this.bottom = b + animRange;
		this.right = r;
	};
	@Override
	public void setPosition(int l, int t) {
		int w = this.right - this.left;
		// The height already includes both margins, so only the origin shifts.
		int h = this.bottom - this.top;		
		
		this.top = t - animRange;
		this.left = l;
		this.bottom = this.top + h;
		this.right = this.left + w;
	}
	@Override
	public void setLeft(int l) {
		// Width carries no margin in this class, so left moves unchanged.
		int w = this.right - this.left;
		this.left = l;
		this.right = this.left + w;
	}
	@Override
	public void setTop(int t) {
		int h = this.bottom - this.top;		
		this.top = t - animRange;
		this.bottom = this.top + h;
	}	
	
	public void setTextures(CGTexture NormalTexture, CGTexture SelectTexture)
	{
		this.textures = new CGTexture[2];
		this.textures[0] = NormalTexture;
		this.textures[1] = SelectTexture;
		this.bottom = this.top + this.textures[0].GetHeight()  + animRange*2;
		this.right  = this.left + this.textures[0].GetWidth();		
	}
	
	public void setTextures(String csNormalTexture, String csSelectTexture)
	{
		this.textures = new CGTexture[2];
		this.textures[0] = TextureManager.AddTexture(csNormalTexture);
		this.textures[1] = TextureManager.AddTexture(csSelectTexture);
		this.bottom = this.top + this.textures[0].GetHeight() + animRange*2;
		this.right  = this.left + this.textures[0].GetWidth();				
	}
	
	@Override
	public void draw() {
		if (isVisible) {
			// The index is half the lifetime modulo 360, so one full swing spans 720 lifetime
			// units; getLifeTime() must be non-negative for a valid index. The product is
			// truncated to int before the division by 4096.
			int yOffset = (int)(animDir*animRange*FXUtility.m_SinX[(ownScreen.getLifeTime()/2)%360])/4096;			
			// Adding animRange back undoes the raised top, giving the rest position plus the
			// current offset.
			int curTop = this.top + animRange + yOffset;
			
			if (!isSelected && this.textures != null && this.textures[0]!=null) {
				Graphic2D.DrawImage(this.textures[0], this.left, curTop, 20);
			} else if (isSelected && this.textures != null && this.textures[1]!=null) {
				Graphic2D.DrawImage(this.textures[1], this.left, curTop, 20);		
			}
			if (this.caption != null && this.caption.length()>0) {
				// The caption's vertical centre is taken between the moving top and the fixed
				// bottom, while the horizontal centre uses the fixed bounds.
				Utils.drawString(this.caption,
						   (this.left+this.right)/2,
						   (curTop+this.bottom)/2,
						   3,
						   this.fontID);			
			}
		}
	}	
	
}
