/*
 * Checks that finishing a first race completes two achievements, that their popups appear one
 * after the other, and that the track picker then shows with no popup left.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.graphics.Color;

import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gui.OtherAchievements;

@RunWith(RobolectricTestRunner.class)
public class AchievementPopupTest {
	/** The popup's purple at the left of its bar, where no text is. */
	boolean popupShown(Play p) {
		// At the default 540x960 size this pixel lies inside the popup's bar, so the colour test
		// only holds at that size.
		int pixel = p.bitmap.getPixel(30, 900);
		return Color.red(pixel) > 80 && Color.blue(pixel) > 130 && Color.green(pixel) < 60;
	}

	@Test
	public void firstRaceEarnsTwoAchievementsAnnouncedOneAfterTheOther() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		p.toRace();
		p.raceToSummary();
		p.run("key SOFT_LEFT");
		assertTrue(OtherAchievements.completedAchievements[OtherAchievements.SKI_FIRST_TIME]);
		assertTrue(OtherAchievements.completedAchievements[OtherAchievements.SKI_NO_COLLISION]);
		assertTrue(AchievementPopup.IsEnabled());

		p.until(() -> popupShown(p), 2000);
		Bitmap first = p.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		p.until(() -> !popupShown(p), 3000);
		// Still enabled after the first popup hides, because the second achievement has yet to be
		// shown.
		assertTrue(AchievementPopup.IsEnabled());
		p.until(() -> popupShown(p), 3000);
		// A different bitmap shows the second popup has other content, not the first one again.
		assertFalse(first.sameAs(p.bitmap));
		p.until(() -> !AchievementPopup.IsEnabled(), 5000);
		assertEquals("SelectTrack", Play.screen());
		assertFalse(popupShown(p));
	}
}
