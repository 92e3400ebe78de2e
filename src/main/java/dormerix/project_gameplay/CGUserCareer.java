/*
 * Holds the player's career as static state shared by the whole game: per-bolid classification
 * scores, unlocked tracks, babe unlock levels, available karts, points, fame, the current race ID,
 * nickname and device platform. The current race ID decides what survives a reset: Reset keeps the
 * unlocks while isAnyGameStored() is true, and ResetAll always clears them. Load and Save persist
 * only Career's points and unlock flags in the "UserCareer" store, using the same layout as
 * Career.serialize. Load runs Reset before reading, so fields not in the store come back as Reset
 * leaves them.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.project_gui.EditChampionshipsUserName;
import dormerix.system.BGStore;
import dormerix.system.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer
{
    // number of bolids in the general classification
    public static final int eNrOfBolids = 8;
    //level ids - used in the tracks array
    public static final int eMaxLevels = 9;
    
    /**
     * One score per bolid. FindHumanPosition treats index 0 as the human's score; Reset and
     * ResetAll zero every entry.
     */
    public static int[] generalClasification = new int[eNrOfBolids];
    
    /**
     * Indexed by level ID from 0 to eMaxLevels - 1. Both resets leave only level 0 unlocked.
     */
    public static boolean[] tracksUnlocked = new boolean[eMaxLevels];
    
    /**
     * One level per babe ID. Both resets set every entry to 0 and UnlockAll sets every entry to 1.
     */
    public static int[] babeUnlockState = new int[4];
    
    public static final int NUM_KARTS = 3;
    
    /**
     * unlockCar flips the first false entry, so karts unlock in index order.
     */
    private static boolean[] availableKarts = {true, false, false, false};
    
    /* campaign to racesID */
    private static int[] raceIDtoCityID = {1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5};
    
    //campaign to eventID
    private static int[] raceIDtoEventID = new int[9];
		
    //driver / league stats
    protected static int m_nPoints;
        
    /**
     * A value of -1 means no stored game. Any value of 0 or more makes isAnyGameStored() true,
     * which makes Reset keep the unlocks.
     */
    public static int m_nRaceID = -1;
    
    protected static String m_szNick;
    protected static String m_szDevicePlatform;
	
    public static int currentBabe = 0;
    public static int currentKart = 0;

    /**
     * AddFamePoints clamps this at 0. m_nPoints has no such floor.
     */
    public static int m_nFamePoints = 0; //in - game points
    
    /**
     * Returns how many distinct totals are higher than the human's total at index 0, capped at 3,
     * so tied bolids share a place. The first pass finds the highest total. The second finds the
     * largest total above the human's that is not the highest, and the third finds the largest one
     * that is neither. Example: with {10, 25, 25, 15, 5, 0, 0, 0}, highest is 25, medium is 15 and
     * lowest stays 10, so the result is 2.
     */
    public static int FindHumanPosition()
    {    
        int highest = generalClasification[0];
        int medium = generalClasification[0];
        int lowest = generalClasification[0];
        
        for (int i = 0; i < generalClasification.length; i++)
        {
            if(highest < generalClasification[i])
                highest = generalClasification[i];
        }
        
        for (int i = 0; i < generalClasification.length; i++)
        {
            // When the human holds the highest total, no value is greater than the start value, so
            // medium stays equal to it; the method returns 0 before medium is used.
            if(medium < generalClasification[i])
            {
                //high is not medium
                if(generalClasification[i] != highest)
                    medium = generalClasification[i];
            }
        }
        
        for (int i = 0; i < generalClasification.length; i++)
        {
            if(lowest < generalClasification[i])
            {
                //low is not high
                if(generalClasification[i] != highest)
                {
                    //low is not medium
                    if(generalClasification[i] != medium)
                        lowest = generalClasification[i];
                }
            }
        }
        
        // The checks run from the top place down, so a human tied with the leader gets 0 even when
        // the other variables also hold the same value.
        if(highest == generalClasification[0] )
            return 0;
        
        if(medium == generalClasification[0] )
            return 1;
        
        if(lowest == generalClasification[0])
            return 2;
        
        // Reached only when three distinct totals are above the human's. An example is {1, 4, 3,
        // 2, ...}, where lowest becomes 2.
        return 3;		
    }
	
    
    /**
     * Does nothing once every entry is already true.
     */
    public static void unlockCar()
    {
        for (int i = 0; i < availableKarts.length; i++)
        {
            if(availableKarts[i] == false)
            {
                availableKarts[i] = true;
                break;
            }
        }
    }
    
    /**
     * Points, fame and classification scores are always cleared. Unlocks, kart and babe choice,
     * nickname and platform are cleared only when no game is stored.
     */
    public static void Reset()
    {
        m_nPoints = 0;
        m_nFamePoints = 0;
        
        // If no game is stored, this sets the race ID to -1, which keeps it -1, so the second
        // check below sees the same answer.
        if(!isAnyGameStored())
            m_nRaceID = -1;
	
        if(!isAnyGameStored())
        {
            for (int i = 0; i < eMaxLevels; ++i)
            {
                tracksUnlocked[i] = false;
            }
            tracksUnlocked[0] = true;

            babeUnlockState[0] = 0;
            babeUnlockState[1] = 0;
            babeUnlockState[2] = 0;
            babeUnlockState[3] = 0;

            currentBabe = 0;

            availableKarts[0] = true;
            availableKarts[1] = false;
            availableKarts[2] = false;
            availableKarts[3] = false;
            currentKart = 0;  

            m_szNick = "";
            m_szDevicePlatform = "";
            
            // The language pack may not exist yet. In that case the default player nick is left
            // unchanged.
            if (ApplicationData.lp != null)
            {
                EditChampionshipsUserName.playerNick = ApplicationData.lp.getTranslatedString(Options.languageID , "EDIT_PLAYERS_DEFAULT_PLAYER");
            }
        }

        for (int i = 0; i < eNrOfBolids; ++i)
        {
            generalClasification[i] = 0;
        }
    }
	
    /**
     * Same as Reset, except that it also clears the race ID and every unlock whatever the stored
     * game state.
     */
    public static void ResetAll()
    {
        m_nPoints = 0;
        m_nFamePoints = 0;
        m_nRaceID = -1;
    
        for (int i = 0; i < eMaxLevels; ++i)
        {
            tracksUnlocked[i] = false;
        }
        tracksUnlocked[0] = true;

        babeUnlockState[0] = 0;
        babeUnlockState[1] = 0;
        babeUnlockState[2] = 0;
        babeUnlockState[3] = 0;

        currentBabe = 0;

        availableKarts[0] = true;
        availableKarts[1] = false;
        availableKarts[2] = false;
        availableKarts[3] = false;
        currentKart = 0;    

        m_szNick = "";
        m_szDevicePlatform = "";
        
        if (ApplicationData.lp != null)
        {
            EditChampionshipsUserName.playerNick = ApplicationData.lp.getTranslatedString(Options.languageID , "EDIT_PLAYERS_DEFAULT_PLAYER");
        }

        for (int i = 0; i < eNrOfBolids; ++i)
        {
            generalClasification[i] = 0;
        }
    }
	
    /**
     * Reads the points total and 12 unlock flags, in discipline-major order, into Career.
     */
    public static void Load()
    {
        Reset();

        BGStore recordStore = BGStore.openStoreToRead("UserCareer");

        if(recordStore != null)
        {
            try 
            {
                DataInputStream mainStream = recordStore.getInStream ();

                if(mainStream != null)
                {
                    // An empty store leaves Career as it was.
                    if(mainStream.available() > 0)
                    {
                        Career.totalPoints = mainStream.readInt();

                        for (int i = 0; i < 3; i++)//disciplines
                        {
                            for (int j = 0; j < 4; j++)//levels
                            {
                                Career.unlockState[i][j] = mainStream.readBoolean();	
                            }
                        }  
                    }
                }

                recordStore.close();
            }
            catch (Exception ex)
            {
                // Any exception, including a short read, is logged. The store is closed and Reset
                // runs again, and values already read into Career stay.
                Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
                recordStore.close();
                
                Reset();
            }
        }
    }
	
    /**
     * Writes Career.totalPoints and then the 3×4 unlock flags row by row, which is the order Load
     * reads them back in. Only IOException is caught.
     */
    public static void Save()
    {
        BGStore recordStore = BGStore.openStoreToWrite("UserCareer");

        if(recordStore != null)
        {
            try
            {
                DataOutputStream mainStream = recordStore.getOutStream();

                mainStream.writeInt(Career.totalPoints);

                for (int i = 0; i < 3; i++)//disciplines
                {
                    for (int j = 0; j < 4; j++)//levels
                    {
                        mainStream.writeBoolean(Career.unlockState[i][j]);
                    }
                }

                recordStore.close();
            }
            catch (IOException ioe)
            {
                Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
                ioe.printStackTrace();
                recordStore.close();
            }
        }
    }
	
    //Return the event ID for the race
    
    public static int getEventFromRaceID(int raceID)
    {
        // raceID must be 0 to 8, or the array access throws.
        return raceIDtoEventID[raceID];
    }
    
    //Return the city ID for the race
    
    public static int getCityFromRaceID(int raceID)
    {
        // Race IDs 0 to 14 map in groups of three to city IDs 1 to 5. For example, race 4 gives
        // city 2.
        return raceIDtoCityID[raceID];
    }
	
	
    public static void unlockBabe(int babeID, int level)
    {
        babeUnlockState[babeID] = level;
    }
	
    public static boolean isKartAvailable(int bolidID)
    {
        return availableKarts[bolidID];
    }
	 
    public static void unlockKart(int id)
    {
        availableKarts[id] = true;
    }

    public static boolean isAnyGameStored()
    {
        // True for any race ID of 0 or more, including the 100 set by UnlockAll.
        return m_nRaceID >= 0;
    }

    public static int GetPoints()
    {
        return m_nPoints;
    }

    public static void AddPoints(int nPoint)
    {
        m_nPoints += nPoint;
    }
    
    public static int GetFamePoints()
    {
            return m_nFamePoints;
    }

    public static void AddFamePoints(int nPoint)
    {
        m_nFamePoints += nPoint;
        // A negative amount can take fame below zero, so the total is clamped back to 0.
        if(m_nFamePoints < 0)
            m_nFamePoints = 0;
    }

    public static void SetRaceID(int nRaceID)
    {
        m_nRaceID = nRaceID;
    }

    public static int GetRaceID()
    {
        return m_nRaceID;
    }

    public static void SetNick(String szNick)
    {
        m_szNick = szNick;
    }

    public static String GetNick()
    {
        return m_szNick;
    }
    
    public static void SetDevicePlatform(String platform)
    {
        m_szDevicePlatform = platform;
    }

    public static String GetDevicePlatform()
    {
        return m_szDevicePlatform;
    }
    
    
    public static void UnlockAll()
    {
        // Setting a race ID of 0 or more makes isAnyGameStored() true, so a later Reset keeps
        // these unlocks.
        m_nRaceID = 100;

        // track unlocking
        for (int id = 0; id < eMaxLevels; ++id)
        tracksUnlocked[id] = true;
    
        // unlocks the babes
        babeUnlockState[0]=1;
        babeUnlockState[1]=1;
        babeUnlockState[2]=1;
        babeUnlockState[3]=1;
        
        availableKarts[0] = true;
        availableKarts[1] = true;
        availableKarts[2] = true;
        availableKarts[3] = true;
    }
}
