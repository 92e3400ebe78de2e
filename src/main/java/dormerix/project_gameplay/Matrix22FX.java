/*
 * A 2×2 matrix in fixed point where 4096 stands for 1.0, used with Vector2FX. With _00 and _10 in
 * the row for x, and _01 and _11 in the row for y, multiplication gives dst.x = x·_00 + y·_10.
 * Rotation reads FXUtility's angle tables. GetTransformMatrix builds a rotation that maps a given
 * direction onto +Y.
 */
package dormerix.project_gameplay;

class Matrix22FX
{
    public long _00;
    public long _10;
    public long _01;
    public long _11;
    
    /**
     * Scratch vector that GetTransformMatrix overwrites on every call.
     */
    static Vector2FX v = new Vector2FX();
    
    public void MatrixF22_Mul_VectorF2(Vector2FX vec, Vector2FX dst)
    {
        dst.x = ((vec.x*_00 + vec.y*_10) / 4096);
        dst.y = ((vec.x*_01 + vec.y*_11) / 4096);
    }
    
    public void Matrix22FX_Copy(Matrix22FX pSrc)
    {
        _00 = pSrc._00;
        _01 = pSrc._01;
        _10 = pSrc._10;
        _11 = pSrc._11;
    }
    
    public void Matrix22FX_Identity()
    {
        _00 = 1*4096;
        _01 = 0;
        _10 = 0;
        _11 = 1*4096;
    }
    
    public void Matrix22FX_Scale(long fxX, long fxY)
    {
        _00 = fxX;
        _01 = 0;
        _10 = 0;
        _11 = fxY;
    }
    
    public void MatrixF22_Rot(long fxAngle)
    {
        // Works in whole degrees. Only one 360 adjustment is made, so inputs must lie between -360
        // and 719 degrees.
        int nAngle = (int)(fxAngle/4096);
        if(nAngle >= 360)
            nAngle -= 360;
        if(nAngle < 0)
            nAngle += 360;
        _00 = FXUtility.m_CosX[nAngle];
        _10 = -FXUtility.m_SinX[nAngle];
        _01 = FXUtility.m_SinX[nAngle];
        _11 = FXUtility.m_CosX[nAngle];
    }
    
    /**
     * Each field is written right after it is computed, so a and b must be objects other than
     * this.
     */
    public void Matrix22FX_Multiply( Matrix22FX a, Matrix22FX b)
    {
        _00 = (a._00*b._00 + a._10*b._01) /4096;
        _10 = (a._00*b._10 + a._10*b._11) /4096;
        _01 = (a._01*b._00 + a._11*b._01) /4096;
        _11 = (a._01*b._10 + a._11*b._11) /4096;
    }
    
    /**
     * The matrix has rows (y, -x) and (x, y) for the normalized direction, divided by its squared
     * length. Applied to that direction it gives roughly (0, 4096). Example: (4096, 0) gives _00 =
     * 0, _10 = -4096, _01 = 4096, _11 = 0.
     */
    public static void GetTransformMatrix(Vector2FX vec, Matrix22FX dst)
    {
        v.x = vec.x;
        v.y = vec.y;
        v.Normalize();
        // For a direction along Y this reduces to ±identity. (0, -4096) gives -4096 on the
        // diagonal, which flips it to +Y.
        if(v.x == 0)
        {
            dst._00 = (4096*4096) / v.y;
            dst._10 = 0;
            dst._01 = 0;
            dst._11 = (4096*4096) / v.y;
        }
        else
        {
            long fxL2 = (v.x*v.x + v.y*v.y) /4096;
            dst._00 = (v.y*4096) / fxL2;
            dst._10 = (-v.x*4096) / fxL2;
            dst._01 = (v.x*4096) / fxL2;
            dst._11 = (v.y*4096) / fxL2;
        }
    }
}
