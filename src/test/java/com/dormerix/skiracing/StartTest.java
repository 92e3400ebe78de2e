/*
 * Drives a fresh app run through two splash taps, the master sound prompt and the loading wait to
 * the main menu, checking the screen name after each step. Accepting sound with SOFT_LEFT must
 * turn Options.SoundOnOff on and leave the menu music playing in a loop.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.media.MediaPlayer;

import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	MediaPlayer lastPlayer;

	@Test
	public void splashSoundQuestionLoadingThenMainMenuWithMusic() throws Exception {
		// The listener keeps only the latest MediaPlayer created, so the final checks see the menu
		// music; it is set before start() so that no player is missed.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> lastPlayer = player);
		Play p = new Play();
		p.start();
		assertEquals("SplashScreens", Play.screen());
		p.run("tap 270 480");
		assertEquals("SplashScreens", Play.screen());
		p.run("tap 270 480");
		assertEquals("MasterSoundSwitch", Play.screen());
		p.run("key SOFT_LEFT");
		assertTrue(Options.SoundOnOff);
		assertEquals("LoadingScreen", Play.screen());
		p.run("wait 3500");
		assertEquals("MainMenu", Play.screen());
		assertTrue(lastPlayer.isPlaying());
		assertTrue(lastPlayer.isLooping());
	}
}
