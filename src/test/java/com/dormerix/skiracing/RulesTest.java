/*
 * Checks the shared readers and helpers over shipped files: the track table, URL encoding, segment
 * crossing, the language pack, log filtering and the fixed point square root.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core.ApplicationData;
import dormerix.core.CustomFont;
import dormerix.core.LanguagePack;
import dormerix.core.Log;
import dormerix.core.MathExt;
import dormerix.core.TxtFormatParams;
import dormerix.core.Utils;
import dormerix.project_gameplay.FXUtility;
import dormerix.skiing_gameplay.TrackDataManager;
import dormerix.system.Platform;

/** The readers and rules the jobs rest on, over the files the game ships. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void assets() {
		AppActivity.context = RuntimeEnvironment.getApplication();
		Platform.assetPngFolderName = "100/";
	}

	@Test
	public void tableFileFindsColumnsByHeaderAndEveryTrackPairExists() {
		TxtFormatParams table = new TxtFormatParams();
		table.LoadFromFile("/skiing/tracks_db.txt");
		// The 13 rows are the header plus 12 tracks, the 4 x 3 track and discipline pairs checked
		// below.
		assertEquals(13, table.GetRows());
		assertEquals(4, table.FindColumn(0, "TRACK_TYPE"));
		assertEquals(-1, table.FindColumn(0, "TRACK_SPEED"));
		assertEquals("T0_0", table.Get(1, 0));
		// Row 1 has fewer than eight cells, so column 7 reads as an empty string.
		assertEquals("", table.Get(1, 7));

		TxtFormatParams missing = new TxtFormatParams();
		missing.LoadFromFile("/skiing/no_such_table.txt");
		assertEquals(0, missing.GetRows());

		TrackDataManager tracks = new TrackDataManager();
		tracks.Load("/skiing/tracks_db.txt");
		for (int track = 0; track < 4; track++)
			for (int discipline = 0; discipline < 3; discipline++)
				assertNotNull(tracks.FindTrack(track, discipline));
	}

	@Test
	public void urlEncoderKeepsAnAmpersandInsideItsValue() {
		// '&' becomes %26 and the space becomes '+', so the value cannot be split at the
		// ampersand.
		assertEquals("a%26b+c", Utils.urlEncoder("a&b c"));
	}

	@Test
	public void segmentCrossingIsAFractionOfTheFirstSegment() {
		// The diagonals cross at (5, 5), halfway along the first segment; the vertical segment
		// meets y = 2 at 2 / 8 = 0.25 of its length.
		assertEquals(0.5f, MathExt.CheckSections(0, 0, 10, 10, 0, 10, 10, 0), 0.001f);
		assertEquals(0.25f, MathExt.CheckSections(0, 0, 0, 8, -5, 2, 5, 2), 0.001f);
		// Parallel segments, and a crossing beyond the end of the first segment, both give a
		// negative result.
		assertTrue(MathExt.CheckSections(0, 0, 10, 0, 0, 5, 10, 5) < 0);
		assertTrue(MathExt.CheckSections(0, 0, 1, 1, 5, 0, 5, 10) < 0);
		assertEquals(Math.PI / 2, MathExt.acos(0), 1e-9);
	}

	@Test
	public void languagePackKeepsLineBreaksAndMarksMissingKeys() {
		ApplicationData.defaultFont = CustomFont.getFont(Platform.defaultFont);
		LanguagePack german = LanguagePack.create("/gameTexts.EEE", 1);
		assertEquals(8, german.getNumLanguages());
		// The line break character 255 survives loading, somewhere after the first character.
		assertTrue(german.getTranslatedString(1, "ID_NO_LANDSCAPE").indexOf(255) > 0);
		// A missing key yields the marker text rather than null.
		assertEquals("NO_STRING_FOUND", german.getTranslatedString(1, "NO_SUCH_KEY"));
		String english = LanguagePack.create("/gameTexts.EEE", 0).getTranslatedString(0, "TID_PLAY");
		assertTrue(!english.equals(german.getTranslatedString(1, "TID_PLAY")));
	}

	@Test
	public void logPrintsErrorsAndInfoButNotFrameOrCallTraces() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured, and System.out is restored in finally, so a failing call cannot
		// leave it redirected.
		System.setOut(new PrintStream(printed, true));
		try {
			Log.DEBUG_LOG(1, "frame");
			Log.DEBUG_LOG(2, "call");
			Log.DEBUG_LOG(32, "dump");
			Log.DEBUG_LOG(4, "error");
			Log.DEBUG_LOG(16, "info");
		} finally {
			System.setOut(out);
		}
		// The mask 4|8|16 lets only categories 4 and 16 through here.
		assertEquals("error" + System.lineSeparator() + "info" + System.lineSeparator(), printed.toString());
	}

	@Test
	public void squareRootAboveFourIsExact() {
		// Inputs and results are scaled by 4096: sqrt(5) ≈ 2.2361 gives 9159 and sqrt(6) ≈ 2.4495
		// gives 10033, within 2.
		assertEquals(9159, FXUtility.Sqrt(5 * 4096), 2);
		assertEquals(10033, FXUtility.Sqrt(6 * 4096), 2);
	}

	@Test
	public void levelSegmentCrossingIsFound() {
		// The line from (0, 0) to (7, 10) meets y = 3.5 at 3.5 / 10 = 0.35 of its length.
		assertEquals(0.35f, MathExt.CheckSections(0, 0, 7, 10, -6, 3.5f, 10.2f, 3.5f), 0.001f);
		// Swapped, the same point, x = 2.45, lies (2.45 + 6) / 16.2 ≈ 0.5216 along; truncating
		// 10.2 to 41779 in fixed point stays well within 0.001.
		assertEquals(0.5216f, MathExt.CheckSections(-6, 3.5f, 10.2f, 3.5f, 0, 0, 7, 10), 0.001f);
	}
}
