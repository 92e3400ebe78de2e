/*
 * Mutable 2D float vector with in-place normalisation and conversions between a vector and a
 * degree angle measured from the +y axis (0,1).
 */
package dormerix.core;

public class VectorF2 {
	public float x;
	public float y;
				
	/**
	 * Returns the length before scaling; a zero vector stays (0,0) rather than dividing by zero.
	 */
	public float Normalize() {
        float fL = (float)Math.sqrt(x * x + y * y);
        if (fL > 0.0f) {
            x /= fL;
            y /= fL;
        } else {
            x = 0.0f;
            y = 0.0f;
        }
        return fL;
    }
	
	public static void VectorFromAngle(float fAngle, VectorF2 dst) {
	    VectorF2 vec = new VectorF2();
	    vec.x = 0.0f;
	    vec.y = 1.0f;
	    float fRA = (3.1415f * fAngle) / 180.0f;
	    {
	        MatrixF22 m = new MatrixF22();
	        m.MatrixF22_Rot((float)Math.sin(fRA), (float)Math.cos(fRA), fAngle);
	        m.MatrixF22_Mul_VectorF2(vec, dst);
	    }
	}
	
	public static float AngleFromVector(VectorF2 src) {
	    // -3000 marks a zero or near-zero vector, which has no angle.
	    float fAngle = -3000.0f;
	    if(src.x == 0.0f && src.y == 0.0f) return fAngle;
        
	    final float vec1_X = 0.0f;
	    final float vec1_Y = 1.0f;    
	    float fLength = src.x * src.x + src.y * src.y;
	    if (fLength <= 0.000001f) return fAngle;
	    fLength = (float)Math.sqrt(fLength);
	    float vec2_X = src.x / fLength;
	    float vec2_Y = src.y / fLength;
	    float fCos = vec1_X * vec2_X + vec1_Y * vec2_Y;
	    
	    fAngle = (float)MathExt.acos(fCos) * 57.29579f;
	    // acos covers only 0..180, so negative x is mirrored: (-1,0) gives 90, then 270.
	    if (src.x < 0.0f) fAngle = 360.0f - fAngle;  
		if(fAngle < 0.0f) fAngle += 360.0f;	                
	    return fAngle;
	}
}
