/*
 * Keeps a single static list of world object templates, whose IDs are their positions in import
 * order.
 */
package dormerix.skiing_gameplay;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class TmpWorldObjectsDataBase
{
    public static Vector m_vector = new Vector();

      static void Clear()
    {
        m_vector.removeAllElements();
    }

      static void Add(TmpWorldObject tmp)
    {
        m_vector.addElement(tmp);
    }

      static TmpWorldObject GetByID(int id)
    {
        // Out-of-range IDs, negative ones included, return null instead of throwing.
        if(id >= 0 && id < m_vector.size()) return (TmpWorldObject)m_vector.elementAt(id);
        return null;
    }

      /**
       * Stream layout: an int count, then for each object an int name length, that many bytes each
       * taken as one char, an int width, an int height, and a mirror byte where nonzero means
       * true. Appends without clearing, so call Clear first to start IDs from 0. Always returns 1.
       */
      public static int Import(DataInputStream dis) throws IOException
    {
        int nSize = dis.readInt();
        System.out.println("TmpObjects = " + nSize);
        for(int i=0; i<nSize; i++)
        {
            int nL = dis.readInt();

            char[] szTextureName = new char[nL];
            for(int j=0; j<nL; j++)
            {
                szTextureName[j] = (char)dis.readByte();
            }
            String str = new String(szTextureName);

            int nW = dis.readInt();
            int nH = dis.readInt();
            int nM = dis.readByte();

            TmpWorldObject tmp = new TmpWorldObject();

            tmp.m_szTextureName = str;
            tmp.m_nW = nW;
            tmp.m_nH = nH;
            tmp.m_bMirrored = (nM != 0);

            Add(tmp);
        }

        return 1;
    }

}
