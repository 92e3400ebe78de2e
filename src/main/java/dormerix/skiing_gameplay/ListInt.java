/*
 * Holds a single mutable int, starting at -1, inside an object that callers can share.
 */
package dormerix.skiing_gameplay;

// -----------------------------------------------------------------------------------------------------------
public class ListInt
// -----------------------------------------------------------------------------------------------------------
{
	public int nValue = -1;
};
