/*
 * Describes one mission built from one row of a text table: the track it runs on and four money
 * amounts. Create finds each column by its header name in row 0, resolves the track ID through the
 * engine's track data manager, and then parses the gold, silver, bronze and other amounts in that
 * order. It stops at the first missing column.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.core.TxtFormatParams;

// -----------------------------------------------------------------------------------------------------------
public class Mission
// -----------------------------------------------------------------------------------------------------------
{
	public String m_csMissionName;
	public TrackData m_Track;
	/**
	 * The indices are 0 gold, 1 silver, 2 bronze and 3 other, following the column names read in
	 * Create.
	 */
	public int m_arrMoney[] = new int[4];

	// -----------------------------------------------------------------------------------------------------------
	public boolean Create(TxtFormatParams t,int nIndex)
	// -----------------------------------------------------------------------------------------------------------
	{
		String csTrackID;
		int nC;
		boolean ret = false;

		// Returns true only when all five columns exist. On a missing column it logs and returns
		// false, and fields filled before that point keep their values. Integer.parseInt throws
		// NumberFormatException on a non-numeric cell, and nothing here catches it.
		nC = t.FindColumn(0,"MISSION_TRACK_ID");
		if ( nC < 0 )
			Log.DEBUG_LOG(16,"MISSION_TRACK_ID ERROR");
		else
		{
			csTrackID = t.Get(nIndex,nC);
			m_Track = Engine.m_Engine.GetTrackDataManager().FindTrack(csTrackID);
			nC = t.FindColumn(0,"MISSION_GOLD_MONEY");
			if ( nC < 0 )
				Log.DEBUG_LOG(16,"MISSION_GOLD_MONEY ERROR");
			else
			{
				m_arrMoney[0] = Integer.parseInt(t.Get(nIndex,nC));
				nC = t.FindColumn(0,"MISSION_SILVER_MONEY");
				if ( nC < 0 )
					Log.DEBUG_LOG(16,"MISSION_SILVER_MONEY ERROR");
				else
				{
					m_arrMoney[1] = Integer.parseInt(t.Get(nIndex,nC));
					nC = t.FindColumn(0,"MISSION_BRONZE_MONEY");
					if ( nC < 0 )
						Log.DEBUG_LOG(16,"MISSION_BRONZE_MONEY ERROR");
					else
					{
						m_arrMoney[2] = Integer.parseInt(t.Get(nIndex,nC));
						nC = t.FindColumn(0,"MISSION_OTHER_MONEY");
						if ( nC < 0 )
							Log.DEBUG_LOG(16,"MISSION_OTHER_MONEY ERROR");
						else
						{
							m_arrMoney[3] = Integer.parseInt(t.Get(nIndex,nC));
							ret = true;
						}
					}
				}
			}
		}
		return ret;
	}
};
