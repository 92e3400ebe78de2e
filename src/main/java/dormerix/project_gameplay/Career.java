/*
 * Keeps the career points balance and a 3×4 grid of unlock flags, one row per discipline and one
 * column per level, with a matching grid of prices. Level 0 of each discipline starts unlocked and
 * costs 0. hasMoneyToUnlock compares the balance with a price, and unlock deducts the price and
 * sets the flag. serialize and deSerialize use the same layout as CGUserCareer's Save and Load.
 */
package dormerix.project_gameplay;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Career
{
    public static int totalPoints = 0;
    public static String[][] levelNames = new String[][]{};
    
    final static public int UNLOCK_SKI_1 = 100;
    final static public int UNLOCK_SKI_2 = 300;
    final static public int UNLOCK_SKI_3 = 500;
    
    final static public int UNLOCK_SNB_1 = 100;
    final static public int UNLOCK_SNB_2 = 300;
    final static public int UNLOCK_SNB_3 = 500;
    
    final static public int UNLOCK_JMP_1 = 100;
    final static public int UNLOCK_JMP_2 = 300;
    final static public int UNLOCK_JMP_3 = 500;
    
    final static public int E_DISCIPLINE_SKIING = 0;
    final static public int E_DISCIPLINE_SNOWBOARDING = 1;
    final static public int E_DISCIPLINE_SKIJUMPING = 2;
    
    /**
     * Rows follow the E_DISCIPLINE_* indices and columns are levels 0 to 3.
     */
    public static int[][] unlockPrices = new int[][]
    {
        {0, UNLOCK_SKI_1, UNLOCK_SKI_2, UNLOCK_SKI_3},
        {0, UNLOCK_SNB_1, UNLOCK_SNB_2, UNLOCK_SNB_3},
        {0, UNLOCK_JMP_1, UNLOCK_JMP_2, UNLOCK_JMP_3}
    };

    public static boolean[][] unlockState = new boolean[][]
    {
        {true, false, false, false},
        {true, false, false, false},
        {true, false, false, false}
    };

    public static void reset()
    {
        // The array is replaced rather than cleared, so any reference to the old array held
        // elsewhere keeps the old flags.
        unlockState = new boolean[][]
        {
            {true, false, false, false},
            {true, false, false, false},
            {true, false, false, false}
        };
        
        totalPoints = 0;
    }

    /**
     * Reads an int and then 12 booleans, row by row. A short stream throws IOException after
     * fields already read have changed.
     */
    public static void deSerialize(DataInputStream dataInputStream) throws IOException 
    {
        totalPoints = dataInputStream.readInt ();
        
        for (int i = 0; i < 3; i++)//disciplines
        {
            for (int j = 0; j < 4; j++)//levels
            {
                unlockState[i][j] = dataInputStream.readBoolean();	
            }
        }	
    }
    
    public static void serialize(DataOutputStream dataOutputStream) throws IOException 
    {
        dataOutputStream.writeInt (totalPoints);
        
        for (int i = 0; i < 3; i++)//disciplines
        {
            for (int j = 0; j < 4; j++)//levels
            {
                dataOutputStream.writeBoolean (unlockState[i][j]);
            }
        }
    }

    public static boolean isUnlocked(int discipline, int level)
    {
        return unlockState[discipline][level];
    }
    
    public static int getUnlockPrice(int discipline, int level)
    {
        return unlockPrices[discipline][level];
    }

    /**
     * Example: with 350 points, (1, 2) costs 300, so this returns true.
     */
    public static boolean hasMoneyToUnlock(int discipline, int level)
    {
        return totalPoints >= unlockPrices[discipline][level];
    }
    
    /**
     * Does not check the balance, so callers run hasMoneyToUnlock first or the total can go
     * negative. Example: 350 - 300 leaves 50.
     */
    public static void unlock(int discipline, int level)
    {
        totalPoints -= unlockPrices[discipline][level];
        unlockState[discipline][level] = true;
    }
    
    public static void addMoney(int amount)
    {
        totalPoints += amount;
    }
}
