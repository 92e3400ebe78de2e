/*
 * Window caption that keeps its text but draws nothing and ignores updates and item changes, while
 * reserving a third of the screen height.
 */
package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIWindowCaption;

public class UICaptionThick implements UIWindowCaption {

	private String captionText;

	public UICaptionThick(String text) {
		captionText = text;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIWindowCaption#draw()
	 */
	public void draw(){
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIWindowCaption#getHeight()
	 */
	public int getHeight() {
		// Uses integer division, so a screen 320 pixels high gives 106.
		return UIScreen.ScreenHeight/3;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see dormerix.core_gui.UIWindowCaption#update(int)
	 */
	public void update(int deltaTime) {

	}

	/**
	 * Nothing interesting.
	 *
	 * @see dormerix.core_gui.UIWindowCaption#currentItemChanged(int)
	 */
	public void currentItemChanged(int idx) {
	}
}
