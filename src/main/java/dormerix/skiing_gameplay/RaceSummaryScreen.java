/*
 * End-of-race screen showing the finish time, a rank as up to three stars, and a points total that
 * counts up over time. updateData sets the results; onUpdate advances the displayed points each
 * frame; draw renders everything over a tiled background. Confirming with the OK soft key or fire
 * returns to the main menu by way of the country selection screen.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.SelectCountry;
import dormerix.project_gui.SelectTrack;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class RaceSummaryScreen extends UIScreen {

    private long time;
    private int points;
    private int combo;
    private int rank;

    private CGTexture emptyStarTexture     = null;
    private CGTexture fullStarTexture      = null;

    private float curPoints =0.0f;
    private float addPoints =0.0f;

    private int positionX;
    private int positionY;
    private int width;
    private int height;

    public RaceSummaryScreen(int x, int y, int w, int h) {
        positionX = x;
        positionY = y;
        width = w;
        height = h;

        emptyStarTexture = TextureManager.AddTexture("/empty_star_rank.png");
        fullStarTexture = TextureManager.AddTexture("/star_rank.png");

        setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
    }

    public void updateData(long _time, int _combo, int _points, int _rank) {
        time    = _time;
        combo   = _combo;
        points  = _points;
        rank    = _rank;
        // Points are scaled by Skier.m_fPointsForResult. addPoints is half the total, so the
        // counter reaches the total once the deltaTime values add up to 2.0. For example, 1000
        // points gives a rate of 500, which shows 250 after a deltaTime of 0.5.
        points = (int) (points * Skier.m_fPointsForResult);

        addPoints=points / 2.0f;
    }

    public void onUpdate(float deltaTime) {
        curPoints += deltaTime * addPoints;
        // The clamp keeps the last step from overshooting the final total.
        if (curPoints > points) curPoints = points;
    }

    public void draw() {
        drawTextBoxBackground(width, height);

        int fontHeight = ApplicationData.getFontByID(0).getFontHeight();
        // The time and rank rows sit a third and two thirds of the way down a band five font
        // heights tall, centred one font height above the middle of the box.
        int barH = 5 * fontHeight;

        int barMiddleHPos = positionY + (height /2) - (fontHeight);

        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,
                "ID_SUMMARY_POS"), positionX + (width/25), barMiddleHPos - barH/2 + (barH/3), 20, 0);

        // time
        ApplicationData.defaultFont.drawTimeChars(time, positionX + width/2, barMiddleHPos - barH/2 + (barH/3) - fontHeight/2, 20);

        // rank
        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,
                "ID_SUMMARY_RANK"), positionX + (width/25), barMiddleHPos - barH/2 + ((barH*2)/3), 20, 0);

        CGTexture startTex = fullStarTexture;
        int nOffset = startTex.GetWidth();
        int nStartX = positionX + width / 2;
        int nStartY = barMiddleHPos - barH / 2 + ((barH*2)/3) + fontHeight;
        // Draws three stars left to right, full while i <= rank. Rank 2 gives full, full, empty; a
        // rank of 0 or below shows all three empty.
        for (int i=1; i<=3; i++)
        {
            if(i<=rank)
                Graphic2D.DrawImage(fullStarTexture, nStartX, nStartY, 20);
            else
                Graphic2D.DrawImage(emptyStarTexture, nStartX, nStartY, 20);
            nStartX += nOffset;
        }

        // points counter, below the stars
        Utils.drawString(ApplicationData.defaultFont.encodeDynamicString(Integer.toString((int) curPoints)),
                positionX + width / 2, nStartY + startTex.GetHeight(), 20, 0);
    }

    public void drawWindowBackground() {
    }

    public void drawWindowForeground() {
    }

    private void drawTextBoxBackground(int w, int h)
    {
        // Tiles the box as a nine-part frame from backgroundElements: 0, 1 and 2 for top-left, top
        // edge and top-right; 3, 4 and 5 for the bottom row; 6 and 7 for the left and right edges;
        // 8 for the inside. Corner tests come before edge tests because x > 0 also matches the
        // right corner.
        int elementID;
        // Integer division drops any part of a tile that does not fit, so the frame can be smaller
        // than width by height.
        int numXElements=width / ObjectsCache.backgroundElements[0].GetWidth();
        int numYElements=height / ObjectsCache.backgroundElements[0].GetHeight();
        for (int x = 0; x < numXElements; x++)
        {
            for (int y = 0; y < numYElements; y++)
            {
                if (x == 0 && y == 0) elementID = 0;
                else if (x == numXElements -1 && y == 0) elementID = 2;
                else if (x > 0 && y == 0) elementID = 1;

                else if (x == 0 && y == numYElements - 1) elementID = 3;
                else if (x == numXElements - 1 && y == numYElements - 1) elementID = 5;
                else if (x > 0 && y == numYElements - 1) elementID = 4;

                else if (x == 0) elementID = 6;
                else if (x == numXElements - 1) elementID = 7;
                else elementID = 8;

                int posX = x * ObjectsCache.backgroundElements[0].GetWidth();
                int posY = y * ObjectsCache.backgroundElements[0].GetHeight();
                Graphic2D.DrawImage(ObjectsCache.backgroundElements[elementID], positionX + posX, positionY + posY, 0);
            }
        }
    }

    public boolean leftSoftButton() {
        // Switches to the country screen, then resets the country selection, race selection and
        // game mode to their main-menu values.
        UIScreen.SetCurrentScreen(new SelectCountry());
        SelectCountry.selectedCountry = 0;
        SelectTrack.selectedRace = 0;
        ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
        return true;
    }

    public boolean onFireAction() {
        return leftSoftButton();
    }
}
