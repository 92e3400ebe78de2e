/*
 * Keeps a frame list, position and timer for an animation, but Init, Add, Step and Render have
 * empty bodies, so frames are never added or drawn.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

import java.util.Vector;

// This class do nothing yet - this is stub.
public class CGAnimation
{
	public void Init(String szFileName, int nFrameWidth, int nFrameHeight) {}
	public void Add(int nBitmapIndex, int nTime, int nDX, int nDY) {}

	public void SetXY(int x, int y) { m_nPosX = x; m_nPosY = y; }

	public void Start() { m_nTimer = 0; }
	public void Stop() { m_nTimer = -1; }

	/**
	 * Empties the frame list and marks the animation stopped.
	 */
	public void Destroy() { m_arrFrames.removeAllElements(); m_nTimer = -1; }

	public void Step() {}
	public void Render() {}

    private Vector m_arrFrames = new Vector(3, 2); // array of CGAnimFrame

    private CGTexture m_Texture = null;

    private int m_nGridX, m_nGridY;
    private int m_nPosX, m_nPosY;

    /**
     * -1 means stopped; Start sets it to 0, Stop and Destroy set it back to -1, and no method
     * reads it.
     */
    private int m_nTimer = -1;
    private int m_nCurrentAnimIndex, m_nCurrentFrame;

    private int m_nFrameWidth, m_nFrameHeight;
}
