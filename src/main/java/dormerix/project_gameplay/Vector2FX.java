/*
 * A 2D vector in fixed point where 4096 stands for 1.0. It can be normalized to length 4096 and
 * converted to and from an angle in fixed-point degrees through FXUtility's tables. Angles are
 * measured from +Y, and positive X gives angles below 180.
 */
package dormerix.project_gameplay;

public class Vector2FX
{
    public long x;
    public long y;
    
    public Vector2FX()
    {
        x = 0;
        y = 0;
    }
	
    /**
     * The squared length is computed first; a value of 1 or less leaves the vector unchanged and
     * returns 0. Otherwise each component is multiplied by 4096 and divided by the root from
     * FXUtility.Sqrt, and that root is returned. Example: given a root of 5·4096, (3·4096, 4·4096)
     * becomes (2457, 3276).
     */
    public long Normalize()
    {
        long fxLength = (x*x)/4096 + (y*y)/4096;
        if(fxLength > 1)
        {
            fxLength = FXUtility.Sqrt(fxLength);
            x *= 4096; y *= 4096;
            x /= fxLength;
            y /= fxLength;
        }
        else
        {
            fxLength = 0L;
        }
        return fxLength;
    }
    
    public static void VectorFromAngle(long fxAngle, Vector2FX dst)
    {
        // Works in whole degrees with one wrap step, so inputs between -360 and 719 degrees index
        // the tables.
        int nAngle = (int)(fxAngle / 4096);
        if(nAngle >= 360)
        {
            nAngle -= 360;
        }
        if(nAngle < 0)
        {
            nAngle += 360;
        }
        dst.x = FXUtility.m_VectorFromAngleX[nAngle];
        dst.y = FXUtility.m_VectorFromAngleY[nAngle];
    }
    
    /**
     * The cosine against (0, 4096) is simply the normalized y. A negative x mirrors the arc-cosine
     * to 360 minus the angle, which puts -X directions in the 180 to 360 range.
     */
    public static long AngleFromVector(Vector2FX src)
    {
        long fxAngle;
        if(src.x == 0 && src.y == 0)
        {
            fxAngle = -3 * 4096 * 1000; /*-3000.0f*/
        }
        else
        {
            Vector2FX vec1 = new Vector2FX();
            vec1.x=0L;
            vec1.y=1L*4096;
            long fxLength = (src.x*src.x)/4096 + (src.y*src.y)/4096;
            if(fxLength <= 1)
            {
                fxAngle = -3 * 4096 * 1000; /*-3000.0f*/
            }
            else
            {
                fxLength = FXUtility.Sqrt(fxLength);
                Vector2FX vec2 = new Vector2FX();
                vec2.x = 4096 * src.x / fxLength;
                vec2.y = 4096 * src.y / fxLength;
                long fxCos = (vec1.x*vec2.x + vec1.y*vec2.y) /4096;
                fxAngle = FXUtility.ArcCos(fxCos);
                if(fxAngle < 0)
                {
                    fxAngle += 360 * 4096;/* 360.0f;*/
                }
                if(src.x < 0)
                {
                    fxAngle = 360 * 4096 - fxAngle; /*360.0f*/
                }
            }
        }
        return fxAngle;
    }
}
