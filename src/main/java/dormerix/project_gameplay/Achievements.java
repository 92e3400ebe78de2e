/*
 * Holds one player's progress: 12 one-time achievement flags, trophy counts by continent and
 * colour (3x3), medal counts by country, race type and colour (10x3x3), and a counter of smashed
 * rabbits. completeAchievment sets a flag only once and shows it through AchievementPopup.
 * writeToStore and readFromStore persist all fields to the "Achievements" store in a fixed order
 * that serialize and deSerialize must share. No index is range-checked, so a bad continent,
 * country, race type, colour or id throws ArrayIndexOutOfBoundsException.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.skiing_gameplay.Engine;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Achievements {

	public int m_nNrOfSmashedRabbits = 0;

	/**
	 * Indexed by the ACHIEVEMENTS_ID_* constants; each id also goes to AchievementPopup, where it
	 * selects the header text.
	 */
	private boolean[] otherAchievements = new boolean[MAX_NUM_OTHER_ACHIEVEMENTS];
	private int[][] trophies = new int[][] { new int[3], new int[3], new int[3] };
	/**
	 * The first dimension holds 10 countries; the methods below use race type giant 0, slalom 1,
	 * downhill 2, with gold at colour index 0.
	 */
	private int[][][] medals = new int[][][] { { new int[3], new int[3], new int[3] },
			{ new int[3], new int[3], new int[3] }, { new int[3], new int[3], new int[3] },
			{ new int[3], new int[3], new int[3] }, { new int[3], new int[3], new int[3] },
			{ new int[3], new int[3], new int[3] }, { new int[3], new int[3], new int[3] },
			{ new int[3], new int[3], new int[3] }, { new int[3], new int[3], new int[3] },
			{ new int[3], new int[3], new int[3] } };

	public static final int ACHIEVEMENTS_ID_FIRST_GOLD_MEDAL_IN_DOWNHILL = 0;
	public static final int ACHIEVEMENTS_ID_FIRST_GOLD_MEDAL_IN_GIANT = 1;
	public static final int ACHIEVEMENTS_ID_FIRST_GOLD_MEDAL_IN_SLALOM = 2;
	public static final int ACHIEVEMENTS_ID_GET_5_COMBOS_IN_RACE = 3;
	public static final int ACHIEVEMENTS_ID_GET_10_COMBOS_IN_RACE = 4;
	public static final int ACHIEVEMENTS_ID_GET_15_COMBOS_IN_RACE = 5;
	public static final int ACHIEVEMENTS_ID_ALL_GOLDS_IN_SLALOM = 6;
	public static final int ACHIEVEMENTS_ID_ALL_GOLDS_IN_GIANT = 7;
	public static final int ACHIEVEMENTS_ID_ALL_GOLDS_IN_DOWNHILL = 8;
	public static final int ACHIEVEMENTS_ID_NONE_STICK_MISSED = 9;
	public static final int ACHIEVEMENTS_ID_FIRST_FINISH = 10;
	public static final int ACHIEVEMENTS_ID_RABBIT_KILLER = 11;

	/**
	 * Sizes otherAchievements and the flag count in the stored record, so it must stay one above
	 * the highest id; changing it shifts everything stored after the flags.
	 */
	public static final int MAX_NUM_OTHER_ACHIEVEMENTS = 12;

	public boolean isAchievementCompleted(int id) {
		return otherAchievements[id];
	}

	/**
	 * Only the first completion of an id shows a popup; later calls do nothing.
	 */
	public void completeAchievment(int id) {
		if (!isAchievementCompleted(id)) {
			otherAchievements[id] = true;
			AchievementPopup.NewAchievementInfo(id);
		}
	}

	public int getNumberOfTrophies(int continent, int trophyColor) {
		return trophies[continent][trophyColor];
	}

	public void addTrophy(int continent, int trophyColor) {
		trophies[continent][trophyColor]++;
	}

	public int getNumberOfMedals(int country, int raceType, int trophyColor) {
		return medals[country][raceType][trophyColor];
	}

	public void addMedal(int country, int raceType, int trophyColor) {
		medals[country][raceType][trophyColor]++;
	}

	/**
	 * Fires only when the count reaches exactly 3; rabbits after that pass it by, and after
	 * resetRabbits the guard in completeAchievment still blocks a second popup.
	 */
	public void newSmashedRabbit() {
		m_nNrOfSmashedRabbits++;
		if (m_nNrOfSmashedRabbits == 3) {
			completeAchievment(Achievements.ACHIEVEMENTS_ID_RABBIT_KILLER);
		}
	}

	/**
	 * Trophies are kept when resetTrophy is false; everything else is replaced by fresh zeroed
	 * arrays. Nothing is written to the store here.
	 */
	public void reset(boolean resetTrophy) {
		if (resetTrophy) {
			trophies = new int[][] { new int[3], new int[3],
					new int[3] };
		}
		medals = new int[][][] {
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] },
				{ new int[3], new int[3], new int[3] } };
		otherAchievements = new boolean[Achievements.MAX_NUM_OTHER_ACHIEVEMENTS];
		m_nNrOfSmashedRabbits = 0;
	}

	public void resetRabbits() {
		m_nNrOfSmashedRabbits = 0;
	}

	/**
	 * Counts countries with at least one giant gold and needs 5 of the 10, not all of them: golds
	 * in 5 countries give true, in 4 give false.
	 */
	public boolean areAllGoldsInGiant() {
		final int RACE_TYPE_GIANT = 0;
		final int MEDAL_GOLD = 0;
		int nCounter = 0;
		boolean result = false;
		for (int i = 0; i < 10; i++) {
			if (getNumberOfMedals(i, RACE_TYPE_GIANT, MEDAL_GOLD) > 0)
				nCounter++;
		}
		if (nCounter >= 5)
			result = true;
		return result;
	}

	public boolean areAllGoldsInSlalom() {
		final int RACE_TYPE_SLALOM = 1;
		final int MEDAL_GOLD = 0;
		int nCounter = 0;
		// Starts at true and clears below 5, which gives the same rule as the giant and downhill
		// checks.
		boolean result = true;
		for (int i = 0; i < 10; i++) {
			if (getNumberOfMedals(i, RACE_TYPE_SLALOM, MEDAL_GOLD) > 0)
				nCounter++;
		}
		if (nCounter < 5)
			result = false;
		return result;
	}
	/**
	 * Same 5-of-10 country rule as above, for race type 2.
	 */
	public boolean areAllGoldsInDownHill() {
		final int RACE_TYPE_DOWNHILL = 2;
		final int MEDAL_GOLD = 0;
		int nCounter = 0;
		boolean result = false;
		for (int i = 0; i < 10; i++) {
			if (getNumberOfMedals(i, RACE_TYPE_DOWNHILL, MEDAL_GOLD) > 0)
				nCounter++;
		}
		if (nCounter >= 5)
			result = true;
		return result;
	}

	/**
	 * A missing or empty stream leaves the current values as they are; a read error is logged,
	 * and the method still returns true.
	 */
	public boolean readFromStore() {
		BGStore store = BGStore.openStoreToRead("Achievements");
		try {
			DataInputStream inputStream = store.getInStream();
			if (inputStream != null && inputStream.available() > 0) {
				// Values are read straight into the fields, so an IOException partway leaves the
				// earlier fields replaced and the later ones unchanged.
				deSerialize(inputStream);
			}
			store.close();
		} catch (IOException ioe) {
			Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
			ioe.printStackTrace();
			store.close();
		}
		return true;
	}

	/**
	 * A write failure is only logged; the caller gets no sign of it.
	 */
	public void writeToStore() {
		BGStore store = BGStore.openStoreToWrite("Achievements");
		try {
			DataOutputStream outputStream = store.getOutStream();
			serialize(outputStream);
			store.close();
		} catch (IOException ioe) {
			Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
			ioe.printStackTrace();
			store.close();
		}

	}

	/**
	 * Reads 12 booleans, 9 trophy ints, Engine.countries.length × 9 medal ints, then the rabbit
	 * int. With 10 countries that is 12 + 100×4 = 412 bytes. The country loop writes into medals,
	 * which holds 10 countries.
	 */
	private void deSerialize(DataInputStream inputStream) throws IOException {
		for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
			this.otherAchievements[i] = inputStream.readBoolean();
		}
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				this.trophies[x][y] = inputStream.readInt();
			}
		}
		for (int x = 0; x < Engine.countries.length; x++) {
			for (int y = 0; y < 3; y++) {
				for (int z = 0; z < 3; z++) {
					this.medals[x][y][z] = inputStream.readInt();
				}
			}
		}
		this.m_nNrOfSmashedRabbits = inputStream.readInt();
	}

	/**
	 * Must write in exactly the order deSerialize reads; a change to the order or to
	 * Engine.countries.length makes older records read into the wrong fields.
	 */
	private void serialize(DataOutputStream outputStream) throws IOException {

		for (int i = 0; i < MAX_NUM_OTHER_ACHIEVEMENTS; i++) {
			outputStream.writeBoolean(otherAchievements[i]);
		}
		for (int x = 0; x < 3; x++) {
			for (int y = 0; y < 3; y++) {
				outputStream.writeInt(this.trophies[x][y]);
			}
		}
		for (int x = 0; x < Engine.countries.length; x++) {
			for (int y = 0; y < 3; y++) {
				for (int z = 0; z < 3; z++) {
					outputStream.writeInt(this.medals[x][y][z]);
				}
			}
		}
		outputStream.writeInt(this.m_nNrOfSmashedRabbits);
	}
}
