/*
 * Control point: position, direction flag, optional linked world object.
 */
package dormerix.skiing_gameplay;

class ControllPoint
{
	public ControllPoint()
	{
		m_Obj = null;
	}
	
	public int m_nX;
	public int m_nY;
	public boolean m_bDir;
	
	public WorldObject m_Obj;
}
