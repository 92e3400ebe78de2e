/*
 * Renders text and texture regions into small bitmaps and compares the boxes of drawn pixels, so
 * offsets, scaling and colour show up as pixel positions. Each draw call replaces the shared
 * bitmap, which the colour check then reads.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import dormerix.font.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Platform;

/** The text and image drawing every screen rests on, over the shipped font. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	private Bitmap bitmap;

	@Before
	public void assets() {
		// The game reads assets through this static context and folder, so both must be set before
		// any font or texture loads.
		AppActivity.context = RuntimeEnvironment.getApplication();
		Platform.assetPngFolderName = "100/";
	}

	/** Draws into a fresh 400x300 bitmap and gives the box of what was drawn. */
	private Rect draw(Runnable drawing) {
		bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		Graphic2D.SetDrawContext(new Canvas(bitmap));
		drawing.run();
		// The box starts inverted, with left 400 and right 0, so the first drawn pixel sets it;
		// right and bottom end on the last drawn pixel itself, not one past it.
		Rect box = new Rect(400, 300, 0, 0);
		// Only pixels more than half opaque count, so faint edge blending does not widen the box.
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 400; x++)
				if (Color.alpha(bitmap.getPixel(x, y)) > 128)
					box.union(x, y);
		return box;
	}

	@Test
	public void textTakesItsScreenOffsetScaleAndColour() {
		CGFont font = new CGFont();
		assertEquals(1, font.Load("/font.txt"));
		String text = font.encodeDynamicString("H");
		Rect plain = draw(() -> font.RenderString(text, 10, 10, 0));

		Rect gui = draw(() -> font.RenderString_gui(text, 10, 10, 0, 100, 50, 1));
		assertEquals(plain.left + 100, gui.left);
		assertEquals(plain.top + 50, gui.top);

		// With offset 100 and scale 2, a plain left edge at 11 would land at 100 + 22 = 122; the
		// tolerance of 2 absorbs rounding.
		Rect screen = draw(() -> font.RenderStringWithScreenParams(text, 10, 10, 0, 100, 50, 2));
		assertEquals(100 + plain.left * 2, screen.left, 2);
		assertEquals(plain.height() * 2, screen.height(), 2);

		font.SetSize(font.getFontHeight() * 2);
		Rect big = draw(() -> font.RenderString(text, 10, 10, 0));
		assertEquals(plain.width() * 2, big.width(), 2);

		// Restoring the size first keeps the colour check on the normal-sized glyph.
		font.SetSize(font.getFontHeight());
		font.SetColor(255, 0, 0, 255);
		Rect red = draw(() -> font.RenderStringColor(text, 10, 10, 0));
		int pixel = bitmap.getPixel(red.centerX(), red.centerY());
		assertEquals(0, Color.green(pixel));
		assertEquals(255, Color.red(pixel));
	}

	@Test
	public void regionAnchorsOnItsOwnSizeAndAnUndecodableFileGivesNoTexture() {
		CGTexture texture = new CGTexture();
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.RED);
		texture.SetBitmap(image);
		Rect region = draw(() -> Graphic2D.DrawRegion(texture, 0, 0, 10, 10, 0, 50, 50, Graphic2D.HCENTER | Graphic2D.VCENTER));
		// A 10x10 region centred on (50, 50) spans pixels 45 to 54 in each direction.
		assertEquals(new Rect(45, 45, 54, 54), region);

		// A text file is not an image, so the load reports 0.
		assertEquals(0, new CGTexture().LoadTexture("100/font.txt"));
	}
}
