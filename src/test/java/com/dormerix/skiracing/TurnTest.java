/*
 * Declines sound at the prompt with BACK and checks that no music plays on the main menu. Turning
 * the device to landscape must show a black screen with a white notice line. While it is shown,
 * menu keys change nothing; after turning back, the same keys open Options.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.graphics.Color;
import android.media.MediaPlayer;

import dormerix.core.ApplicationData;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class TurnTest {
	MediaPlayer lastPlayer;

	@Test
	public void backDeclinesSoundAndATurnedScreenShowsTheNotice() throws Exception {
		ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = player);
		Play p = new Play();
		p.start();
		p.run("tap 270 480; tap 270 480; key BACK");
		assertFalse(Options.SoundOnOff);
		p.run("wait 3500");
		assertEquals("MainMenu", Play.screen());
		assertFalse(lastPlayer.isPlaying());

		p.run("turn");
		assertTrue(ApplicationData.checkIsLandscape());
		assertEquals(Color.BLACK, p.bitmap.getPixel(10, 10));
		// Scans the row 16 pixels below the middle for any white pixel, taken as the notice text.
		boolean text = false;
		for (int x = 0; x < p.bitmap.getWidth(); x++)
			text |= p.bitmap.getPixel(x, p.bitmap.getHeight() / 2 + 16) == Color.WHITE;
		assertTrue(text);
		// These keys would open Options in portrait, but the notice keeps the screen on MainMenu.
		p.run("key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("MainMenu", Play.screen());

		p.run("turn; key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("Options", Play.screen());
	}
}
