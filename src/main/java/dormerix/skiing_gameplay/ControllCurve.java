/*
 * Keeps a track's control points ordered by strictly rising Y. Add drops an out-of-order point and
 * logs it, and Find walks forward from a known index to the first point whose Y exceeds a given
 * value.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;

import java.util.Vector;

class ControllCurve
{
	private Vector m_arrPoints;
	
	public ControllCurve()
	{
		m_arrPoints = new Vector();
	}
	
	public void Destroy()
	{
		m_arrPoints.removeAllElements();
		m_arrPoints = null;
	}
	
	public int GetSize()
	{
		return m_arrPoints.size();
	}
	
	public ControllPoint Get(int nIndex)
	{
		// An out-of-range index gives null rather than throwing.
		if ( (nIndex >= 0) && (nIndex < m_arrPoints.size()) )
		{
			return (ControllPoint)m_arrPoints.elementAt(nIndex);
		}
		
		return null;
	}
	
	public int Find(float fY, int nStartIndex)
	{
		// zwraca numer node-a, ktory ma Y wieksze
		// bo jak juz jestesmy za node-m ktorego sprawdzamy to musimy szukac az znajdziemy kolejnego o Y wiekszym
		
		int nSize = m_arrPoints.size();
		
		// The start must leave at least one later point and must lie at or before fY. Example:
		// with Y values 0, 100 and 200, Find(150, 1) skips index 1 and returns 2, while Find(250,
		// 0) returns -1.
		if ( (nStartIndex < 0) || (nStartIndex > (nSize-2)) )
		{
			Log.DEBUG_LOG(16, "ERROR: Zly indeks startowy szukania node'a (1)...");
			return -1;
		}
		else
		{
			ControllPoint pt = (ControllPoint)m_arrPoints.elementAt(nStartIndex);
			
			if ( pt.m_nY > fY )
			{
				Log.DEBUG_LOG(16, "ERROR: Zly indeks startowy szukania node'a (2)...");
				return -1;
			}
			
			for (int i=nStartIndex+1;i<nSize;i++)
			{
				ControllPoint pt1 = (ControllPoint)m_arrPoints.elementAt(i);
				if ( pt1.m_nY > fY )
				{
					return i;
				}
			}
			
			return -1;
		}
	}
	
	public void Add(int x, int y)
	{
		int nSize = m_arrPoints.size();
		
		if (nSize > 0)
		{
			int nLastY = Get(nSize-1).m_nY;
			if (y <= nLastY)
			{
				Log.DEBUG_LOG(16, "ERROR: Zla kolejnosc punktow kontrolnych tracka...");
				return;
			}
		}
		
		ControllPoint p = new ControllPoint();
		p.m_nX = x;
		p.m_nY = y;
		m_arrPoints.addElement(p);
	}
}
