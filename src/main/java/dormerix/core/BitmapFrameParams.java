/*
 * Pairs a texture with X and Y offsets for one bitmap frame.
 */
package dormerix.core;

import dormerix.graphic2d.CGTexture;

class BitmapFrameParams
{
    public int      m_nOffsetX;

    public int      m_nOffsetY;

    
    CGTexture       m_Texture = null;

}
