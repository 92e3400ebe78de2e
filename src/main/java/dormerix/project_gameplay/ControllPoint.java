/*
 * Plain holder for a point's coordinates and a direction flag.
 */
package dormerix.project_gameplay;

class ControllPoint
{
    public long m_nX;
    public long m_nY;
    public boolean m_bDir;

    public ControllPoint()
    {
    }
}
