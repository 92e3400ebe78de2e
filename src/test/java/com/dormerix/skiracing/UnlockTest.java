/*
 * Checks buying a locked track with career points. With 150 points, picking the second track asks
 * for confirmation. BACK cancels at no cost, while SOFT_LEFT charges 100 and unlocks it. The third
 * track costs 300, more than the 50 left, so confirming does nothing. A second test reads the ski
 * jumping unlock row.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.project_gameplay.Career;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

	@Test
	public void lockedTrackIsPaidForOnlyWhenConfirmedAndAffordable() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		Career.totalPoints = 150;
		// The keys go from the main menu into track selection, then step right to locked track 1
		// of discipline 0.
		p.run("key DPAD_CENTER; key DPAD_CENTER; key DPAD_RIGHT; key DPAD_CENTER");
		assertEquals("ConfirmTransaction", Play.screen());
		p.run("key BACK");
		assertEquals("SelectTrack", Play.screen());
		assertEquals(150, Career.totalPoints);
		assertFalse(Career.isUnlocked(0, 1));

		p.run("key DPAD_CENTER; key SOFT_LEFT");
		assertEquals("SelectTrack", Play.screen());
		assertEquals(50, Career.totalPoints);
		assertTrue(Career.isUnlocked(0, 1));

		// $300 for the third track: OK is hidden and does nothing
		p.run("key DPAD_RIGHT; tap 80 924; key DPAD_CENTER");
		assertEquals("SelectTrack", Play.screen());
		assertEquals(50, Career.totalPoints);
		assertFalse(Career.isUnlocked(0, 2));
	}

	@Test
	public void skiJumpingUsesTheThirdRow() {
		assertTrue(Career.isUnlocked(Career.E_DISCIPLINE_SKIJUMPING, 0));
		assertEquals(Career.UNLOCK_JMP_2, Career.getUnlockPrice(Career.E_DISCIPLINE_SKIJUMPING, 2));
	}
}
