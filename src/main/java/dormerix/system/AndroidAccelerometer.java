/*
 * Turns accelerometer and magnetic-field readings into screen-aligned tilt values and an
 * orientation vector, through one shared instance from getInstance. init must run before onResume
 * or onPause, because it sets the SensorManager they use. Each sensor event updates the cached
 * arrays and then recomputes the orientation from the latest pair of readings.
 */
package dormerix.system;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import dormerix.core.Log;

public class AndroidAccelerometer implements SensorEventListener,IAndroidSensor{
	private static AndroidAccelerometer instance = null;
	private SensorManager sensorManager = null;
	private float[] accArray= new float[3];
	private float[] magArray= new float[3];
	private float[] rotMatrix= new float[9];
	private float[] orientationVector= new float[3];	
	private Context context;
	private int naturalOrientation;
	private float x;
	private float y;
	private float z;
	private boolean active=false;
	/**
	 * Lazily creates the single instance; there is no synchronization, so callers are expected to
	 * use it from one thread.
	 */
	public static AndroidAccelerometer getInstance(){
		if(instance==null){
			instance = new AndroidAccelerometer();
		}
		return instance;
	}
	@Override
	public void init(Context context) {
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		// The flag is only reported through isActive and does not control listener registration.
		active=true;
		this.context=context;
		WindowManager wm=(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display=wm.getDefaultDisplay();
		naturalOrientation=display.getOrientation();
	}
	
	@Override
	public void onResume(){
		// Both sensors must be registered, since the rotation matrix needs acceleration and
		// magnetic data together.
		sensorManager.registerListener(this, 
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, 
				sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_GAME);
	}
	
	@Override
	public void onPause(){
		sensorManager.unregisterListener(this);
	}
	
	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getZ() {
		return z;
	}
	
	/**
	 * Index 1 of the vector is pitch, index 2 roll and index 0 azimuth, as laid out by
	 * SensorManager.getOrientation.
	 */
	public float getOrientationX(){
		return orientationVector[1];
	}
	
	public float getOrientationY(){
		return orientationVector[2];
	}	
	
	public float getOrientationZ(){
		return orientationVector[0];
	}
	
	public boolean isActive(){
		return active;
	}
	
	/**
	 * Returns the internal array itself, so holders see each later update.
	 */
	public float[] getOrientationVector(){
		return orientationVector;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType()==Sensor.TYPE_ACCELEROMETER){
			this.x=event.values[0];
			this.y=event.values[1];
			this.z=event.values[2];
			System.arraycopy(event.values, 0, accArray, 0, event.values.length);
			
			int orientation;
			orientation=context.getResources().getConfiguration().orientation;
			
	
			// Swap x and y for the landscape layout
			float tmp=-this.x;
			this.x=-this.y;
			this.y=tmp;
			
			// On this model in portrait, a second swap turns (-2, -1) into (1, -2), so the net
			// result there is (x, -y).
			if(orientation==Configuration.ORIENTATION_PORTRAIT && Build.MODEL.equals(new String("Xoom")) )
			{
				tmp=this.x;
				this.x=-this.y;
				this.y=tmp;
			}
		
			
		}
		if(event.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
			System.arraycopy(event.values, 0, magArray, 0, event.values.length);
		}
		// Runs after an event from either sensor; until both have reported, one input array still
		// holds its initial zeros.
		calculateOrientation();
	}

	public void activate(){
		active=true;
	}
	
	public void deactivate(){
		active=false;
	}
	
	private final void calculateOrientation(){
		SensorManager.getRotationMatrix(rotMatrix, null, accArray, magArray);
		SensorManager.getOrientation(rotMatrix, orientationVector);
		Log.DEBUG_LOG(16,String.format("Orientacja: [ %f , %f , %f ]",
				orientationVector[0],orientationVector[1],orientationVector[2]));
		
	}
	private AndroidAccelerometer(){
		Log.DEBUG_LOG(16,"AndroidAccelerometer created");
	}
	
}
