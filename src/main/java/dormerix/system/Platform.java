/*
 * Holds the game's display, layout and asset-path settings as public static fields that other code
 * reads directly. The fields start at defaults for a 320x240 layout. PrepareData then picks one of
 * two presets from the screen width and the heap limit, and that preset overwrites the fields.
 * Each preset sets the asset folder and the screen-space scale first. It then calls
 * UIScreen.InitializeScreenScaling and only afterwards derives menu and textbox sizes from
 * UIScreen.ScreenHeight, so that call must stay ahead of those lines.
 */
package dormerix.system;

import android.util.Log;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;

public class Platform {
	public static final int BACKGROUND_NONE = 0;
	public static final int BACKGROUND_SKYBOX3D = 1;
	public static final int BACKGROUND_GRADIENT = 2;
	public static final int BACKGROUND_MAP2D = 3;
	public static final int BACKGROUND_2DIMAGE = 4;

	public static int DEFAULT_TEXTBOX_X = 3;
	public static int DEFAULT_TEXTBOX_Y = 30;
	public static int DEFAULT_TEXTBOX_H = 120;
	public static int BASE_BACKGROUND_WIDTH = 100;
	public static int TABLE_HEADER_OFFSET = 0;
	public static String defaultFont = "/font.txt";
	public static String smallRedFont = "/font.txt";
	public static String smallGreyFont = "/font.txt";
	public static String digitsFont = "/font.txt";
	public static final int defaultFontTopOffset = 0;
	public static final int defaultFontBottomOffset = -14;
	public static final int defaultFontVCenterOffset = -6;
	public static int WND_MARGIN_LEFT = 0;
	public static int WND_MARGIN_RIGHT = 0;
	public static int WND_MARGIN_TOP = 0;
	public static int WND_MARGIN_BOTTOM = 0;
	public static int WND_FRAME_MARGIN_LEFT = 0;
	public static int WND_FRAME_MARGIN_RIGHT = 0;
	public static int WND_FRAME_MARGIN_TOP = 0;
	public static int WND_FRAME_MARGIN_BOTTOM = 0;

	public static float DisplayScale2D = 1.0f;

	public static final int LEFT_SB = -6;
	public static final int RIGHT_SB = -7;

	/**
	 * These apply only until PrepareData runs; both presets replace the folder and set the base
	 * size to the real screen size from ApplicationData.
	 */
	static public String assetPngFolderName = "SE_320x240/";
	static public int BASE_DISPLAY_WIDTH = 320;
	static public int BASE_DISPLAY_HEIGHT = 240;

	public static int MENU_FOOTER_HEIGHT = 24;
    public static int MENU_WINDOW_AREA_HEIGHT = 155;
    public static int UI_LIST_ITEMS_SPACING = 23;

    public static int TEXT_Y_OFFSET = -2;
    public static int UI_ENGINE_SCALE_DIVIDE = 2;

    public static long STEP_DELTA_TIME_IN_MS = 0;

    /**
     * Five points per world, with each X array index-matched to its Y array. The presets assign
     * new arrays rather than writing into these, so code that kept a reference to an earlier array
     * still sees the old points.
     */
    public static int[] WORLD1_MAP_POINTS_X = new int[] {20,45,56,41,91};
    public static int[] WORLD1_MAP_POINTS_Y = new int[] {10,17,39,55,63};
    public static int[] WORLD2_MAP_POINTS_X = new int[] {64,19,29,75,87};
    public static int[] WORLD2_MAP_POINTS_Y = new int[] {15,37,63,49,63};
    public static int[] WORLD3_MAP_POINTS_X = new int[] {28,51,37,65,96};
    public static int[] WORLD3_MAP_POINTS_Y = new int[] {15,28,45,53,61};

    /**
     * Factors from reference to real screen coordinates; they stay 1.0 unless Set100Percent finds
     * a screen larger than its 540x960 reference.
     */
    public static float ScreenSpaceScaleX = 1.0f;
    public static float ScreenSpaceScaleY = 1.0f;
    public static float ScreenSpaceScaleUniform = 1.0f;


    /**
     * Preset for the 50 folder: no screen-space scaling, a UI reference size of 480x800, and
     * layout sizes taken as fractions of UIScreen.ScreenHeight.
     */
    static void Set50Percent()
    {
        assetPngFolderName = "50/";
        BASE_DISPLAY_WIDTH = ApplicationData.screenWidth;
        BASE_DISPLAY_HEIGHT = ApplicationData.screenHeight;
        ScreenSpaceScaleX = 1.0f;
        ScreenSpaceScaleY = 1.0f;
        ScreenSpaceScaleUniform = ScreenSpaceScaleX;
        UIScreen.InitializeScreenScaling(480,800);

        // Fractions of screen height are footer 7.5%, window area 87.5%, list spacing 10%, textbox
        // top 12.5% and textbox height 75%; a ScreenHeight of 800 gives 60, 700, 80, 100 and 600,
        // each truncated by the int cast.
        MENU_FOOTER_HEIGHT = (int)(0.075f*UIScreen.ScreenHeight);
        MENU_WINDOW_AREA_HEIGHT = (int) (0.875f*UIScreen.ScreenHeight);
        UI_LIST_ITEMS_SPACING = (int)(0.1f*UIScreen.ScreenHeight);
        DEFAULT_TEXTBOX_X = 0;
        DEFAULT_TEXTBOX_Y = (int)(0.125f*UIScreen.ScreenHeight);
        DEFAULT_TEXTBOX_H = (int)(0.75f*UIScreen.ScreenHeight);
        TEXT_Y_OFFSET = -2;
        UI_ENGINE_SCALE_DIVIDE = 1;
        STEP_DELTA_TIME_IN_MS = 0;

        WORLD1_MAP_POINTS_X = new int[] {61,135,168,124,130};
        WORLD1_MAP_POINTS_Y = new int[] {23,41,103,150,233};
        WORLD2_MAP_POINTS_X = new int[] {184,54,83,227,125};
        WORLD2_MAP_POINTS_Y = new int[] {39,93,167,125,90};
        WORLD3_MAP_POINTS_X = new int[] {81,154,111,193,125};
        WORLD3_MAP_POINTS_Y = new int[] {39,60,116,136,90};

    }
    static void Set100Percent()
    {
        assetPngFolderName = "100/";
        BASE_DISPLAY_WIDTH = ApplicationData.screenWidth;
        BASE_DISPLAY_HEIGHT = ApplicationData.screenHeight;
        // Scale is screen size over the 540x960 reference, never below 1.0: a 1080-wide screen
        // gives 2.0, while a 480-wide one gives 0.89 and is clamped to 1.0. The uniform scale
        // copies the X factor only.
        ScreenSpaceScaleX = Math.max(ApplicationData.screenWidth/540.0f,1.0f);
        ScreenSpaceScaleY = Math.max(ApplicationData.screenHeight/960.0f,1.0f);
        ScreenSpaceScaleUniform = ScreenSpaceScaleX;
        UIScreen.InitializeScreenScaling(540, 960);

        MENU_FOOTER_HEIGHT = (int)(0.075f*UIScreen.ScreenHeight);
        MENU_WINDOW_AREA_HEIGHT = (int) (0.875f*UIScreen.ScreenHeight);
        UI_LIST_ITEMS_SPACING = (int)(0.1f*UIScreen.ScreenHeight);
        DEFAULT_TEXTBOX_X = 0;
        DEFAULT_TEXTBOX_Y = (int)(0.125f*UIScreen.ScreenHeight);
        DEFAULT_TEXTBOX_H = (int)(0.75f*UIScreen.ScreenHeight);
        TEXT_Y_OFFSET = -2;
        UI_ENGINE_SCALE_DIVIDE = 1;
        STEP_DELTA_TIME_IN_MS = 0;

        WORLD1_MAP_POINTS_X = new int[] {61,135,168,124,130};
        WORLD1_MAP_POINTS_Y = new int[] {23,41,103,150,233};
        WORLD2_MAP_POINTS_X = new int[] {184,54,83,227,125};
        WORLD2_MAP_POINTS_Y = new int[] {39,93,167,125,90};
        WORLD3_MAP_POINTS_X = new int[] {81,154,111,193,125};
        WORLD3_MAP_POINTS_Y = new int[] {39,60,116,136,90};

    }

	/**
	 * Picks the preset from width and the runtime heap limit, which is logged first. 48 * 1024 *
	 * 1024 is 50,331,648 bytes, so a 720-wide screen with a 64 MB heap gets Set100Percent, and the
	 * same screen with a 32 MB heap gets Set50Percent.
	 */
	static public void PrepareData(int width, int height) {
		Runtime rt = Runtime.getRuntime();
		final long maxMemory = rt.maxMemory();
		Log.v("onCreate", "maxMemory:" + Long.toString(maxMemory));

		// full-size assets only on wide screens with enough heap
		if (width >= 480 && maxMemory >= 48 * 1024 * 1024) {
			Set100Percent();
		} else {
			Set50Percent();
		}
	}
}
