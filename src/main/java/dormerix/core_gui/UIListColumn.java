/*
 * Holds one list column's width and alignment and a vector of its cells; empty replaces that
 * vector with a new one.
 */
package dormerix.core_gui;

import java.util.Vector;

public class UIListColumn
{	
	public Vector items;	
	public int width,alignment;
		
	public  UIListColumn(int _width,int _alignment)
	{
		items = new Vector(); 
		width=100;
		width=_width;        
		alignment=_alignment;
	}
	
        public void empty()
	{
		items =new Vector();
	}
}
