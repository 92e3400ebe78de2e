/*
 * Holds one upgrade row from a tab-format table: its type, level, cost and a 3 by 3 grid of float
 * bonuses. Create reads the fields in a fixed order, finding each column by name and parsing that
 * row's text. The first missing column stops it with a printed message and false, leaving earlier
 * fields set and later ones unchanged.
 */
package dormerix.skiing_gameplay;

import dormerix.core.TxtFormatParams;

public class Upgrade
{
	public int   type; // Typ upgrade'a
	public int   level;// Poziom upgrade'a
	public int   cost; // Cena upgrade'a
	
	/**
	 * Indexed [skier type][parameter], both 0 to 2; the PARAMm columns shift down by one, so
	 * UPGRADE_SKIERTYPE1_PARAM3_VALUE lands in addValues[1][2].
	 */
	public float addValues[][]; // Wartosci dodatkowe dla poszczegolnych typow narciarzy
				
	/**
	 * Candidate values for type; Create copies the parsed number as is and does not check it
	 * against 0 to 7.
	 */
	public static final int UPGRADE_BOOTS = 0;
	public static final int UPGRADE_SKI = 1;
	public static final int UPGRADE_SERVICE = 2;
	public static final int UPGRADE_TRAINER = 3;
	public static final int UPGRADE_HELMET = 4;
	public static final int UPGRADE_STICKS = 5;
	public static final int UPGRADE_SUIT = 6;
	public static final int UPGRADE_MOUNT = 7;
				
	//
	// @note: Utworzenie upgrade'a; przerywa przy pierwszej brakujacej kolumnie
	//
	public boolean Create( TxtFormatParams t, int nIndex )
	{
		int nC;
		
		// Every lookup passes 0 as the first argument and treats a negative result as a missing
		// column.
		nC = t.FindColumn( 0, "UPGRADE_TYPE");
		if (nC < 0) { System.out.println("UPGRADE_TYPE ERROR"); return false; }
		// Integer.parseInt throws NumberFormatException on a cell that is not a whole number, so
		// such input escapes as an exception, not a false return.
		type = Integer.parseInt(t.Get(nIndex, nC));

		nC = t.FindColumn( 0, "UPGRADE_LEVEL");
		if (nC < 0) { System.out.println("UPGRADE_LEVEL ERROR"); return false; }
		level = Integer.parseInt(t.Get(nIndex, nC));				

		nC = t.FindColumn( 0, "UPGRADE_COST");
		if (nC < 0) { System.out.println("UPGRADE_COST ERROR"); return false; }
		cost = Integer.parseInt(t.Get(nIndex, nC));								
						
		// A fresh array is allocated on each call, so a failure after this point leaves zeros in
		// the slots not yet read.
		addValues = new float[3][3];
		
		// wartosci dla narciarza typu 0
		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE0_PARAM1_VALUE");
		if (nC < 0) { System.out.println("UPGRADE_SKIERTYPE0_PARAM1_VALUE ERROR"); return false; }
		addValues[0][0] = Float.parseFloat(t.Get(nIndex, nC));
	
		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE0_PARAM2_VALUE");
		if (nC < 0) {System.out.println("UPGRADE_SKIERTYPE0_PARAM2_VALUE ERROR"); return false; }
		addValues[0][1] = Float.parseFloat(t.Get(nIndex, nC));		

		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE0_PARAM3_VALUE");
		if (nC < 0) { System.out.println("UPGRADE_SKIERTYPE0_PARAM3_VALUE ERROR"); return false; }
		addValues[0][2] = Float.parseFloat(t.Get(nIndex, nC));		

		// wartosci dla narciarza typu 1
		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE1_PARAM1_VALUE");
		if (nC < 0) { System.out.println("UPGRADE_SKIERTYPE1_PARAM1_VALUE ERROR"); return false; }
		addValues[1][0] = Float.parseFloat(t.Get(nIndex, nC));
	
		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE1_PARAM2_VALUE");
		if (nC < 0) {System.out.println("UPGRADE_SKIERTYPE1_PARAM2_VALUE ERROR"); return false; }
		addValues[1][1] = Float.parseFloat(t.Get(nIndex, nC));		

		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE1_PARAM3_VALUE");
		if (nC < 0) { System.out.println("UPGRADE_SKIERTYPE1_PARAM3_VALUE ERROR"); return false; }
		addValues[1][2] = Float.parseFloat(t.Get(nIndex, nC));					
		
		// wartosci dla narciarza typu 2
		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE2_PARAM1_VALUE");
		if (nC < 0) { System.out.println("UPGRADE_SKIERTYPE2_PARAM1_VALUE ERROR"); return false; }
		addValues[2][0] = Float.parseFloat(t.Get(nIndex, nC));
	
		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE2_PARAM2_VALUE");
		if (nC < 0) {System.out.println("UPGRADE_SKIERTYPE2_PARAM2_VALUE ERROR"); return false; }
		addValues[2][1] = Float.parseFloat(t.Get(nIndex, nC));		

		nC = t.FindColumn( 0, "UPGRADE_SKIERTYPE2_PARAM3_VALUE");
		if (nC < 0) { System.out.println("UPGRADE_SKIERTYPE2_PARAM3_VALUE ERROR"); return false; }
		addValues[2][2] = Float.parseFloat(t.Get(nIndex, nC));					
		
		
		return true;				
	}	
}
