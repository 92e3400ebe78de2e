/*
 * Stores key/value string pairs read from a stream and looks values up by key. The stream holds a
 * pair count, then for each string an int length followed by that many bytes, one byte per char.
 * Lookup is a linear scan.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class MissionParams
{
    private Vector m_array = new Vector(3, 2);
    
    public void deSerialize(DataInputStream dis) throws IOException
    {		
        int nSize;
        int nL;

        int i = 0;

        // Earlier entries are dropped, so each call replaces the whole set.
        m_array.removeAllElements();
        nSize = dis.readInt();
        for(int k = 0; k < nSize; k ++)
        {
            char[] szName1 = new char[(nL = dis.readInt())];
            for(i = 0; i < nL; i ++)
            {
                szName1[i] = (char)dis.readByte();
            }

            String szKey = new String(szName1);

            char[] szName2 = new char[(nL = dis.readInt())];
            for(i = 0; i < nL; i ++)
            {
                szName2[i] = (char)dis.readByte();
            }
            String szValue = new String(szName2);

            Add(szKey, szValue);
        }		
    }

    public void Add(String szKey, String szValue)
    {
        CGParam pParam = new CGParam(szKey, szValue);
        m_array.addElement(pParam);
    }

    /**
     * Returns the first match in insertion order, so a duplicate key returns the value added
     * first. A missing key returns an empty string rather than null.
     */
    public String GetValue(String szKey)
    {
        final int nSize = m_array.size();
        
        String szValue;

        for (int i = 0; i < nSize; ++i)
        {
            if (((CGParam)m_array.elementAt(i)).m_szKey.equals(szKey))
            {
                szValue = ((CGParam)m_array.elementAt(i)).m_szValue;
                return szValue;
            }
	}

	szValue= new String("");
	
	return szValue;
    }
}
