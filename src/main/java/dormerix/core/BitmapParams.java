/*
 * Reads a bitmap's name and a list of per-frame offsets from a binary stream, and registers one
 * texture per frame with TextureManager. Callers then read the name, the frame count and each
 * frame by index. Load must run before the getters, and Destroy nulls both fields, so any getter
 * used after it throws.
 */
package dormerix.core;

import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

class BitmapParams
{
    private String m_csBitmapName;
    private Vector m_arrBitmapFrameParams;
    
    public BitmapParams()
    {
    }
    
    public int Load(DataInputStream dis) throws IOException
    {
        // m_csBitmapName
        int nL = dis.readInt();
        // The stored length counts four trailing bytes that are read but dropped, e.g. nL = 10
        // keeps 6 chars; nL below 4 throws here.
        char[] szBufferString = new char[nL - 4];
        for (int i=0; i<nL; ++i)
        {
            char b = (char)dis.readByte();
            if (i < nL - 4)
            {
                szBufferString[i] = b;
            }
        }
        m_csBitmapName = new String(szBufferString);
        
        // m_arrBitmapFrameParams
        m_arrBitmapFrameParams = new Vector();
        nL = dis.readInt();
        for (int i=0; i<nL; ++i)
        {
            BitmapFrameParams bitmapFrameParams = new BitmapFrameParams();
            
            bitmapFrameParams.m_nOffsetX = dis.readInt();
            bitmapFrameParams.m_nOffsetY = dis.readInt();
            
            // Each frame's texture name is the bitmap name plus the frame index, so frame 2 of
            // "tree" becomes "tree_2.png".
            String csFrameBitmapName = new String(szBufferString) + "_" + i + ".png";
            bitmapFrameParams.m_Texture = TextureManager.AddTexture(csFrameBitmapName, 0, 0, null, null);
            
            m_arrBitmapFrameParams.addElement(bitmapFrameParams);
        }
        
        // Always returns 1; a failed read surfaces only as an IOException.
        return 1;
    }
    
    public String GetBitmapName()
    {
        return m_csBitmapName;
    }
    
    public int GetSize()
    {
        return m_arrBitmapFrameParams.size();
    }
    
    public BitmapFrameParams Get(int i)
    {
        return (BitmapFrameParams)m_arrBitmapFrameParams.elementAt(i);
    }
    
    public void Destroy()
    {
        m_arrBitmapFrameParams.removeAllElements();
        m_arrBitmapFrameParams = null;
        m_csBitmapName = null;
    }
}
