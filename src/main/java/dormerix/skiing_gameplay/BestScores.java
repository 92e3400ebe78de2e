package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Zarzadzanie bestresultami.
 * 
 */
public class BestScores {

	/**
	 * Also used by unlockAllLevels as the country count: 10 countries of 3 tracks cover all 30
	 * tracks.
	 */
	public static final int MAX_NUM_BR_OF_TRACK = 10;
	public static final int NUM_TRACKS = 30;

	/**
	 * Three entries per country, matching the country*3 + n layout used by unlockCountry.
	 */
	public static final String[] trackIDs = {"ID_TRACK_COUNTRY_0","ID_TRACK_COUNTRY_0","ID_TRACK_COUNTRY_0",

		"ID_TRACK_COUNTRY_1","ID_TRACK_COUNTRY_1","ID_TRACK_COUNTRY_1",

		"ID_TRACK_COUNTRY_2","ID_TRACK_COUNTRY_2","ID_TRACK_COUNTRY_2",

		"ID_TRACK_COUNTRY_3","ID_TRACK_COUNTRY_3","ID_TRACK_COUNTRY_3",

		"ID_TRACK_COUNTRY_4","ID_TRACK_COUNTRY_4","ID_TRACK_COUNTRY_4",

		"ID_TRACK_COUNTRY_5","ID_TRACK_COUNTRY_5","ID_TRACK_COUNTRY_5",

		"ID_TRACK_COUNTRY_6","ID_TRACK_COUNTRY_6","ID_TRACK_COUNTRY_6",

		"ID_TRACK_COUNTRY_7","ID_TRACK_COUNTRY_7","ID_TRACK_COUNTRY_7",

		"ID_TRACK_COUNTRY_8","ID_TRACK_COUNTRY_8","ID_TRACK_COUNTRY_8",

		"ID_TRACK_COUNTRY_9","ID_TRACK_COUNTRY_9","ID_TRACK_COUNTRY_9"

	};
	/**
	 * Definicja wyniku
	 */
	public class Score {
		public String nick;
		public long bestLapTime;
		public boolean uploaded = false;

		public void serialize(DataOutputStream outs) throws IOException {
			// nick must be non-null, since writeUTF throws on null. The field order here must
			// match deSerialize.
			outs.writeUTF(nick);
			outs.writeLong(bestLapTime);
			outs.writeBoolean(uploaded);
		}

		public void deSerialize(DataInputStream ins) throws IOException {
			nick = ins.readUTF();
			bestLapTime = ins.readLong();
			uploaded = ins.readBoolean();
		}

	}
	

    public int currentTrackToShowBS = 0;

	public boolean tracksUnlocked[] = new boolean[NUM_TRACKS];

	/**
	 * Przechowywane najlepsze czasy dla tracków.
	 */
	public Vector[] trackBestResults = new Vector[NUM_TRACKS];

	public BestScores() {
		Log.DEBUG_LOG(16, "Best scores constructor");
		// Dla każdego tracku utwórz nowy vektor
		for (int i = 0; i < NUM_TRACKS; i++) {
			trackBestResults[i] = new Vector();
		}

	}

	/**
	 * Zwraca najlepszy wynik z danego tracka.
	 * @param trackID ID tracka z naszej listy tracków. Nie jest to samo co ID
	 * tracka ze wspólnej listy.
	 * @return najlepszy czas z danego tracka lub 0 jesli zero do jeszcze nie rejestrowany.
	 */
	public long getTrackBestResult(int trackID) {
		// 0 means no stored result, so it cannot be told apart from a stored time of 0.
		long res = 0;
		Vector trackResults = trackBestResults[trackID];
		if (trackResults.size() > 0) {
			Score sc = (Score) trackResults.elementAt(0);
			res = sc.bestLapTime;
		}
		return res;
	}

	public void notifyBestScoresUploaded() {
		for (int track = 0; track < NUM_TRACKS; track++) {
			int numResults = trackBestResults[track].size();
			for (int resultNum = 0; resultNum < numResults; resultNum++) {
				 ((Score) trackBestResults[track].elementAt(resultNum)).uploaded = true;
			}
		}
	}

	public void unlockAllLevels() {
		for (int i = 0; i < MAX_NUM_BR_OF_TRACK; i++) {
			unlockCountry(i);
		}
	}

	/**
	 * Ustawianie najlepszego rekordu.
	 * @param trackID
	 * @param nick
	 * @param time
	 */
	public boolean setBestRecord(int trackID, String nick, long time) {
		Score sc = new Score();
		sc.nick = nick;
		sc.bestLapTime = time;
		return setBestRecord(trackID, sc);
	}

	/**
	 * Inserts before the first strictly slower time, so ties go after existing entries. For [50,
	 * 60, 70], a new 60 lands at index 2. A time not faster than any stored one goes last while
	 * fewer than ten are stored, and false is returned.
	 */
	public boolean setBestRecord(int trackID, Score newScore) {
		boolean res = false;
		Log.DEBUG_LOG(16, "setBestRecord()- track:" + trackID + " " + newScore.bestLapTime + " " + newScore.nick);
		//Szukaj nowego miejsca dla nowego resulta.
		Vector trackResults = trackBestResults[trackID];
		int resultNum = 0;
		for (resultNum = 0; resultNum < trackResults.size(); resultNum++) {
			Score resInTab = (Score) trackResults.elementAt(resultNum);

			if (newScore.bestLapTime < resInTab.bestLapTime) {
				res = true;
				break;
			}
		}

		System.out.println("Ok, the result is good enough: track:" + trackID + " " + newScore.bestLapTime + " " + newScore.nick);
		//Miejsce na result jest.
		if (res || trackResults.size() < MAX_NUM_BR_OF_TRACK) {
			trackResults.insertElementAt(newScore, resultNum);
		}
		//Jeśli zbyt dużo resultów to utnij ogona
		if (trackResults.size() > MAX_NUM_BR_OF_TRACK ) {
			// Cuts off the slowest entries beyond the limit.
			trackResults.setSize(MAX_NUM_BR_OF_TRACK );
		}
		
		return res;
	}
	
	
	/**
	 * Odblokujemy cale panstwo
	 * @param nCountryIndex index panstwa
	 */
	public void unlockCountry(int nCountryIndex)
	{
		// Country n owns tracks 3n to 3n+2, e.g. country 2 gives tracks 6, 7 and 8. A country
		// index above 9 throws.
		tracksUnlocked[nCountryIndex*3] = true;
		tracksUnlocked[nCountryIndex*3+1] = true;
		tracksUnlocked[nCountryIndex*3+2] = true;
	}

	public boolean isCountryUnlocked(int nCountryIndex)
	{
		// Checking the first track is enough, since unlockCountry always sets all three.
		return tracksUnlocked[nCountryIndex*3];
	}
	
	
	
	/**
	 * Czysci najlepsze czasy i blokuje wszystko poza pierwszym panstwem.
	 */
	public void initDefaultBestScores() {
		Log.DEBUG_LOG(1, "initDefaultBestScores()");
		
		for (int i = 0; i < NUM_TRACKS; i++) {
			trackBestResults[i] = new Vector();
		}
		
		for (int i = 0; i < NUM_TRACKS; i++) {
			tracksUnlocked[i] = false;
		}
		unlockCountry(0);
	}

    public void readBestResultsFromStore() {
    	Log.DEBUG_LOG(1, "readBestResultsFromStore()");
    	
        BGStore store = BGStore.openStoreToRead("BestResults");
        try {
            DataInputStream is = store.getInStream();
            if (is != null) {
                // An empty store leaves the current scores and locks as they are.
                if (is.available() > 0) {
                	// The read order must mirror writeBestResultsToStore: the unlock flags first,
                	// then the results.
                	readLockUnlockState(is);
                	extractResultsFromRecord(is);
                }
            }
            store.close();
        }
        catch (IOException ex) {
            Log.DEBUG_LOG(4, "Serialization of BestResults failed!");
            ex.printStackTrace();
        }
    }

    public void extractResultsFromRecord(DataInputStream istream) {
    	Log.DEBUG_LOG(1, "extractResultsFromRecord()");
        
    	for (int track = 0; track < NUM_TRACKS; track++) {
            Score sc;
            int size;
            try {
                size = istream.readInt();
                // If reading fails, earlier tracks already hold the new data, the failing track is
                // partial, and later tracks keep their old lists.
                trackBestResults[track] = new Vector();
                for (int i = 0; i < size; i++) {
                	sc = new Score();
                	sc.deSerialize(istream);
                    trackBestResults[track].addElement(sc);
                }
            }
            catch (IOException ex1) {
                System.out.println(ex1);
                ex1.printStackTrace();
                return;
            }
        }

	}

	public void resetBestScores() {
		initDefaultBestScores();
		writeBestResultsToStore();
	}

	public void writeBestResultsToStore() {
		Log.DEBUG_LOG(1, "writeBestResultsToStore()");
		
		BGStore store = BGStore.openStoreToWrite("BestResults");
		try {
			DataOutputStream os = store.getOutStream();
			// Layout: 30 unlock booleans, then for each track an int count followed by that many
			// Scores.
			writeLockUnlockState(os);
			//Serialization
			for (int track = 0; track < NUM_TRACKS; track++) {
				int size = trackBestResults[track].size();
				os.writeInt(size); //NumScores for each level
				for (int i = 0; i < size; i++) {
					 Score sc = (Score) trackBestResults[track].elementAt(i);
					 sc.serialize(os);
				}
            }

			store.close();
		} catch (IOException ex) {
			Log.DEBUG_LOG(4, "Serialization of BestResults failed!");
			ex.printStackTrace();
		}
	}

	private void readLockUnlockState(DataInputStream inStream) throws IOException {
		for (int i = 0; i < NUM_TRACKS; i++) {
			tracksUnlocked[i] = inStream.readBoolean();
		}
	}

	private void writeLockUnlockState(DataOutputStream outStream) throws IOException {
		for (int i = 0; i < NUM_TRACKS; i++) {
			outStream.writeBoolean(tracksUnlocked[i]);
		}
	}

	/**
	 * Daje zserializowane rekordy lub "" jeżeli ich nie ma.
	 */
	public String toHTTPString(String nick) {
		//Dodaj wszystkie nie uploadowane
		StringBuffer sb = new StringBuffer();
		for (int track = 0; track < NUM_TRACKS; track++) {
			int size = trackBestResults[track].size();
			for (int i = 0; i < size; i++) {
				Score sc = (Score) trackBestResults[track].elementAt(i);
				if (!sc.uploaded) {
					sb.append(sc.nick);
					sb.append("$");
					sb.append(track);
					sb.append("$");
					sb.append(sc.bestLapTime);
					sb.append("$");
				}
			}
		}

		return sb.toString();
	}

}
