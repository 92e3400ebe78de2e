/*
 * Drifts five cloud images rightward across the top half of the screen using shared static state.
 * initialize sets rows, start positions and speeds, update moves the clouds by elapsed time and
 * wraps them, and render draws them. update and render do nothing until initialize has run.
 */
package dormerix.core;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;

import java.util.Random;

public abstract class InterfaceCloudsEffect
{    
    private static final int CLOUD_NUM_PARTICLES = 5;
    
    private static float[] posX = null;
    private static float[] posY = null;
    private static float[] posDX = null;
    
    public static Random rnd = new Random();
    
    /**
     * Maps each slot to an entry of ObjectsCache.menuClouds; slot 4 draws entry 5, so that array
     * needs at least six images.
     */
    private static int[] indexes = new int[CLOUD_NUM_PARTICLES];
    static
    {
        indexes[0] = 1;
        indexes[1] = 4;
        indexes[2] = 0;
        indexes[3] = 2;
        indexes[4] = 5;
    }    
    private static boolean initialized = false;

    public static boolean initialize()
    {
        posX = new float[CLOUD_NUM_PARTICLES];
        posY = new float[CLOUD_NUM_PARTICLES];
        posDX = new float[CLOUD_NUM_PARTICLES];

        // Each row is a fraction of half the height, e.g. on a 640-pixel-high screen row 0 sits at
        // 0.21875 * 320 = 70.
        posY[0] = 0.21875f * UIScreen.ScreenHeight * 0.5f;
        posY[1] = 0.40625f * UIScreen.ScreenHeight * 0.5f;
        posY[2] = 0.609375f * UIScreen.ScreenHeight * 0.5f;
        posY[3] = 0.75f * UIScreen.ScreenHeight * 0.5f;
        posY[4] = 0.84375f * UIScreen.ScreenHeight * 0.5f;

        for (int i=0; i<CLOUD_NUM_PARTICLES; ++i)
        {            
            // Start x spans -W/2 up to just under 3W/2, e.g. W = 480 gives -240 to 719, the same
            // window update wraps within.
            posX[i] = -UIScreen.ScreenWidth/2 + Math.abs(rnd.nextInt(UIScreen.ScreenWidth*2));
            // Speed falls between 25 and 74 pixels per second.
            posDX[i] = Math.abs(rnd.nextInt(50) + 25);            
        }

        initialized = true;
        
        return true;
    }
    
    public static void render()
    {
        if(initialized)
        {
            Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
            for (int i=0; i<CLOUD_NUM_PARTICLES; ++i)
            {            
                Graphic2D.DrawImage(ObjectsCache.menuClouds[indexes[i]], (int)posX[i], (int)posY[i], Graphic2D.HCENTER | Graphic2D.VCENTER);            
            }
        }
    }
    
    public static void update(float deltaTime)
    {
        if(initialized)
        {
            for (int i=0; i<CLOUD_NUM_PARTICLES; ++i)
            {
                // deltaTime is in milliseconds; at 50 px/s a 20 ms frame moves the cloud 1 pixel.
                posX[i] += posDX[i] * deltaTime / 1000.0f;
                if (posX[i] > UIScreen.ScreenWidth*3/2)
                {
                    // Shifting back by 2W puts the cloud just past -W/2, off screen on the left,
                    // so it re-enters from that side.
                    posX[i] -= UIScreen.ScreenWidth*2;
                }
            }
        }
    }
}
