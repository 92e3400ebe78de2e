/*
 * Holds an ordered array of layer pieces read from a binary stream and draws a chosen index range
 * of them against a camera offset. Load discards any pieces already held before reading, and
 * RenderSkier fits a skier into the drawing order of the range.
 */
package dormerix.skiing_gameplay;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldLayer
{
	protected WorldLayerPiece[] m_arrLayerPieces;
	protected int m_nPiecesSize;
	
	public WorldLayer()
	{
		m_arrLayerPieces = null;
		m_nPiecesSize = 0;
	}
	
	public int Load(DataInputStream p_DIS) throws IOException
	{
		Destroy();
		
		// The stream gives a piece count first, then that many serialized pieces in order.
		m_nPiecesSize = p_DIS.readInt();
		m_arrLayerPieces = new WorldLayerPiece[m_nPiecesSize];
		for (int i=0; i<m_nPiecesSize; i++)
		{
			m_arrLayerPieces[i] = new WorldLayerPiece();
			m_arrLayerPieces[i].Load(p_DIS);
		}
		return 1;
	}
	
	public WorldLayerPiece GetLayerPiece( int n )	{	return m_arrLayerPieces[n]; }
	
	public int GetPiecesSize()	{ return m_nPiecesSize; }
	
	public void Render( int nMinPiece, int nMaxPiece, float fCameraX, float fCameraY )
	{
		// Bounds are clamped to 0 .. size-1 and are inclusive; with 5 pieces, a range of -2 to 9
		// draws pieces 0 to 4.
		if( nMinPiece < 0 )				nMinPiece = 0;
		if( nMaxPiece >= m_nPiecesSize )	nMaxPiece = m_nPiecesSize - 1;
		for( int i=nMinPiece; i<=nMaxPiece; i++ ) 
			m_arrLayerPieces[i].Render( fCameraX, fCameraY );
	}
	
	public void RenderSkier( int nMinPiece, int nMaxPiece, float fCameraX, float fCameraY, Skier p_Skier )
	{
		if( nMinPiece < 0 )				nMinPiece = 0;
		if( nMaxPiece >= m_nPiecesSize )	nMaxPiece = m_nPiecesSize - 1;
		int nCount = 0;
		for( int i=nMinPiece; i<=nMaxPiece; i++ ) 
			nCount += m_arrLayerPieces[i].RenderSkier( fCameraX, fCameraY, p_Skier );
		// No piece in range drew the skier, so it is drawn last, above every object.
		if (nCount==0) p_Skier.Render();
	}	
	
	public void Destroy()
	{
		if( m_arrLayerPieces != null )
		{
			for( int i=0; i<m_nPiecesSize; i++ )
			{
				if( m_arrLayerPieces[i] != null )
				{
					m_arrLayerPieces[i].Destroy();
					m_arrLayerPieces[i] = null;
				}
			}
			m_arrLayerPieces = null;
		}
		m_nPiecesSize = 0;
	}
}
