/*
 * Text cell for a list: draw writes its string in its font, centred across the cell width when bit
 * 0 of align is set and starting at x otherwise.
 */
package dormerix.core_gui;

import dormerix.core.Utils;

public class UIListTextItem extends UIListItem
{
	public int font;
	public String itemText;
	public UIListTextItem(String text)
	{
		font=0;
		itemText=text;	
	}
	
	public UIListTextItem(String text,int _font)
	{
		font=_font;
		itemText=text;	
	}
	
	public void draw(int x,int y,int w,int h,int align)
	{
                
		if ((align&1)==1)
                {
                    Utils.drawString(itemText,x+(w/2), y, 17, font);
                }
		else {
                    Utils.drawString(itemText, x, y, 20, font);
                }
        }
}
