/*
 * Holds a list of world objects read from a stream and draws them in list order, optionally
 * slotting a skier into that order.
 */
package dormerix.skiing_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class WorldLayerPiece
{
	protected Vector m_Vector;

	
	public WorldLayerPiece()
	{
		m_Vector = new Vector();
	}
	
	public int Load(DataInputStream p_DIS ) throws IOException
	{
		WorldObject pO;
		Destroy();
		// A count, then that many objects; an object is kept only when its Load returns a positive
		// value.
		int nSize = p_DIS.readInt();
		for( int i = 0; i < nSize; i++ )
		{
			pO = new WorldObject();
			int nRet = pO.Load(p_DIS);
			if((nRet > 0) && (pO != null)) 
				m_Vector.addElement(pO);
		}
		return 1;
	}
	
	public int GetObjectsSize() 			{ return m_Vector.size(); }
	public WorldObject GetObject( int n )	{ return (WorldObject)m_Vector.elementAt(n); }
	public void RemoveObject( int n )
	{
		m_Vector.removeElementAt(n);
	}
	public void Destroy()
	{
		m_Vector.removeAllElements();
	}
	
	public void Render( float fCameraX, float fCameraY )
	{
		int nS = m_Vector.size();
		WorldObject pO;
		for( int i = 0; i < nS; i++ )
		{
			pO = (WorldObject)m_Vector.elementAt(i);
			pO.Render(fCameraX,fCameraY);
		}
	}
	
	// rysuje narciarza przed pierwszym obiektem, ktory konczy sie nizej niz on
	public int RenderSkier( float fCameraX, float fCameraY, Skier p_Skier )
	{
		int nSkierBottom = p_Skier.GetDrawBottom();
		boolean bDraw = false;
		int nS = m_Vector.size();
		if( nS > 0 )
		{
			WorldObject pO;
			for( int i = 0; i < nS; i++ )
			{	
				pO = (WorldObject)m_Vector.elementAt(i);
				int nObjBottom = pO.m_nY+pO.m_nH;
				// Only the first object whose bottom (m_nY + m_nH) exceeds the skier's triggers
				// it: with skier bottom 100 and object bottoms 80, 120, 90, the skier goes between
				// the first and second, and the third is drawn over it.
				if( (!bDraw) && (nObjBottom > nSkierBottom) ) { p_Skier.Render(); bDraw = true; }
				pO.Render(fCameraX,fCameraY);
			}
		}		
		// Also 0 when the list is empty or no object's bottom exceeds the skier's.
		return bDraw ? 1 : 0;
	}		
}
