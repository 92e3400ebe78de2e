package dormerix.core;

/**
 * One frame entry: the bitmap frame to draw, its offset, and its duration.
 */
public class AnimFrameParams
{
	public int m_nIndex;
	public int m_nDX;
	public int m_nDY;
	public int m_nTime; //czas w ms
}
