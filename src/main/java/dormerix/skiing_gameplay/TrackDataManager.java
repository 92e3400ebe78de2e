/*
 * Loads track rows from a text table into a list and finds tracks by name, or by country and type.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.core.TxtFormatParams;

import java.util.Vector;

public class TrackDataManager {
    private Vector m_Vector = null;

    public TrackDataManager() {
        m_Vector = new Vector();
    }

    public void Destroy() {
        // After Destroy the list is null, so size and lookup calls throw NullPointerException.
        m_Vector.removeAllElements();
        m_Vector = null;
    }

    public int GetTracksSize() {
        return m_Vector.size();
    }

    public TrackData FindTrack(String TrackID) {
        TrackData td;

        int nS = m_Vector.size();
        int n;
        for (n = 0; n < nS; n++) {
            td = (TrackData) m_Vector.elementAt(n);
            // Interned identity comparison amounts to string equality; the first match wins.
            if (td.m_csTrackName.intern() == TrackID.intern()) return td;
        }
        return null;
    }

    public int FindIndexOfTrack(int nCountry, int nType) {
        TrackData td;

        int nS = m_Vector.size();
        int n;
        for (n = 0; n < nS; n++) {
            td = (TrackData) m_Vector.elementAt(n);
            // Returns the list position of the first track whose country and type both match, or
            // -1. This position counts only rows that loaded, not table rows.
            if (td.m_nCountry == nCountry && td.m_nType == nType) return n;
        }
        return -1;
    }


    public TrackData FindTrack(int nCountry, int nType) {
        TrackData td;

        int nS = m_Vector.size();
        for (int n = 0; n < nS; n++) {
            td = (TrackData) m_Vector.elementAt(n);
            if (td.m_nCountry == nCountry && td.m_nType == nType) return td;
        }
        return null;
    }


    public boolean Load(String csFileName) {
        int i, nSize;
        TxtFormatParams ttt = new TxtFormatParams();
        ttt.LoadFromFile(csFileName);

        nSize = ttt.GetRows();
        // Row 0 is the header row and is skipped. Rows whose Create fails are logged and left out,
        // yet Load still returns true.
        for (i = 1; i < nSize; i++) {
            TrackData m = new TrackData();

            if (m.Create(ttt, i) == true) {
                m_Vector.addElement(m);
            } else {
                Log.DEBUG_LOG(16, "CreateTrack ERROR !!!");
            }
        }
        return true;
    }
}
