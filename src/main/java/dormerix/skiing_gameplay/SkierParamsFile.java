/*
 * Reads a text file of name=value lines into three SkierParams records, one per skier type.
 * loadFile reads the whole stream and splits it into lines. It then assigns each recognised value
 * to the record chosen by the most recent SkierType line. LoadFrom wraps loadFile and discards the
 * scratch vector; GetSkierParams hands out the records afterwards, and Destroy drops them.
 */
package dormerix.skiing_gameplay;

import dormerix.core.Log;
import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class SkierParamsFile
{
      protected Vector m_vector = null;
    protected SkierParams[] m_SkierParams = null;


     SkierParamsFile()
    {
        m_vector = null;
    }

      protected void loadFile(String fileName)
    {
        Destroy();
        // There are always exactly three records, indexed 0 to 2. A SkierType outside that range
        // makes the next recognised key throw ArrayIndexOutOfBoundsException.
        m_SkierParams = new SkierParams[3];
        for(int i=0; i<3; i++) m_SkierParams[i] = new SkierParams();

        StringBuffer sb = new StringBuffer();
        InputStream is = FileManager.OpenFile(fileName);
        try
        {
            while(true)
            {
                int ch = is.read();
                if(ch == -1) break;
                // Each byte becomes one char, so the file is read as single-byte text with no
                // multi-byte decoding.
                sb.append((char)ch);
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

            try
            {
                is.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }

        Vector vector = new Vector();

        StringBuffer sub = new StringBuffer();
        int nLength = sb.length();

        for(int i=0; i<nLength; i++)
        {
            char c = sb.charAt(i);
            // A CR, an LF or a CR LF pair ends the line.
            if(c == 0x000D || c == 0x000A)
            {
                String s = sub.toString();
                vector.addElement(s);
                sub.delete(0, sb.length());
                // Skips the LF of a CR LF pair so the pair does not add an empty line. Two LFs in
                // a row still give an empty line, which the parser below ignores because it has no
                // '='.
                if(c == 0x000D && i + 1 < nLength && sb.charAt(i + 1) == 0x000A) i++;
                continue;
            }


            sub.append(c);
        }

        // Keeps a last line that has no line ending.
        if(sub.length() > 0)
        {
            String s = sub.toString();
            vector.addElement(s);
            sub.delete(0, sb.length());
        }

        if(m_vector == null) m_vector = new Vector();

        String str, szParam, szValue;
        float fValue;
        int nOffset, i, nL;
        char cc;

        // Keys that come before the first SkierType line go to record 0.
        int nCurrentSkierParamsIndex = 0;

        for(i=0; i<vector.size(); i++)
        {
            str = (String)vector.elementAt(i);
            nL = str.length();
            nOffset = 0;
            boolean bOK = false;
            szParam = null;
            szValue = null;
            // Splits at the first '='. The line 'a=b=c' gives key 'a' and value 'b=c', which then
            // fails to parse.
            for(int j=nOffset; j < nL; j++)
            {
                cc = str.charAt(j);

                if(cc != '=') { sub.append(cc); }
                else
                {
                    szParam = sub.toString();
                    nOffset = j + 1;
                    sub.delete(0, sub.length());
                    bOK = true;
                    break;
                }
            }
            // Lines without '=' are skipped, and the partial key collected in sub is discarded so
            // it cannot leak into the next line.
            if(!bOK) sub.delete(0, sub.length());

            if(bOK)
            {
                for(int j=nOffset; j < nL; j++)
                {
                    cc = str.charAt(j);
                    sub.append(cc);
                }
                szValue = sub.toString();

                // Float.parseFloat accepts spaces around the number but throws
                // NumberFormatException on anything else. That exception is not caught here and
                // aborts the load partway through.
                fValue = Float.parseFloat(szValue);

                sub.delete(0, sub.length());

                // Keys are compared by interned identity, which amounts to string equality with
                // these literals. Keys are not trimmed, so 'SkierType ' with a trailing space
                // matches nothing, and unknown keys are ignored. SkierType=1.9 selects record 1
                // because the cast truncates.
                if(szParam.intern() == "SkierType")
                {
                    nCurrentSkierParamsIndex = (int)fValue;
                } else

                if(szParam.intern() == "TargetAnglePerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fTargetAnglePerSec = fValue;
                } else
                if(szParam.intern() == "CurrentAnglePerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fCurrentAnglePerSec = fValue;
                } else
                if(szParam.intern() == "TimeInMsToNormalSterring")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fTimeInMsToNormalSterring = fValue;
                } else
                if(szParam.intern() == "StartVelocityPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fStartVelocityPerSec = fValue;
                } else
                if(szParam.intern() == "MinVelocityPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fMinVelocityPerSec = fValue;
                } else
                if(szParam.intern() == "MaxVelocityPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fMaxVelocityPerSec = fValue;
                } else
                if(szParam.intern() == "MaxTurboVelocityPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fMaxTurboVelocityPerSec = fValue;
                } else
                if(szParam.intern() == "AddVelocityPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fAddVelocityPerSec = fValue;
                } else
                if(szParam.intern() == "AddTurboVelocityPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fAddTurboVelocityPerSec = fValue;
                } else
                if(szParam.intern() == "AddVelocityFactorPerSec")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fAddVelocityFactorPerSec = fValue;
                } else
                if(szParam.intern() == "MinVelocityFactor")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fMinVelocityFactor = fValue;
                } else
                if(szParam.intern() == "TimeInMsNitro")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fTimeInMsNitro = fValue;
                } else
                if(szParam.intern() == "TimeInMsNitroLoading")
                {
                    m_SkierParams[nCurrentSkierParamsIndex].m_fTimeInMsNitroLoading = fValue;
                }

            }
        }
    }

      public void LoadFrom(String szTextFile)
    {
        loadFile(szTextFile);
        // The line vector is not kept after loading; only m_SkierParams holds the result.
        if(m_vector != null) m_vector.removeAllElements();
        m_vector = null;
        Log.DEBUG_LOG(16,"ParamsFile loadFile OK...");
    }

      public void Destroy()
    {
        if(m_vector != null) m_vector.removeAllElements();
        m_vector = null;

        if(m_SkierParams != null) { m_SkierParams[0] = null; m_SkierParams[1] = null; m_SkierParams[2] = null;}
        m_SkierParams = null;
    }

      public SkierParams GetSkierParams(int nIdx)
    {
        // Throws NullPointerException before a load or after Destroy, when the array is null, and
        // ArrayIndexOutOfBoundsException for indexes outside 0 to 2.
        return m_SkierParams[nIdx];
    }

}
