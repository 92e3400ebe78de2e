package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

import java.util.Vector;

/**
 * Shows a finished achievement. The constructor stores the screen to return to and splits the
 * achievement text into lines once. draw then stacks the header, a badge image and those lines,
 * all horizontally centred, starting one third of the way down the screen. OK returns to the
 * stored screen.
 */
public class AchievementCompleted extends MainScreen{
	UIScreen combackScreen;
	
	int textHeight;
	
	private Vector mainText;
	
	boolean isIngame;
	
	private String headerText;
	
	private String achievementText;
	
	public AchievementCompleted(boolean ingame, UIScreen _combackScreen, String _achievementText, String _headerText)
	{
		isIngame = ingame;
		headerText = _headerText;
		parentScreen = _combackScreen;
		achievementText = _achievementText;
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, null, null);
		setCaptionThick(new UICaptionThick(ApplicationData.lp.getTranslatedString(Options.languageID, "ACHIEVEMENTS_CONGRATULATIONS")));
		
		// The text is split once here, so draw reuses mainText on every frame.
		updateAchievementShown();
	}
	
	public void draw() 
	{	
		int topOfClientAreaY = UIScreen.ScreenHeight / 3;
		Utils.drawString(headerText, UIScreen.ScreenWidth/2, topOfClientAreaY, 17, 0);
		
		// Leaves one and a half font heights below the header before the image; for example, a
		// 12-pixel font gives an 18-pixel step.
		topOfClientAreaY += (int)(ApplicationData.defaultFont.getFontHeight() * 1.5f);
		Graphic2D.DrawImage(ObjectsCache.achievementCompleted[0], UIScreen.ScreenWidth/2, topOfClientAreaY, 17);

		int imgHeight = ObjectsCache.achievementCompleted[0].GetHeight();
		
		
		// The first text line sits below the image plus one and a third font heights; for example,
		// with y=100, a 12-pixel font and a 40-pixel image, the text starts at 100+12+40+4 = 156.
		int yPos = topOfClientAreaY + ApplicationData.defaultFont.getFontHeight() + imgHeight + (ApplicationData.defaultFont.getFontHeight()/3);
		
		
		drawMainText(yPos);
	}
	
	private void updateAchievementShown()
	{
		try
		{
			// "+" marks line breaks in the achievement text, and lines are wrapped to the full
			// screen width.
			mainText = Utils.splitText( 
					achievementText,
					"+",
					UIScreen.ScreenWidth,
					2);
		
		// Reserves one line beyond the split lines; for example, 3 lines with a 12-pixel font give
		// 48.
		textHeight = (mainText.size() + 1) * ApplicationData.defaultFont.getFontHeight();
		}catch (Exception e) 
			{
				Log.DEBUG_LOG(4, "Loading track icons failed!");
				e.printStackTrace();
			}
		
	}
	
	
	private void drawMainText(int posY)
	{
		int i;
		int fontHeight = ApplicationData.defaultFont.getFontHeight();
		// Resets clipping to the whole screen so an earlier clip cannot cut off the text.
		Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
		
		for(i=0; i<mainText.size(); i++)
		{		
			int yPosition = posY + i*fontHeight;
			Utils.drawString((String)mainText.elementAt(i), UIScreen.ScreenWidth/2, yPosition, 17, 2);
		}
	}
	
	@Override
	public boolean leftSoftButton() 
	{
		// parentScreen holds the screen passed to the constructor.
		UIScreen.SetCurrentScreen(parentScreen);
		return true;
	}
}
