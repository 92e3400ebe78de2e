/*
 * Shows a start-up prompt that asks whether sound should be on, then hands control to the loading
 * splash. The constructor wraps the translated prompt into lines, and draw stacks those lines down
 * from the vertical middle of the screen. Either soft button stores the choice in
 * Options.SoundOnOff, switches the sound engine to match and then runs continueGameStart.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.system.ObjectsCache;
import dormerix.system.Options;

import java.util.Vector;

public class MasterSoundSwitch extends MainUSRScreen {
	
		CGTexture image;
		private Vector textLines = new Vector();
		
	//=====================================================================================
	// | Method:	MasterSoundSwitch
	// | Description:	Basic Constructor
	//=====================================================================================
	public MasterSoundSwitch() {
		
		drawFP = false;
		drawCash = false;
		drawStrip1 = false;
		drawStrip2 = false;
		
		enableLeftSoftButton = true;
		setSoftButtonImage(ObjectsCache.menuSbOK, ObjectsCache.menuSbOK_a, ObjectsCache.menuSbCANCEL, ObjectsCache.menuSbCANCEL_a);
		
		// The prompt is split at '+' markers and wrapped to the screen width; draw casts each
		// entry of this Vector to String.
		textLines = Utils.splitText(
				ApplicationData.lp.getTranslatedString(Options.languageID, "SPLASH_ENABLESOUND"), "+",UIScreen.ScreenWidth, 0);
	}
	
	
	//=====================================================================================
	// | Method:	Draw
	// | Description:	just draw the elements
	//=====================================================================================
	@Override
	public void draw() {
		int fontH = ApplicationData.defaultFont.getFontHeight();
		for(int i = 0; i < textLines.size(); i++){
			int alignY = UIScreen.ScreenHeight/2 + i * fontH;
			Utils.drawString((String)textLines.elementAt(i), width>>1, alignY, 3, 0);	
		}
	}
	
	//=====================================================================================
	// | Method:	leftSoftButton / rightSoftButton
	// | Description:	soft button logic
	//=====================================================================================
	public boolean leftSoftButton() {
		Options.SoundOnOff = true;
		ApplicationData.soundEngine.enableSound();
		continueGameStart();
		return true;
    }
	
	public boolean rightSoftButton() {
		Options.SoundOnOff = false;
		ApplicationData.soundEngine.disableSound();
		continueGameStart();
		return true;		
    }
	
	public boolean selectFireAction() {
		return leftSelectSoftButton();
	}

	@Override
	public boolean onFireAction() {
		// The fire key takes the enable-sound path.
		return leftSoftButton();
	}
	
	private void continueGameStart(){
		// The current screen is cleared first, so this prompt is no longer the active screen when
		// the loading splash starts.
		UIScreen.SetCurrentScreen(null);
		ApplicationData.showLoadingSplash();
		
	}
	
}
