/*
 * Checks the race summary flow. After a finished race the career total rises by what the finish
 * time earns; BACK restarts the same track and pays again; SOFT_LEFT opens track selection on the
 * next track. A second test draws the skiing summary into a bitmap before and after an update to
 * show its points animate.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.Career;
import dormerix.project_gui.SelectTrack;
import dormerix.skiing_gameplay.Engine;
import dormerix.skiing_gameplay.RaceSummaryScreen;
import dormerix.skiing_gameplay.TrackData;
import dormerix.system.ObjectsCache;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
	static final int[] MONEY_FOR_STARS = { 0, 100, 300, 450 };

	/** Money the finish time earns against the track's AI times. */
	static int money(int time) {
		TrackData track = Engine.m_Engine.GetCurrentTrack();
		if (time < track.m_nMinTimeAI)
			return MONEY_FOR_STARS[3];
		if (time > track.m_nMaxTimeAI)
			return MONEY_FOR_STARS[0];
		// The time is judged against the AI times: faster than the fastest pays 450, slower than
		// the slowest pays 0, and the integer midpoint splits 300 from 100. With AI times 50000
		// and 70000, a time of 55000 pays 300, while 60000 or 65000 pays 100.
		return MONEY_FOR_STARS[time < (track.m_nMinTimeAI + track.m_nMaxTimeAI) / 2 ? 2 : 1];
	}

	@Test
	public void summaryPaysForThePlaceRaceAgainThenNextTrack() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		p.toRace();
		p.raceToSummary();
		// The payout must be positive, so the scripted race has to finish within the slowest AI
		// time.
		int earned = money(Engine.m_Engine.GetSkier().GetCurrentTime());
		assertTrue(earned > 0);
		assertEquals(earned, Career.totalPoints);

		p.run("key BACK");
		// The restart takes several frames, so this polls for the race screen up to a limit of
		// 20000.
		p.until(() -> Play.screen().equals("race"), 20000);
		assertEquals(0, Engine.selectedCountry);
		assertTrue(Engine.m_Engine.GetSkier().IsReadyToStart());
		p.raceToSummary();
		earned += money(Engine.m_Engine.GetSkier().GetCurrentTime());
		assertEquals(earned, Career.totalPoints);

		p.run("key SOFT_LEFT");
		assertEquals("SelectTrack", Play.screen());
		// Leaving the summary with SOFT_LEFT selects track 1, the one after the track just raced.
		assertEquals(1, SelectTrack.selectedRace);
		assertEquals(3, ApplicationData.generalGameMode);
	}

	static Bitmap drawn(RaceSummaryScreen s) {
		Bitmap b = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
		Graphic2D.SetDrawContext(new Canvas(b));
		s.draw();
		return b;
	}

	@Test
	public void skiingSummaryShowsItsPointsCounting() {
		Play.texts();
		// the game loads no text box tiles; any texture serves
		Arrays.fill(ObjectsCache.backgroundElements, TextureManager.AddTexture("/star_rank.png"));
		RaceSummaryScreen s = new RaceSummaryScreen(0, 0, 480, 480);
		s.updateData(60000, 0, 5000, 2);
		Bitmap start = drawn(s);
		// One update of 2 must change the drawing, so the two bitmaps differ.
		s.onUpdate(2f);
		assertFalse(start.sameAs(drawn(s)));
	}
}
