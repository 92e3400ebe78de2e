/*
 * Discipline chooser screen. The arrow buttons, or the left and right actions, cycle the static
 * selectedCountry through the three worldNames entries, and each change refreshes the info text
 * and the OK button. draw renders the icon strip for the current index, the title, the info box
 * and Career.totalPoints. Because the index is static, it outlives this screen and is read by
 * SelectTrack, which OK opens with the race reset, while Back returns to MainMenu.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIAnimatedButtonH;
import dormerix.core_gui.UIAnimatedButtonV;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIFloatingTextBox;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.Career;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;
import dormerix.system.Platform;

public class SelectCountry extends MainScreen
{
	public static boolean forceLevelsUnlock = false;

	/**
	 * Index into worldNames, kept in 0..2 by the wrapping in onLeftAction and onRightAction. Other
	 * screens index their own 3-row tables with it, so it must stay in that range.
	 */
	public static int selectedCountry = 0;

	public static final String[] worldNames = { "TID_SKIING_SLALOM",
            "TID_SKIING_GIANT",
            "TID_SKIING_DOWNHILL" };
	
	/**
	 * IDs used to find the arrow buttons with findByID and to tell them apart in actionSoftButton.
	 */
	private final int LEFT_ARROW_ID = 100;
    private final int RIGHT_ARROW_ID = 101;
    private final int UP_ARROW_ID = 102;
    private final int DOWN_ARROW_ID = 103;

    private UIFloatingTextBox infoBox;

    private boolean bAvailable = true;

    public SelectCountry()
	{
		super();

		drawTop = false;

		bAvailable = true;
		enableLeftSoftButton = true;

		setSoftButtonImage(	ObjectsCache.menuSbOK,
				ObjectsCache.menuSbOK_a,
				ObjectsCache.menuSbBACK,
				ObjectsCache.menuSbBACK_a );

        UIAnimatedButtonH rightB;
        UIAnimatedButtonH leftB;
        // The right arrow is centred on the 90% mark of the screen width, just below the text
        // window and level with the title.
        int x = (UIScreen.ScreenWidth * 9) / 10 - ObjectsCache.scrollLeftImg.GetWidth() / 2;
        int y = ObjectsCache.menuTextWindow.GetHeight();
        rightB = new UIAnimatedButtonH(x, y, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightImg, RIGHT_ARROW_ID);
        rightB.setScreen(this);
        rightB.setAnimDir(1);

        addButton(rightB);

        x = UIScreen.ScreenWidth / 10 - ObjectsCache.scrollRightImg.GetWidth() / 2;
        leftB = new UIAnimatedButtonH(x, y, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftImg, LEFT_ARROW_ID);
        leftB.setScreen(this);
        leftB.setAnimDir(-1);

        addButton(leftB);

        // The margin is one sixteenth of the text window height. The box starts one margin down
        // and is three margins shorter than the window, so a 160px window gives a 10px margin, y
        // 10 and height 130.
        int nMarginSize = ObjectsCache.menuTextWindow.GetHeight() / 16;
        infoBox = new UIFloatingTextBox( false,
                0,
                0 + nMarginSize,
                UIScreen.ScreenWidth,
                ObjectsCache.menuTextWindow.GetHeight() - nMarginSize * 3
        );

		updateInfo();
	}

    /**
     * Places the up and down arrows below the text window with one arrow width of space between
     * them around the horizontal centre: up starts at centre minus 1.5 widths, down at centre plus
     * 0.5 widths.
     */
    private void AddArrows()
    {
        int buttonWidth = ObjectsCache.scrollRightImg.GetWidth();
        int spacing = buttonWidth / 20;
        UIAnimatedButtonV upB;
        UIAnimatedButtonV downB;
        int x = UIScreen.ScreenWidth / 2 - ObjectsCache.arrowUp.GetWidth() - ObjectsCache.arrowUp.GetWidth() / 2;
        int y = ObjectsCache.menuTextWindow.GetHeight();
        upB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID);
        upB.setScreen(this);
        upB.setAnimDir(1);

        addButton(upB);

        x = UIScreen.ScreenWidth / 2 + ObjectsCache.arrowUp.GetWidth() - ObjectsCache.arrowUp.GetWidth() / 2;
        downB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID);
        downB.setScreen(this);
        downB.setAnimDir(-1);

        addButton(downB);
    }

    public void autoSize()
    {
       clientAreaX = Platform.WND_MARGIN_LEFT;
       clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
       clientAreaY = Platform.WND_MARGIN_TOP;
       clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
    }

    private void updateInfo()
	{
		bAvailable = true;

		infoBox.setText( ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SELECT_DISCIPLINE") );

		findByID(ID_BUTTON_OK).setVisible(bAvailable);

	}

	public void onUpdate(int nTimeDelta)
	{
		super.onUpdate(nTimeDelta);

        infoBox.onUpdate(nTimeDelta);

		// Copies the up and down arrow selection into Game's touch flags on every frame. When no
		// button with that ID was added, findByID yields null and the flag is cleared.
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
		// Only indices 0..2 draw an icon strip, and a strip that is not loaded in ObjectsCache is
		// skipped.
		if (selectedCountry == 0)
		{
			if (	ObjectsCache.world2_Icons != null )
			{
				Graphic2D.DrawImage(ObjectsCache.world2_Icons, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight- ObjectsCache.menuSbBACK.GetHeight(), 33);
			}
		}
		else if (selectedCountry == 1)
		{
			if (	ObjectsCache.world3_Icons != null )
			{
				Graphic2D.DrawImage(ObjectsCache.world3_Icons, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight- ObjectsCache.menuSbBACK.GetHeight(), 33);
			}
		}
		else if (selectedCountry == 2)
		{
			if (	ObjectsCache.world4_Icons != null )
			{
				Graphic2D.DrawImage(ObjectsCache.world4_Icons, UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight- ObjectsCache.menuSbBACK.GetHeight(), 33);
			}
		}

        Graphic2D.DrawImage(ObjectsCache.menuTextWindow, UIScreen.ScreenWidth / 2, 0, 17);

        // The title sits half an arrow height below the text window, level with the arrow buttons.
        Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, (bAvailable ? worldNames[selectedCountry] : "ID_LOCKED")),
				UIScreen.ScreenWidth >> 1, ObjectsCache.menuTextWindow.GetHeight() + ObjectsCache.scrollRightImg.GetHeight() / 2, 3, 0);

        infoBox.draw();

		Utils.drawString(ApplicationData.defaultFont.encodeDynamicString("$" + Career.totalPoints),
				UIScreen.ScreenWidth >> 1, UIScreen.ScreenHeight - ObjectsCache.menuSbBACK.GetHeight() / 2, 3, 0);
	}

	public boolean rightSoftButton()
	{
		UIScreen.SetCurrentScreen(new MainMenu());

		return true;
	}

	public boolean leftSoftButton()
	{
		UIScreen.SetCurrentScreen(new SelectTrack(selectedCountry, true, false));

		return true;
	}

	public boolean onRightAction()
	{
		// Steps forward and wraps, so 2 becomes 0. updateInfo then refreshes the text and the OK
		// button for the new index.
		selectedCountry++;
		if (selectedCountry >= 3)
			selectedCountry = 0;

		updateInfo();
		return true;
	}

	public boolean onLeftAction()
	{
		// Steps back and wraps, so 0 becomes 2.
		selectedCountry--;
		if (selectedCountry < 0)
			selectedCountry = 2;

		updateInfo();
		return true;
	}

	public boolean onFireAction()
	{
		return leftSoftButton();
	}

	/**
	 * Highlights the left arrow, and returns false only when no button with LEFT_ARROW_ID exists.
	 */
	public boolean selectLeftAction()
	{
		UIButton b;
		boolean result = true;

		if ((b = findByID(LEFT_ARROW_ID)) != null)
		{
			b.setSelect(true);
		}
		else
		{
			result = false;
		}

		return result;
	}

	public boolean selectRightAction()
	{
		UIButton b;
		boolean result = true;

		if ((b = findByID(RIGHT_ARROW_ID)) != null)
		{
			b.setSelect(true);
		}
		else
		{
			result = false;
		}

		return result;
	}
	/**
	 * The base class handles the ID first. If it declines and this is not a right-button event,
	 * the selection is cleared and the arrow IDs step the index. Any other ID reports false.
	 */
	public boolean actionSoftButton(int nID, boolean bRight)
    {
        boolean bFound = true;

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
