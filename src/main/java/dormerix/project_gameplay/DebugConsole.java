/*
 * Holds global debug flags that other code reads to switch rendering, logic, collision and display
 * features on or off. A numeric code collected in debugCode and debugDigit selects one action in
 * executeDebugCommand, and clear() resets both counters. Most codes toggle one flag. Code 300
 * instead adds 5000 points through Career.addMoney.
 */
package dormerix.project_gameplay;

public class DebugConsole
{  
    private static final int KEY_0_INT_CODE = 48;
    
    /**
     * The code being built for executeDebugCommand, and the count of digits entered so far.
     * clear() sets both to 0.
     */
    private static int debugCode = 0;
    private static int debugDigit = 0;
    
    /**
     * Default values: collision, 3D, 2D, logic, background, 2D map and checkpoints start on, and
     * the rest start off.
     */
    public static boolean debug_short_track = false;
    public static boolean debug_switch_coll = true;
    public static boolean debug_switch_FPS =  false;
    public static boolean debug_switch_MEM =  false;
    public static boolean debug_switch_3D = true;
    public static boolean debug_switch_2D = true;
    public static boolean debug_switch_logic = true;
    public static boolean debug_switch_tracksOnly = false;
    public static boolean debug_switch_background = true;
    public static boolean debug_switch_BT =  false;
    public static boolean debug_switch_MEMOPT =  false;
    public static boolean debug_force_LOD = false;
    public static boolean debug_show_2DMAP = true;
    public static boolean debug_checkpoints_enabled = true;

    
    public static void trackDebugCommand(int keyCode)
    {
    }
    
    private static void clear()
    {
        debugCode = 0;
        debugDigit = 0;
    }
    
    /**
     * Each case flips one flag, so entering the same code twice restores it. Codes with no case do
     * nothing.
     */
    private static void executeDebugCommand()
    {
        switch(debugCode)
        {
            case 100:
            {
                debug_switch_3D = !debug_switch_3D;
            }
            break;
            case 101:
            {
                debug_switch_2D = !debug_switch_2D;
            }
            break;
            case 102:
            {
                debug_switch_logic = !debug_switch_logic;
            }
            break;
            case 103:
            {
                debug_switch_tracksOnly = !debug_switch_tracksOnly;
            }
            break;
            case 104:
            {
                debug_switch_background = !debug_switch_background;
            }
            break;
            case 111:
            {
                debug_show_2DMAP = !debug_show_2DMAP;
            }
            break;
            case 123:
            {
                debug_short_track = !debug_short_track;
            }
            break;
            case 222:
            {
                debug_force_LOD = !debug_force_LOD;
            }
            break;
            // Adds to the balance directly, with no cap.
            case 300:
            {
                Career.addMoney(5000);
            }
            break;
            case 444:
            {
                debug_switch_coll = !debug_switch_coll;
            }
            break;
            case 555:
            {
                debug_switch_MEMOPT = !debug_switch_MEMOPT;
            }
            break;
            case 666:
            {
                debug_switch_BT = !debug_switch_BT;
            }
            break;
            case 765:
            {
                debug_checkpoints_enabled = !debug_checkpoints_enabled;
            }
            break;
            case 777:
            {
                debug_switch_MEM = !debug_switch_MEM;
            }
            break;
            case 999:
            {
                debug_switch_FPS = !debug_switch_FPS;
            }
            break;
        }
    }
    
    public static void draw()
    {
    }
}
