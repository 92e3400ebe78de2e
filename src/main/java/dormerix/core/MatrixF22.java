/*
 * A 2x2 float matrix for VectorF2 that treats the vector as a row times the matrix, so x' = x*_00
 * + y*_10. Every setter overwrites all four entries. GetTransformMatrix writes through a shared
 * static scratch vector, so its calls must not overlap.
 */
package dormerix.core;

class MatrixF22
{
	static VectorF2 v = new VectorF2();
	public	float	_00,_01;
	public	float	_10,_11;
		
	public void MatrixF22_Mul_VectorF2( VectorF2 vec, VectorF2 dst )
	{
		dst.x = vec.x*_00 + vec.y*_10;
		dst.y = vec.x*_01 + vec.y*_11;
	}
	
	public void MatrixF22_Copy( MatrixF22 pSrc )
	{
		_00 = pSrc._00;	_01 = pSrc._01;
		_10 = pSrc._10;	_11 = pSrc._11;
	};
		
	public void MatrixF22_Identity()
	{
		_00 = 1.0f;_01 = 0.0f;
		_10 = 0.0f;_11 = 1.0f;
	};

	public void MatrixF22_Scale( float x, float y )
	{
		_00 = x; _01 = 0.0f;
		_10 = 0.0f; _11 = y;
	}

	/**
	 * The given sine and cosine are stored directly; fAngle is not used.
	 */
	public void MatrixF22_Rot( float fSinX, float fCosX, float fAngle )
	{
		_00 = fCosX;	_10 = -fSinX;
		_01 = fSinX;	_11 =  fCosX;
	}
	
	/**
	 * Computes left times right in the same layout; this must not also be left or right, since _00
	 * is overwritten before the next lines read it.
	 */
	public void MatrixF22_Multiply( MatrixF22 left, MatrixF22 right )
	{
		_00 = left._00*right._00 + left._10*right._01;
		_10 = left._00*right._10 + left._10*right._11;
		_01 = left._01*right._00 + left._11*right._01;
		_11 = left._01*right._10 + left._11*right._11;
	}
	
	public static void GetTransformMatrix( VectorF2 vec, MatrixF22 dst )
	{
		v.x = vec.x;
		v.y = vec.y;
		
		v.Normalize();
		
		// With x zero, the result scales both axes by 1/y.
		if ( v.x == 0 )
		{
			dst._00 = 1.0f/v.y;	dst._10 = 0.0f;
			dst._01 = 0.0f;	dst._11 = 1.0f/v.y;
		}
		else
		{
			float fL2 = (v.x*v.x + v.y*v.y);
			dst._00 = v.y/fL2;	dst._10 = -v.x/fL2;
			dst._01 = v.x/fL2;	dst._11 =  v.y/fL2;
		}
	};
}
