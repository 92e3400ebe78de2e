/*
 * 3D counterpart of Vector2FX.Normalize, rescaling x, y and z to length 4096 and returning the
 * root, or returning 0 with no change when the squared length is 1 or less.
 */
package dormerix.project_gameplay;

public class Vector3FX
{
    public long x;
    public long y;
    public long z;
	
    public Vector3FX()
    {
        x = 0;
        y = 0;
        z = 0;
    }
    
    public long Normalize()
    {
        long fxLength = (x*x)/4096 + (y*y)/4096 + (z*z)/4096;
        if(fxLength > 1)
        {
            fxLength = FXUtility.Sqrt(fxLength);
            x *= 4096; y *= 4096; z *= 4096;
            x /= fxLength;
            y /= fxLength;
            z /= fxLength;
        }
        else
        {
            fxLength = 0;
        }
        return fxLength;
    }
}
