/*
 * Shows achievement notices one at a time as a box that slides up from the bottom of the screen,
 * holds, then slides back down over four seconds. NewAchievementInfo starts a notice at once, or
 * queues its ID if one is already showing. Step must be called every frame to animate and draw the
 * box and, when a notice ends, to start the next queued one. A nonzero startTime marks the popup
 * as active, and setting it back to 0 is what ends the sequence.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

import java.util.Vector;

public class NewAchievementPopup
{
    /**
     * Pending achievement IDs, each wrapped in a ListInt, served first in first out by Step.
     */
    private Vector infoList = new Vector();
    private Vector textLines = new Vector();
    private int currentAchievementID=0;
    private long startTime = 0;
    String text = new String();

    private int m_xpos;
    private int m_ypos;
    private int m_width;
    private int m_height;

    private UIFloatingTextBox infoBox = null;

    public boolean isEnabled()
    {
        return startTime > 0;
    }

    public NewAchievementPopup()
    {
        // Centres a box whose width is a whole number of background tiles. With a 250 px screen
        // and 16 px tiles the width is 15 * 16 = 240, and x is 250 % 16 / 2 = 5.
        m_xpos=ApplicationData.screenWidth % ObjectsCache.backgroundElements[0].GetWidth() / 2;
        m_ypos=ApplicationData.screenHeight / 2;
        m_width=ApplicationData.screenWidth / ObjectsCache.backgroundElements[0].GetWidth() * ObjectsCache.backgroundElements[0].GetWidth();
        m_height=ApplicationData.defaultFont.getFontHeight() * 4;

        infoBox = new UIFloatingTextBox(false, m_xpos, m_ypos, m_width, m_height);
        infoBox.fontID=0;
        infoBox.hasBackground=true;
        startTime=0;
    }

    public void Step()
    {
        if (startTime > 0)
        {
            long lDeltaTime=ApplicationData.getAppTime() - startTime;
            // Timeline of one notice: it slides in from 0 to 300 ms, stays fully shown until 3700
            // ms, and slides out from 3700 to 4000 ms.
            if (lDeltaTime <= 4000)
            {
                if (lDeltaTime <= 300)
                {
                    // With a height of 60 at 150 ms this gives 150 * 60 / 300 = 30, so the box is
                    // half risen.
                    int nMoveSize = ((int)lDeltaTime * m_height) / 300;
                    m_ypos = ApplicationData.screenHeight - nMoveSize;
                }
                else if (lDeltaTime <= 3700)
                {
                    m_ypos = ApplicationData.screenHeight - m_height;
                }
                else if (lDeltaTime <= 4000)
                {
                    int nMoveSize = (((int)(lDeltaTime - 3700)) * m_height) / 300;
                    m_ypos = ApplicationData.screenHeight - m_height + nMoveSize;
                }
                Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
                infoBox.setPositionY(m_ypos);
                infoBox.draw();

                int nTextX=0;
                String szTitle =  ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_SHORT_" + currentAchievementID);
                Utils.drawString(szTitle, nTextX, m_ypos + ApplicationData.defaultFont.getFontHeight() / 2, 20, 0);

                int fontH = (ApplicationData.defaultFont.getFontHeight() * 4) / 5;
                for (int i=0; i<textLines.size(); i++)
                {
                    Utils.drawString((String)textLines.elementAt(i), nTextX, i * fontH + m_ypos + m_height / 2, 20, 1);
                }
                Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
            }
            else
            {
                // Past 4000 ms this frame draws nothing. The next queued ID restarts the timeline;
                // if the queue is empty, the popup goes inactive.
                if (infoList.size() > 0)
                {
                    int nCurrentID = ((ListInt)infoList.elementAt(0)).nValue;
                    infoList.removeElementAt(0);
                    NewAchievementInfoInternal(nCurrentID);
                }
                else
                    startTime=0;
            }
        }
    }

    public void NewAchievementInfo(int nIndex)
    {
        if (startTime > 0)
        {
            ListInt obj = new ListInt();
            obj.nValue=nIndex;
            infoList.addElement(obj);
        }
        else
            NewAchievementInfoInternal(nIndex);
    }

    private void NewAchievementInfoInternal(int nIndex)
    {
        // Resets the clock and places the box just below the screen, so the slide-in in Step
        // starts from hidden. The long text is split into lines once here, not on every frame.
        currentAchievementID = nIndex;
        startTime=ApplicationData.getAppTime();
        m_ypos=ApplicationData.screenHeight;
        text = ApplicationData.lp.getTranslatedString(Options.languageID, "ID_ACH_LONG_COMPLETED_" + currentAchievementID);
        textLines = Utils.splitText(text, ApplicationData.defaultFont.encodeDynamicString("+"), ApplicationData.screenWidth, 1);
        infoBox.setText("");
    }
}
