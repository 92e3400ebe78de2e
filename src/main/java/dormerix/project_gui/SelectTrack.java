/*
 * Track chooser for the discipline held in SelectCountry.selectedCountry. The arrows cycle the
 * static selectedRace through TracksCount entries, and updateInfo shows whether the track is
 * unlocked, can be bought or costs too much, hiding OK in the last case. draw shows a world map
 * with a marker on the current track, the track name, the info box and the point total. Confirming
 * either starts the race through LoadingLevelScreen or, for a locked but affordable track, opens
 * ConfirmTransaction. Back returns to SelectCountry.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIAnimatedButtonH;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Career;
import dormerix.skiing_gameplay.Engine;
import dormerix.skiing_gameplay.Gameplay_skiing;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class SelectTrack extends MainScreen
{
	public final static int TracksCount = 4;

	private final int LEFT_ARROW_ID = 100;
    private final int RIGHT_ARROW_ID = 101;
    private final int UP_ARROW_ID = 102;
    private final int DOWN_ARROW_ID = 103;

    /**
     * Static, so the choice survives screen changes. The constructor resets or advances it, and
     * the arrows keep it in 0..TracksCount-1.
     */
    public static int selectedRace = 0;

	/**
	 * Chooses the map image and the marker table: 0 uses the first, 1 to 3 the second and 4 the
	 * third.
	 */
	public int trackCountry = 0;

	private CGTexture worldMap;
	private CGTexture arrowTexture;

	/**
	 * Rows are indexed by SelectCountry.selectedCountry and columns by selectedRace, so both must
	 * stay inside 3 by 4.
	 */
	private String[][] trackNames = {{ "TID_TRACKNAME_1","TID_TRACKNAME_2","TID_TRACKNAME_3","TID_TRACKNAME_4" },
									 { "TID_TRACKNAME_1","TID_TRACKNAME_2","TID_TRACKNAME_3","TID_TRACKNAME_4" },
									 { "TID_TRACKNAME_1","TID_TRACKNAME_2","TID_TRACKNAME_3","TID_TRACKNAME_4" }
								   };
	private CGTexture arrowTexture2;

	private String[][] unlockedInfo = {{"TID_UNLOCKED_TRACK_1", "TID_UNLOCKED_TRACK_2", "TID_UNLOCKED_TRACK_3", "TID_UNLOCKED_TRACK_4"},
			{"TID_UNLOCKED_TRACK_1", "TID_UNLOCKED_TRACK_2", "TID_UNLOCKED_TRACK_3", "TID_UNLOCKED_TRACK_4"},
			{"TID_UNLOCKED_TRACK_1", "TID_UNLOCKED_TRACK_2", "TID_UNLOCKED_TRACK_3", "TID_UNLOCKED_TRACK_4"}};

    private UIFloatingTextBox infoBox;

	/**
	 * Cleared only when the track is locked and unaffordable; this hides OK and blocks
	 * leftSoftButton.
	 */
	boolean bAvailable = true;

	public SelectTrack(int countryID, boolean resetRace, boolean nextRace)
	{
		super();

		// resetRace takes precedence over nextRace. With nextRace the index wraps, so track 3 is
		// followed by 0.
		if ( resetRace )
		{
			selectedRace = 0;
		}
		else if ( nextRace )
		{
			selectedRace++;
			if (selectedRace >= TracksCount)
				selectedRace = 0;
		}

		trackCountry = countryID;

		int ind = 0;

		// Maps the country to a map number; for example, countryID 1 gives ind 1 and loads
		// /world_2_map.png.
		if (trackCountry == 1)
		{
			ind = 1;
		}
		else if (trackCountry == 2)
		{
			ind = 1;
		}
		else if (trackCountry == 3)
		{
			ind = 1;
		}
		else if (trackCountry == 4)
		{
			ind = 2;
		}

		enableLeftSoftButton = true;

		worldMap = TextureManager.AddTexture("/world_" + (ind + 1) + "_map.png");

		arrowTexture = TextureManager.AddTexture("/current_level.png");

		arrowTexture2 = TextureManager.AddTexture("/current_level.png");

		drawTop = false;

		setSoftButtonImage( ObjectsCache.menuSbOK,
				ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a );

        UIAnimatedButtonH rightB;
        UIAnimatedButtonH leftB;
        // The arrows sit at 1/12 and 11/12 of the width, just below the map image.
        int x = UIScreen.ScreenWidth * 11/12 - ObjectsCache.scrollRightImg.GetWidth() / 2;
        int y = worldMap.GetHeight();
        rightB = new UIAnimatedButtonH(x, y, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightImg, RIGHT_ARROW_ID);
        rightB.setScreen(this);
        rightB.setAnimDir(1);

        addButton(rightB);

        x = UIScreen.ScreenWidth / 12 - ObjectsCache.scrollLeftImg.GetWidth() / 2;
        leftB = new UIAnimatedButtonH(x, y, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftImg, LEFT_ARROW_ID);
        leftB.setScreen(this);
        leftB.setAnimDir(-1);

        addButton(leftB);

        int nMarginSize = ObjectsCache.menuTextWindow.GetHeight() / 16;
        // Places the info box above the bottom soft-button row. With a 40px soft button and a
        // 160px text window the margin is 10, so y is ScreenHeight - 60 - 160 + 10 = ScreenHeight
        // - 210 and the height is 130.
        int if_y = UIScreen.ScreenHeight - (3 * ObjectsCache.menuSbOK.GetHeight()) / 2 - ObjectsCache.menuTextWindow.GetHeight() + nMarginSize;
        int if_w = UIScreen.ScreenWidth;
        int if_h = ObjectsCache.menuTextWindow.GetHeight() - nMarginSize * 3;
        infoBox = new UIFloatingTextBox(true,
                0,
                if_y,
                if_w,
                if_h);

		updateInfo();
	}

	private void updateInfo()
	{
		bAvailable = true;

		// Three cases, in order: an unlocked track shows its description, an affordable one shows
		// the unlock price, and otherwise the needed price is shown and availability is cleared.
		if ( Career.isUnlocked(SelectCountry.selectedCountry, selectedRace ))
		{
            infoBox.setText( ApplicationData.lp.getTranslatedString(Options.languageID, unlockedInfo[SelectCountry.selectedCountry][selectedRace]) );
		}
		else if (Career.hasMoneyToUnlock(SelectCountry.selectedCountry, selectedRace ) )
		{
			infoBox.setText( ApplicationData.lp.getTranslatedString(Options.languageID,"TID_YOU_CAN_UNLOCK_FOR") + ApplicationData.defaultFont.encodeDynamicString(""+Career.getUnlockPrice(SelectCountry.selectedCountry, selectedRace ) ) );	
		}
		else
		{
			bAvailable = false;
			infoBox.setText( ApplicationData.lp.getTranslatedString(Options.languageID,"TID_YOU_NEED_MONEY") + ApplicationData.defaultFont.encodeDynamicString(""+Career.getUnlockPrice(SelectCountry.selectedCountry, selectedRace ) )  );
		}

		// findByID is dereferenced here without a check, so the OK button must already exist when
		// this runs from the constructor.
		findByID(ID_BUTTON_OK).setVisible(bAvailable);

	}

	public void autoSize()
    {
       clientAreaX = Platform.WND_MARGIN_LEFT;
       clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
       clientAreaY = Platform.WND_MARGIN_TOP;
       clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
    }

	public void onUpdate(int nTimeDelta)
	{
		super.onUpdate(nTimeDelta);

        infoBox.onUpdate(nTimeDelta);

		if(findByID(UP_ARROW_ID) != null && findByID(UP_ARROW_ID).getSelect())
        {
            Game.upTouchKeyPressed = true;
        }
        else
        {
            Game.upTouchKeyPressed = false;
        }

        if(findByID(DOWN_ARROW_ID) != null && findByID(DOWN_ARROW_ID).getSelect())
        {
            Game.downTouchKeyPressed = true;
        }
        else
        {
            Game.downTouchKeyPressed = false;
        }
	}

	public void draw()
	{
		int nMapX = UIScreen.ScreenWidth / 2 - worldMap.GetWidth() / 2;
		// The map's top edge is pushed down by half the marker height.
		int nMapY = arrowTexture.GetHeight() / 2;

		Graphic2D.DrawImage(worldMap, nMapX, nMapY, 20);



        // The marker table follows the same country grouping as the map choice in the constructor
        // and is indexed by selectedRace.
        if (trackCountry == 0)
        {
            Graphic2D.DrawImage(arrowTexture, Platform.WORLD1_MAP_POINTS_X[selectedRace] + nMapX, Platform.WORLD1_MAP_POINTS_Y[selectedRace] + nMapY, 33);
        }
        else if (trackCountry == 1 || trackCountry == 2 || trackCountry == 3)
        {
            {
                Graphic2D.DrawImage(arrowTexture, Platform.WORLD2_MAP_POINTS_X[selectedRace] + nMapX, Platform.WORLD2_MAP_POINTS_Y[selectedRace] + nMapY, 33);
            }
        }
        else if (trackCountry == 4)
        {
            {
                Graphic2D.DrawImage(arrowTexture, Platform.WORLD3_MAP_POINTS_X[selectedRace] + nMapX, Platform.WORLD3_MAP_POINTS_Y[selectedRace] + nMapY, 33);
            }
        }

		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, trackNames[SelectCountry.selectedCountry][selectedRace]),
				UIScreen.ScreenWidth >> 1, worldMap.GetHeight()+ ObjectsCache.scrollLeftImg.GetHeight() / 2, 3, 0);

        // The clip is reset to the whole screen before the info box and the point total are drawn.
        Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);

        infoBox.draw();

        Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("$" + Career.totalPoints),
                UIScreen.ScreenWidth >> 1, UIScreen.ScreenHeight - ObjectsCache.menuSbBACK.GetHeight() / 2, 3, 0);
    }

    public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new SelectCountry());

		return true;
	}

	/**
	 * Does nothing and returns false while the track is neither unlocked nor affordable.
	 */
	public boolean leftSoftButton()
	{
		if ( bAvailable )
		{
			Engine.selectedRace = selectedRace;
			Engine.selectedCountry = 0;

            if ( Career.isUnlocked(SelectCountry.selectedCountry, selectedRace) )
			{
                // For disciplines 0 to 2, Engine.selectedRace takes the discipline index and
                // Engine.selectedCountry takes the track index before a new Gameplay_skiing game
                // is created.
                if(SelectCountry.selectedCountry == 0 ||
                SelectCountry.selectedCountry == 1 ||
                SelectCountry.selectedCountry == 2)
                {
                    Engine.selectedRace = SelectCountry.selectedCountry;
                    Engine.selectedCountry = selectedRace;
                    ApplicationData.game = new Gameplay_skiing();
                }
				UIScreen.SetCurrentScreen(new LoadingLevelScreen());

				return true;
			}
			else
			{
				// A locked but affordable track goes to purchase confirmation, and this path
				// returns false.
				UIScreen.SetCurrentScreen(new ConfirmTransaction(SelectCountry.selectedCountry, selectedRace));
			}
		}

		return false;
	}

	public boolean onRightAction()
	{
		// Wraps forward, so track 3 is followed by 0.
		selectedRace++;
		if (selectedRace >= TracksCount)
			selectedRace = 0;

		updateInfo();
		return true;
	}

	public boolean onLeftAction()
	{
		// Wraps back, so 0 becomes TracksCount - 1, which is 3.
		selectedRace--;
		if (selectedRace < 0)
			selectedRace = TracksCount - 1;

		updateInfo();
		return true;
	}

	public boolean onFireAction()
	{
		return leftSoftButton();
	}

	public boolean actionSoftButton(int nID, boolean bRight)
	{
        boolean bFound = true;
        // A right-button event unchecks every button before the base class handles it. Unhandled
        // left events on the arrow IDs step the track.
        if( bRight )
            uncheckAllButtons();
        if ( !super.actionSoftButton(nID, bRight) )
        {
            if(!bRight)
            {
                unselectAllButtons();
                if(nID == LEFT_ARROW_ID)
                {
                    onLeftAction();
                    return true;
                }
                if(nID == RIGHT_ARROW_ID)
                {
                    onRightAction();
                    return true;
                }
            }
            bFound = false;
        }

        return bFound;
	}

}
