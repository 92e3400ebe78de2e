/*
 * Tests whether two 2D segments cross, in fixed point where 4096 stands for 1.0. Each segment is
 * turned into a line equation A·x + B·y + C = 0 and the crossing is solved by Cramer's rule. The
 * crossing point must then lie inside both segments' bounding boxes. The result is -4096 for no
 * crossing, otherwise the position along the first segment scaled to 0..4096.
 */
package dormerix.project_gameplay;

public class MathEx
{ 
    /**
     * Example: segment 1 from (0,0) to (8192,0) and segment 2 from (4096,-4096) to (4096,4096).
     * This gives W = 16384 and a crossing at (4096, 0), which lies in both boxes, so the result is
     * 4096·4096/8192 = 2048, the midpoint.
     */
    public static long CheckSections( long fromX1, long fromY1, long toX1, long toY1, long fromX2, long fromY2, long toX2, long toY2)
    {
        long fxCrossX, fxCrossY, W, Wx, Wy;
        
        //section ScAB
        long A1= toY1 -fromY1;
        long B1= fromX1-toX1;
        long C1= -(A1*fromX1 + B1*fromY1)/4096;

        //section ScCD
        long A2= toY2 -fromY2;
        long B2= fromX2-toX2;
        long C2= -(A2*fromX2 + B2*fromY2)/4096;

        W = (A1*B2 - A2*B1)/4096;

        // A zero determinant means the lines are parallel or collinear. Both are reported as no
        // crossing.
        if( ( W )==0)
        {
            return -4096;
        }
        else
        {
            Wx = (-C1*B2 - -C2*B1);
            Wy = (-C2*A1 - -C1*A2);
            fxCrossX = Wx/W;
            fxCrossY = Wy/W;

            //Check is there any intersection

            if( fromX2 == toX2)
            {
                fxCrossX = fromX2;
            }

            if( fromX1 == toX1)
            {
                fxCrossX = fromX1;
            }

            // A horizontal segment fixes Y the same way.
            if( fromY2 == toY2)
            {
                fxCrossY = fromY2;
            }

            if( fromY1 == toY1)
            {
                fxCrossY = fromY1;
            }

            if(!Check_QuickPointInSection( fromX1, fromY1, toX1, toY1, fxCrossX, fxCrossY))
                return -4096;

            if(!Check_QuickPointInSection( fromX2, fromY2, toX2, toY2, fxCrossX, fxCrossY))
                return -4096;

            // A vertical first segment has no X span, so the fraction is measured along Y instead.
            if( fromX1 != toX1)
                return 4096*(fxCrossX-fromX1)/( toX1-fromX1);
            else
                return 4096*(fxCrossY-fromY1)/( toY1-fromY1);
        }
    }
    
    /**
     * Inclusive bounding-box test. Endpoints count as inside.
     */
    public static boolean Check_QuickPointInSection( long Ax, long Ay, long Bx, long By, long Px, long Py)
    {
        return ((Px < Min(Ax,Bx)? false: (Px > Max(Ax,Bx)? false : (Py < Min(Ay,By) ? false:( Py> Max(Ay,By) ? false: true)))));
    }
    
    public static long Min(long a, long b)
    {
        return ((a < b) ? a : b);
    }
    
    public static long Max(long a, long b)
    {
        return ((a > b) ? a : b);
    }
}
