/*
 * Keeps the missions loaded from a table file together with a cursor to the current one. Load
 * builds one Mission per data row and keeps only those whose Create succeeds, then Reset puts the
 * cursor at -1 and restores the default nationality; Start moves the cursor to the first mission.
 * Current, next and previous lookups all go through GetMission, which returns null outside the
 * list.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.core.TxtFormatParams;

import java.util.Vector;

public class MissionManager
{
	public MissionManager()
	{
		m_nCurrentMission = -1;
	};

	public void Reset()
	{
		m_nCurrentMission = -1;
		m_nNationality = Engine.defaultNationality;
	};

	public void Start()
	{
		m_nCurrentMission = 0;
	};

	public void Destroy()
	{
		// After this the vector is null, so GetMissionSize, GetMission and Load throw
		// NullPointerException.
		m_MissionVector.removeAllElements();
		m_MissionVector = null;
	};

	public int GetMissionSize()
		{ return m_MissionVector.size(); };

	public Mission GetMission(int n)
	{
		// Out-of-range indices give null. After Reset the cursor is -1, so GetCurrentMission
		// returns null while GetNextMission returns mission 0.
		if (n >= 0 && n < m_MissionVector.size())
			return (Mission) m_MissionVector.elementAt(n);

		return null;
	};

	public void SetCurrentMission(int i)
		{ m_nCurrentMission = i; };

	public Mission GetCurrentMission()
		{ return GetMission(m_nCurrentMission); };

	public Mission GetNextMission()
		{ return GetMission(m_nCurrentMission + 1); };

	public Mission GetPreviousMission()
		{ return m_nCurrentMission > 0 ? GetMission(m_nCurrentMission - 1) : null; };

	// -----------------------------------------------------------------------------------------------------------
	public boolean Load(String csFileName)
	// -----------------------------------------------------------------------------------------------------------
	{
		Mission m;
		TxtFormatParams ttt;
		// Missions are appended to any already held, and the method returns true however many rows
		// fail. Failed rows are skipped, so indices follow successful rows only: if row 2 fails,
		// row 3 becomes index 1.
		ttt = new TxtFormatParams();
		ttt.LoadFromFile(csFileName);
		int nSize = ttt.GetRows();
		// row 0 holds the column headers
		for(int i = 1; i < nSize; i++)
		{
			m = new Mission();
			if(m.Create(ttt,i))
				m_MissionVector.addElement(m);
			else
			{
				Log.DEBUG_LOG(16,"CreateMission ERROR !!!");
			}
		}
		Reset();
		return true;
	};

	// ------------------------------------------------------------------
	public int m_nCurrentMission = -1;
	public int m_nNationality = Engine.defaultNationality;
	public int m_nMaleFemale = 0;
	private Vector m_MissionVector = new Vector();
};
