/*
 * Keeps the directional key-press flags and reports the size of the drawing surface. The size
 * comes from the Canvas set in Graphic2D, or from the Platform base dimensions when none is set.
 */
package dormerix.system;

import android.graphics.Canvas;

import dormerix.graphic2d.Graphic2D;

public class MainCanvas
{
	private boolean NokiaUIAvailable = false;
	/**
	 * The flags are public, so code elsewhere can write them directly while readers go through the
	 * getters.
	 */
	public boolean isLeftPressed = false;
	public boolean isRightPressed = false;
	public boolean isUpPressed = false;
	public boolean isDownPressed = false;
	
	public void Repaint()
	{
		
	}
	
	public int GetHeight() 
	{
		// Before any draw context has been set, the base display height stands in for the real
		// one.
		if(Graphic2D.GetDrawContext() != null)
		{
			return Graphic2D.GetDrawContext().getHeight();
		}
		else
			return Platform.BASE_DISPLAY_HEIGHT;
	}
	
	public int GetWidth() 
	{
		// Same fallback as GetHeight, using the base display width.
		if(Graphic2D.GetDrawContext() != null)
		{
			return	Graphic2D.GetDrawContext().getWidth();
		}
		else
			return Platform.BASE_DISPLAY_WIDTH;
	}
	
	public Canvas GetGraphics() 
	{
		return null;
	}
	
	public void FlushGraphics() 
	{
	}
	
	public void CheckNokia()
	{
	}
	
	public boolean IsLeftPressed() {
		return isLeftPressed;
	}
	
	public boolean IsRightPressed() {
		return isRightPressed;
	}
	
	public boolean IsUpPressed() {
		return isUpPressed;
	}
	
	public int getGameAction(int nKey)
	{
		return 0;
	}
	
	public boolean IsDownPressed() {
		return isDownPressed;
	}

	public boolean isShown() {
		return false;
	}
	
}
