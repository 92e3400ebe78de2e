/*
 * Holds one key/value string pair; the no-argument constructor sets both parts to empty strings.
 */
package dormerix.project_gameplay;

class CGParam
{
    public CGParam(){ m_szKey = new String(""); m_szValue = new String(""); }
    public CGParam(String szKey, String szValue){ m_szKey = szKey; m_szValue = szValue; }

    public String m_szKey;
    public String m_szValue;
}
