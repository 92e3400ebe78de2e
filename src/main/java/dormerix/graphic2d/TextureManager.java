/*
 * Keeps one static list of loaded textures that acts as a cache keyed by name. AddTexture by name
 * strips a leading '/', prefixes the asset folder, returns a cached entry when Find matches, and
 * otherwise loads the file and caches it only if loading succeeds. Textures can also be registered
 * directly, and they leave the list one by identity, in bulk by their m_bNotDelete flag, or all at
 * once.
 */
package dormerix.graphic2d;

import dormerix.system.Platform;

import java.util.Vector;

/**
 * Texture Manager
 */
public class TextureManager
{
	// information about data in cache
	private static Vector<CGTexture> m_array = new Vector<CGTexture>();

	public static void ClearTextures()
	{
System.out.println("call to unimpl. method TextureManager.ClearTextures");
		
	}

	public static CGTexture Find(String szName)
	{
		int nS = m_array.size();
		
		for (int i=0; i<nS; ++i)
		{
			
			
			// Identity of interned strings matches equal contents; the scan is linear and the
			// first match in insertion order wins.
			if (m_array.elementAt(i).GetName().intern() == szName.intern())
			{
				return m_array.elementAt(i);	
			}
		}
		return null;
	}

	public static CGTexture AddTexture (String szName, int nCreateBuffer, int nCreateMipMaps, int[] arrWidth, int[] arrHeight)
    {
	
		// "/hero.png" becomes "hero.png" before the asset folder prefix is added to form the
		// lookup key.
		String tempName = new String(szName);
		if (tempName.charAt(0) == '/')
		{
			tempName = tempName.substring(1);
		}
		
        String localName = Platform.assetPngFolderName+tempName;

        CGTexture pT = Find(localName);
        if (pT!=null)
        {
        	System.out.println("Znalazlem "+localName);
        }
        else
        {
        	System.out.println("Nie znalazlem "+localName);

			       pT = new CGTexture();
                // A failed load caches nothing and returns null, so a later call tries the file
                // again.
                if (pT.LoadTexture(localName) > 0)
                {
                        m_array.addElement(pT);
                }
                else
                {                	
                		System.out.println("Brak tekstury "+localName);
                	
                		pT = null;
                }
        }
	
        return pT;
    }

	public static CGTexture AddTexture(String filename, int createBuffer, 
			int createMipMaps)
	{
		System.out.println("CGTexture.AddTexture - call to unimplemented method");
		return AddTexture(filename, 0, 0, null, null);
	}

	
	public static CGTexture AddTexture(String filename)
	{		
		return AddTexture(filename, 0, 0, null, null);
	}

	public static void DeleteTexture(CGTexture pT)
	{
		int nS = m_array.size();
		
		for (int i=0; i<nS; ++i)
		{
			if (m_array.elementAt(i) == pT)
			{
				
				// Only the first entry that is this very object is removed; the break ends the
				// loop since removal shifts the indices.
				m_array.remove(i);
					
				break;
			}
		}			
	}
	
	public static void DeleteTextures()
	{					
		int nS = m_array.size();
		
		// Walking backwards means remove(i) only shifts entries already visited; textures with
		// m_bNotDelete true, the default for a new CGTexture, stay.
		for (int i=nS-1; i>=0; --i)
		{
			if (m_array.elementAt(i).m_bNotDelete == false)
			{
				m_array.remove(i);			
			}
		}			
	}	

	public static void AddTexture(CGTexture t)
	{
		// Appended without a duplicate check; Find returns the earliest of equal names.
		m_array.addElement(t);
	}

	public static void Destroy() 
	{
		m_array.removeAllElements();
	}

}
