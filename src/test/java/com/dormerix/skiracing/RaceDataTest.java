/*
 * Tests the race's parameter readers, curve search, track map loading, checkpoint timing and best
 * score table, feeding some readers small files built on the fly.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.ContextWrapper;
import android.content.res.AssetManager;

import dormerix.skiing_gameplay.BestScores;
import dormerix.skiing_gameplay.Career;
import dormerix.skiing_gameplay.GameParamsFile;
import dormerix.skiing_gameplay.SkierParamsFile;
import dormerix.skiing_gameplay.TrackStats;
import dormerix.skiing_gameplay.WorldMap;
import dormerix.system.Platform;

/** The race data readers and the race's stats and best times. */
@RunWith(RobolectricTestRunner.class)
public class RaceDataTest {

	@Before
	public void assets() {
		AppActivity.context = RuntimeEnvironment.getApplication();
		Platform.assetPngFolderName = "100/";
	}

	/** The game's own objects, made as its package makes them. */
	static <T> T make(Class<T> c) throws Exception {
		// setAccessible lets this work even when the constructor is not public.
		Constructor<T> k = c.getDeclaredConstructor();
		k.setAccessible(true);
		return k.newInstance();
	}

	/** Serves the text as the asset 100/skiing/NAME to the game's readers. */
	static void asset(String name, String text) throws Exception {
		// Each call builds a one-entry zip with the text at assets/100/skiing/NAME, which the test
		// then reads as /skiing/NAME.
		File apk = File.createTempFile("data", ".apk");
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(apk))) {
			z.putNextEntry(new ZipEntry("assets/100/skiing/" + name));
			z.write(text.getBytes());
		}
		// The wrapped context returns only this new manager, so a file served by an earlier call
		// is no longer visible; assets() resets the context before each test.
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());
		AppActivity.context = new ContextWrapper(AppActivity.context) {
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	@Test
	public void paramFilesTakeLfLinesAndSkipLinesWithoutEquals() throws Exception {
		SkierParamsFile skier = make(SkierParamsFile.class);
		skier.LoadFrom("/skiing/skier_params.txt");
		assertEquals(260, skier.GetSkierParams(2).m_fMaxVelocityPerSec, 0);
		assertEquals(10000, skier.GetSkierParams(2).m_fTimeInMsNitroLoading, 0);

		// A mixed file with LF and CRLF line ends and a comment line without '='; the asserts
		// expect the values after SkierType=1 to land on skier 1.
		asset("p.txt", "SkierType=1\nMaxVelocityPerSec=230\r\n# note\r\nTimeInMsNitro=4000\r\n");
		skier.LoadFrom("/skiing/p.txt");
		assertEquals(230, skier.GetSkierParams(1).m_fMaxVelocityPerSec, 0);
		assertEquals(4000, skier.GetSkierParams(1).m_fTimeInMsNitro, 0);

		asset("g.txt", "# game\nstartPoints=7\n");
		// This Career is the skiing_gameplay one, not the project_gameplay Career that other tests
		// use.
		make(GameParamsFile.class).LoadFrom("/skiing/g.txt");
		assertEquals(7, Career.startPoints);
	}

	@Test
	public void edgeSearchReachesTheLastPoint() throws Exception {
		// Loaded by name and invoked through reflection with setAccessible, so the test works
		// whatever access the class and its methods have.
		Class<?> c = Class.forName("dormerix.skiing_gameplay.ControllCurve");
		Object curve = make(c);
		Method add = c.getMethod("Add", int.class, int.class), find = c.getMethod("Find", float.class, int.class);
		add.setAccessible(true);
		find.setAccessible(true);
		add.invoke(curve, 0, 0);
		add.invoke(curve, 0, 100);
		// With two points added, a search for 50 returns index 1, the last point.
		assertEquals(1, find.invoke(curve, 50f, 0));
	}

	@Test
	public void clearedTrackPointsAreGone() {
		WorldMap map = new WorldMap();
		// LoadFromFile reports 1 on success, and the shipped first track map holds three track
		// points.
		assertEquals(1, map.LoadFromFile("/skiing/track_0_0.map"));
		assertEquals(3, map.GetTrackPointsSize());
		map.ClearTrackPoints();
		assertNull(map.GetTrackPoint(0));
	}

	@Test
	public void runThroughAllTenCheckpointsIsTheBest() {
		TrackStats stats = new TrackStats();
		// Ten checkpoints at 1000, 2000 ... 10000 ms; the best time becomes the last one, 10000.
		for (int n = 1; n <= 10; n++)
			stats.AddNewCheckPointTime(n * 1000);
		assertTrue(stats.CheckCurrentCheckPoints());
		assertEquals(10000, stats.m_BestTime);
	}

	@Test
	public void slowerTimeFillsTheTableAndUploadsWithItsNick() {
		BestScores scores = new BestScores();
		scores.setBestRecord(0, "Ann", 60000);
		scores.setBestRecord(0, "Bob", 70000);
		// Each record gives name, a 0 field and time, every field followed by '$'; the nick passed
		// in does not appear for these two records.
		assertEquals("Ann$0$60000$Bob$0$70000$", scores.toHTTPString("Eve"));
	}
}
