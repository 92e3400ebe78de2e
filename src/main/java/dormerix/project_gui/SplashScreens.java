/*
 * Shows two logo images one after another, each centred on a white screen, and then ends the
 * splash sequence. Three inputs advance it: a key release, a touch with onPressed equal to 1, or a
 * timer that runs in onUpdate. All three share the time and currentSplash fields. Once the index
 * passes the last image, the screen flags readyForClose, deletes both textures and asks for the
 * default language.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

public class SplashScreens extends UIScreen {

	/**
	 * Holds one texture per splash, indexed by currentSplash, and its length sets how many
	 * splashes are shown.
	 */
	private CGTexture[] images = new CGTexture[2];
	/**
	 * Fill colour for each splash, indexed in step with images.
	 */
	private int[] backgroundColors = {0xFFFFFFFF, 0xFFFFFFFF};
	/**
	 * The timer advances once time goes past this value, which is in the same unit as the
	 * deltaTime given to onUpdate.
	 */
	private static final int SPLASH_TIME_INTERVAL = 3000;

	/**
	 * Accumulates deltaTime for the current splash and is reset on every advance, so a skipped
	 * splash gives the next one a full interval.
	 */
	int time = 0;

	private int currentSplash;

	public SplashScreens() {
		super();
		
		images[0] = TextureManager.AddTexture("/logo1.png");
		images[1] = TextureManager.AddTexture("/logo2.png");

		time = 0;

		currentSplash = 0;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIScreen#drawWindowBackground()
	 */
	public void drawWindowBackground() {
		
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIScreen#drawWindowForeground()
	 */
	public void drawWindowForeground() {
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIScreen#draw()
	 */
	public void draw() {
		// Fills the whole screen first so the area around the centred image shows the background
		// colour.
		Graphic2D.SetColor(backgroundColors[currentSplash]);
		Graphic2D.FillRect(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
		// When a texture is null only the fill is drawn.
		if (images[currentSplash] != null) {
			// anchor 3: centered horizontally and vertically
			Graphic2D.DrawImage(images[currentSplash],
					UIScreen.ScreenWidth / 2, UIScreen.ScreenHeight / 2,
					3);
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIScreen#keyEvent(dormerix.core.KeyCommand)
	 */
	public boolean keyEvent(KeyCommand cmd) {
		// Only the release advances the splash, so a press followed by a release counts once.
		if (cmd.pressed == false) {
			time = 0;
			currentSplash++;
			if (currentSplash >= images.length) {
				readyForClose = true;
				if (images[0] != null) {
					TextureManager.DeleteTexture(images[0]);
				}
				if (images[1] != null) {
					TextureManager.DeleteTexture(images[1]);
				}

				ApplicationData.askForDefaultLanguage();
			}
		}


		// Every key event is reported as handled, whether it is a press or a release.
		return true;

	}

	/**
	 * @param cmd
	 */
	public boolean keyTouchEvent(TouchCommand cmd) {
		boolean result = true;
		// Touch states other than 1 leave the splash unchanged and return false.
		if(cmd.onPressed == 1){
			time = 0;
			currentSplash++;
			if (currentSplash >= images.length) {
				readyForClose = true;
				if (images[0] != null) {
					TextureManager.DeleteTexture(images[0]);
				}
				if (images[1] != null) {
					TextureManager.DeleteTexture(images[1]);
				}

				ApplicationData.askForDefaultLanguage();
			}
	   }
	   else{
		 result = false;
	   }
		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIScreen#onUpdate(int)
	 */
	public void onUpdate(int deltaTime) {

		time += deltaTime;
		// The comparison is strict: with a deltaTime of 16, time is 2992 after 187 updates and
		// 3008 after 188, and only the 3008 advances the splash.
		if (time > SPLASH_TIME_INTERVAL) {
			time = 0;
			currentSplash++;
			if (currentSplash >= images.length) {

				readyForClose = true;
				if (images[0] != null) {
					TextureManager.DeleteTexture(images[0]);
				}
				if (images[1] != null) {
					TextureManager.DeleteTexture(images[1]);
				}

				// Unlike the key and touch paths, the timed path also clears the current screen
				// before asking for the language.
				UIScreen.SetCurrentScreen(null);
				ApplicationData.askForDefaultLanguage();
			}
		}

	}

}
