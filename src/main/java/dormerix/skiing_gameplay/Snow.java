/*
 * Animates falling snow as square particles spread over five depth layers. initialize must run
 * before update and render2D, which use its arrays.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;

public class Snow {
    private static final int SNOW_NUM_PARTICLE_LAYERS = 5;

    private float[] posX;
    private float[] posY;
    private int[] posZ;
    private int snowNumParticles = 10;
    private int particleSize = 1;
    private float m_fWind=1.0f;
    private int[] colors = {0xffd0d0ff, 0xffd8d8ff, 0xfff0f0ff, 0xfff8f8ff, 0xffffffff};

    public boolean initialize(int numParticles, float fWind, int size) {

        snowNumParticles = numParticles;
        particleSize = size;
        m_fWind = fWind;
        // Wind is clamped to at least 1, so it can only speed the snow up.
        if(m_fWind<1.0f) m_fWind = 1.0f;

        posX = new float[snowNumParticles];
        posY = new float[snowNumParticles];
        posZ = new int[snowNumParticles];

        for(int i=0; i<snowNumParticles; i++) {
            posX[i] = ApplicationData.rnd.nextInt(ApplicationData.screenWidth);
            posY[i] = ApplicationData.rnd.nextInt(ApplicationData.screenHeight);
            // The layer, from 1 to 5, picks both the colour colors[layer - 1] and the fall speed.
            posZ[i] = ApplicationData.rnd.nextInt(SNOW_NUM_PARTICLE_LAYERS) + 1;
        }

        return true;
    }

    public void render2D() {

        for(int i=0; i<snowNumParticles; i++) {
            Graphic2D.SetColor(colors[posZ[i]-1]);
            Graphic2D.FillRect((int)posX[i], (int)posY[i], particleSize, particleSize);
        }
    }

    public void update() {
        for(int i=0; i<snowNumParticles; i++) {
            // Each update moves a particle down by layer * 2 * wind and wraps it to the top with a
            // float modulo. On a 240 px screen, layer 3 with wind 1.5 takes y from 238 to 247 %
            // 240 = 7. x never changes.
            posY[i] += (posZ[i])*2*m_fWind;
            posY[i] %= ApplicationData.screenHeight;
        }
    }
}
