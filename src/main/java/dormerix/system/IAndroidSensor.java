/*
 * Defines the lifecycle calls a device sensor must answer: one-time setup with a Context, then
 * resume and pause.
 */
package dormerix.system;

import android.content.Context;

/**
 * A device sensor that AppActivity starts with init and follows through onResume and onPause.
 */
public interface IAndroidSensor
{
	public void init(Context context);

	public void onResume();

	public void onPause();
}
