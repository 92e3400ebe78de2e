/*
 * Checks that once tilt steering is chosen in the options, accelerometer readings steer the skier
 * during a race. Synthetic sensor events go straight to the AndroidAccelerometer singleton's
 * onSensorChanged. The skier must first reach the slalom state, since only then is sideways
 * movement measured.
 */
package com.dormerix.skiracing;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import android.hardware.Sensor;

import dormerix.skiing_gameplay.Engine;
import dormerix.skiing_gameplay.Skier;
import dormerix.system.AndroidAccelerometer;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class TiltTest {

	/**
	 * Builds one accelerometer event whose x value is the tilt and whose z value is close to
	 * standard gravity.
	 */
	static void tilt(float x) {
		AndroidAccelerometer.getInstance().onSensorChanged(SensorEventBuilder.newBuilder()
			.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
			.setValues(new float[] { x, 0f, 9.8f }).build());
	}

	@Test
	public void tiltSteersWhenOptionsChoseIt() throws Exception {
		Play p = new Play();
		p.toMainMenu();
		// This key path runs from the main menu to the accelerometer option and back; the next
		// assertion confirms it.
		p.run("key DPAD_DOWN; key DPAD_CENTER; key DPAD_DOWN; key DPAD_DOWN; key DPAD_CENTER; key BACK");
		assertTrue(Options.isAccelerometerActive);
		p.toRace();
		Skier skier = Engine.m_Engine.GetSkier();
		p.run("key DPAD_DOWN");
		p.until(skier::IsSlalomState, 10000);
		float x = skier.GetRealPosX();
		tilt(5f);
		p.run("wait 1000");
		assertTrue(skier.GetRealPosX() < x - 30);
		// The reversed tilt gets one second to take hold before the new start position is read, so
		// drift left over from the first tilt is not counted.
		tilt(-5f);
		p.run("wait 1000");
		x = skier.GetRealPosX();
		p.run("wait 1000");
		assertTrue(skier.GetRealPosX() > x + 30);
	}
}
