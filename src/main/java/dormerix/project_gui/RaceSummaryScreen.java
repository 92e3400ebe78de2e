/*
 * Shows the result of a finished race: a rating line, the race time, up to three stars and an
 * optional new-high-score notice. It also pays a rank bonus into the career. The caller sets the
 * box rectangle in the constructor and then calls one updateData overload, which stores the
 * results and adds the bonus. The timed overload also checks the high score and sets how fast
 * points are counted. onUpdate then advances curPoints, and the soft buttons lead either to track
 * selection or to a replay.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.Career;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

public class RaceSummaryScreen extends MainScreen {

	/**
	 * Rank runs from 0 to 3 and picks the rating key from infos, the number of full stars and the
	 * money bonus.
	 */
	private int rank;
	private int distance = -1;
	private int m_nSuccess = 2;
	private long time;
	private int combo;
	private int points;
		
	/**
	 * Money bonus per rank: rank 1 gives 100, rank 2 gives 300 and rank 3 gives 450; rank 0 gives
	 * nothing.
	 */
	private final int RANK_TO_POINTS_3 = 450;
	private final int RANK_TO_POINTS_2 = 300;
	private final int RANK_TO_POINTS_1 = 100;
	
	private static final int ID_BUTTON_RESET = 1337;
	
	private boolean m_DoDrawNewHighScore = false;
	
	
	private int positionX, positionY, width, height;
	
	private String[] infos = {
			"TID_SUMMARY_TOO_SLOW",
			"TID_SUMMARY_TOO_SLOW",
			"TID_SUMMARY_NOT_BAD",
			"TID_SUMMARY_PERFECT",
	};
	
	// animated drawing values for the points
	private float curPoints = 0;
	private float addPoints = 0;
	
	//=====================================================================================
	// | Method:	RaceSummaryScreen
	// | Description:	Basic Constructor
	//=====================================================================================
	public RaceSummaryScreen(int x, int y, int w, int h) {
		positionX = x;
		positionY = y;
		width = w;
		height = h;
		enableLeftSoftButton = true;
		
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbRESET, ObjectsCache.menuSbRESET_a);		
	}

	//=====================================================================================
	// | Method:	updateData
	// | Description:	updates distance
	//=====================================================================================
	public void updateData(int _distance, int _points, int _rank) {
		points = _points;
		rank = _rank;
		distance = _distance;
		
		switch(rank){
		case 1: Career.addMoney(RANK_TO_POINTS_1); break;
		case 2: Career.addMoney(RANK_TO_POINTS_2); break;
		case 3: Career.addMoney(RANK_TO_POINTS_3); break;
		default:	break;
		}
	}
		
	//=====================================================================================
	// | Method:	updateData
	// | Description:	updates race time
	//=====================================================================================
	public void updateData(long _time, int _combo, int _points, int _rank) {
		time = _time;
		combo = _combo;
		points = _points;
		rank = _rank;

		switch(rank){
			case 1: Career.addMoney(RANK_TO_POINTS_1); break;
			case 2: Career.addMoney(RANK_TO_POINTS_2); break;
			case 3: Career.addMoney(RANK_TO_POINTS_3); break;
		default:	break;
		}
		
		// check and update the new score 
		m_DoDrawNewHighScore = dormerix.skiing_gameplay.Career.UpgradeCurrentHighScore((int)_time);
        										
		// Points are counted at half the total per deltaTime unit, so the counter reaches the
		// total once deltaTime has added up to 2.
		addPoints = points / 2f;
	}
	
	@Override
	public void onUpdate(int deltaTime) {
		super.onUpdate(deltaTime);
		
		curPoints += deltaTime*addPoints;
		// The value is clamped so the last step never passes the total; with 100 points and steps
		// of deltaTime 1, the counter reads 50 and then 100.
		if(curPoints > points){
			curPoints = points;
		}
	}

	//=====================================================================================
	// | Method:	Draw
	// | Description:	Draw this screen
	//=====================================================================================
	public void draw() {
		
		int fontHeight = ApplicationData.getFontByID(0).getFontHeight();
		
		// The bar is five font heights tall and is centred one font height above the box's middle.
		// With a 10-pixel font, positionY 0 and height 200, the rating text is at y 65, the time
		// at 81, the background image at 98 and the stars at 108.
		int barH = fontHeight * 3 + 2*fontHeight;
		int barMiddleHPos = positionY + height/2 - fontHeight;
		Graphic2D.DrawImage(ObjectsCache.scoreScreenBackground, positionX + width/2, barMiddleHPos - barH/2 + barH*2/3, 3);
		// infos has four entries, so rank must stay between 0 and 3 here.
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, infos[rank]), positionX + width/2, barMiddleHPos - barH/2, 33, 0);
		// The translated label is decoded to plain text so it can be joined with the formatted
		// time, and the whole line is then encoded again for the font.
		String labelPart = ApplicationData.defaultFont.decodeString(ApplicationData.lp.getTranslatedString(Options.languageID, "ID_SUMMARY_TIME"));
		String valuePart = Utils.FormatTime(time);
		String resultTime = labelPart + ' ' + valuePart;
		// encode for drawing
		String encodedTime = ApplicationData.defaultFont.encodeDynamicString(resultTime);
		Utils.drawString(encodedTime, 
				UIScreen.ScreenWidth / 2, barMiddleHPos-barH/2+barH/3, 
				17, 0);
		
		//counting upper left corner of first star
		int nOffset = ObjectsCache.fullStarTexture.GetWidth();
		int nStartX = positionX + width/3;
		int nStartY = barMiddleHPos-barH/2+barH*2/3 + fontHeight;
		
		// Stars up to rank are full and the rest are empty, each one star width to the right of
		// the last; rank 2 draws two full stars and one empty.
		for (int i=1;i<=3;i++) {
			if (i<=rank)
				Graphic2D.DrawImage(ObjectsCache.fullStarTexture, nStartX, nStartY, 20);
			else 
				Graphic2D.DrawImage(ObjectsCache.emptyStarTexture, nStartX, nStartY, 20);
			nStartX += nOffset;
		}
		if(m_DoDrawNewHighScore){
			// The notice is placed half a bar below the star row.
			Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NEWHIGHSCORE"), UIScreen.ScreenWidth / 2, barH/2 + nStartY, 17, 0);
		}
	}

	

	private void drawTextBoxBackground(int w, int h){
		int numXElements = this.width/ObjectsCache.backgroundElements[0].GetWidth();
		int numYElements = this.height/ObjectsCache.backgroundElements[0].GetHeight();
		
		for(int x = 0; x < numXElements; x++){
			for(int y = 0; y < numYElements; y++){
				
				// determine what image to draw
				int elementID;
				
				if(x == 0 && y == 0) 
					elementID = 0; //LT
				else if( x == numXElements-1 && y == 0) 
					elementID = 2; //RT
				else if(x > 0 && y == 0)
					elementID = 1; //T
				else if(x == 0 && y == numYElements-1) 
					elementID = 3; //LB
				else if( x == numXElements-1 && y == numYElements-1 ) 
					elementID = 5; //RB
				else if(x > 0 && y == numYElements-1)
					elementID = 4; //B
				else if(x == 0)
					elementID = 6; //L
				else if(x == numXElements-1)
					elementID = 7; //R
				else
					elementID = 8;
				
				int posX = x * ObjectsCache.backgroundElements[0].GetWidth();
				int posY = y * ObjectsCache.backgroundElements[0].GetHeight();
				Graphic2D.DrawImage(ObjectsCache.backgroundElements[elementID], positionX+posX, positionY+posY, 0);
			}
		}
	}
	

	//=====================================================================================
	// | Method:	leftSoftButton / rightSoftButton
	// | Description:	soft button logic
	//=====================================================================================
	public boolean leftSoftButton() {
		// Achievement checks run before leaving, which also clears the fall flags for the next
		// race.
		OtherAchievements.checkIsAchievementCompleted();
		// next level
		SetCurrentScreen(new SelectTrack(SelectCountry.selectedCountry, false, true));
		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
		return true;
    }
	
	public boolean rightSoftButton() {
		// replay level
		ApplicationData.game.resumeGame();
		SetCurrentScreen(new LoadingLevelScreen());
		ApplicationData.generalGameMode = ApplicationData.GAME_MODE_MAIN_MENU;
		return true;
    }

	@Override
	public boolean onFireAction() {
		return leftSoftButton();
	}
		
}
