/*
 * Carries a single key event as a game key code plus a down-or-up flag, both public and mutable.
 */
package dormerix.core;

/**
 * One key event queued by MsgManager: the game key code and whether it went down (true) or up.
 */
public class KeyCommand
{
	public int keyCode;
	public boolean pressed;

	public KeyCommand(int keyCode, boolean pressed)
	{
		this.keyCode = keyCode;
		this.pressed = pressed;
	}
}
