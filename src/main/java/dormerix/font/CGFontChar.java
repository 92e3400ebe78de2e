/*
 * Plain data record for one font glyph, with public fields and no behaviour of its own, so any
 * code may set them.
 */
package dormerix.font;

/**
 * One glyph of a CGFont: its code, its rectangle in the font texture, its draw offsets and UVs.
 */
public class CGFontChar
{
	public int m_nChar;
	public int m_nX;
	public int m_nY;
	public int m_nW;
	public int m_nH;
	public int m_nOffsetX;
	public int m_nOffsetY;
	public float fU1;
	public float fU2;
	public float fV1;
	public float fV2;
}
