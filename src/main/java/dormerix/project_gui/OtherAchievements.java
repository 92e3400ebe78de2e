/*
 * Keeps eight achievements as static flags, shows them one at a time on a browsable screen, and
 * saves them with a few counters to a persistent store. After a race, gameplay calls
 * checkIsAchievementCompleted, which marks new achievements through complete; the popup is raised
 * only when a flag goes from false to true. The screen reads the static selectedAchievement and
 * completedAchievements, and the arrow buttons or left and right keys step the index with
 * wrap-around and rebuild the cached text. readFromStore and writeToStore depend on serialize and
 * deSerialize using the same layout.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.core_gui.UIAnimatedButtonH;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.Career;
import dormerix.skiing_gameplay.Gameplay_skiing;
import dormerix.system.BGStore;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * <p>
 * This screen shows the achievements. <br>
 * Each achievement is shown as an image showing its completion or incompletion,
 * with its header and full description.
 * </p>
 * It is also possible to use arrows to see the different achievements.
 * It contains methods to mark achievements completed and to store them.
 */

public class OtherAchievements extends MainUSRScreen {
	/**
	 * Sets how many flags are written and read back. Changing it changes the store layout, so data
	 * saved with a different count would be read at the wrong offsets.
	 */
	public static final int NUM_OTHER_ACHIEVEMENTS = 8;
	
	public final static int MEDAL_GOLD = 0;
	public final static int MEDAL_SILVER = 1;
	public final static int MEDAL_BRONZE = 2;
	
	//dynamic achievements
	public static final int SKI_SLOPES_UNlOCKED = 0;
	/**
	 * Achievement ids index completedAchievements and the two key tables; JMP_SLOPES_UNlOCKED
	 * below takes id 2, so the ids cover 0 to 7.
	 */
	public static final int SNB_SLOPES_UNlOCKED = 1;
	public static final int SKI_FIRST_TIME = 3;
	public static final int SNB_FIRST_TIME = 4;
	public static final int JMP_FIRST_TIME = 5;
	public final static int SKI_NO_COLLISION = 6;
	public final static int SNB_NO_COLLISION = 7;
	public static final int JMP_SLOPES_UNlOCKED = 2;
	
	
	private String achievementCounterText;
	
	// all the achievements
	private static String[] achievementFullDesccription = {
			"ACHIEVEMENTS_FULL_0",
			"ACHIEVEMENTS_FULL_1",
			"ACHIEVEMENTS_FULL_2",
			"ACHIEVEMENTS_FULL_3",
			"ACHIEVEMENTS_FULL_4",
			"ACHIEVEMENTS_FULL_5",
			"ACHIEVEMENTS_FULL_6",
			"ACHIEVEMENTS_FULL_7"
	};
 
			/**
			 * Translation keys for the titles. The length of this array, not
			 * NUM_OTHER_ACHIEVEMENTS, bounds the wrap-around in onLeftAction and onRightAction.
			 */
			public static 	String[] achievementHeaderDescription = {
				"ACHIEVEMENTS_HEADER_0",
				"ACHIEVEMENTS_HEADER_1",
				"ACHIEVEMENTS_HEADER_2",
	    		"ACHIEVEMENTS_HEADER_3",
	    		"ACHIEVEMENTS_HEADER_4",
	    		"ACHIEVEMENTS_HEADER_5",
	    		"ACHIEVEMENTS_HEADER_6",
	    		"ACHIEVEMENTS_HEADER_7"
	};
			
	
	public static boolean[] championshipsOnly = {true, true, true,true, true, true, true, true,
		true, true, true,true, true, true, true};
	
	// achievements completed set until now
	public static boolean[] completedAchievements = new boolean[NUM_OTHER_ACHIEVEMENTS];
	
    // achievement counters
	public static int numWCWon = 0;
	/**
	 * Fall flags set during a race. checkIsAchievementCompleted reads the ski flag, then clears
	 * the ski and snowboard flags for the next race.
	 */
	public static boolean wasSkierSNBFellDown = false;
	public static boolean wasSkierSKIFellDown = false;
	public static boolean wasSkierJMPFellDown = false;
	
	// variables used to show the achievements on different screens
	public static int selectedAchievement = 0;
	private static Vector achievementNoticesToShow = new Vector();
	private static Vector achievementHeadersToShow = new Vector();
	private Vector mainText;
	int textHeight;
	
	// IDS
	private final int LEFT_ARROW_ID = 100;
	private final int RIGHT_ARROW_ID = 101;
	
	// position y of the image
	private int alignStarY;
	
	// for the achievements
	static int numOvertakes=0;
	static int numLapsTotal=0;
	public static boolean noCollisions = true;
	
	public OtherAchievements() {
	    drawLogo = false;
	    drawCash = false;
		drawFP = false;
		setSoftButtonImage(null, null, ObjectsCache.menuSbBACK, ObjectsCache.menuSbBACK_a);
		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(
						Options.languageID, 
						"WORLD_CUP_ACHIEVEMENTS")));
		// The text and counter are built before the first draw for whichever achievement was last
		// selected, because the index is static.
		updateAchievementShown();
		
		// calculate on screen constants
		alignStarY = UIScreen.ScreenHeight/3;
		int arrowsY = alignStarY - ObjectsCache.scrollLeftImg.GetHeight()/2;
		int arrowLeftX = UIScreen.ScreenWidth/2 - ObjectsCache.achievementCompleted[0].GetWidth();
		int arrowRightX = UIScreen.ScreenWidth/2 + ObjectsCache.achievementCompleted[0].GetWidth() - ObjectsCache.scrollRightImg.GetWidth();
		
		// animated arrows for visualization
		UIAnimatedButtonH rightB = new UIAnimatedButtonH(arrowRightX, arrowsY, ObjectsCache.scrollRightImg, ObjectsCache.scrollRightWImg, RIGHT_ARROW_ID);
		rightB.setScreen(this);
		rightB.setAnimDir(1);
		addButton(rightB);
		UIAnimatedButtonH leftB = new UIAnimatedButtonH(arrowLeftX, arrowsY, ObjectsCache.scrollLeftImg, ObjectsCache.scrollLeftWImg, LEFT_ARROW_ID);
		leftB.setScreen(this);
		leftB.setAnimDir(-1);
		addButton(leftB);
	}
	public boolean checkAchievementToShowExists(boolean isIngame, UIScreen combackScreen) {
		return false;
	}
	
	public static boolean isCompleted(int id){
		
		return completedAchievements[id];
	}
	
	
	/**
	 * Marks an achievement completed and shows notification
	 * */
	public static void complete(int id){
		// Only a change from false to true raises the popup, so repeated calls for the same id do
		// nothing.
		if (!completedAchievements[id]) {
			completedAchievements[id] = true;

			AchievementPopup.NewAchievementInfo(id);
		}
	}
	

	/**
	 * Just marks as complete without any fanfare.
	 */
	public void completeWithoutNotification(int id){
		completedAchievements[id]=true;
	}
	
	public static void reset(){
		// Only the flags are cleared; numWCWon and the other counters keep their values.
		for(int i = 0; i < completedAchievements.length; i++)
			completedAchievements[i] = false;
	}
	

	/** draw all parts **/
	public void draw() {
		
		// draw the main caption
		Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID,achievementHeaderDescription[selectedAchievement]),
				UIScreen.ScreenWidth/2, 
				UIScreen.ScreenHeight/3 - ObjectsCache.achievementCompleted[0].GetHeight(), 
				3, 0);
		
		// completed or not completed image
		if (completedAchievements[selectedAchievement])
			Graphic2D.DrawImage(ObjectsCache.achievementCompleted[1],
					UIScreen.ScreenWidth/2,
					alignStarY,
					3);
		else
			Graphic2D.DrawImage(ObjectsCache.achievementCompleted[0],
						UIScreen.ScreenWidth/2,
						alignStarY,
						3);

		// The wrapped description starts two thirds of the way down the screen, below the medal
		// and the lock label.
		drawMainText(UIScreen.ScreenHeight*2/3);
		
		// draw the number on the right side
		Utils.drawString(achievementCounterText, UIScreen.ScreenWidth, UIScreen.ScreenHeight/3 - ObjectsCache.achievementCompleted[0].GetHeight()/2,
				40, 0);
		
		// A locked achievement also gets a label one medal height below the medal's centre.
		if (!completedAchievements[selectedAchievement]) {
			// draw lock
			Utils.drawString(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOCKED"),
					UIScreen.ScreenWidth/2,
					UIScreen.ScreenHeight/3 + ObjectsCache.achievementCompleted[0].GetHeight(),
					3, 0);
		}
		
	}
		
	
	// Basic event to close this screen - return to main menu
	public boolean rightSoftButton() {
		SetCurrentScreen(new MainMenu());
		return true;
	}
	
	public boolean selectLeftAction() {
		// This only highlights the arrow; the index changes when the release reaches
		// actionSoftButton.
		UIButton b = findByID(LEFT_ARROW_ID);
		if (b != null)
			b.setSelect(true);
		else
			return false;
		return true;
	}
	
	public boolean selectRightAction() {
		UIButton b = findByID(RIGHT_ARROW_ID);
		if (b != null)
			b.setSelect(true);
		else
			return false;
		return true;
	}
	
	public boolean actionSoftButton(int nID, boolean bPressed) {
		// Handle super class actions
		if (super.actionSoftButton(nID, bPressed))
			return true;
		
		// Usual event handling
		if (bPressed) return false;
		
		// Arrow actions fire on release only: presses return false above, and this call clears the
		// highlight set by selectLeftAction or selectRightAction.
		unselectAllButtons();
		
		if ((nID == LEFT_ARROW_ID)) {
			this.onLeftAction();
			return true;
		} else if ((nID == RIGHT_ARROW_ID)) {
			this.onRightAction();
			return true;
		}
			
		return false;
	}
	
	public boolean onLeftAction(){
		selectedAchievement--;
		// Stepping left from the first achievement wraps to the last one, which is index 7 with
		// eight titles.
		if (selectedAchievement < 0)
			selectedAchievement = achievementHeaderDescription.length-1;
		updateAchievementShown();
		return true;
	}
	
	public boolean onRightAction(){
		selectedAchievement++;
		if (selectedAchievement >= achievementHeaderDescription.length)
			selectedAchievement = 0;
		updateAchievementShown();
		return true;
	}

	@Override
	public boolean onFireAction() {
		return leftSoftButton();
	}
	
	// update the text and the number, which will be shown
	private void updateAchievementShown() {
		try {
			// The full description is wrapped at '+' markers to the screen width, giving the
			// String lines that drawMainText draws.
			mainText = Utils.splitText(
			ApplicationData.lp.getTranslatedString(Options.languageID, achievementFullDesccription[selectedAchievement]),
			"+",UIScreen.ScreenWidth, 2);
			textHeight = (mainText.size()+1) * ApplicationData.defaultFont.getFontHeight();
			// The counter is 1-based over the description table, so index 2 shows as 3/8, encoded
			// for the default font.
			achievementCounterText = new String(ApplicationData.defaultFont.encodeDynamicString((selectedAchievement+1)+"/"+(achievementFullDesccription.length)));
		} catch (Exception e) {
			// A failure is only logged; the fields keep the values they held before.
			Log.DEBUG_LOG(4, "Loading track icons failed!"); e.printStackTrace();
		}
	}
	
	private void drawMainText(int posY) {

		int fontH = ApplicationData.defaultFont.getFontHeight();
		// The clip is reset to the whole screen before the lines are drawn, one font height apart.
		Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
		for(int i = 0; i < mainText.size(); i++){
			int alignY = posY + i * fontH;
			Utils.drawString((String)mainText.elementAt(i), UIScreen.ScreenWidth/2, alignY, 17, 2);	
		}
	}
	
	
	public static boolean readFromStore() {
		boolean bOK = true;
		BGStore store = BGStore.openStoreToRead("Achievements");
		try {
			DataInputStream is = store.getInStream();//E.G. get the "stream" that stores your opitons
			// An absent or empty stream leaves the in-memory values unchanged and still counts as
			// success.
			if (is != null && is.available() > 0)
				deSerialize(is);
			store.close();
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Reading Options settings from RS failed!");
			if (store != null)
				store.close();
			bOK = false;
		}
		return bOK;
	}
	
	public static void writeToStore() {
		BGStore store = BGStore.openStoreToWrite("Achievements");
		try {
			DataOutputStream os = store.getOutStream();//E.G. get the "stream" that stores your opitons
			serialize(os);
			store.close();
		} catch (IOException ioe) {
			Log.DEBUG_LOG(4, "Serialization of options failed!");
			ioe.printStackTrace();
			store.close();
		}
	}
	
	
	private static void deSerialize(DataInputStream is) throws IOException{
		// Layout: eight booleans, then numWCWon, numOvertakes and numLapsTotal as ints, in the
		// same order that serialize writes them.
		for(int i = 0; i < NUM_OTHER_ACHIEVEMENTS; i++){
			completedAchievements[i] = is.readBoolean();
		}
		numWCWon = is.readInt();
		numOvertakes = is.readInt();
		numLapsTotal = is.readInt();
	}

	private static void serialize(DataOutputStream os) throws IOException{
		for(int i = 0; i < NUM_OTHER_ACHIEVEMENTS; i++){
			os.writeBoolean(completedAchievements[i]);
		}
		// same order as read back in deSerialize
		os.writeInt(numWCWon);
		os.writeInt(numOvertakes);
		os.writeInt(numLapsTotal);
	}
	
    /**
     * Checks if the user has completed a new achievement
     */
    public static void checkIsAchievementCompleted(){

        // Only skiing sessions are checked; for any other game, only the fall flags below are
        // cleared.
        if (ApplicationData.game instanceof Gameplay_skiing) {
          
            
            // Skier first time.
            if (!completedAchievements[SKI_FIRST_TIME]) {
                complete(SKI_FIRST_TIME);
            }
            
          // Career.unlockState[1] entries 1, 2 and 3 must all be true.
          if (Career.unlockState[1][1] && Career.unlockState[1][2] && Career.unlockState[1][3])
              complete(SKI_SLOPES_UNlOCKED);
          
          if (!wasSkierSKIFellDown) {
              complete(SKI_NO_COLLISION);
          }
        }
        
        // The flags are reset after every check, so the next race starts with no fall recorded.
        wasSkierSNBFellDown = wasSkierSKIFellDown = false;
    }
	
}
