/*
 * Prints debug messages to standard output, filtered by a static bit mask of categories that any
 * code may change at run time.
 */
package dormerix.core;

/**
 * Debug output by category. Each category is one bit: 1 per-frame trace, 2 call trace, 4 errors,
 * 8 missing table column, 16 info, 32 verbose dumps. Only the categories in m_nMask are printed.
 */
public class Log
{
	public static int m_nMask = 4 | 8 | 16;

	public static void DEBUG_LOG(int nCategory, String csMsg)
	{
		// A message prints when any of its bits is in the mask: with 4|8|16 = 28, category 4 gives
		// 28 & 4 = 4 and prints, while category 1 gives 0 and is dropped.
		if((m_nMask & nCategory) != 0)
			System.out.println(csMsg);
	}
}
