/*
 * Record of one world object's texture name, size and mirror flag.
 */
package dormerix.skiing_gameplay;

public class TmpWorldObject
{
    public String m_szTextureName;
    public int    m_nW;
    public int    m_nH;
    public boolean m_bMirrored;
}
