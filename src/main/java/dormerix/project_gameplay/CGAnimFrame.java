/*
 * Holds one animation frame's index, offset and display time, which defaults to 100.
 */
package dormerix.project_gameplay;

class CGAnimFrame
{
	public CGAnimFrame() { m_nIndex = 0; m_nDX = 0; m_nDY = 0; m_nTime = 100; }

    public int m_nIndex;
    public int m_nDX;
    public int m_nDY;
    public int m_nTime;
}
