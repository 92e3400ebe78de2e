package dormerix.skiing_gameplay;

import java.util.Random;

// @note: Statystyki toru
public class TrackStats
{
	/**
	 * A checkpoint time of 0 marks the slot as unused, so recorded times must be positive.
	 */
	public int						m_BestCheckPointsTime[]; 	// najlepsze czasy dla punktow kontrolnych
	public int						m_BestTime;					// najlepszy czas przejechania
	public int						m_CurrentCheckPointsTime[]; // obecnie zbierane czasy dla punktow kontrolnych		
	public int						m_CurrentTime; 				// obecny czas przejechania

// Multi-RACE DATA
	public int						m_nRound;		// runda biezaca
	public int						m_nNrOfPlayers;	// ilosc graczy (czyli zawodnikow)
	public int						m_nCurrentPlayer;// indeks biezacego gracza	
	public int 						m_FinishTimes[][]; // czasy poszczegolnych graczy przejechania toru
														// [nRound][0-19] 0-19 indeksy zawodnikow
	public  int						m_nCurrentScores[];	// obecne wyniki
	public static final int			eMaxPlayers = 20;
// ---------------------------	
	
	public static final int			eMaxCheckPoints = 10;

	
	//
	// @note: Konstruktor
	//
	public TrackStats()
	{
		m_BestCheckPointsTime = new int[eMaxCheckPoints];
		m_BestTime = 0;
		m_CurrentCheckPointsTime = new int[eMaxCheckPoints];
		m_CurrentTime = 0;
		
		m_nCurrentScores = new int[2];
		
		// Only two rounds are stored, so m_nRound must stay 0 or 1.
		m_FinishTimes = new int[2][eMaxPlayers];
	}
	
	//
	// @note: Dodaje nowy czas dla punktu kontrolnego
	//
	public int AddNewCheckPointTime(int nT)
	{
	   // Returned when this checkpoint has no best time yet, or when all slots are taken and nT is
	   // dropped.
	   final int nDefEndTime = 1000000; // jezeli gracz nie ma czasu dla tego punktu kontrolnego
		
		int nCurrentCheckPointIndex = -1;
		for (int n = 0 ; n < eMaxCheckPoints ; n++)
			if (m_CurrentCheckPointsTime[n] == 0) // znajdz zerowy czas - czyli nie uzyty
			{
				nCurrentCheckPointIndex = n;
				break;
			}
		
		int nDelta = nDefEndTime;
		if (nCurrentCheckPointIndex >= 0)
		{
			m_CurrentCheckPointsTime[nCurrentCheckPointIndex] = nT;
			if (m_BestCheckPointsTime[nCurrentCheckPointIndex] > 0)
				nDelta = m_CurrentCheckPointsTime[nCurrentCheckPointIndex] - 
			    		 m_BestCheckPointsTime[nCurrentCheckPointIndex];
		}
		return nDelta;
	}

	//
	// @note: Sprawdza czy czas przejechania wszystkich CheckPoints jest najlepszym czasem dla nich. (Final)	
	//
	public boolean CheckCurrentCheckPoints()
	{
		boolean bResult = false;
		// The last reached checkpoint is the slot before the first zero, or the last slot when
		// none is zero. If slot 0 is empty, nothing is compared and false is returned.
		int nLastCheckPointsIndex = eMaxCheckPoints - 1;
		for (int n = 0 ; n < eMaxCheckPoints ; n++)
			if (m_CurrentCheckPointsTime[n] == 0) // znajdz zerowy czas - czyli nie uzyty
			{
				nLastCheckPointsIndex = n - 1;
				break;
			}
		if (nLastCheckPointsIndex >= 0)
		{	
			m_CurrentTime = m_CurrentCheckPointsTime[nLastCheckPointsIndex];
			if ((m_BestCheckPointsTime[nLastCheckPointsIndex]==0) ||
			   (m_CurrentCheckPointsTime[nLastCheckPointsIndex] < m_BestCheckPointsTime[nLastCheckPointsIndex]))
			{
				// The whole current run, trailing zeros included, replaces the best run.
				for (int n = 0 ; n < eMaxCheckPoints ; n++)
					m_BestCheckPointsTime[n] = m_CurrentCheckPointsTime[n];
				m_BestTime = m_BestCheckPointsTime[nLastCheckPointsIndex];
				bResult = true;
			}
		}
		return bResult;
	}
	
	//
	// @note: Resetuje statystyki dla nowego przejechania
	//
	public void ResetCurrentCheckPoints()
	{
		for (int i = 0 ; i < eMaxCheckPoints ; i ++)
			m_CurrentCheckPointsTime[i] = 0;
	}
	
	//
	// @note: Resetuje wszystkie statystyki i rozpoczyna od nowa
	//
	public void ResetStats( int nNrOfPlayers )
	{
		for (int i = 0 ; i < eMaxCheckPoints ; i ++)
		{
			m_BestCheckPointsTime[i] = 0;
			m_CurrentCheckPointsTime[i] = 0;			
			m_BestTime = 0;
			m_CurrentTime = 0;
		}
		
		// m_nCurrentScores is left unchanged here.
		m_nRound = 0;
		m_nNrOfPlayers = nNrOfPlayers; // poczatkowa ilosc graczy
		m_nCurrentPlayer = 0; // zaczyna zawodnik 0
		for (int i=0; i<eMaxPlayers; i++)
		{
			m_FinishTimes[0][i] = 0;
			m_FinishTimes[1][i] = 0;			
		}
	}
	
	//
	// @note: Wypelnia tabele wynikow dla AI
	//
	public void RandomFinishTimesForAI(int nMinTime, int nMaxTime)
	{
		Random rnd = new Random();
		// Slot 0 is left to the human player. Higher indices get times closer to nMinTime: with
		// min 60000, max 80000 and i = 10, alpha is 0.5, giving 70000 plus an offset of -500 to
		// -251.
		for (int i=1; i<eMaxPlayers; i++)
		{
			float fAlpha = (float)i / eMaxPlayers ;
			float fAdd1 = rnd.nextInt(250) - 500;
			float fAdd2 = rnd.nextInt(250) - 500;				
			m_FinishTimes[0][i] = (int)((nMinTime*fAlpha) + nMaxTime*(1.0f-fAlpha) + fAdd1);
			m_FinishTimes[1][i] = (int)((nMinTime*fAlpha) + nMaxTime*(1.0f-fAlpha) + fAdd2);				
		}
	}
	
	//
	// @note: Zwraca pozycje zawodnika w teoretycznym rankingu
	//
	public int GetRankingPos()
	{
		int nSize = 0;
		int nCurPlayer = 0;
		// With one player the rank is taken among all 20 entries, AI times included. Otherwise it
		// is taken only among players 0..m_nCurrentPlayer, who have already finished this round.
		if (m_nNrOfPlayers == 1) // 1 gracz - ranking wszystkich zawodnikow
		{
			nSize = eMaxPlayers; 	// rozmiar tablic ILOSC ZAWODNIKOW
			nCurPlayer = 0;
		}				
		else 
		{
			nSize = m_nCurrentPlayer + 1; // ile juz zawodnikow przejechalo jedna runde
			nCurPlayer = m_nCurrentPlayer;
		}
		
		
		int[] TmpTimeArray = new int[nSize];
		for (int i=0; i<nSize; i++)
			TmpTimeArray[i] = m_FinishTimes[m_nRound][i];

		int[] IndexesArray = new int[nSize]; // indeksy graczy w posortowanej tabeli czasow			
		int nMinValue, nMinIndex;
		// Selection by repeated minimum, where equal times rank the lower index first. The result
		// is a 0-based position.
		for (int j=0; j<nSize; j++)
		{
			nMinValue = TmpTimeArray[0];
			nMinIndex = 0;
			for (int i=1; i<nSize; i++) // wybierz najmniejszy czas
				if (TmpTimeArray[i] < nMinValue)
				{
					nMinValue = TmpTimeArray[i];
					nMinIndex = i;
				}
			
			IndexesArray[j] = nMinIndex;
			if ( nMinIndex == nCurPlayer )
				return j;
			
			// Pushes the taken entry past any real time so the next pass finds the next smallest.
			TmpTimeArray[nMinIndex] = 1000000;
		}
		
		return -1;
	}
	
	//
	// @note: Zwraca pozycje zawodnika w teoretycznym rankingu z sumy wynikow
	//
	public int GetSummaryRankingPos()
	{
		int nCurPlayer = 0;
		int nSize = m_nNrOfPlayers;
		if (nSize == 1) // 1 gracz - ranking wszystkich zawodnikow
		{
			nSize = eMaxPlayers; 	// rozmiar tablic ILOSC ZAWODNIKOW
			nCurPlayer = 0;
		}				
		else 
		{
			nSize = m_nCurrentPlayer + 1; // ile juz zawodnikow przejechalo jedna runde
			nCurPlayer = m_nCurrentPlayer;
		}
	
		int[] TmpTimeArray = new int[nSize];
		// Ranks by the sum of both rounds' times, over the same player range as GetRankingPos.
		for (int i=0; i<nSize; i++)
			TmpTimeArray[i] = m_FinishTimes[0][i] + m_FinishTimes[1][i];

		int[] IndexesArray = new int[nSize]; // indeksy graczy w posortowanej tabeli czasow			
		int nMinValue, nMinIndex;
		for (int j=0; j<nSize; j++)
		{
			nMinValue = TmpTimeArray[0];
			nMinIndex = 0;
			for (int i=1; i<nSize; i++) // wybierz najmniejszy czas
				if (TmpTimeArray[i] < nMinValue)
				{
					nMinValue = TmpTimeArray[i];
					nMinIndex = i;
				}
			
			IndexesArray[j] = nMinIndex;
			if ( nMinIndex == nCurPlayer )
				return j;
			
			TmpTimeArray[nMinIndex] = 1000000;
		}
		
		return -1;
	}
}
