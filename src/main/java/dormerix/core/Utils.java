/*
 * Static helpers used across the game: integer clamping, interpolation, rectangle hit tests,
 * segment intersection and point-to-line distance, table-based sine and cosine, parsing of
 * '$'-separated name/time results, form-style URL encoding, time formatting, and text splitting,
 * wrapping and drawing through the fonts held by ApplicationData. initTRIGONOMETRY must run before
 * COS or SIN, because both only read the two tables it fills. Text flows from splitText, which
 * cuts on explicit break characters, into fitWidth, which wraps each piece to a pixel width, and
 * the resulting Vector of lines can be passed to drawString(Vector, ...).
 */
package dormerix.core;

import dormerix.graphic2d.Graphic2D;

import java.util.Vector;

public class Utils
{
	/**
	 * Lookup tables with one entry per whole degree from 0 to 359; every entry stays 0 until
	 * initTRIGONOMETRY fills them.
	 */
	private static float[] cos_Table = new float[360];
	private static float[] sin_Table = new float[360];
	
    public static int CLAMP_INT(int value, int min, int max)
    {
        // With min > max, values below min still return min and every other value returns max.
        return value>=min ? (value>max ? max : value) : min;
    }

	////////////////////////////////////////////////////////////////////////
    // Linear interpolation between two values.
    ////////////////////////////////////////////////////////////////////////
    public static float Lerp( float a, float b, float d )
    {
        // d = 0 gives a and d = 1 gives b; d is not clamped, so values outside 0..1 extrapolate,
        // e.g. Lerp(10, 20, 1.5) = 25.
        return (a * (1.0f - d)) + (b * d);
    }
    ////////////////////////////////////////////////////////////////////////
    // Checks if a point on the screen is inside of a given rectangle.
    ////////////////////////////////////////////////////////////////////////
    public static boolean isPointInRect(int px, int py, int rx, int ry, int rx1, int ry1)
    {
        // All comparisons are strict, so a point lying exactly on an edge counts as outside; rx1
        // and ry1 are the far corner, not a size.
        return (px>rx)&&(px<rx1)&&(py>ry)&&(py<ry1);
    }
    /**
     * Same test with the rectangle given as origin plus width and height, turned into a far corner
     * first.
     */
    public static boolean isPointInRect2(int px, int py, int rx, int ry, int rw, int rh)
    {
        return isPointInRect(px,py, rx,ry, rx+rw,ry+rh);
    }
    ////////////////////////////////////////////////////////////////////////
    // Extracting names and times from network.
    // Returns false if a nickname is not followed by a time.
    ////////////////////////////////////////////////////////////////////////
    public static boolean parseNetResults( Vector outNicks,  Vector outTimes, String textToParse)
    {
	     // Expected layout is nick$time$nick$time$, and each field must be closed by a '$', so
	     // text after the last '$' is ignored. Example: "ann$12$bob$" adds nicks ann and bob and
	     // time 12, then returns false. An empty string adds nothing and returns true.
	     char sep = '$';
	     int indexOfSep = 0;
	     do {
		     int current = textToParse.indexOf(sep, indexOfSep);
		     if (current==-1) return true;
		     outNicks.addElement(textToParse.substring(indexOfSep, current));
		     indexOfSep = current+1;
		     current = textToParse.indexOf(sep, indexOfSep);
		     // The nick was already added, so on false outNicks holds one more element than
		     // outTimes.
		     if (current==-1) return false;
		     outTimes.addElement(textToParse.substring(indexOfSep, current));
		     indexOfSep = current+1;
	     } while(true);
	}	
   /**
    * '&' becomes %26 and space becomes '+'. Letters, '_', '?' and the range ',' to ';' pass
    * through unchanged; that range takes in the digits plus '-', '.', '/', ':' and ';'. Every
    * other character becomes '%' followed by its lowercase hex code, padded to two digits below
    * 16, e.g. '!' gives %21. Null input returns null.
    */
   public static String urlEncoder(String input)
   { 
       if (input == null)
         return null;
       int length = input.length();
       StringBuffer output = new StringBuffer(length*3);
       try
       { 
           for (int i=0; i < length; ++i){
               char c = input.charAt(i);
               if (c == '&'){
                   output.append("%26");
               }
               else if (c == ' '){
                   output.append('+');
               }
               else if (((c>=',') && (c<=';')) || 
                         ((c>='A')&&(c<='Z')) || 
                         ((c>='a')&&(c<='z')) ||
                         (c=='_') || (c=='?') ){
                   output.append(c);
               }
               else{
                   output.append('%');
                   if (c > 15)
                       output.append(Integer.toHexString(c));
                   else
                       output.append("0"+Integer.toHexString(c));
               }
           }
       } 
       catch (Exception e) 
       {		   
           // Any exception during encoding yields null rather than a partial result.
           return null;
       }
       return output.toString();
   }	
	
    ////////////////////////////////////////////////////////////////////////
    // Utils_Intersection.
    ////////////////////////////////////////////////////////////////////////
    public static boolean intersection(float s1_x, float s1_y, float e1_x, float e1_y, float s2_x, float s2_y, float e2_x, float e2_y)
    {
    	boolean rvalue = false;
        // denom is the cross product of the two direction vectors; it is zero for parallel or
        // collinear segments, which always report no intersection. Example: (0,0)-(2,0) against
        // (1,-1)-(1,1) gives denom 4, ua = 2/4 = 0.5 and ub = 0.5, so the result is true.
        float denom = ((e2_y - s2_y)*(e1_x - s1_x) - (e2_x - s2_x)*(e1_y - s1_y));

        // Fast exit if line1 and line2 are on the same direction.
        if (denom == 0.0f) return rvalue;

        // Calculate the intersection point.
        float ua = ((e2_x - s2_x)*(s1_y - s2_y) - (e2_y - s2_y)*(s1_x - s2_x)) / denom;
        // ua and ub are the fractions along segment 1 and segment 2 at which the infinite lines
        // cross.
        float ub = ((e1_x - s1_x)*(s1_y - s2_y) - (e1_y - s1_y)*(s1_x - s2_x)) / denom;

        // Intersection.
        if ( (ua > 0.0f) && (ua <1.0f) && (ub > 0.0f) && (ub <1.0f) ) {
               // The bounds are strict, so segments that only touch at an endpoint are not
               // counted.
               rvalue = true;
        }
        return  rvalue;
    }

    public static float pointLineDist(float ptX, float ptY, float l1_x, float l1_y, float l2_x, float l2_y)
    {
        // Distance to the infinite line through l1 and l2, not clipped to the segment: the
        // cross-product magnitude divided by the line length. Example: point (0,5) and line
        // (0,0)-(10,0) give |10*(0-5) - 0| / 10 = 5.
        return Math.abs((l2_x - l1_x) * (l1_y - ptY) - (l1_x - ptX) * (l2_y - l1_y)) / (float)Math.sqrt((l2_x - l1_x)*(l2_x - l1_x) + (l2_y - l1_y)*(l2_y - l1_y));
    }    

	public static void initTRIGONOMETRY()
	{
		for (int i = 0; i < 360; i++) {
			cos_Table[i] = (float) Math.cos(Math.toRadians(i));
			sin_Table[i] = (float) Math.sin(Math.toRadians(i));
		}
	}
	
	public static float COS(float _angle)
	{
		// The cast truncates toward zero before the modulo, so fractions are dropped and negatives
		// are wrapped into 0..359: -30.7 gives -30, then 330.
		int angle_deg = (int)_angle%360;
		if (angle_deg<0) {
			angle_deg += 360;
		}
		return cos_Table[angle_deg];
	}
	
	public static float SIN(float _angle)
	{
		// Same whole-degree wrapping as COS, e.g. 725 maps to 5.
		int angle_deg = (int)_angle%360;
		if (angle_deg<0) {
			angle_deg += 360;
		}
		return sin_Table[angle_deg];
	}

	public static Vector splitText(String newText, String stringMode)
    {
	    // Wraps to the full screen width using font 0.
	    return splitText(newText, stringMode, ApplicationData.screenWidth, 0);
    }

	public static Vector splitText(String newText, String stringMode, int screenWidth )
    {
	    return splitText(newText, stringMode, screenWidth,0);
    }

	public static Vector splitText(String newText, String stringMode, int screenWidth, int fontID )
    {
        int current = 0;
        Vector ResultVect = new Vector();
        ApplicationData.defaultFont.encodeDynamicString(stringMode);
        // Text is cut at every character with code 255, and each piece is wrapped separately by
        // fitWidth. A trailing break adds no empty final piece.
        char sep = (char)255;
        while(true)
        {
            int end = newText.indexOf(sep, current);
            if (end==-1)
            {
                if (current<newText.length())
                    ResultVect.addElement(newText.substring(current, newText.length()));
                // Only reached when newText is empty, so the result still holds one (empty) line.
                if (ResultVect.size()==0)
                    ResultVect.addElement(newText);
                return fitWidth(ResultVect, screenWidth,fontID);
            }
            ResultVect.addElement(newText.substring(current,end));
            current = end+1;
        }
    }

    /**
     * Greedy word wrap. Each piece is scanned for the font-encoded space, and every word plus the
     * character after it is appended to the current line until the measured width would reach
     * screenWidth. At that point the line is emitted and the word starts the next one. Each piece
     * always starts a new line.
     */
    public static Vector fitWidth(Vector baseVect, int screenWidth,int fontID)
    {
        Vector ResultVect = new Vector();
        String separator = ApplicationData.defaultFont.encodeDynamicString(" ");
        String lineWithWord = new String();
        for (int vsi=0;vsi<baseVect.size();vsi++)
        {
            String newText = (String)baseVect.elementAt(vsi);
            int current = 0;
            String newLine = new String();
            while(true)
            {
                int lastIndex = current;

                current = newText.indexOf(separator, current);
                if (current==-1)
                {
                    // The last word is placed whole; if it does not fit, it goes on its own line
                    // without further splitting, so a word wider than screenWidth is never broken.
                    String spare = newLine+ newText.substring(lastIndex);
                    if (Utils.stringWidth(spare,fontID)>=screenWidth)
                    {
                        ResultVect.addElement(newLine);
                        ResultVect.addElement(newText.substring(lastIndex));
                    }
                    else  ResultVect.addElement(spare);
                    break;
                }
                lineWithWord = newLine+newText.substring(lastIndex,current+1);
                if (Utils.stringWidth(lineWithWord,fontID)>=screenWidth)
                {
                    ResultVect.addElement(newLine);
                    newLine = newText.substring(lastIndex,current+1);
                }
                else
                    newLine= newLine+newText.substring(lastIndex,current+1);
                // Steps past the separator's first character so the next search starts after it.
                current++;
            }
        }

        return ResultVect;
    }

    public static int stringWidth(String str, int fontId)
	{
        return ApplicationData.getFontByID(fontId).stringWidth(str);
	}
	
	public static void drawTimeString(long _currentTime , int x, int y, int anchor,int fontId)
	{
		ApplicationData.getFontByID(fontId).drawTimeChars(_currentTime,x,y,anchor);
	}
	
	/**
	 * Reused by every FormatTime call; the returned String copies it, so earlier results are not
	 * changed by later calls.
	 */
	private static char[] formatTimeChars = new char[8];

	public static String FormatTime(long time)
	{
		// Example: 83456 ms gives 83 seconds, so m = 1, s = 23 and mm = 45 hundredths, formatted
		// as "01:23:45". Each field is written as exactly two characters.
		int seconds = (int)time/1000;
		
		int m = seconds/60;
		int s = seconds%60;
		int mm = (int)(time%1000)/10;
		
		formatTimeChars[0] = (char)(m/10+'0');
		formatTimeChars[1] = (char)(m%10+'0');
		formatTimeChars[2] = ':';
		formatTimeChars[3] = (char)(s/10+'0');
		formatTimeChars[4] = (char)(s%10+'0');
		formatTimeChars[5] = ':';
		formatTimeChars[6] = (char)(mm/10+'0');
		formatTimeChars[7] = (char)(mm%10+'0');
		
		//MM:SS:ss
		return new String(formatTimeChars);
	}
	
	public static void drawString(String str, int x, int y,int anchor, int fID)
	{
		ApplicationData.getFontByID(fID).drawString(str,x,y,anchor);
	}
	
	public static void drawString(StringBuffer str, int x, int y,int anchor, int fID)
	{
		ApplicationData.getFontByID(fID).drawString(str,x,y,anchor);
	}
	/**
	 * One line per element, spaced fontHeight apart; the anchor is passed to every line, so
	 * horizontal alignment applies to each line.
	 */
	public static void drawString(Vector v , int x, int y, int anchor, int fID)
	{
		CustomFont font = ApplicationData.getFontByID(fID);
		int fontHeight = font.getFontHeight();
		 
		// bottom anchor: lines are drawn upwards from y
		if((anchor & Graphic2D.BOTTOM) != 0)
		{
			int yy = 0;
			for(int i = v.size() - 1; i >= 0; i--, yy++)
				font.drawString(((String) v.elementAt(i)), x, (y - yy * fontHeight), anchor);
		}
		else
			// vertical center: the block of lines is centered on y
			if((anchor & Graphic2D.VCENTER) != 0)
			{
				// Example: 3 lines of height 10 centred on y = 100 give yy = 15, so the lines are
				// drawn at 85, 95 and 105.
				int yy = (fontHeight * v.size()) / 2;
				
				for(int i = 0; i < v.size(); i++)				
					font.drawString(((String) v.elementAt(i)), x, (y + i * fontHeight - yy), anchor);
					
			}
			else
				for(int i = 0; i < v.size(); i++)				
					font.drawString(((String) v.elementAt(i)), x, (y + i * fontHeight), anchor);
				
				
	}

	/**
	 * Same MM:SS:hh layout as FormatTime, but with long arithmetic and a fresh buffer. A field
	 * only gets a leading zero when it is below 10, so minutes above 99 print with three or more
	 * digits.
	 */
	public static String formatTimeAsc(long time)
	{
		StringBuffer sb =  new StringBuffer();
		long seconds = time/1000;
		
		long m = seconds/60;
		long s = seconds%60;
		long mm = (time%1000)/10;
		
		if (m<10) sb.append(0);
		sb.append(m);
		sb.append(":");
		if (s<10) sb.append(0);
		sb.append(s);
		sb.append(":");
		if (mm<10) sb.append(0);
		sb.append(mm);
		
		return sb.toString();
	}
}
