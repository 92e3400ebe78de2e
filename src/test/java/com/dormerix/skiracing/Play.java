/*
 * Drives the whole app headlessly: start builds the activity and sizes its view, run parses a
 * semicolon script into steps, and each step feeds touches or keys to the view and then runs
 * frames. A frame draws the view into bitmap and runs the main looper's queued messages, so the
 * game only advances while frames run. bitmap and canvas are replaced on every resize, and
 * screen() reads the game's global screen state. start must come first, since view and canvas are
 * null until it runs.
 */
package com.dormerix.skiracing;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.CustomFont;
import dormerix.core.LanguagePack;
import dormerix.core_gui.UIScreen;
import dormerix.system.DrawView;
import dormerix.system.Platform;

/**
 * The host's part of the start: runs AppActivity, draws its DrawView into a Bitmap about 30 times
 * a second of real time, and passes the player's input from -Dplay="step; step; ...".
 * Steps: wait MS, tap X Y, key NAME, hold NAME MS, turn, shot NAME, quit.
 * Run it with: mvn -q test -Dtest=Play -Dplay="wait 7000; shot splash"
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * 33 ms a frame gives about 1000 / 33 ≈ 30 frames a second.
	 */
	static final long FRAME_MS = 33;

	public AppActivity activity;
	public DrawView view;
	public Bitmap bitmap;
	private Canvas canvas;
	/**
	 * Each run step adds "step -> screen", the same text printed to the console.
	 */
	public final List<String> log = new ArrayList<String>();

	@Test
	public void play() throws Exception {
		start();
		run(System.getProperty("play", "wait 7000; shot screen"));
	}

	/** Starts the activity at -Dplay.size (540x960 unless given) and draws its first frame. */
	public void start() {
		// The default gives [540, 960]; a size without an x, or with non-numbers, throws before
		// the activity starts.
		String[] size = System.getProperty("play.size", "540x960").split("x");
		// Android decodes the sounds; here every sound is a 1 s clip
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		view = activity.drawView;
		// resize needs view, so it comes after the activity is built, and frame needs the canvas
		// that resize makes.
		resize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		frame();
	}

	/** The assets, the default font and the English texts, for a test that starts no activity. */
	public static void texts() {
		AppActivity.context = RuntimeEnvironment.getApplication();
		Platform.assetPngFolderName = "100/";
		ApplicationData.defaultFont = CustomFont.getFont(Platform.defaultFont);
		ApplicationData.lp = LanguagePack.create("/gameTexts.EEE", 0);
	}

	/** Starts the activity and goes through the splash, the sound question (OK) and loading to the main menu. */
	public void toMainMenu() throws Exception {
		start();
		// (270, 480) is the centre of the default screen, so these taps assume the default size.
		run("tap 270 480; tap 270 480; key SOFT_LEFT; wait 3500");
	}

	/** From the main menu: the first discipline and track, then frames until the race is ready to start. */
	public void toRace() throws Exception {
		run("key DPAD_CENTER; key DPAD_CENTER; key DPAD_CENTER");
		until(() -> screen().equals("race"), 20000);
	}

	/** From a race ready to start: DPAD_DOWN starts it, then frames until its summary shows. */
	public void raceToSummary() throws Exception {
		// At 33 ms a frame, 100 ms is about three frames before the start key.
		frames(100);
		run("key DPAD_DOWN");
		until(() -> screen().equals("RaceSummaryScreen"), 40000);
	}

	/** Frames until the condition holds; fails after maxMs. */
	public void until(BooleanSupplier condition, long maxMs) {
		long end = System.currentTimeMillis() + maxMs;
		// The condition is checked before each frame, so one that already holds costs no frame;
		// time is checked only afterwards, so a wait can pass maxMs by up to one frame.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out on " + screen());
			frames(FRAME_MS);
		}
	}

	/** Runs the steps one by one, printing each with the screen it leaves; stops when the activity finishes. */
	public void run(String script) throws Exception {
		// Empty steps, as from a trailing or doubled semicolon, are skipped; quit ends the script
		// early.
		for (String step : script.split(";")) {
			step = step.trim();
			if (step.isEmpty())
				continue;
			if (step.equals("quit"))
				break;
			// A step missing an argument throws ArrayIndexOutOfBoundsException, and a bad number
			// throws NumberFormatException.
			step(step.split("\\s+"));
			String line = step + " -> " + screen();
			log.add(line);
			System.out.println(line);
			// Once the activity is finishing, the remaining steps are dropped.
			if (activity.isFinishing())
				break;
		}
	}

	/** The current UIScreen's class name, "race" with none open in game mode, else "none". */
	public static String screen() {
		UIScreen s = UIScreen.GetCurrentScreen();
		if (s != null)
			return s.getClass().getSimpleName();
		// With no UIScreen open, only game mode counts as a race; anything else reads as none.
		return ApplicationData.isInGameMode() ? "race" : "none";
	}

	private void step(String[] a) throws Exception {
		switch (a[0]) {
		case "wait":
			frames(Long.parseLong(a[1]));
			break;
		case "tap":
			// Down and up are separated by about 100 ms of frames, so the game sees them in
			// different frames.
			int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]);
			touch(MotionEvent.ACTION_DOWN, x, y);
			frames(100);
			touch(MotionEvent.ACTION_UP, x, y);
			frames(100);
			break;
		case "key":
			key(a[1], 100);
			break;
		case "hold":
			key(a[1], Long.parseLong(a[2]));
			break;
		case "turn":
			// Swapping width and height rotates the screen: 540x960 becomes 960x540, and two turns
			// restore it.
			resize(bitmap.getHeight(), bitmap.getWidth());
			frames(100);
			break;
		case "shot":
			// The path is relative to the working directory, and a shot with the same name
			// overwrites the earlier file.
			File dir = new File("target/play");
			dir.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(dir, a[1] + ".png"))) {
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + a[0]);
		}
	}

	private void resize(int w, int h) {
		// A new bitmap each time: a reference taken before a turn keeps the old image, which
		// frames no longer draw into.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		// Measuring EXACTLY and laying out at (0, 0) makes the view's size match the bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
	}

	/** One frame, as Android's renderer draws the view, then the main looper's due messages. */
	public void frame() {
		// Clearing to black keeps areas the view leaves undrawn from showing the previous frame.
		canvas.drawColor(Color.BLACK);
		view.draw(canvas);
		// Queued main-thread messages run only here, after the draw, so their effects appear in
		// the next frame.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames for ms milliseconds of real time. */
	public void frames(long ms) {
		long end = System.currentTimeMillis() + ms;
		// The do-while runs at least one frame even for ms 0; each frame is paced to FRAME_MS, so
		// a 10 ms frame sleeps 23 ms and a frame over 33 ms does not sleep, and the loop stops
		// early once the activity is finishing.
		do {
			long next = System.currentTimeMillis() + FRAME_MS;
			frame();
			sleep(next - System.currentTimeMillis());
		} while (System.currentTimeMillis() < end && !activity.isFinishing());
	}

	private static void sleep(long ms) {
		// A frame that overran its slot gives a zero or negative wait, which is skipped.
		if (ms <= 0)
			return;
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so code further up can still see it.
			Thread.currentThread().interrupt();
		}
	}

	private void touch(int action, int x, int y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same moment, and meta state 0 means no modifier keys.
		MotionEvent ev = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(ev);
		// Returns the event to Android's pool, so ev must not be used after this.
		ev.recycle();
	}

	/** Key press, frames while it is held, release. BACK goes to the activity as Android sends it. */
	private void key(String name, long heldMs) {
		// keyCodeFromString needs the KEYCODE_ prefix, so "DPAD_UP" is looked up as
		// KEYCODE_DPAD_UP.
		int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
		if (code == KeyEvent.KEYCODE_UNKNOWN)
			throw new IllegalArgumentException("unknown key: " + name);
		// BACK goes down and up at once with no frames between, so a hold time given for BACK is
		// ignored.
		if (code == KeyEvent.KEYCODE_BACK) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		} else {
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			frames(heldMs);
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
		// Each key ends with about 100 ms of frames, so its effect has been drawn before the next
		// step.
		frames(100);
	}
}
