/*
 * Gives consecutive integer IDs 0–11 to sounds, with eLastSound set to 12, one past the last ID;
 * initialize does nothing.
 */
package dormerix.project_gameplay;

public class CGSoundSystemEnums {
    public final static int eKickDefaultBall1 = 0;
    public final static int eKickDefaultBall2 = 1;
    public final static int eKickBeachBall = 2;
    public final static int eKickBasketBall = 3;
    public final static int eAplause = 4;
    public final static int eUuuaaa = 5;
    public final static int eTakeBonus = 6;
    public final static int eExplode = 7;
    public final static int eMedal = 8;
    public final static int eEndCareer = 9;
    public final static int eMenu1 = 10;
    public final static int eMenu2 = 11;
    /**
     * Equals the number of IDs before it, so it can serve as a count; a new sound takes the value
     * 12 and eLastSound must move up by one.
     */
    public final static int eLastSound = 12;


    public static void initialize() {
    }
}
