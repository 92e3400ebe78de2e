/*
 * Loads a frame-by-frame sprite animation from a binary stream, then draws and measures its
 * frames. Load opens the file, Import fills the frame list and the layer list, and
 * CalculateAnimationTime then caches the total duration. Each frame record names a bitmap frame
 * index, a per-frame shift and a duration. Every layer supplies its first bitmap's frame at that
 * index, so drawing and measuring walk all layers for one frame. The shift is multiplied by the
 * factors set through SetScaleDXDY, while bitmap offsets and texture sizes are used unscaled.
 */
package dormerix.core;

import dormerix.graphic2d.Graphic2D;
import dormerix.skiing_gameplay.Engine;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class AnimationParams
{
	/**
	 * Frames in playback order; each element's m_nIndex picks a frame inside every layer's bitmap,
	 * so playback order and bitmap order can differ.
	 */
	private Vector m_arrFrames;
	private Vector m_arrLayers;
	private int m_nFrameDX;
	private int m_nFrameDY;
	private int m_nAnimationTime;
	public static boolean m_bHalfSize = false;
	/**
	 * Multipliers applied only to the per-frame DX/DY shifts; 1.0 leaves them as loaded.
	 */
	private float m_fScaleDX = 1.0f;
	private float m_fScaleDY = 1.0f;
	
	//-----------------------------------------------------------------------
	public int GetFramesSize()
	{
		return m_arrFrames.size();
	}
	
	//-----------------------------------------------------------------------
	public AnimFrameParams GetFrame( int nIndex )
	{
		return (AnimFrameParams)m_arrFrames.elementAt( nIndex );
	}
	
	//-----------------------------------------------------------------------
	public int GetLayersSize()
	{
		return m_arrLayers.size();
	}
	
	//-----------------------------------------------------------------------
	public AnimLayerParams GetLayer( int nIndex )
	{
		return (AnimLayerParams)m_arrLayers.elementAt( nIndex );
	}
	
	//-----------------------------------------------------------------------
	private void CalculateAnimationTime()
	{
		// Sum of all frame durations, cached by Load so GetAnimationTimeInMs is a plain read;
		// durations 100, 50 and 80 give 230.
		m_nAnimationTime = 0;
		
		int nFS = m_arrFrames.size();
		
		for( int i=0; i<nFS; i++ )
		{
			m_nAnimationTime += GetFrame( i ).m_nTime; 
		}
	}
	
	//-----------------------------------------------------------------------
	public int GetAnimationTimeInMs()
	{
		return m_nAnimationTime;
	}

	//-----------------------------------------------------------------------
	public int GetFrameForTime( int nTimeInMs )
	{
		// Frame i covers a half-open span from the sum of earlier durations up to that sum plus
		// its own; with durations 100 and 50, time 99 gives 0, time 100 gives 1, and time 150 runs
		// past the end.
		int nAnimationTime = 0;
		
		int nFS = m_arrFrames.size();
		
		for( int i=0; i<nFS; i++ )
		{
			nAnimationTime += GetFrame( i ).m_nTime;
			if( nAnimationTime > nTimeInMs ) return i;
		}
		
		// Past the end the result is the frame count plus 999, e.g. 1001 for two frames;
		// DrawFrame, GetFrameBottomY and GetFrameCenterX clamp any index at or above the count to
		// the last frame.
		return nFS + 1000 - 1; 
	}
	
	//-----------------------------------------------------------------------
	public int Load( String csFileName )
	{
		// Declared outside the try so the catch block can close it.
		InputStream is = null;
		try
		{
			is = FileManager.OpenFile( csFileName );
			DataInputStream dis = new DataInputStream( is );
			Import( dis );
			// Closing the DataInputStream also closes the underlying file stream.
			dis.close();
			System.out.println( "File loaded" );
		}
		catch (Exception e)
		{
			Log.DEBUG_LOG( 16, "AnimationParams " + csFileName + " loading error!!!" );
			// On failure the stream is closed quietly and 0 is returned; the total time is not
			// recomputed, and the lists keep whatever Import read before the error.
			try { if (is != null) is.close(); } catch (IOException e2) {}

			return 0;
		}

		// Runs only after a successful Import, and success is reported as 1.
		CalculateAnimationTime();

		return 1;
	}

	//-----------------------------------------------------------------------
	private int Import( DataInputStream dis ) throws IOException
	{
		m_arrFrames = new Vector<AnimFrameParams>();
	
		// Stream layout: a frame count, then four big-endian ints per frame in the order index,
		// DX, DY, time; then a layer count followed by each layer's own data.
		int nL = dis.readInt();
	
		for( int i=0; i<nL; i++ )
		{
			AnimFrameParams afp = new AnimFrameParams();
			afp.m_nIndex = dis.readInt();
			afp.m_nDX = dis.readInt();
			afp.m_nDY = dis.readInt();
			afp.m_nTime = dis.readInt();
			m_arrFrames.addElement( afp );
		}

		m_arrLayers = new Vector<AnimLayerParams>();
		
		nL = dis.readInt();
		
		for( int i=0; i<nL; i++ )
		{
			AnimLayerParams alp = new AnimLayerParams();
			
			alp.Load( dis );
			
			m_arrLayers.addElement( alp );
		}
		return 1;
	}

	//-----------------------------------------------------------------------
	public void Destroy()
	{
		// After this both lists are null, so Load must run again before any other method here is
		// used.
		m_arrFrames.removeAllElements();
		m_arrLayers.removeAllElements();

		m_arrFrames = null;
		m_arrLayers = null;
	}

	//-----------------------------------------------------------------------
	public int GetFrameDX()
	{
		return m_nFrameDX;
	}

	//-----------------------------------------------------------------------
	public int GetFrameDY()
	{
		return m_nFrameDY;
	}
	
	//-----------------------------------------------------------------------
	public float GetDXForFrame( int nFrame )
	{
		AnimFrameParams afp = (AnimFrameParams)m_arrFrames.elementAt( nFrame );
		// Unlike DrawFrame, this returns the scaled shift as a float without truncating it.
		return (m_fScaleDX * afp.m_nDX);
	}
	
	//-----------------------------------------------------------------------
	public float GetDYForFrame( int nFrame )
	{
		AnimFrameParams afp = (AnimFrameParams)m_arrFrames.elementAt( nFrame );
		return (m_fScaleDY * afp.m_nDY);
	}
	
	//-----------------------------------------------------------------------
	public void DrawFrame( int nIndex, int x, int y )
	{
		if( nIndex >= m_arrFrames.size() ) nIndex = m_arrFrames.size() - 1;

		AnimFrameParams afp = (AnimFrameParams)m_arrFrames.elementAt( nIndex );
		int nFrame = afp.m_nIndex;
		int nDX = (int)(m_fScaleDX * afp.m_nDX);
		int nDY = (int)(m_fScaleDY * afp.m_nDY);
		int nX,nY;
		
		int nL = m_arrLayers.size();

		for( int l=0; l<nL; l++ )
		{
			AnimLayerParams alp = (AnimLayerParams)m_arrLayers.elementAt( l );
			
			// Only the first bitmap of each layer is used, at the bitmap frame named by the
			// animation frame.
			BitmapParams bp = alp.Get( 0 );
			BitmapFrameParams bfp = bp.Get( nFrame );
			
			// Position is anchor + truncated scaled shift + bitmap offset, then integer-divided by
			// Engine.m_nDivideScale; x 100, DX 10, scale 0.5, offset 3 and divide 2 give
			// (100+5+3)/2 = 54. Layers are drawn in list order.
			nX = x + nDX;
			nY = y + nDY;
			nX += bfp.m_nOffsetX;
			nY += bfp.m_nOffsetY;
			Graphic2D.Draw( bfp.m_Texture, nX/Engine.m_nDivideScale, nY/Engine.m_nDivideScale, Graphic2D.TRANS_NONE );
		}		
	}

	//-----------------------------------------------------------------------
	public int GetFrameBottomY( int nIndex )
	{
		// zwraca najnizsza warstwe tego 'nindex' frame'a
		
		if( nIndex >= m_arrFrames.size() ) nIndex = m_arrFrames.size() - 1;

		AnimFrameParams afp = (AnimFrameParams)m_arrFrames.elementAt( nIndex );
		int nFrame = afp.m_nIndex;
		int nDY = (int)(m_fScaleDY * afp.m_nDY);
		// Any real layer's bottom replaces this start value, so it is returned only when there are
		// no layers; the result is relative to the anchor y and is not divided by
		// Engine.m_nDivideScale.
		int nCurBottom = -1000000;
		
		int nL = m_arrLayers.size();
		
		for( int l=0; l<nL; l++ )
		{
			AnimLayerParams alp = (AnimLayerParams)m_arrLayers.elementAt( l );
			
			BitmapParams bp = alp.Get( 0 );
			BitmapFrameParams bfp = bp.Get( nFrame );
			
			// With DY 4, layers at offsets 5 and 10 with heights 20 and 12 give bottoms of 29 and
			// 26, so 29 is returned.
			int nB = bfp.m_nOffsetY + nDY + bfp.m_Texture.GetHeight();

			if( nB > nCurBottom ) nCurBottom = nB;
		}		
		return nCurBottom;
	}
	
	//-----------------------------------------------------------------------
	public int GetFrameCenterX( int nIndex )
	{
		// zwraca srodek X pierwszej warstwy tego 'nindex' frame'a
		
		if( nIndex >= m_arrFrames.size() ) nIndex = m_arrFrames.size() - 1;

		AnimFrameParams afp = (AnimFrameParams)m_arrFrames.elementAt( nIndex );
		int nFrame = afp.m_nIndex;
		int nDX = (int)(m_fScaleDX * afp.m_nDX);
		
		// Only layer 0 is measured; with no layers elementAt throws.
		AnimLayerParams alp = (AnimLayerParams)m_arrLayers.elementAt( 0 );
		BitmapParams bp = alp.Get( 0 );
		BitmapFrameParams bfp = bp.Get( nFrame );
		
		// Offset 6, DX 4 and width 30 give 6 + 4 + 15 = 25, relative to the anchor x; an odd width
		// rounds down.
		int nC = bfp.m_nOffsetX + nDX + bfp.m_Texture.GetWidth()/2;
			
		return nC;
	}
	
	//-----------------------------------------------------------------------
	public void SetScaleDXDY( float fSX, float fSY )
	{
		// Affects later DX/DY reads and draws; the loaded frame values themselves stay unchanged.
		m_fScaleDX = fSX;
		m_fScaleDY = fSY;
	}
	
	//-----------------------------------------------------------------------
	public float GetScaleDX()
	{
		return m_fScaleDX;
	}
	
	//-----------------------------------------------------------------------
	public float GetScaleDY()
	{
		return m_fScaleDY;
	}

}
