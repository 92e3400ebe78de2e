/*
 * Keeps 11 static achievement flags shared by the whole program, together with the
 * OtherAchievements flags in one stored record. completeAchievement sets a flag, shows it through
 * AchievementPopup, and then checks flags 0–9 to award eAchievements_CompleteAll. Load must run
 * before Save, because Save refuses to write until m_bLoaded is set, so default flags never
 * overwrite a stored record. Achievements.readFromStore and writeToStore use the same store name
 * with a different layout.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.project_gui.OtherAchievements;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements {
	public static final int eAchievements_50KicksInSurvival				= 0;
	public static final int eAchievements_150KicksInSurvival				= 1;
	public static final int eAchievements_10PointsOneKick					= 2;
	public static final int eAchievements_15PointsOneKick					= 3;
	public static final int eAchievements_CompleteBasketBall			= 4;
	public static final int eAchievements_CompleteBeachBall				= 5;
	public static final int eAchievements_UnlockAllLevels					= 6;
	public static final int eAchievements_50KicksInTimed					= 7;
	public static final int eAchievements_100KicksInTimed				= 8;
	public static final int eAchievements_BallDestroyed					= 9;

	public static final int eAchievements_CompleteAll 	= 10;

	/**
	 * Sizes the flag array and the number of booleans read and written after the OtherAchievements
	 * flags.
	 */
	public static final int eMaxAchievements 								= 11;


	protected static boolean arrAchievementsCompleted[] = new boolean[eMaxAchievements];
	protected static boolean m_bLoaded = false;

	/**
	 * Clears only this class's flags; OtherAchievements and m_bLoaded are left as they are.
	 */
	public static void Reset()
	{
		for ( int i=0; i<eMaxAchievements; i++ )
			arrAchievementsCompleted[i] = false;
	}

	public static void completeAchievement(int nIndex)
	{
		if ( arrAchievementsCompleted[nIndex] == false )
		{
			arrAchievementsCompleted[nIndex] = true;
	        AchievementPopup.NewAchievementInfo(nIndex);
			// Completing flag 9 when 0–8 are set calls completeAchievement(10) from here; that
			// call sets flag 10 and checks again, and the next completeAchievement(10) finds the
			// flag already set and stops, so the recursion ends.
			checkAllAchievementsCompleted();
		}
	}

	public static boolean isAchievementCompleted(int nIndex)
	{
		return arrAchievementsCompleted[nIndex];
	}

	protected static void checkAllAchievementsCompleted()
	{
		// Stops at 9 so that CompleteAll (10) is not counted toward itself.
		for ( int i = 0 ; i <= 9 ; i++ )
		{
			if ( arrAchievementsCompleted[i] == false )
				return;
		}
		completeAchievement(eAchievements_CompleteAll);
	}



	/**
	 * The first 8 flags are read into OtherAchievements.completedAchievements, then this class's
	 * own; m_bLoaded ends up true on every path, including a missing store or a failed read.
	 */
	public static void Load()
	{
        BGStore store = BGStore.openStoreToRead("Achievements");
        if (store == null)
        {
        	System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");

        	m_bLoaded = true;
        }
        else
        {
	        try {
	            DataInputStream inputStream = store.getInStream();
	            if (inputStream != null && inputStream.available() > 0) {
	                for ( int i=0; i<OtherAchievements.NUM_OTHER_ACHIEVEMENTS; i++ )
	                {
	                	OtherAchievements.completedAchievements[i] = inputStream.readBoolean();
	                }
	                // Read after the OtherAchievements flags, matching the order Save writes.
	                for ( int i=0; i<eMaxAchievements; i++ )
	                	arrAchievementsCompleted[i] = inputStream.readBoolean();
	            }
	            store.close();
	            m_bLoaded = true;
	        }
	        catch (Exception e)
	        {
	            Log.DEBUG_LOG(4, "Reading Achievements from RS failed!");

	            store.close();
	            // OtherAchievements flags read before the failure are kept, while this class's
	            // flags are all cleared.
	            Reset();
	            m_bLoaded = true;
	        }
        }
	}

	public static void Save()
	{
		if ( !m_bLoaded ) {
    		System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");

        	return ;
		}

	    BGStore store = BGStore.openStoreToWrite("Achievements");
	    // When the store cannot be opened, nothing is written and nothing is reported.
	    if (store != null)
	    {
	        try {
	            DataOutputStream outputStream = store.getOutStream();
                // Writes the same flags, in the same order, that Load reads.
                for ( int i=0; i<OtherAchievements.NUM_OTHER_ACHIEVEMENTS; i++ )
                {
                	outputStream.writeBoolean( OtherAchievements.completedAchievements[i] );
                }
                for ( int i=0; i<eMaxAchievements; i++ )
                	outputStream.writeBoolean( arrAchievementsCompleted[i] );

                store.close();
	        }
	        catch ( IOException ioe)
	        {
	            Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
	            ioe.printStackTrace();
	            store.close();
	        }
	    }
	}

}
