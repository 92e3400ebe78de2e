/*
 * Base for items a UIList draws: subclasses supply draw for a given box and alignment, and may
 * override isVisible.
 */
package dormerix.core_gui;

/**
 * An item of a UIList column; UIList draws each visible item in its row. Items are visible unless
 * a subclass hides them.
 */
public abstract class UIListItem
{
	public boolean isVisible()
	{
		return true;
	}

	public abstract void draw(int x, int y, int w, int h, int align);
}
