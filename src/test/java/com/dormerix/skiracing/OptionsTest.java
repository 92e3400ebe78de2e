/*
 * Steps through each options entry from the main menu: the sound toggle, the language cycle, the
 * steering choice and the reset of saved progress.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.Career;
import dormerix.project_gui.OtherAchievements;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	@Test
	public void soundLanguageSteeringAndResetFromTheMainMenu() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		p.run("key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("Options", Play.screen());

		// Sound was switched on by answering OK at start, so the first toggle turns it off in both
		// the option and the sound engine.
		p.run("key DPAD_CENTER");
		assertFalse(Options.SoundOnOff);
		assertFalse(ApplicationData.soundEngine.isSoundEnabled());

		String english = ApplicationData.lp.getTranslatedString(0, "TID_PLAY");
		p.run("key DPAD_DOWN; key DPAD_CENTER");
		assertEquals(1, Options.languageID);
		assertNotEquals(english, ApplicationData.lp.getTranslatedString(1, "TID_PLAY"));
		// Each CENTER moves to the next language, 1 through 7, and the eighth press wraps back to
		// 0, so eight languages are cycled.
		for (int language = 2; language < 8; language++) {
			p.run("key DPAD_CENTER");
			assertEquals(language, Options.languageID);
		}
		p.run("key DPAD_CENTER");
		assertEquals(0, Options.languageID);
		assertEquals(english, ApplicationData.lp.getTranslatedString(0, "TID_PLAY"));

		p.run("key DPAD_DOWN; key DPAD_CENTER");
		assertTrue(Options.isAccelerometerActive);

		// Progress is set directly so the reset has something to clear; SOFT_LEFT confirms the
		// reset box.
		Career.totalPoints = 500;
		Career.unlockState[0][1] = true;
		OtherAchievements.completedAchievements[OtherAchievements.SKI_FIRST_TIME] = true;
		p.run("key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("ResetAppDataTB", Play.screen());
		p.run("key SOFT_LEFT");
		assertEquals("Options", Play.screen());
		assertEquals(0, Career.totalPoints);
		assertFalse(Career.unlockState[0][1]);
		assertFalse(OtherAchievements.completedAchievements[OtherAchievements.SKI_FIRST_TIME]);

		p.run("key BACK");
		assertEquals("MainMenu", Play.screen());
	}
}
