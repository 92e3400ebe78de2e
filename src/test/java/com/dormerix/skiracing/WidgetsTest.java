/*
 * Tests core widgets outside the game flow. Buttons without textures must draw without throwing,
 * and text boxes must scroll back to the top. Lists must draw their last row and select a refilled
 * first item. The career bar fields must hold their own textures. Small subclasses expose the
 * protected scrollOffset so tests can read the scroll position.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIAnimatedButtonH;
import dormerix.core_gui.UIAnimatedButtonV;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UITextBox;
import dormerix.core_gui.UITextBoxWithImage;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.MainList;
import dormerix.project_gui.MainListAnimated;
import dormerix.system.ObjectsCache;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	static class Box extends UITextBox {
		Box() { super(0, 300, 400, 90, true); }
		int offset() { return scrollOffset; }
	}

	static class ImageBox extends UITextBoxWithImage {
		int offset() { return scrollOffset; }
	}

	@Test
	public void buttonsWithoutTexturesDraw() throws Exception {
		new Play().start();
		UIAnimatedButtonH h = new UIAnimatedButtonH(0, 0, (CGTexture) null, null, 1);
		UIAnimatedButtonV v = new UIAnimatedButtonV(0, 0, 10, 10, 2);
		h.setScreen(UIScreen.GetCurrentScreen());
		v.setScreen(UIScreen.GetCurrentScreen());
		// Only the absence of an exception is tested; every button here lacks a texture.
		for (UIButton b : new UIButton[] { new UIButton(0, 0, 10, 10, 3), new UICheckButton(), h, v })
			b.draw();
	}

	@Test
	public void upArrowPressedAfterDownScrollsBack() throws Exception {
		new Play().toMainMenu();
		Box box = new Box();
		ImageBox imageBox = new ImageBox();
		imageBox.Configure((CGTexture) null);
		String text = "a\u00ff".repeat(40);
		box.setText(text);
		imageBox.setText(text);
		// Each box scrolls down for one update and then up for another; its offset must be back at
		// 0 afterwards.
		for (UIScreen s : new UIScreen[] { box, imageBox }) {
			s.selectDownAction();
			s.onUpdate(100);
			s.onDownAction();
			s.selectUpAction();
			s.onUpdate(100);
		}
		assertEquals(0, box.offset());
		assertEquals(0, imageBox.offset());
	}

	@Test
	public void listsShowTheirLastRowAndARefilledFirstItem() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		int fh = ApplicationData.getFontByID(0).getFontHeight();
		MainList list = new MainList(0, true, 0);
		list.setPosition(0, 100);
		list.setWidth(200);
		list.setHeight(5 * fh);
		for (int i = 0; i < 5; i++)
			list.append("");
		UIScreen.SetCurrentScreen(list);
		p.frame();
		// Samples one column two unscaled pixels in, on the first row and on the fifth row, which
		// starts at 100 + 4 * fh. Equal colours show that the last row is drawn like the first.
		int x = (int) (2 * UIScreen.ScreenScaleX);
		assertEquals(p.bitmap.getPixel(x, (int) (101 * UIScreen.ScreenScaleY)),
			p.bitmap.getPixel(x, (int) ((101 + 4 * fh) * UIScreen.ScreenScaleY)));

		int[] picked = { -1 };
		MainListAnimated menu = new MainListAnimated() {
			public void currentItemSelected(int item) { picked[0] = item; }
		};
		for (int i = 0; i < 12; i++)
			menu.append("" + i);
		// Moving up first takes the selection off item 0. After clearList and a refill of two
		// items, firing must report item 0 and not a stale index.
		menu.onUpAction();
		menu.clearList();
		menu.append("a");
		menu.append("b");
		menu.onUpdate(0);
		menu.onFireAction();
		assertEquals(0, picked[0]);
	}

	@Test
	public void careerBarFieldsHoldTheirOwnImages() throws Exception {
		new Play().toMainMenu();
		// assertSame passes only if AddTexture returns the object already loaded for that path, so
		// each field must hold its own file's texture.
		assertSame(TextureManager.AddTexture("/empty_bar_h.png"), ObjectsCache.empty_bar);
		assertSame(TextureManager.AddTexture("/filled_bar.png"), ObjectsCache.filled_bar);
	}
}
