/*
 * Keeps all career state in static fields: money points, the general scores table, best scores per
 * discipline and level, and the upgradable skier. Progress queries read the engine's mission
 * manager and compare the round numbers of the previous, current and next missions. The career is
 * saved to and loaded from the "Career" store in one fixed field order. Both store calls do
 * nothing unless careerSkier exists, so initializeCareerSkier, or reset, must run before them.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.project_gui.LoadingLevelScreen;
import dormerix.project_gui.SelectCountry;
import dormerix.project_gui.SelectTrack;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds current player career. You can request career parameters (number of points etc.) upgrade skier.
 * Use readFromStore() to restore the saved player career status.
 */
public class Career
{
	public static final float BAR_FACTOR = 3.0f;
	public static final int ERROR_NO_MORE_UPGRADES = -1;
	public static final int ERROR_NO_ENOUGH_MONEY = -2;
	public static final int NUMBER_OF_POINTS_WHEN_START = 1000;
	
	public static int trophyPoints[] = {200,300,400};
	/**
	 * Indexed by the current round. Positions are zero-based and compared strictly, so in round 0
	 * a position of 9 qualifies and 10 does not.
	 */
	public static int m_MinimumPositionToContinue[] = {10,5,3};

	public static int m_nScores[] = {100,80,60,40,20,15,13,12,11,10,9,8,7,6,5,4,3,2,1,0};
	public static int startPoints = 1000;
	/**
	 * Set back to startPoints by reset. Upgrades are paid from it, and addPoints adds to it.
	 */
	public static int points = startPoints;  
	
	/**
	 * Holds 20 entries. GetGeneralPosition treats index 0 as the player.
	 */
	public static  int generalScores[] = new int[3*6 + 2];//wyniki w kolejnych zawodach
	
	//This should take the form
	//index[discipline_index][levelID] = Highscore
	//Highscore = Integer.MAX_VALUE (not played yet)
	public static int HighscoreInfo[][] = new int[][]{{Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE},{Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE},{Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE,Integer.MAX_VALUE}};
	/**
	 * Lower is better, so this is true only when nHighscore is strictly below the stored value. An
	 * unplayed slot holds Integer.MAX_VALUE, so any smaller score qualifies.
	 */
	public static boolean CanShowHighscore(int discipline_index, int levelID, int nHighscore)
	{
		return (HighscoreInfo[discipline_index][levelID] > nHighscore); 
	}
	/**
	 * Keeps the minimum and reports only a strict improvement. With 5000 stored, 4800 is stored
	 * and returns true, while 5000 leaves the entry and returns false.
	 */
	public static boolean UpdateHighScore(int discipline_index, int levelID, int nHighscore)
	{
		int nPrevHSValue = HighscoreInfo[discipline_index][levelID];
		int nNewHSValue = Math.min(nPrevHSValue, nHighscore);
		HighscoreInfo[discipline_index][levelID] = nNewHSValue;
		return (nPrevHSValue > nHighscore); 
	}
	public static boolean UpgradeCurrentHighScore(int nHighscore)
	{
		// Uses the selected country as the discipline row and the selected race as the level
		// column, so both must fit the 3 by 4 table.
		return UpdateHighScore(SelectCountry.selectedCountry, SelectTrack.selectedRace, nHighscore);
	}
	
	public static CareerSkier careerSkier;
	public static SkierUpgrades skierUpgrades; 
	
	/**
	 * Starts a new career: the mission index becomes -1, every best score is cleared to MAX_VALUE,
	 * and a fresh skier drops all bought upgrades.
	 */
	public static void reset()
	{
		points = startPoints;
		
		for(int ii=0;ii<generalScores.length;ii++)
			generalScores[ii] = 0;

		Engine.m_Engine.GetMissionManager().SetCurrentMission(-1);
		
		for(int ii=0;ii<HighscoreInfo.length;ii++)
			for(int jj=0;jj<HighscoreInfo[ii].length;jj++)
				HighscoreInfo[ii][jj] = Integer.MAX_VALUE;
		
		initializeCareerSkier();
	}
	
	public static void resetCareerLevel()
	{
		int nCurrentRound = Engine.m_Engine.GetMissionManager().GetCurrentMission().m_Track.m_nRound;
		
		int nCurrentMission = Engine.m_Engine.GetMissionManager().m_nCurrentMission;

		// go back to the first mission of the current round
		for(int i = nCurrentMission - 1; ; i-- )
		{
			if(Engine.m_Engine.GetMissionManager().GetMission( i ) == null)
			{
				Engine.m_Engine.GetMissionManager().SetCurrentMission( 0 );
				return;
			}

			if(Engine.m_Engine.GetMissionManager().GetMission( i ).m_Track.m_nRound < nCurrentRound)
			{
				Engine.m_Engine.GetMissionManager().SetCurrentMission( i+1 );
				return;
			}

		}
	}
	
	public static boolean isChampionshipsFinished ()
	{
		// The championship counts as finished when the mission manager has no next mission.
		return Engine.m_Engine.GetMissionManager().GetNextMission() == null;

	}
		
    public static void writeToStore() {
    	if(Engine.m_Engine != null)
    	if(Engine.m_Engine.GetMissionManager() != null)
    	if(careerSkier != null){
    		// The store is closed on both the success and the failure path.
    		BGStore store = BGStore.openStoreToWrite("Career");
    		try {
    			DataOutputStream os = store.getOutStream();
				//Serialization
    			serialize(os);
    			store.close();
    		} catch (IOException ex) {
    			Log.DEBUG_LOG(4, "Serialization of Career failed!");
    			ex.printStackTrace();
    			store.close();
    		}
    	}
    }

    public static void readFromStore() {
    	if(Engine.m_Engine != null)
        	if(Engine.m_Engine.GetMissionManager() != null)
		    	if(careerSkier != null){
		    		BGStore store = BGStore.openStoreToRead("Career");
			        try {
			            DataInputStream is = store.getInStream();
			            if (is != null) {
			                // An empty store leaves the current state untouched.
			                if (is.available() > 0) {
			                	deSerialize(is);
			                }
			            }
			            store.close();
			        }
			        catch (IOException ex) {
			            Log.DEBUG_LOG(4, "Serialization of Career failed!");
			            ex.printStackTrace();
			            store.close();
			        }
		    	}
	}
    
    

	/**
	 * Zapis w formacie:
	 * 	for wszystkie discipliny:
	 * 		for wszystkie levele:
	 * 			writeInt(HighScore)
	 * 	writeInt(nCurrentMission)
	 * 	writeInt(nNationality)
	 * 	writeInt(nMaleFemale)
	 *  writeInt(points)
	 *  for wszystkie generalScores:
	 *  	writeInt(generalScore)
	 *  LoadingLevelScreen.serialize
	 *  careerSkier.serialize
	 *
	 * @param dos
	 * @throws IOException
	 */
	public static void serialize(DataOutputStream dos) throws IOException
	{
		// The write order must match deSerialize exactly. That order is 12 best scores, mission
		// index, nationality, gender, points, 20 general scores, the loading screen data and then
		// the skier.
		for(int ii=0;ii<HighscoreInfo.length;ii++)
			for(int jj=0;jj<HighscoreInfo[ii].length;jj++)
				dos.writeInt(HighscoreInfo[ii][jj]);

		dos.writeInt(Engine.m_Engine.GetMissionManager().m_nCurrentMission);
		dos.writeInt(Engine.m_Engine.GetMissionManager().m_nNationality);
		dos.writeInt(Engine.m_Engine.GetMissionManager().m_nMaleFemale);
		dos.writeInt(points);

		for(int ii=0;ii<generalScores.length;ii++)
			dos.writeInt(generalScores[ii]);

		LoadingLevelScreen.serialize(dos);

		careerSkier.serialize(dos);
		Log.DEBUG_LOG(16, "Career data serialized");
	}

	public static void deSerialize(DataInputStream dis) throws IOException
	{
		for(int ii=0;ii<HighscoreInfo.length;ii++)
			for(int jj=0;jj<HighscoreInfo[ii].length;jj++)
				HighscoreInfo[ii][jj] = dis.readInt();

		Engine.m_Engine.GetMissionManager().m_nCurrentMission = dis.readInt();
		
		Engine.m_Engine.GetMissionManager().m_nNationality = dis.readInt();
		
		Engine.m_Engine.GetMissionManager().m_nMaleFemale = dis.readInt();

		points = dis.readInt();

		for(int ii=0;ii<generalScores.length;ii++)
			generalScores[ii] = dis.readInt();

		LoadingLevelScreen.deSerialize(dis);
		
		careerSkier.deSerialize(dis);

		Log.DEBUG_LOG(16, "Career data deSerialized");

	}
	
	
	public static void addPoints(int _points)
	{
		points += _points;	
	}


	public static boolean isProgressedToNextLeague() {
		// Only the last track of a round can promote. The player's zero-based general position
		// must be below that round's minimum.
		if(isLastRoundTrack())
		{
			int nCurrentRound = Engine.m_Engine.GetMissionManager().GetCurrentMission().m_Track.m_nRound;
			if ( GetGeneralPosition() < m_MinimumPositionToContinue[nCurrentRound] )
					return true;
		}
		return false;
	}

	public static boolean isLastRoundTrack() {

		boolean result = false;
		if(Engine.m_Engine.GetMissionManager().GetCurrentMission() != null)
		{
			int nCurrentRound = Engine.m_Engine.GetMissionManager().GetCurrentMission().m_Track.m_nRound;
			System.out.println("CAREER Current mission round = " + nCurrentRound);
			// With no next mission, the next round defaults to current plus one, so the final
			// track counts as the last of its round.
			int nNextRound = nCurrentRound+1; //we nie mamy nastepnego to trzeba przeskoczyc to ligi
			if(Engine.m_Engine.GetMissionManager().GetNextMission() != null)
			{
				nNextRound = Engine.m_Engine.GetMissionManager().GetNextMission().m_Track.m_nRound;
			}
			else
			{
				System.out.println("CAREER ERROR: No next mission !!!");
			}

			if( nNextRound != nCurrentRound)
			{
				result = true;
			}
		}
		else
			System.out.println("CAREER ERROR: No current mission !!!");

		return result;
	}

	public static boolean isFirstLeagueTrack() {
		int nCurrentRound = Engine.m_Engine.GetMissionManager().GetCurrentMission().m_Track.m_nRound;
		int nPrevRound = nCurrentRound - 1; // no previous mission counts as a different round
		if(Engine.m_Engine.GetMissionManager().GetPreviousMission() != null)
		{
			nPrevRound = Engine.m_Engine.GetMissionManager().GetPreviousMission().m_Track.m_nRound;
		}

		// True for the first mission overall, or when the previous mission belongs to another
		// round.
		return nPrevRound != nCurrentRound;
	}
	
	public static int getCurrentTrackID()
	{
		// Country 2 and type 3 give 23. IDs stay distinct only while the type is below 10.
		return Engine.m_Engine.GetMissionManager().GetCurrentMission().m_Track.m_nCountry*10 + Engine.m_Engine.GetMissionManager().GetCurrentMission().m_Track.m_nType;
	}
	
	public static Upgrade getNextUpgrade(int type)
	{
		// Levels start at -1, so a skier with nothing bought gets upgrade level 0.
		int upgradeLevel = careerSkier.upgradeLevels[type] + 1;
		return skierUpgrades.getUpgrade(type, upgradeLevel);
	}
	
	public static Upgrade[] getAvailableUpgrades(int type)
	{
		return skierUpgrades.getUpgradesByType(type);
	}
	
	public static int getUpgradeLevel(int type)
	{
		return careerSkier.upgradeLevels[type];
	}

	/**
	 * Returns the new level on success, or one of the two negative error codes. At level -1 with a
	 * cost of 300 and 1000 points, the skier reaches level 0, points drop to 700 and the call
	 * returns 0. A level already at the last index gives ERROR_NO_MORE_UPGRADES.
	 */
	public static int upgradeSkier(int type) {
		int currentLevel = careerSkier.upgradeLevels[type];
		Upgrade[] typeUpgrades = skierUpgrades.getUpgradesByType(type);

		currentLevel++;
		if (currentLevel < typeUpgrades.length)
		{
			Upgrade upgr = typeUpgrades[currentLevel];
			if (upgr.cost <= points)
			{
				points -= upgr.cost;
				careerSkier.upgradeLevels[type]++;
				careerSkier.applyUpgrade(upgr);
				System.out.println("KUPIONE!!!");
			}
			else
			{
				System.out.println("ZA MALO KASIORY!!!");
				currentLevel = ERROR_NO_ENOUGH_MONEY;
			}
		}
		else
		{
			System.out.println("BRAK UPGRADE'OW!!!");
			currentLevel = ERROR_NO_MORE_UPGRADES;
		}
		return currentLevel;
	}	
	
	/**
	 *Gets players general position
	 *@return *players general position
	 */
	public static int GetGeneralPosition()
	{
		// Works on a copy so generalScores is not changed.
		int TmpScoreArray[] = new int[Career.generalScores.length];
		int IndexesArray[] = new int[Career.generalScores.length];

		for(int i=0; i < Career.generalScores.length; i++)
			TmpScoreArray[i] = Career.generalScores[i];
		
		// A selection sort fills IndexesArray with entry indices from the highest score down. Ties
		// go to the lower index, so the player at index 0 ranks ahead of equal scores. For scores
		// 50, 80, 50 followed by zeros the order is 1, 0, 2, and the method returns 1.
		for (int j=0; j < Career.generalScores.length; j++)
		{
			int nMaxValue = TmpScoreArray[0];
			int nMaxIndex = 0;
			for (int i=1; i < Career.generalScores.length; i++)
			{
				if (TmpScoreArray[i] > nMaxValue)
				{
					nMaxValue = TmpScoreArray[i];
					nMaxIndex = i;
				}

			}
			IndexesArray[j] = nMaxIndex;
			// Marking a picked entry with -1 removes it from later passes only while real scores
			// are at least 0.
			TmpScoreArray[nMaxIndex] = -1;
		}

		for (int i=0; i < Career.generalScores.length; i++)
			if (IndexesArray[i] == 0) //ten indeks oznacza nas!!!
				return i;


		System.out.println("Career.GetGeneralPosition ERROR!!!");
		return 100;
	}

	public static void initializeCareerSkier()
	{
		// Builds a new upgrade table and a skier with zero power, speed and steering in every
		// discipline.
		skierUpgrades = new SkierUpgrades();
		careerSkier = new CareerSkier(0.0f, 0.0f,0.0f);
	}
}
