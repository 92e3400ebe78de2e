/*
 * Reads a text resource of name=value lines and stores each value in a static field of Career or
 * Skier. The whole file is read into a buffer and split into lines, and each line is split at its
 * first '='. The value is parsed as a float and cast to int for integer fields. Names that match
 * nothing are only logged.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class GameParamsFile
{
	GameParamsFile()
	{
	}
	
	protected void loadFile( String fileName )
	{
		int ch;
		StringBuffer str = new StringBuffer();
		// sub is reused for the current line, then for the name and the value of each parsed line,
		// so it must be emptied between uses.
		StringBuffer sub = new StringBuffer();
		Vector arrLines = new Vector();
		
		InputStream is = FileManager.OpenFile( fileName );
		
	    try
	    {
			// Each byte becomes one char with no character decoding.
			while ((ch = is.read()) != -1)
		    {
		      str.append((char)ch);
		    }
	    }
	    catch (IOException e){
	      // A read error keeps the text read so far, which is still parsed.
	      e.printStackTrace();
	    }
	    
	    try
	    {
	    	is.close();	
	     }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    } 
	    // split string into lines    
	    
	    for( int i=0; i<str.length(); ++i)
	    {
	    	char c = str.charAt( i );
    		// A "\r\n" pair ends one line, while a lone '\r' or '\n' each end a line, so an empty
    		// line gives an empty string, which later sets nothing.
    		if( (c == '\r') || (c == '\n') )
    		{
    			String s = sub.toString();
    			arrLines.addElement( s );
    			// The end index may exceed sub's length; StringBuffer.delete clamps it, so this
    			// empties sub.
    			sub.delete( 0, str.length() );
    			// skip the '\n' of a "\r\n" pair
    			if( (c == '\r') && (i + 1 < str.length()) && (str.charAt( i + 1 ) == '\n') )
    				++i;
    		}
    		else
    		{
    			sub.append( c );
    		}
	    }
	    
	    // Keeps a last line that has no line break after it.
	    if( sub.length() > 0 )
	    {
			String s = sub.toString();
			arrLines.addElement( s );
			sub.delete( 0, str.length() );
	    }
	    
	    // parse lines and set proper params
	    for( int i=0; i<arrLines.size(); ++i )
	    {
	    	String str1 = (String)arrLines.elementAt( i );
	    	int nL = str1.length();
	    	int nOffset = 0;
	    	boolean bOK = false;
	    	String szParam = null;
	    	
	    	// The name is all text before the first '=', untrimmed, so "startPoints =5" names
	    	// "startPoints " and matches nothing.
	    	for(int j=nOffset;j<nL;++j)
	    	{
	    		char cc = str1.charAt( j );
	
	    		if( cc == '=' )
	    		{
 	    			szParam = sub.toString();
		    		nOffset = j + 1;
		    		sub.delete(0, sub.length() );
		    	    bOK = true;
		    	    break;
	    		}
	    		else
	    		{
	    			sub.append( cc );
	    		}
	    	}
	    	
	    	// A line without '=' sets nothing; its text must not lead the next name.
	    	if( bOK == false )
	    		sub.delete( 0, sub.length() );
	    	
	    	if( bOK == true )
	    	{
		    	for(int j=nOffset; j<nL; ++j )
		    	{
		    		char cc = str1.charAt( j );
		    		sub.append( cc );
		    	}
		    	
		    	// The value is the rest of the line. parseFloat ignores surrounding whitespace,
		    	// but an empty or non-numeric value throws NumberFormatException, which leaves
		    	// this method and skips all later lines. Example: "startPoints=250" sets
		    	// Career.startPoints to 250, and "2.9" in an int field becomes 2.
		    	float fValue = Float.parseFloat(sub.toString());
		    	
		    	sub.delete( 0, sub.length() );
		    	
		    	Log.DEBUG_LOG( 16, szParam + " = " + fValue );
		    	
		    	// String literals are interned, so intern() lets == compare content. A repeated
		    	// name overwrites the earlier value.
		    	if      ( szParam.intern() == "startPoints" ) 				Career.startPoints = (int)fValue;
				else if ( szParam.intern() == "trophyPoints0" ) 			Career.trophyPoints[ 0 ] = (int)fValue;
				else if ( szParam.intern() == "trophyPoints1" ) 			Career.trophyPoints[ 1 ] = (int)fValue;
				else if ( szParam.intern() == "trophyPoints2" ) 			Career.trophyPoints[ 2 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos1" ) 			Career.m_nScores[ 0 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos2" ) 			Career.m_nScores[ 1 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos3" ) 			Career.m_nScores[ 2 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos4" ) 			Career.m_nScores[ 3 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos5" ) 			Career.m_nScores[ 4 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos6" ) 			Career.m_nScores[ 5 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos7" ) 			Career.m_nScores[ 6 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos8" ) 			Career.m_nScores[ 7 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos9" ) 			Career.m_nScores[ 8 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos10" ) 			Career.m_nScores[ 9 ] = (int)fValue;	
				else if ( szParam.intern() == "PointsForPos11" ) 			Career.m_nScores[ 10 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos12" ) 			Career.m_nScores[ 11 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos13" ) 			Career.m_nScores[ 12 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos14" ) 			Career.m_nScores[ 13 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos15" ) 			Career.m_nScores[ 14 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos16" ) 			Career.m_nScores[ 15 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos17" ) 			Career.m_nScores[ 16 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos18" ) 			Career.m_nScores[ 17 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos19" ) 			Career.m_nScores[ 18 ] = (int)fValue;
				else if ( szParam.intern() == "PointsForPos20" ) 			Career.m_nScores[ 19 ] = (int)fValue;
				else if ( szParam.intern() == "LeftTimeForBadStick") 		Skier.m_nLeftTimeForBadStick = (int)fValue;
				else if ( szParam.intern() == "PointsForResult")			Skier.m_fPointsForResult = fValue;
				else if ( szParam.intern() == "MinimumPositionToContinue0" ) Career.m_MinimumPositionToContinue[ 0 ] = (int)fValue;
				else if ( szParam.intern() == "MinimumPositionToContinue1" ) Career.m_MinimumPositionToContinue[ 1 ] = (int)fValue;
				else if ( szParam.intern() == "MinimumPositionToContinue2" ) Career.m_MinimumPositionToContinue[ 2 ] = (int)fValue;
	    	}
	    }
	}
	
	/**
	 * Same as loadFile, plus a success log.
	 */
	public void LoadFrom( String szTextFile )
	{
		loadFile(szTextFile);
		Log.DEBUG_LOG( 16, "ParamsFile loadFile OK..." );
	}
	
}
