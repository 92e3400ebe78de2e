/*
 * Checks the in-race pause menu: pausing freezes the skier, and its entries resume, restart, open
 * help and options, or leave. A second test checks that resuming sound restarts only the effects
 * that were playing.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.media.MediaPlayer;

import dormerix.core.ApplicationData;
import dormerix.skiing_gameplay.Engine;
import dormerix.system.SoundEngine;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void pauseMenuResumesRestartsOpensHelpAndOptionsAndLeaves() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		p.toRace();
		Engine engine = Engine.m_Engine;
		p.run("key DPAD_DOWN");
		// The pause checks need a moving skier, so frames run until the slalom has begun.
		p.until(() -> engine.GetSkier().IsSlalomState(), 10000);
		// A tap near the bottom right corner of the 540x960 screen opens the pause menu.
		p.run("tap 500 920");
		assertEquals("InGameMainMenu", Play.screen());
		float y = engine.GetSkier().GetRealPosY();
		p.run("wait 300");
		// Zero tolerance: the skier must not move at all while paused.
		assertEquals(y, engine.GetSkier().GetRealPosY(), 0f);
		p.run("key DPAD_CENTER; wait 300");
		assertEquals("race", Play.screen());
		assertTrue(engine.GetSkier().GetRealPosY() > y);

		p.run("key SOFT_RIGHT");
		assertEquals("InGameMainMenu", Play.screen());
		p.run("key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("HelpMenu", Play.screen());
		p.run("key BACK; key DPAD_DOWN; key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("Options", Play.screen());
		p.run("key BACK");
		assertEquals("InGameMainMenu", Play.screen());
		p.run("key BACK");
		assertEquals("race", Play.screen());
		// Returning from help and options must keep the same engine, unlike the restart below.
		assertSame(engine, Engine.m_Engine);

		p.run("key BACK; key DPAD_DOWN; key DPAD_CENTER");
		// Restart loads the level again, so a new Engine replaces the old one.
		p.until(() -> Play.screen().equals("race"), 20000);
		assertNotSame(engine, Engine.m_Engine);
		assertTrue(Engine.m_Engine.GetSkier().IsReadyToStart());

		// Two turns go to landscape and back; the test expects the race to end up paused.
		p.run("turn; turn");
		assertEquals("InGameMainMenu", Play.screen());
		p.run("key DPAD_UP; key DPAD_CENTER");
		assertEquals("AbortGameTB", Play.screen());
		p.run("key BACK; key DPAD_UP; key DPAD_CENTER; key SOFT_LEFT");
		assertEquals("MainMenu", Play.screen());
		assertEquals(3, ApplicationData.generalGameMode);
	}

	@Test
	public void resumeRestartsOnlyTheEffectsThatWerePlaying() {
		AppActivity.context = RuntimeEnvironment.getApplication();
		// Every clip reports 1000 ms; the test takes players.get(SoundEngine.FALL) as the fall
		// effect's player, which holds only if players are created in index order.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		SoundEngine sound = new SoundEngine();
		sound.initialize();
		sound.onGameEvent(SoundEngine.SOUND_FALL, null);
		sound.pauseAllSounds();
		assertFalse(players.get(SoundEngine.FALL).isPlaying());
		sound.resumeAllSounds();
		// Only the player that was playing before the pause may be playing after resume.
		for (MediaPlayer player : players)
			assertEquals(player == players.get(SoundEngine.FALL), player.isPlaying());
	}
}
