/*
 * Keeps the upgrades loaded from one table file in load order and looks them up by position, by
 * type, or by type and level. Lookups return nothing useful until Load has run, and after Destroy
 * the vector reference is null, so the manager cannot be used again.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.core.TxtFormatParams;

import java.util.Vector;

class UpgradeManager
{
	private Vector m_UpgradesVector;

	public UpgradeManager()
	{
		m_UpgradesVector = new Vector();
	}

	//
	// @note: Niszczenie
	//
	public void Destroy()
	{
		m_UpgradesVector.removeAllElements();
		m_UpgradesVector = null;
	}
	
	//
	// @note: Zwraca ilosc upgradeow
	//
	public int GetUpgradesSize()
	{
		return m_UpgradesVector.size();
	}
	
	//
	// @note: Zwraca upgrade o indexie
	//
	public Upgrade GetUpgrade( int n )
	{
		// Out-of-range indices give null instead of an exception.
		if ((n < 0) || (n >= m_UpgradesVector.size())) return null;
		return (Upgrade)m_UpgradesVector.elementAt(n);
	}

    //
    // @note: Zwraca tablice upgrade'ow o danym typie
    //
    public Upgrade[] GetUpgradesByType( int nType )
    {
        // Two passes: the first counts matches to size the array exactly, the second fills it in
        // vector order; no match gives null, not an empty array.
        int nCount = 0;
        int nSize = m_UpgradesVector.size();
        for (int i=0; i<nSize; i++)
            if(GetUpgrade(i).type == nType) nCount++;

        if (nCount == 0) return null;

        Upgrade upgrades[] = new Upgrade[nCount];
        nCount = 0;
        for (int i=0; i<nSize; i++)
            if(GetUpgrade(i).type == nType)
            {
                upgrades[nCount] = GetUpgrade(i);
                nCount++;
            }

        return upgrades;
    }

	//
	// @note: Zwraca pierwszy napotkany upgrade o danym typie i levelu.
	//
	public Upgrade GetUpgrade( int nType, int nLevel )
	{
		int nSize = m_UpgradesVector.size();
		// The earliest loaded match wins, so a later duplicate type-and-level row is never
		// returned.
		for (int i=0; i<nSize; i++)
			if((GetUpgrade(i).type == nType) &&
			   (GetUpgrade(i).level == nLevel))
				return GetUpgrade(i);
		
		return null;
	}	

	//
	// @note: Wczytanie UpgradeManagera z pliku tab formatu
	//
	public boolean Load( String csFileName )
	{
		TxtFormatParams ttt = new TxtFormatParams();
		ttt.LoadFromFile(csFileName);
		int nSize = ttt.GetRows();		

		// Row 0 is skipped; rows that fail Create are logged and dropped, and true is returned
		// regardless.
		for (int i=1; i<nSize; i++)
		{
			Upgrade up = new Upgrade();
			if (up.Create(ttt, i) == true)
				m_UpgradesVector.addElement(up);	
			else
				Log.DEBUG_LOG(16, "CreateUpgrade ERROR !!!");
		}
		return true;
	}
	
}
