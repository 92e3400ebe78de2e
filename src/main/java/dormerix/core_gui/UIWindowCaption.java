/*
 * Contract for a window caption that draws, updates, reports its height and follows changes of the
 * current item.
 */
package dormerix.core_gui;

public interface UIWindowCaption
{
	public void draw();
	public int  getHeight();
	public void update(int deltaTime);
	public void currentItemChanged(int currIdx);
}
