/*
 * Checks screen orientation and draws a text label over a stretchable background built from
 * ObjectsCache.button_puzzle: a left cap, a repeated middle tile and a right cap, with the text
 * centred on the strip.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;
import dormerix.system.Platform;

public class Interface2D
{
    public static boolean checkIsLandscape()
	{
    	// True when the base display and the current screen have width-minus-height of opposite
    	// sign. Example: base 240x320 (-80) and screen 320x240 (80) give a negative product. A
    	// square screen gives 0 and false.
    	int nBaseDiff = Platform.BASE_DISPLAY_WIDTH-Platform.BASE_DISPLAY_HEIGHT;
    	int nScreenDiff = ApplicationData.screenWidth-ApplicationData.screenHeight;
    	return (nBaseDiff*nScreenDiff)<0;
	}
	
	public static void DrawBackgroundText(String str, int nFontIndex, int x, int y, int anchor)
	{
		int nL = ObjectsCache.button_puzzle[0].GetWidth();
		int nM = ObjectsCache.button_puzzle[1].GetWidth();
		int nR = ObjectsCache.button_puzzle[2].GetWidth();
		int nH = ObjectsCache.button_puzzle[0].GetHeight();
		int strW = Utils.stringWidth(str, nFontIndex);
		// The tile count is the text width divided by the tile width, rounded down, with at least
		// one: 50 px of text over 16 px tiles gives 3 tiles.
		int nCount = strW / nM;
		if ( nCount == 0 ) 
		{
			nCount = 1;
		}
		int nFullWidth = nCount*nM + nL + nR;
		int nStartX = x;
		if( ( anchor & Graphic2D.HCENTER ) != 0 )
		{
			nStartX -= nFullWidth/2;
		}
		else
		if( ( anchor & Graphic2D.RIGHT ) != 0 )
		{
			nStartX -= nFullWidth;
		}
		int nStartY = y;
		if( ( anchor & Graphic2D.VCENTER ) != 0 )
		{
			nStartY -= nH/2;
		}
		else
		if( ( anchor & Graphic2D.BOTTOM ) != 0 )
		{
			nStartY -= nH;
		}
		int nStartXX = nStartX;
		Graphic2D.DrawImage(ObjectsCache.button_puzzle[0], nStartX, nStartY, 20);
		nStartX += nL;
		for(int i = 0; i < nCount; i++)
		{
			Graphic2D.DrawImage(ObjectsCache.button_puzzle[1], nStartX, nStartY, 20);
			nStartX += nM;
		}
		Graphic2D.DrawImage(ObjectsCache.button_puzzle[2], nStartX, nStartY, 20);
		nStartX += nR;
		
		int nMiddleX = (nStartXX + nStartX) / 2;
		int nMiddleY = nStartY + nH/2;
		
		Utils.drawString(str, nMiddleX, nMiddleY, 3, nFontIndex);
	}		
};
