/*
 * Checks that confirming quit from the main menu stores career points, unlocks, achievements and
 * steering, by resetting them in memory and loading them back from storage.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Career;
import dormerix.project_gui.OtherAchievements;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class QuitTest {

	@Test
	public void quitSavesWhatTheNextStartReadsBack() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		// UP then CENTER opens the quit box, and BACK cancels it without leaving.
		p.run("key DPAD_UP; key DPAD_CENTER");
		assertEquals("AbortApplicationTB", Play.screen());
		p.run("key BACK");
		assertEquals("MainMenu", Play.screen());

		Career.totalPoints = 700;
		Career.unlockState[1][2] = true;
		OtherAchievements.completedAchievements[OtherAchievements.SKI_FIRST_TIME] = true;
		Options.isAccelerometerActive = true;
		p.run("key DPAD_UP; key DPAD_CENTER; key SOFT_LEFT");
		assertTrue(p.activity.isFinishing());

		// Clearing memory first means the asserts can only pass if the values come back from
		// storage.
		Career.reset();
		OtherAchievements.reset();
		Options.isAccelerometerActive = false;
		// what ApplicationData.Start reads at the next start
		Options.readConfigurationFromStore();
		CGUserCareer.Load();
		CGAchievements.Load();
		assertEquals(700, Career.totalPoints);
		assertTrue(Career.unlockState[1][2]);
		// An unset neighbour stays false, so the load restores only what was set.
		assertFalse(Career.unlockState[1][3]);
		assertTrue(OtherAchievements.completedAchievements[OtherAchievements.SKI_FIRST_TIME]);
		assertTrue(Options.isAccelerometerActive);
	}
}
