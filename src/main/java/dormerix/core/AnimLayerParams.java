/*
 * Holds one animation layer's bitmaps, which Load reads in sequence from a binary stream and which
 * Get and GetSize then look up by position.
 */
package dormerix.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

class AnimLayerParams
{
	private Vector m_arrBitmaps;

	//-----------------------------------------------------------------------
	public AnimLayerParams()
	{
	}

	//-----------------------------------------------------------------------
	public BitmapParams Get( int nIndex )
	{
		return ((BitmapParams)m_arrBitmaps.elementAt( nIndex ) );
	}

	//-----------------------------------------------------------------------
	public int GetSize()
	{
		return m_arrBitmaps.size();
	}

	//-----------------------------------------------------------------------
	public void Destroy()
	{
		m_arrBitmaps.removeAllElements();
		m_arrBitmaps = null;
	}
	
	//-----------------------------------------------------------------------
	public int Load( DataInputStream dis ) throws IOException
	{
		// Replaces any earlier list, reads a count and then that many BitmapParams records in
		// stream order; a count of zero or below leaves the list empty, and Get and GetSize throw
		// before the first Load or after Destroy.
		m_arrBitmaps = new Vector<BitmapParams>();

		int nL = dis.readInt();
		
		for( int i=0; i<nL; i++ )
		{
			BitmapParams bp = new BitmapParams();
			bp.Load( dis );
			m_arrBitmaps.addElement( bp );
		}
		return 0;
	}
}
