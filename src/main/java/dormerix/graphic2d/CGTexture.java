/*
 * Wraps one Android Bitmap with its size and a name, loaded from a file through FileManager or set
 * directly. LoadTexture and SetBitmap fill the bitmap, width and height together, and CreateMipMap
 * derives a half-size copy from that bitmap, so it needs one of them first. TextureManager matches
 * textures by the stored name and keeps or drops them by m_bNotDelete.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * CGTexture.
 */
public class CGTexture
{
	/* Protected data */
	protected String m_szName;
	protected int m_nWidth;
	protected int m_nHeight;
	protected int[] m_TextureID = null;
	protected Bitmap m_bm; // handle to bitmap
	protected Bitmap m_mipmap;
	/**
	 * True after construction; TextureManager.DeleteTextures removes only textures where this is
	 * false.
	 */
	public boolean m_bNotDelete;

	public static void Init(int nWidth, int nHeight)
	{
	}
	
	public CGTexture()
	{
		m_bm = null;
		m_mipmap = null;
		m_bNotDelete = true;
	}

	/**
	 * Returns 1 on success and 0 when the file cannot be opened or decoded; width and height come
	 * from the decoded bitmap.
	 */
	public int LoadTexture(String szFileName)
	{
		 int result = 1; 
			
		 System.out.println("1. Loading "+szFileName);
			    
		 
		 InputStream imageStream = null;
	        try
	        {
	        	// An open that throws and one that yields a null stream both end in a return of 0
	        	// before any decoding.
	        	imageStream = FileManager.OpenFile2(szFileName);
	        }
	        catch ( Exception e )
	        {
	            result = 0;
	        }
	        
	        if (imageStream==null) return 0;
	    
		// decodeStream gives null for data it cannot decode; the stream is closed before that
		// check so it is released either way.
		m_bm = BitmapFactory.decodeStream(imageStream);
		try { imageStream.close(); } catch (IOException e) {}
		System.out.println("2. Loading "+szFileName);
		if (m_bm == null) return 0;
			
		m_nWidth = m_bm.getWidth();
		m_nHeight = m_bm.getHeight();
	
		SetName(szFileName);
		
		return result;
	}

	public static CGTexture RotateWithClip(CGTexture pBB, float fAngle,
			float clipW, float clipH)
	{
System.out.println("CGTexture.RotateWithClip - call to unimplemented method");
		
		
		return null;
	}

	/**
	 * Records size and name only; the bitmap field is not touched.
	 */
	public int CreateEmptyTexture(int nWidth, int nHeight, int bkColour,
			String szName)
	{
		m_nWidth = nWidth;
		m_nHeight = nHeight;
		SetName(szName);
		return 1;
	}

	public Bitmap GetBitmap()
	{
		return m_bm;
	}
	public Bitmap GetMipBitmap()
	{
		return m_mipmap;
	}
	public void SetBitmap(Bitmap b)
	{
		m_bm = b;
		// b must be non-null, since its size is read at once.
		m_nWidth = m_bm.getWidth();
		m_nHeight = m_bm.getHeight();
	}
		
	public void CreateMipMap()
	{
		// Integer halving: a 101x64 bitmap gives a 50x32 mipmap.
		m_mipmap  = Bitmap.createScaledBitmap(m_bm, m_bm.getWidth()/2, m_bm.getHeight()/2, true);
	}
	
	public void SetName(String szName)
	{
		// One leading '/' is dropped, so "/a.png" is stored as "a.png"; an empty name throws from
		// charAt.
		if (szName.charAt(0) == '/')
		{
			szName = szName.substring(1);
		}

		m_szName = szName;
	}

	public String GetName()
	{
		return m_szName;
	}

	public int GetWidth()
	{
		return m_nWidth;
	}

	public int GetHeight()
	{
		return m_nHeight;
	}
}
