/*
 * Reads a whole tab-separated text file into memory as rows of trimmed string cells, then answers
 * lookups by row and column index.
 */
package dormerix.core;

import java.io.InputStream;
import java.util.Vector;

import dormerix.system.FileManager;

/**
 * A table file: one row a line, cells separated by tabs. Row 0 holds the column names. CR LF or
 * LF line ends, blank lines skipped, cells trimmed. A missing file gives no rows.
 */
public class TxtFormatParams
{
	private Vector<String[]> m_Rows = new Vector<String[]>();

	public boolean LoadFromFile(String csFileName)
	{
		// Clearing first means a failed or missing load leaves the table empty rather than holding
		// the previous file's rows.
		m_Rows.removeAllElements();
		InputStream is = FileManager.OpenFile(csFileName);
		if(is == null)
			return false;
		try
		{
			StringBuilder sb = new StringBuilder();
			int c;
			// Each byte becomes one char with a value from 0 to 255; no character decoding is
			// applied.
			while((c = is.read()) != -1)
				sb.append((char)c);
			is.close();
			for(String csLine : sb.toString().split("\r?\n"))
			{
				if(csLine.trim().length() == 0)
					continue;
				// split drops trailing empty cells, so a line ending in tabs has fewer cells, and
				// Get then returns "" for those columns.
				String[] cells = csLine.split("\t");
				for(int i = 0; i < cells.length; i++)
					cells[i] = cells[i].trim();
				m_Rows.addElement(cells);
			}
		}
		catch(Exception e)
		{
			Log.DEBUG_LOG(4, "ERROR: reading " + csFileName + " failed");
			return false;
		}
		return true;
	}

	public int GetRows()
	{
		return m_Rows.size();
	}

	/**
	 * Index of the cell csHeader in row nRow, or -1 when absent.
	 */
	public int FindColumn(int nRow, String csHeader)
	{
		// An nRow outside 0 to GetRows() - 1 makes elementAt throw; when a header appears twice,
		// the first match wins.
		String[] cells = m_Rows.elementAt(nRow);
		for(int i = 0; i < cells.length; i++)
			if(cells[i].equals(csHeader))
				return i;
		return -1;
	}

	/**
	 * The cell text, or "" for a cell the row does not have.
	 */
	public String Get(int nRow, int nCol)
	{
		String[] cells = m_Rows.elementAt(nRow);
		return nCol < cells.length ? cells[nCol] : "";
	}
}
