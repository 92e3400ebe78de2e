/*
 * Drives the achievements screen through the menus, and checks that an achievement flag survives a
 * save, reset and load.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Color;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gui.OtherAchievements;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	/** The achievement's image: green when done, grey when locked. */
	static boolean done(Play p) {
		// The pixel at (270, 320) counts as done when its green exceeds its red by more than 50.
		int pixel = p.bitmap.getPixel(270, 320);
		return Color.green(pixel) > Color.red(pixel) + 50;
	}

	@Test
	public void achievementsShowDoneOrLockedAndBackReturns() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		OtherAchievements.completedAchievements[OtherAchievements.SKI_FIRST_TIME] = true;
		// The flag is set before the screen opens, so it can already be drawn as done; UP, UP,
		// CENTER from the main menu opens the screen.
		p.run("key DPAD_UP; key DPAD_UP; key DPAD_CENTER");
		assertEquals("OtherAchievements", Play.screen());
		assertFalse(done(p));
		// Five LEFTs move the selection to SKI_FIRST_TIME, whose image must then be green.
		p.run("key DPAD_LEFT; key DPAD_LEFT; key DPAD_LEFT; key DPAD_LEFT; key DPAD_LEFT");
		assertEquals(OtherAchievements.SKI_FIRST_TIME, OtherAchievements.selectedAchievement);
		assertTrue(done(p));
		p.run("key DPAD_RIGHT");
		assertFalse(done(p));
		p.run("key BACK");
		assertEquals("MainMenu", Play.screen());
		// A second BACK at the main menu asks whether to quit instead of leaving at once.
		p.run("key BACK");
		assertEquals("AbortApplicationTB", Play.screen());
	}

	@Test
	public void ownFlagsComeBackAfterSaveAndLoad() {
		// No activity runs here, so texts() supplies the context, assets and language pack that
		// loading needs.
		Play.texts();
		CGAchievements.Load();
		CGAchievements.completeAchievement(CGAchievements.eAchievements_BallDestroyed);
		CGAchievements.Save();
		CGAchievements.Reset();
		CGAchievements.Load();
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchievements_BallDestroyed));
	}
}
