/*
 * Holds a single touch event: the screen coordinates and a 1/0 pressed flag, all as public fields.
 */
package dormerix.core;

/**
 * One touch event queued by MsgManager: the screen point and onPressed 1 for down, 0 for up.
 */
public class TouchCommand
{
	public int areaX;
	public int areaY;
	public int onPressed;

	public TouchCommand(int x, int y, int pressed)
	{
		areaX = x;
		areaY = y;
		onPressed = pressed;
	}
}
