/*
 * Loads a bitmap font from a text descriptor and draws strings from it onto Graphic2D's draw
 * context with Android bitmap blits. The descriptor gives line metrics, a texture file name, a
 * glyph count, then one line of rectangle and offset fields per glyph. Glyphs are kept in file
 * order in m_vector. The render and width methods read each char of their text as a position in
 * that list, so plain text goes through encodeDynamicString first, and decodeDynamicString maps it
 * back. Load must run before SetSize or any drawing, because the scale divides by the loaded line
 * height and every blit reads the loaded texture. Separate helpers lay out mm:ss:cc timers and
 * digit scores that end with a '$' glyph.
 */
package dormerix.font;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class CGFont{
	
	// anchor flags
	private static final int HCENTER = 1;
	/**
	 * With neither HCENTER nor RIGHT the string starts at x, and with neither VCENTER nor BOTTOM
	 * its top sits at y; when both flags of a pair are set, HCENTER and VCENTER win.
	 */
	private static final int VCENTER = 2;
	private static final int RIGHT = 8;
	private static final int BOTTOM = 0x20;
	
	/**
	 * Colour handed to Graphic2D.SetColor before every glyph blit; only SetColorRGBA rewrites it.
	 */
	private int m_PackedColor=0x7FFFFFFF;	
			
	/**
	 * Scratch glyph positions: drawTimeChars fills all 8 slots and drawPointsChars the first 6,
	 * and each call overwrites them.
	 */
	int characters[] = new int[8];
	/**
	 * Maps a digit value 0 to 9 to its character; a value of 10 or more is out of range.
	 */
	char numchar[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	/**
	 * Scratch chars shared by makeTimeChars and makeTimeCharsShort, overwritten by each call.
	 */
	char characters2[] = new char[8];
	
	/**
	 * Glyphs in descriptor order; encoded text carries a glyph's position here, not its char code.
	 */
	protected Vector<CGFontChar> m_vector = new Vector<CGFontChar>();

	/**
	 * Unscaled line height from the descriptor; it is 0 until Load runs, and SetSize divides by
	 * it.
	 */
	protected int m_nLineHeight = 0;
	protected int m_nBaseLine = 0;
	/**
	 * Texture size as stated in the descriptor, used only to turn glyph rectangles into 0..1 UVs
	 * during Load.
	 */
	protected int m_nTextureWidth = 0;
	protected int m_nTextureHeight = 0;
	
	protected String m_szTextureName;
	protected CGTexture m_Texture = null;
	
	/**
	 * Channels from SetColor, 0 to 255, returned by GetR/GetG/GetB/GetA; SetColorRGBA leaves them
	 * unchanged.
	 */
	protected int m_nColorR = 255;
	protected int m_nColorG = 255;
	protected int m_nColorB = 255;
	protected int m_nColorA = 255;
	
	protected float m_fColorR = 1.0f;
	protected float m_fColorG = 1.0f;
	protected float m_fColorB = 1.0f;
	protected float m_fColorA = 1.0f;
	
	protected float m_fLineHeightPercent = 1.0f;
	/**
	 * Multiplies every glyph size, offset and advance; SetSize recomputes it from m_fExtScale and
	 * the requested size.
	 */
	protected float m_fScale = 1.0f;
	protected float m_fExtScale = 1.0f;
	protected float m_fSize = 30.0f;
	/**
	 * Added to every glyph's x offset while Load builds the glyphs, so it must be set before Load
	 * to have any effect.
	 */
	protected int m_nOffsetX = 0;	
	
	/**
	 * Only the RenderStringColor methods pass this Paint, so only they get its colour filter; the
	 * other draw paths pass null.
	 */
	protected Paint m_Paint = null;
	protected ColorMatrixColorFilter m_colorMatrixFilter = null;
	/**
	 * Reused and overwritten by each RenderSingleGlyph call, so no Rect is allocated per glyph.
	 */
	private Rect m_srcR = new Rect();
	private Rect m_dstR = new Rect();
	
	public CGFont()
	{
		m_Paint = new Paint();
		// Android's 4x5 colour matrix: the 0.5 diagonal entries halve red, green and blue and keep
		// alpha, so RenderStringColor draws at half brightness until SetColor replaces this
		// filter.
		m_colorMatrixFilter = new ColorMatrixColorFilter(new float[]{0.5f, 0, 0, 0, 0, 
														0, 0.5f, 0, 0, 0, 
														0, 0, 0.5f, 0, 0, 
														0, 0, 0, 1f, 0});
		m_Paint.setColorFilter(m_colorMatrixFilter);
	}
	
	public void SetColorRGBA(float r, float g, float b, float a)
	{
		m_fColorR = r;
		m_fColorG = g;
		m_fColorB = b;
		m_fColorA = a;
		
		// Packs alpha, blue, green and red from the high byte down. Example: r=1, g=0.5, b=0, a=1
		// gives bytes 255, 0, 127, 255, so 0xFF007FFF. The & 0xFF keeps only the low byte, so a
		// channel of 1.2 (306) becomes 50.
		m_PackedColor = ((((int) (m_fColorA * 255.0f)) & 0xFF) << 24) | ((((int) (m_fColorB * 255.0f)) & 0xFF) << 16) | ((((int) (m_fColorG * 255.0f)) & 0xFF) << 8) | ((((int) (m_fColorR * 255.0f)) & 0xFF) << 0);
	}
	
	public void SetColor(int r,int g, int b, int a) {		
		m_nColorR = r;
		m_nColorG = g;
		m_nColorB = b;
		m_nColorA = a;
		// Scales each channel by value/255; for example SetColor(255,128,0,255) keeps red, about
		// halves green and removes blue. Only draws through m_Paint see this, and m_PackedColor
		// stays as it was.
		m_colorMatrixFilter = new ColorMatrixColorFilter(new float[]{r/255f, 0, 0, 0, 0, 
				0, g/255f, 0, 0, 0, 
				0, 0, b/255f, 0, 0, 
				0, 0, 0, a/255f, 0});
		m_Paint.setColorFilter(m_colorMatrixFilter);	}	
	

	/**
	 * Returns 1 on success and 0 in these cases: the file cannot be opened, reading fails, the
	 * first line is empty, or the texture does not load. A short or malformed descriptor lets the
	 * exception from line lookup, substring or parseInt escape.
	 */
	public int Load(String szFileNameTXT)
	{
		Vector<String> vectorLines = new Vector<String>();
		String szS;
		InputStream is = null;
		try
		{
			is = FileManager.OpenFile(szFileNameTXT);
			if(is == null)
				return 0;
			
			// Reads the whole file one byte at a time, each byte taken as one char, so multi-byte
			// text is not decoded.
			StringBuffer line = new StringBuffer();
			int ch = 0;
		    while ((ch = is.read()) != -1)
		    {
		    	line.append((char) ch);
		    }
		    is.close();
		    
			StringBuffer lineToken0 = new StringBuffer();
			int nLength = line.length();
			
			for(int i = 0;i < nLength;i++)
			{
				char cChar = line.charAt(i);
				
				// A CR or LF ends a line and the next character is skipped, so a CR LF pair counts
				// as one break.
				if(cChar== 13 || cChar == 10)
				{
					vectorLines.addElement(lineToken0.toString());
					lineToken0.delete(0, line.length());
					i++;
				}else
					lineToken0.append(cChar);
			}
			
			// Keeps a final line that has no trailing break.
			if(lineToken0.length() > 0)
			{
				vectorLines.addElement(lineToken0.toString());
				lineToken0.delete(0, line.length());
			}
		}
		catch(IOException e)
		{
			System.out.println("Error1 FONT reading");
			try { is.close(); } catch (IOException e2) {}
			
			e.printStackTrace();
			return 0;
		}
		if(vectorLines.size() == 0 || vectorLines.elementAt(0).length() == 0)
		{
			System.out.println("Error2 FONT reading");
			return 0;
		}
		
		String szLine;
		int nIndex;
		
		//--- LINE 1
		szLine = vectorLines.elementAt(1);
		
		//line height
		nIndex = szLine.indexOf("=");
		// Fields are taken by order (line height, base line, texture width, texture height), each
		// as the text after the next '=' up to the following space. Every value, the last
		// included, must be followed by a space. szLine keeps the text after each '=', so the next
		// indexOf finds the next field. Example: "a=32 b=26 c=256 d=256 " sets 32, 26, 256, 256. A
		// missing '=' leaves that field unchanged.
		if(nIndex >= 0)
		{
			szLine = szLine.substring(nIndex+1);
			nIndex = szLine.indexOf(" ");
			szS = szLine.substring(0,nIndex);

			m_nLineHeight = Integer.parseInt(szS);
		}
				
		nIndex = szLine.indexOf("=");
		if(nIndex >= 0)
		{
			szLine = szLine.substring(nIndex+1);
			nIndex = szLine.indexOf(" ");
			szS = szLine.substring(0,nIndex);

			m_nBaseLine = Integer.parseInt(szS);
		}
		
		//texture width
		nIndex = szLine.indexOf("=");
		if(nIndex >= 0)
		{
			szLine = szLine.substring(nIndex+1);
			nIndex = szLine.indexOf(" ");
			szS = szLine.substring(0,nIndex);

			m_nTextureWidth = Integer.parseInt(szS);
		}
		
		//texture height
		nIndex = szLine.indexOf("=");
		if(nIndex >= 0)
		{
			szLine = szLine.substring(nIndex+1);
			nIndex = szLine.indexOf(" ");
			szS = szLine.substring(0,nIndex);

			m_nTextureHeight = Integer.parseInt(szS);
		}
		
		//--- LINE 2
		String szFileName = null;
		szLine = vectorLines.elementAt(2);
		
		// nIndex+6 skips the five characters of file= plus the opening quote, and the name ends at
		// the closing quote. With no closing quote the rest of the line is kept, and with no file=
		// the name stays null.
		nIndex = szLine.indexOf("file=");
		if(nIndex >= 0)
		{
			szFileName = szLine.substring(nIndex+6);
			
			nIndex = szFileName.indexOf('"');
			if(nIndex >= 0)
				szFileName = szFileName.substring(0,nIndex);
		}
		m_szTextureName = szFileName;
		
		int nCharSize = 0;
		//--- LINE 3
		szLine = vectorLines.elementAt(3);
		
		// The count is everything after the first '=' to the line's end, so nothing may follow the
		// number.
		nIndex = szLine.indexOf("=");
		if(nIndex >= 0)
		{
			szS = szLine.substring(nIndex+1);

			nCharSize = Integer.parseInt(szS);
		}
		
		for(int nLine = 4;nLine < 4+nCharSize;nLine++)
		{
			int nID = -1;
			int nX = -1;
			int nY = -1;
			int nW = -1;
			int nH = -1;
			int nOX = 0;
			int nOY = 0;
			
			szLine = vectorLines.elementAt(nLine);
			
			//ID
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nID = Integer.parseInt(szS);
			}
			
			//X
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nX = Integer.parseInt(szS);
			}
			
			//Y
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nY = Integer.parseInt(szS);
			}
			
			//W
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nW = Integer.parseInt(szS);
			}
			
			//H
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nH = Integer.parseInt(szS);
			}
			
			//OX
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nOX = Integer.parseInt(szS);
			}
			
			//OY
			nIndex = szLine.indexOf("=");
			if(nIndex >= 0)
			{
				szLine = szLine.substring(nIndex+1);
				nIndex = szLine.indexOf(" ");
				szS = szLine.substring(0,nIndex);
				nOY = Integer.parseInt(szS);
			}
			
			CGFontChar fontChar = new CGFontChar();
			fontChar.m_nChar = nID;
			fontChar.m_nX = nX;
			fontChar.m_nY = nY;
			// The stored width is one pixel more than the descriptor gives, and this wider width
			// feeds the UVs and every advance.
			fontChar.m_nW = nW+1;
			fontChar.m_nH = nH;
			fontChar.m_nOffsetX = m_nOffsetX+nOX;
			fontChar.m_nOffsetY = nOY;
			
			// Example: x=64, stored width 11 and texture width 256 give fU1=0.25 and fU2=75/256,
			// about 0.293.
			fontChar.fU1 = (float) fontChar.m_nX / (float) m_nTextureWidth;
			fontChar.fU2 = (float) (fontChar.m_nX + fontChar.m_nW) / (float) m_nTextureWidth;
			fontChar.fV1 = (float) fontChar.m_nY / (float) m_nTextureHeight;
			fontChar.fV2 = (float) (fontChar.m_nY + fontChar.m_nH) / (float) m_nTextureHeight;
			
			m_vector.addElement(fontChar);
		}
		
		//---- TEXTURE LOADING
		m_Texture = TextureManager.AddTexture("/"+m_szTextureName);
		
		if(m_Texture == null)
			return 0;
		
		// Sets the space glyph's offset to a quarter of the line height, replacing its descriptor
		// offset and any SetFontOffsetX amount; for example, line height 32 gives 8.
		int nSpaceIndex = FindCharIndex(32);
		if(nSpaceIndex >= 0)
			m_vector.elementAt(nSpaceIndex).m_nOffsetX = m_nLineHeight/4;
		
		return 1;
	}
	
	/**
	 * Linear search by char code that returns the first match's position, or -1; with duplicate
	 * codes, the earliest glyph wins.
	 */
	protected int FindCharIndex(int nC)
	{
		int nSize = m_vector.size();
		
		for(int i = 0;i < nSize;i++)
		{
			if(m_vector.elementAt(i).m_nChar == nC)
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Shifts the start point by the anchor and draws encoded text without a filter. Example: width
	 * 100, scaled line height 30, anchor HCENTER|VCENTER at (200,100) starts at (150,85).
	 */
	public void RenderString(String szText,float fX,float fY,int anchor)
	{
		float fTX = fX;
		float fTY = fY;
		if((anchor & HCENTER) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW/2;
		}else if((anchor & RIGHT) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW;
		}
	
		if((anchor & VCENTER) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale/2;
		}else if((anchor & BOTTOM) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale;
		}
		
		RenderStringInternal(fTX,fTY,szText,null);
	}
	
	/**
	 * Draws only the first nLetterCount positions, and nothing when the count is 0 or less. It
	 * anchors on the full string's width, so a centred string stays put as more letters appear.
	 */
	public void RenderString_gui(String szText,float fX,float fY,int anchor, float fScreenOffsetX, float fScreenOffsetY, int nLetterCount)
	{
		if(nLetterCount > 0)
		{
			float fTX = fX;
			float fTY = fY;
			if((anchor & HCENTER) != 0)
			{
				float fSW = GetStringWidth(szText);
				fTX = fTX - fSW/2;
			}else if((anchor & RIGHT) != 0)
			{
				float fSW = GetStringWidth(szText);
				fTX = fTX - fSW;
			}
		
			if((anchor & VCENTER) != 0)
			{
				fTY = fTY - m_nLineHeight * m_fScale/2;
			}else if((anchor & BOTTOM) != 0)
			{
				fTY = fTY - m_nLineHeight * m_fScale;
			}
			
			RenderStringInternal_gui(fTX,fTY,szText,null, fScreenOffsetX, fScreenOffsetY, nLetterCount);
		}
	}
	
	/**
	 * Anchoring happens in unscaled coordinates; RenderStringInternalWithParams applies the screen
	 * offset and scale per glyph afterwards.
	 */
	public void RenderStringWithScreenParams(String szText, float fX, float fY, int anchor, float fScreenOffsetX, float fScreenOffsetY, float fScreenScale)
	{
		float fTX = fX;
		float fTY = fY;
		if((anchor & HCENTER) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW/2;
		}else if((anchor & RIGHT) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW;
		}
	
		if((anchor & VCENTER) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale/2;
		}else if((anchor & BOTTOM) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale;
		}
		
		RenderStringInternalWithParams(fTX,fTY,szText,null, fScreenOffsetX, fScreenOffsetY, fScreenScale);
	}
	
	public void RenderStringColor(String szText,float fX,float fY,int anchor)
	{
		float fTX = fX;
		float fTY = fY;
		if((anchor & HCENTER) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW/2;
		}else if((anchor & RIGHT) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW;
		}
	
		if((anchor & VCENTER) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale/2;
		}else if((anchor & BOTTOM) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale;
		}		
		RenderStringInternal(fTX,fTY,szText,m_Paint);
	}
	
	/**
	 * There is no count check here, but a count of 0 or less still draws nothing, because it
	 * becomes the internal loop bound.
	 */
	public void RenderStringColor_gui(String szText,float fX,float fY,int anchor, float fScreenOffsetX, float fScreenOffsetY, int nLetterCount)
	{
		float fTX = fX;
		float fTY = fY;
		if((anchor & HCENTER) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW/2;
		}else if((anchor & RIGHT) != 0)
		{
			float fSW = GetStringWidth(szText);
			fTX = fTX - fSW;
		}
	
		if((anchor & VCENTER) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale/2;
		}else if((anchor & BOTTOM) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale;
		}		
		RenderStringInternal_gui(fTX,fTY,szText,m_Paint, fScreenOffsetX, fScreenOffsetY, nLetterCount);
	}
	
	/**
	 * Each char is a glyph position, and positions outside m_vector are skipped without advancing.
	 * Every size, offset and advance is multiplied by m_fScale.
	 */
	protected void RenderStringInternal(float fX,float fY,String szText,Paint p)
	{
		float fCurrX = fX;
		float fCurrY = fY;
		
		int nL = szText.length();
		for(int i = 0;i < nL;i++)
		{
			int nC = szText.charAt(i);
			
			if(nC < 0 || nC >= m_vector.size())
				continue;
			
			CGFontChar ch = m_vector.elementAt(nC);
			
			float x1, y1;
			
			// String position 0 ignores its glyph's x offset for both placement and advance, while
			// later glyphs are placed offset pixels right and advance by width plus offset. The
			// test uses i, so if the first char is skipped, the next glyph still uses its offset.
			if(i == 0)
			{
				x1 = fCurrX;
			}
			else
			{
				x1 = fCurrX + ch.m_nOffsetX*m_fScale;
			}
										
			y1 = fCurrY + ch.m_nOffsetY*m_fScale;
			
			RenderSingleGlyph(ch, x1, y1, m_fScale, p);
			
			if(i == 0)
				fCurrX += ch.m_nW*m_fScale;
			else
				fCurrX += (ch.m_nW + ch.m_nOffsetX)*m_fScale;
		}
	}	
	
	/**
	 * The source rectangle comes from the UVs times the actual texture size, so the texture may
	 * differ in size from the descriptor. The glyph is drawn fScale times that size, through p
	 * when given, so p's colour filter tints it.
	 */
	private void RenderSingleGlyph(CGFontChar ch, float x1, float y1, float fScale, Paint p) {
		int W = m_Texture.GetWidth();
		int H = m_Texture.GetHeight();
		// The source rectangle is truncated to whole pixels: fU1=0.25 and fU2=0.3 on a 512-wide
		// bitmap give nU=128 and nW=25, not 25.6.
		int nU = (int)(ch.fU1*W), nV = (int)(ch.fV1*H), nW = (int)((ch.fU2-ch.fU1)*W), nH = (int)((ch.fV2-ch.fV1)*H);
		Graphic2D.SetColor(m_PackedColor);
		m_srcR.set(nU, nV, nU + nW, nV + nH);
		// The destination size is the truncated source size times fScale, truncated again; for
		// example, 25 at scale 1.5 gives 37.
		m_dstR.set((int)x1, (int)y1, (int)x1 + (int)(nW*fScale), (int)y1 + (int)(nH*fScale));
		Graphic2D.GetDrawContext().drawBitmap(m_Texture.GetBitmap(), m_srcR, m_dstR, p);
	}

	protected void RenderStringInternal_gui(float fX,float fY,String szText,Paint p, float fScreenOffsetX, float fScreenOffsetY, int nLetterCount)
	{
		float fCurrX = fX;
		float fCurrY = fY;
		
		int nL = szText.length();
		
		if(nL > nLetterCount)
			nL = nLetterCount;
		
		for(int i = 0;i < nL;i++)
		{
			int nC = szText.charAt(i);
			
			if(nC < 0 || nC >= m_vector.size())
				continue;
			
			CGFontChar ch = m_vector.elementAt(nC);
			
			float x1, y1;
			
			if(i == 0)
			{
				x1 = fCurrX;
			}
			else
			{
				x1 = fCurrX + ch.m_nOffsetX*m_fScale;
			}
										
			y1 = fCurrY + ch.m_nOffsetY*m_fScale;
			
			// The screen offset moves only the drawn position, so fCurrX keeps advancing in
			// unshifted coordinates.
			RenderSingleGlyph(ch, x1 + fScreenOffsetX, y1 + fScreenOffsetY, m_fScale, p);
			
			if(i == 0)
				fCurrX += ch.m_nW*m_fScale;
			else
				fCurrX += (ch.m_nW + ch.m_nOffsetX)*m_fScale;
		}
	}	
	
	protected void RenderStringInternalWithParams(float fX, float fY, String szText, Paint p, float fScreenOffsetX, float fScreenOffsetY, float fScreenScale)
	{
		float fCurrX = fX;
		float fCurrY = fY;
				
		int nL = szText.length();
		
		for(int i = 0;i < nL;i++)
		{
			int nC = szText.charAt(i);
			
			if(nC < 0 || nC >= m_vector.size())
				continue;
			
			CGFontChar ch = m_vector.elementAt(nC);			
			float x1, y1;
			
			if(i == 0)
			{
				x1 = fCurrX;
			}
			else
			{
				x1 = fCurrX + ch.m_nOffsetX*m_fScale;
			}
										
			y1 = fCurrY + ch.m_nOffsetY*m_fScale;
			
			// Maps each position to offset + position * fScreenScale and grows the glyph by the
			// same factor. Example: x1=10, offset 5, screen scale 2 draws at 25 at twice the size.
			RenderSingleGlyph(ch, fScreenOffsetX + x1*fScreenScale, fScreenOffsetY + y1*fScreenScale, m_fScale*fScreenScale, p);
			
			if(i == 0)
				fCurrX += ch.m_nW*m_fScale;
			else
				fCurrX += (ch.m_nW + ch.m_nOffsetX)*m_fScale;
		}
	}
	
	/**
	 * Sums (width + offset) * m_fScale over in-range glyphs, including the first glyph's offset,
	 * which the render loops do not advance by.
	 */
	public float GetStringWidth(String szText)
	{
		float fCurrX = 0;
		int nL = szText.length();

		for(int i = 0;i < nL;i++)
		{
			int nC = szText.charAt(i);
			
			if(nC < 0 || nC >= m_vector.size())
				continue;
			
			CGFontChar ch = m_vector.elementAt(nC);
			fCurrX += (ch.m_nW + ch.m_nOffsetX)*m_fScale;
		}
		
		return fCurrX;
	}
	
	public int GetR()
	{
		return m_nColorR;
	}

	public int GetG()
	{
		return m_nColorG;
	}

	public int GetB()
	{
		return m_nColorB;
	}
	
	public int GetA()
	{
		return m_nColorA;
	}
	
	/**
	 * Maps the loaded line height to f pixels times m_fExtScale. Example: line height 40, f=30,
	 * ext scale 1 gives 0.75. Before Load the line height is 0, and the float division yields an
	 * infinite or NaN scale.
	 */
	public void SetSize(float f)
	{
		m_fSize = f;
		m_fScale = m_fExtScale * (f/m_nLineHeight);
	}
	
	public float GetSize()
	{
		return m_fSize;
	}
	
	/**
	 * Scaled line height; getFontHeight returns the unscaled one.
	 */
	public float GetHeight()
	{
		return m_fScale * m_nLineHeight;
	}
	
	public char getDecodedCharIndex(int i)
	{
		return (char)FindCharIndex(i);
	}
	
	/**
	 * Turns plain text into glyph positions for the render and width methods, and maps a no-break
	 * space to char 255 without a lookup. Example: if '0' is the 17th glyph, it encodes as char
	 * 16.
	 */
	public String encodeDynamicString(String szIn)
	{
		String szOut = "";

		for(int i = 0; i < szIn.length(); i++)
		{
			if(szIn.charAt(i)=='\u00a0')
				szOut += (char)255;
			else
				szOut += getDecodedCharIndex(szIn.charAt(i));
		}

		return szOut;
	}

	/**
	 * A char below the glyph count maps back to that glyph's code. Char 255 becomes a no-break
	 * space only when the font has 255 glyphs or fewer, since otherwise it is read as a position.
	 * Any other char is dropped.
	 */
	public String decodeDynamicString(String szIn)
	{
		String szOut = "";

		for(int i = 0; i < szIn.length(); i++)
		{
			if(szIn.charAt(i) < m_vector.size())
				szOut += (char)(m_vector.elementAt(szIn.charAt(i)).m_nChar);
			else if(szIn.charAt(i)== 255)
				szOut += '\u00a0';
		}

		return szOut;
	}
	
	public void Destroy()
	{
		
	}
	
	/**
	 * Int-coordinate form of RenderString with the same anchoring; stringWidth computes the same
	 * sum as GetStringWidth.
	 */
	public void drawString(String szText,int fX,int fY,int anchor)
	{
		float fTX = fX;
		float fTY = fY;
		
		if((anchor & HCENTER) != 0)
		{
			float fSW = stringWidth(szText);
			fTX = fTX - fSW/2;
		}
		else if((anchor & RIGHT) != 0)
		{
			float fSW = stringWidth(szText);
			fTX = fTX - fSW;
		}
	
		if((anchor & VCENTER) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale/2;
		}
		else if((anchor & BOTTOM) != 0)
		{
			fTY = fTY - m_nLineHeight * m_fScale;
		}
		
		RenderStringInternal(fTX,fTY,szText,null);
	}
	
	public int getFontHeight() {
		return m_nLineHeight;
	}

	public int getFontSpacing() {
		// Truncated third of the unscaled line height, e.g. 32 gives 10.
		return m_nLineHeight/3;
	}
	
	public void drawTimeString(long _currentTime, int x, int y , int anchor)
	{
		 drawTimeChars(_currentTime, x , y , anchor);

	}	
	
	/**
	 * Formats milliseconds as mm:ss:cc from direct glyph lookups. Example: 83450 gives 83 s, so
	 * m=1, s=23, and 450/10 gives 45, drawing 01:23:45. The cast applies before dividing, so the
	 * time must fit an int. Minutes must stay below 100, since m/10 indexes numchar. The font
	 * needs the ten digits and ':', or a -1 lookup makes elementAt throw.
	 */
	public void drawTimeChars(long _currentTime, int x, int y , int anchor)
	{
		int index = 0;
       
        int seconds = (int)_currentTime/1000;         
        int m = seconds/60;
        int s = seconds%60;
        
        int mm = (int)(_currentTime%1000)/10;
        
        characters[index++] = FindCharIndex(numchar[m/10]);
        characters[index++] = FindCharIndex(numchar[m%10]);      
        characters[index++] = FindCharIndex(':');
        characters[index++] = FindCharIndex(numchar[s/10]);
        characters[index++] = FindCharIndex(numchar[s%10]);
        characters[index++] = FindCharIndex(':');  
        characters[index++] = FindCharIndex(numchar[mm/10]);
        characters[index++] = FindCharIndex(numchar[mm%10]); 
        
		int i1;

		int nTotalW = 0;
		// Sums unscaled width plus offset over all eight glyphs and scales once for anchoring;
		// RIGHT is tested before HCENTER here, and vertical anchors are ignored.
		for(i1 = 0; i1 < 8 ;i1++){
			nTotalW += m_vector.elementAt(characters[i1]).m_nW + m_vector.elementAt(characters[i1]).m_nOffsetX;

		}
		
		if((anchor & RIGHT) != 0)
		{
			x = x - (int)(nTotalW*m_fScale);
		}else if((anchor & HCENTER) != 0)
		{

			x = x - (int)(nTotalW*m_fScale) / 2;
		}
        
		// Each glyph is drawn at x without its offset, then x advances by offset plus width times
		// m_fScale, truncated because x is an int.
		for(i1 = 0; i1<8;i1++){
			CGFontChar ch = m_vector.elementAt(characters[i1]);
			float x1 = x;
			float y1 =  y + ch.m_nOffsetY*m_fScale;
			
			RenderSingleGlyph(ch, x1, y1, m_fScale, null);
			x+=(ch.m_nOffsetX + ch.m_nW)*m_fScale;
		}
	}
	
	/**
	 * Same mm:ss:cc text as drawTimeChars but as plain chars, which need encodeDynamicString
	 * before the render methods can draw them.
	 */
	public String makeTimeChars(long _currentTime){
		int index = 0;
       
        int seconds = (int)_currentTime/1000;         
        int m = seconds/60;
        int s = seconds%60;
        
        int mm = (int)(_currentTime%1000)/10;
        
        characters2[index++] = numchar[m/10];
        characters2[index++] = numchar[m%10];
        characters2[index++] = ':';
        characters2[index++] = numchar[s/10];
        characters2[index++] = numchar[s%10];
        characters2[index++] = ':';  
        characters2[index++] = numchar[mm/10];
        characters2[index++] = numchar[mm%10]; 
        
        
        String szRet = new String();
        int i1;
        for(i1 = 0; i1<8;i1++){
        	szRet +=characters2[i1];
        }
        
        return szRet;
	}
	
	/**
	 * Keeps only the first five chars, mm:ss; for example, 83450 ms gives 01:23.
	 */
	public String makeTimeCharsShort(long _currentTime){
		int index = 0;
       
        int seconds = (int)_currentTime/1000;         
        int m = seconds/60;
        int s = seconds%60;
        
        int mm = (int)(_currentTime%1000)/10;
        
        characters2[index++] = numchar[m/10];
        characters2[index++] = numchar[m%10];
        characters2[index++] = ':';
        characters2[index++] = numchar[s/10];
        characters2[index++] = numchar[s%10];
        characters2[index++] = ':';  
        characters2[index++] = numchar[mm/10];
        characters2[index++] = numchar[mm%10]; 
        
        
        String szRet = new String();
        int i1;
        for(i1 = 0; i1< 5 ;i1++){
        	szRet +=characters2[i1];
        }
        
        return szRet;
	}
	
	/**
	 * Draws a score as up to five digits plus '$', dropping leading zeros but always keeping the
	 * ones digit; negative scores draw as 0. Example: 1234 gives h=0, d=1, u=2, v=3, w=4, so
	 * drawing starts at index 1 and shows 1234$, while 0 shows 0$. With 123456, h=12, and h%10
	 * keeps only its last digit, giving 23456$.
	 */
	public void drawPointsChars(int _points, int x, int y , int anchor){
		if(_points<0)
			_points = 0;
		
		int h = _points/10000;
		int d = (_points - 10000*h)/1000;
		int u = (_points - 10000*h - 1000*d)/100;
		int v = (_points - 10000*h - 1000*d - 100*u)/10;
		int w = _points - 10000*h - 1000*d - 100*u - 10*v;
		
        characters[0] = FindCharIndex(numchar[h%10]);
        characters[1] = FindCharIndex(numchar[d%10]);      
        characters[2] = FindCharIndex(numchar[u%10]);   
        characters[3] = FindCharIndex(numchar[v%10]);   
        characters[4] = FindCharIndex(numchar[w%10]);   
        characters[5] = FindCharIndex('$'); 
        
		// skip leading zero digits
		int startIndex = 0;
		if(h == 0){
			startIndex++;
			if(d == 0){
				startIndex++;
				if(u == 0){
					startIndex++;	
					
					if(v == 0){
						startIndex++;
					}					
				}				
			}
		}

		int i1;

		int nTotalW = 0;
		// Width, anchoring and drawing follow drawTimeChars, over the positions from startIndex to
		// the '$' glyph; the font needs the digits and '$'.
		for(i1 = startIndex; i1 < 6 ;i1++){
			nTotalW += m_vector.elementAt(characters[i1]).m_nW + m_vector.elementAt(characters[i1]).m_nOffsetX;

		}
		
		if((anchor & RIGHT) != 0)
		{
			x = x - (int)(nTotalW*m_fScale);
		}else if((anchor & HCENTER) != 0)
		{

			x = x - (int)(nTotalW*m_fScale) / 2;
		}
        
		for(i1 = startIndex; i1<6;i1++){
			CGFontChar ch = m_vector.elementAt(characters[i1]);
			float x1 = x;
			float y1 =  y + ch.m_nOffsetY*m_fScale;
			
			RenderSingleGlyph(ch, x1, y1, m_fScale, null);
			x+=(ch.m_nOffsetX + ch.m_nW)*m_fScale;
		}		
	}

	public float stringWidth(String szText)
	{
		float fCurrX = 0;
		int nL = szText.length();

		for(int i = 0;i < nL;i++)
		{
			int nC = szText.charAt(i);
			
			if(nC < 0 || nC >= m_vector.size())
				continue;
			
			CGFontChar ch = m_vector.elementAt(nC);
			fCurrX += (ch.m_nW + ch.m_nOffsetX)*m_fScale;
		}
		
		return fCurrX;
	}
	
	public void SetLineHeightPercent(float value)
	{
		m_fLineHeightPercent = value;
	}
	
	public float GetLineHeightPercent()
	{
		return m_fLineHeightPercent;
	}
	/**
	 * Applies only at the next Load, which adds it to each glyph's x offset.
	 */
	public void SetFontOffsetX(int value)
	{
		m_nOffsetX = value;
	}	
	
	/**
	 * Leaves m_fScale unchanged; it takes effect at the next SetSize call.
	 */
	public void SetExtScale(float f)
	{
		m_fExtScale = f;
	}
	
	public float GetExtScale()
	{
		return m_fExtScale;
	}
}
