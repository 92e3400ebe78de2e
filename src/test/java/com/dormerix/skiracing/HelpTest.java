/*
 * Walks the help menu's three topics and the about box from the main menu, checking that each
 * topic opens a differently drawn text box and that BACK returns one level.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	@Test
	public void helpTopicsOpenTheirTextsAndBackReturns() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		// Two DOWNs from the first main menu entry reach help; the next CENTER opens its first
		// topic.
		p.run("key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("HelpMenu", Play.screen());
		p.run("key DPAD_CENTER");
		assertEquals("MainTextBox", Play.screen());
		Bitmap general = p.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		p.run("key BACK");
		assertEquals("HelpMenu", Play.screen());
		p.run("key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("MainTextBox", Play.screen());
		Bitmap controls = p.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		p.run("key BACK; key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("MainTextBox", Play.screen());
		// Copies were taken because p.bitmap is drawn over on every frame.
		assertFalse(general.sameAs(controls));
		assertFalse(controls.sameAs(p.bitmap));
		p.run("key BACK; key BACK");
		assertEquals("MainMenu", Play.screen());

		// Three DOWNs reach the about box.
		p.run("key DPAD_DOWN; key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER");
		assertEquals("AboutTB", Play.screen());
		p.run("key BACK");
		assertEquals("MainMenu", Play.screen());
	}
}
