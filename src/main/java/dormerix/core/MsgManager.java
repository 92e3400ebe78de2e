/*
 * Queues touch and key events in two static first-in, first-out vectors. onTouch and onKey append
 * events, the getters peek at or pop the oldest one and return null when a queue is empty, and the
 * clear methods drop all pending events. Each queue is handled independently.
 */
package dormerix.core;

import java.util.Vector;

public class MsgManager {
    
    private static Vector keyCommands = new Vector();
    private static Vector activeTouchCommands = new Vector();
    /**
     * Package-private; every member is static, so no instance is needed.
     */
    MsgManager() {

    }

    public static void clearTouchCommands() {
        activeTouchCommands.removeAllElements();
    }

    public static void clearKeyCommands() {
        keyCommands.removeAllElements();
    }

    public static void clearAllCommands() {
        clearTouchCommands();
        clearKeyCommands();
    }

    public static void onTouch(int x, int y, int pressed) {
        activeTouchCommands.addElement(new TouchCommand(x, y, pressed));
    }

    public static void onKey(int c, boolean pressed) {
     
        keyCommands.addElement(new KeyCommand(c, pressed));
    }

    /**
     * With remove false this only peeks, so the same command returns again until removeKeyCommand
     * or a removing get consumes it.
     */
    public static KeyCommand getKeyCommand(boolean remove) {
        KeyCommand result;
        if (keyCommands.size() > 0) {

            result = (KeyCommand) keyCommands.elementAt(0);

            if (remove) {
                keyCommands.removeElementAt(0);
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Does nothing on an empty queue.
     */
    public static void removeKeyCommand() {

        if (keyCommands.size() > 0) {
            keyCommands.removeElementAt(0);
        }
    }

    /**
     * Same peek-or-pop rule as getKeyCommand, applied to the touch queue.
     */
    public static TouchCommand getTouchCommand(boolean remove) {
        TouchCommand touchCommand;

        if (activeTouchCommands.size() > 0) {

            touchCommand = (TouchCommand) activeTouchCommands.elementAt(0);

            if (remove) {
                activeTouchCommands.removeElementAt(0);
            }
        } else {
            touchCommand = null;
        }
        return touchCommand;
    }

    public static void removeTouchCommand() {

        if (activeTouchCommands.size() > 0) {
            activeTouchCommands.removeElementAt(0);
        }

    }
}
