package dormerix.graphic2d;

import android.graphics.Bitmap;

import dormerix.system.FileManager;
import dormerix.system.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * PackedTexture
 */

/* Text file format, one sub-texture per line:
*  name, a three-character separator, then x, y, w and h separated by spaces.
*  The sub-textures are cut out of the accompanying png file.
*/


public class PackedTexture
{
	/**
	 * Every x, y, w and h from the text file is divided by this; with 2 the coordinate 64 becomes
	 * 32.
	 */
	public static int m_nHalfSize = 1;  ///< divisor applied to sub-texture coordinates

		protected Vector<PackedTextureData> m_vector;

	

	/**
	 * Reads the file as single-byte chars, splits it into lines and appends one entry per line to
	 * m_vector. A missing file leaves m_vector unchanged.
	 */
	protected void loadFile(String szTextName)
	{
		StringBuffer cs = new StringBuffer();
		InputStream chIn = null;

		try
		{
			chIn = FileManager.OpenFile(szTextName);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

		int ch;

		if (chIn != null)
		{
			try
			{

				while ((ch = chIn.read()) != -1)
				{
					cs.append((char) ch);
				}

			}
			catch ( IOException e )
			{
				{
					e.printStackTrace();
				}

			}

			try
			{
				chIn.close();
			}
			catch ( IOException e )
			{
				e.printStackTrace();
			}

		}
		else
		{
			return;
		}

	
		Vector<String> vLines = new Vector<String>();
		StringBuffer subC = new StringBuffer();
		
		
		
		int nLength = cs.length();
		for (int i=0;i<nLength;i++)
		{
			char ss = cs.charAt(i);
			
			if (ss=='\r' || ss=='\n')
			{
				// Lines must end in a two-character break such as \r\n.
				vLines.addElement(subC.toString());
				subC.delete(0, cs.length());
				// skips the second character of the line break
				i++;
			}
			else
			{
				subC.append(ss);		
				
			}
		}
		
		// Keeps a last line that has no trailing break.
		if (subC.length() > 0)
		{
			vLines.addElement(subC.toString());
			subC.delete(0, cs.length());
		}
		
		if (m_vector==null)
		{
			m_vector = new Vector<PackedTextureData>();
		}
		

		for (int j=0;j<vLines.size();j++)
		{
		// now parse this temporary string
		// and fill struct
			String line = vLines.elementAt(j);
			int nL = line.length();
			if (nL == 0)
				continue;
			
		PackedTextureData pid = new PackedTextureData();

		// position where the next field starts
		int nOffset = 0;

		// name Of Texture
		int jj = 0;
		// The name ends at the first space; the next field starts three characters later, after
		// the separator.
		for (jj=nOffset;jj<nL;jj++)
		{
			char chTmp = line.charAt(jj);

			if (chTmp== ' ')
			{
				pid.szName = (subC.toString()).concat(new String(".png"));
				nOffset = jj + 3;
				subC.delete(0, cs.length());
				break;
			}

			subC.append(chTmp);
		}
		jj = nOffset;
		
		// pid.x
		while (jj<nL)
		{
			char ccc2 = line.charAt(jj);
			
			if (ccc2==' ')
			{
				String szX = subC.toString();
				nOffset = jj + 1;
				// A non-numeric field throws NumberFormatException out of loadFile.
				pid.x = Integer.parseInt(szX);
				subC.delete(0, cs.length());
				break;
			}

			subC.append(ccc2);
			jj++;
		}		
		jj = nOffset;
		

		// pid.y
		while (jj<nL)
		{
			char ccc = line.charAt(jj);
			
			if (ccc==' ')
			{
				String szY = subC.toString();
				nOffset = jj + 1;
				pid.y = Integer.parseInt(szY);
				subC.delete(0, cs.length());
				break;
			}

			subC.append(ccc);
			jj++;
		}		
		jj = nOffset;
		
		// pid.w
		while (jj<nL)
		{
			char ccc = line.charAt(jj);
			
			if (ccc==' ')
			{
				String szW = subC.toString();
				nOffset = jj + 1;
				pid.w = Integer.parseInt(szW);
				subC.delete(0, cs.length());
				break;
			}

			subC.append(ccc);
			jj++;
		}		
		jj = nOffset;
		
		// pid.h
		for (;jj<nL;jj++)
		{
			char ccc = line.charAt(jj);
			subC.append(ccc);
		}

		// h is the rest of the line, so trailing characters after it make parseInt throw.
		String szH = subC.toString();
		pid.h = Integer.parseInt(szH);
		subC.delete(0, cs.length());


		m_vector.addElement(pid);
}
	}

	public PackedTexture()
	{
		m_vector = null;
	}

	/**
	 * Each entry becomes its own CGTexture named with assetPngFolderName, registered with
	 * TextureManager and marked deletable so DeleteTextures removes it.
	 */
	public void LoadFrom(String szTextName, String szPngName)
	{
		loadFile(szTextName);
		
			CGTexture packTexture = TextureManager.AddTexture(szPngName, 0, 0, null, null);
			// for all in m_vector create CGTexture and that's it... 

			int nDivScale = m_nHalfSize;

			if (packTexture!=null && m_vector!=null && m_vector.size() !=0)
			{
			{
				// use Bitmap image from packTexture
				// and copy data with offset 
				int nS = m_vector.size(); 
				for (int i=0;i<nS;i++)
				{
				PackedTextureData ptd = m_vector.get(i);				

				
				// Rows are read with stride w/nDivScale, so they are packed tightly; w*h also
				// covers the divided size.
				int[] intArray = new int[ptd.w*ptd.h];
				packTexture.GetBitmap().getPixels(intArray, 0, ptd.w/nDivScale, ptd.x/nDivScale, ptd.y/nDivScale, ptd.w/nDivScale, ptd.h/nDivScale);
				
				Bitmap b = Bitmap.createBitmap(intArray, ptd.w/nDivScale, ptd.h/nDivScale, Bitmap.Config.ARGB_8888);
				
				CGTexture t = new CGTexture();
				t.SetName(Platform.assetPngFolderName + ptd.szName);
				t.SetBitmap(b);
				t.m_bNotDelete = false; // deleting
				TextureManager.AddTexture(t);		
				}
			}								
		}
		
	
		
	}

	public void Destroy()
	{
		if (m_vector!=null)
		{
			m_vector.removeAllElements();
		}
		
		m_vector = null;
	}
}
