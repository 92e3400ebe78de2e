/*
 * Plays a full race through the pickers: selection moves in the country and track pickers, a held
 * steer moves the skier, a bad stick is counted, and the finish shows the summary.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.project_gui.SelectCountry;
import dormerix.project_gui.SelectTrack;
import dormerix.skiing_gameplay.Engine;
import dormerix.skiing_gameplay.Skier;

@RunWith(RobolectricTestRunner.class)
public class RaceTest {

	@Test
	public void pickersThenARaceWithSteeringAPenaltyAndTheFinish() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		p.run("key DPAD_CENTER");
		assertEquals("SelectCountry", Play.screen());
		p.run("key DPAD_RIGHT");
		assertEquals(1, SelectCountry.selectedCountry);
		// From 1, two LEFTs pass 0 and wrap to 2; the RIGHT below takes 2 back to 0, as
		// Engine.selectedCountry shows later.
		p.run("key DPAD_LEFT; key DPAD_LEFT");
		assertEquals(2, SelectCountry.selectedCountry);
		p.run("key DPAD_RIGHT; key DPAD_CENTER");
		assertEquals("SelectTrack", Play.screen());
		p.run("key DPAD_RIGHT");
		assertEquals(1, SelectTrack.selectedRace);
		// CENTER on track 1 does not leave the picker, so the test goes back to track 0.
		p.run("key DPAD_CENTER");
		assertEquals("SelectTrack", Play.screen());
		p.run("key DPAD_LEFT; key DPAD_CENTER");
		assertEquals("LoadingLevelScreen", Play.screen());
		p.until(() -> Play.screen().equals("race"), 20000);
		assertEquals(0, Engine.selectedCountry);
		assertEquals(0, Engine.selectedRace);

		Skier skier = Engine.m_Engine.GetSkier();
		assertTrue(skier.IsReadyToStart());
		p.run("key DPAD_DOWN");
		p.until(skier::IsSlalomState, 10000);
		float x = skier.GetRealPosX();
		p.run("hold DPAD_RIGHT 1500");
		assertTrue(skier.GetRealPosX() > x + 50);
		p.until(() -> skier.GetBadSticksCounter() > 0, 10000);
		p.until(() -> Play.screen().equals("RaceSummaryScreen"), 30000);
		// The final time must exceed 1000 ms for each bad stick counted.
		assertTrue(skier.GetCurrentTime() > 1000 * skier.GetBadSticksCounter());
	}
}
