/*
 * Holds one track's row from a text table: name, file name, round, country, type and a range of AI
 * finishing times.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.core.TxtFormatParams;

public class TrackData {
    public int m_nType;
    public int m_nCountry;
    public int m_nRound;
    public int m_nMinTimeAI;
    public int m_nMaxTimeAI;
    public String m_csTrackName;
    public String m_csFileName;

    public TrackData() {
    }

    /**
     * Looks up each column by its header in row 0 and reads it from row nIndex. Returns false at
     * the first missing header, with the earlier fields already set. Integer.parseInt throws
     * NumberFormatException for a non-integer cell, and that exception escapes this method.
     */
    public boolean Create(TxtFormatParams t, int nIndex) {
        boolean bRetVal = false;
        int nC = 0;

        // FindColumn gives a negative value when no header matches, which the checks below treat
        // as a missing column.
        nC = t.FindColumn(0, "TRACK_ID");
        if (nC >= 0) {
            m_csTrackName = t.Get(nIndex, nC);
        } else {
            Log.DEBUG_LOG(8, "RACK_ID ERROR");
            return bRetVal;
        }
        nC = t.FindColumn(0, "TRACK_FILE_NAME");
        if (nC >= 0) {
            m_csFileName = t.Get(nIndex, nC);
        } else {
            Log.DEBUG_LOG(8, "TRACK_FILE_NAME ERROR");
            return bRetVal;
        }
        nC = t.FindColumn(0, "TRACK_LEAGUE");
        if (nC >= 0) {
            // The round number comes from the TRACK_LEAGUE column.
            m_nRound = Integer.parseInt(t.Get(nIndex, nC));
        } else {
            Log.DEBUG_LOG(8, "TRACK_LEAGUE ERROR");
            return bRetVal;
        }
        nC = t.FindColumn(0, "TRACK_COUNTRY");
        if (nC >= 0) {
            m_nCountry = Integer.parseInt(t.Get(nIndex, nC));
        } else {
            Log.DEBUG_LOG(8, "TRACK_COUNTRY ERROR");
            return bRetVal;
        }
        nC = t.FindColumn(0, "TRACK_TYPE");
        if (nC >= 0) {
            m_nType = Integer.parseInt(t.Get(nIndex, nC));
        } else {
            Log.DEBUG_LOG(8, "TRACK_TYPE ERROR");
            return bRetVal;
        }

        nC = t.FindColumn(0, "TRACK_MIN_AI_TIME");
        if (nC >= 0) {
            m_nMinTimeAI = Integer.parseInt(t.Get(nIndex, nC));
        } else {
            Log.DEBUG_LOG(8, "TRACK_MIN_AI_TIME ERROR");
            return bRetVal;
        }

        nC = t.FindColumn(0, "TRACK_MAX_AI_TIME");
        if (nC >= 0) {
            m_nMaxTimeAI = Integer.parseInt(t.Get(nIndex, nC));
        } else {
            Log.DEBUG_LOG(8, "TRACK_MAX_AI_TIME ERROR");
            return bRetVal;
        }

        bRetVal = true;
        return bRetVal;
    }

}
