/*
 * Converts float arguments to fixed point, calls the fixed point segment test and scales its
 * answer back to a float, next to a plain arc cosine.
 */
package dormerix.core;

import dormerix.project_gameplay.MathEx;

/**
 * Float forms of the math helpers. CheckSections is served by the fixed point MathEx (4096 = 1.0).
 */
public class MathExt
{
	/**
	 * Returns the crossing's fraction along the first segment, negative when the segments do not
	 * cross.
	 */
	public static float CheckSections(float fromX1, float fromY1, float toX1, float toY1,
		float fromX2, float fromY2, float toX2, float toY2)
	{
		// A fixed point result of 2048 comes back as 2048 / 4096 = 0.5, and a negative result
		// stays negative.
		return MathEx.CheckSections(fx(fromX1), fx(fromY1), fx(toX1), fx(toY1),
			fx(fromX2), fx(fromY2), fx(toX2), fx(toY2)) / 4096f;
	}

	/**
	 * Each coordinate is scaled by 4096 and truncated toward zero, so 3.5 becomes 14336 and 10.2
	 * becomes 41779.
	 */
	private static long fx(float f)
	{
		return (long)(f * 4096f);
	}

	/**
	 * Arc cosine in radians.
	 */
	public static double acos(double d)
	{
		return Math.acos(d);
	}
}
