/*
 * Runs the game as one fullscreen Android activity whose only content is a DrawView, and publishes
 * itself through static fields and ApplicationData so other code can reach it. onCreate sets up
 * the window, view and accelerometer. Resume and pause are forwarded to the accelerometer, while
 * window focus changes pause or resume the game through ApplicationData.m_bPause.
 */
package com.dormerix.skiracing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.AndroidAccelerometer;
import dormerix.system.DrawView;

public class AppActivity extends Activity {

    public static Context context = null;
    public static AppActivity instance = null;
	
    public DrawView drawView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	context = this;
        instance = this;
        
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        // Android requires window features to be requested before setContentView below, or it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ApplicationData.m_AppActivity = this;
        
        // view
        drawView = new DrawView(this);
        setContentView(drawView);
        // Focus and front position let the DrawView receive key and touch input.
        drawView.requestFocus();
        drawView.bringToFront();
        
        AndroidAccelerometer.getInstance().init(getApplicationContext());
    }
     
    @Override
    public void onBackPressed() {
        // super is never called, so Back never closes the activity here. An open screen treats it
        // as its right soft button, and with no screen only the in-game mode with a running game
        // asks to abort.
        if (UIScreen.GetCurrentScreen() != null) {
            UIScreen.GetCurrentScreen().rightSoftButton();
        } 
        else if (ApplicationData.getGame() != null && ApplicationData.generalGameMode == ApplicationData.GAME_MODE_IN_GAME) {
            ApplicationData.askAbortToMainMenu();
        }
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Sensor listening follows the activity lifecycle, so it stops while paused and restarts
    	// on resume.
    	AndroidAccelerometer.getInstance().onResume();
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	AndroidAccelerometer.getInstance().onPause();
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    	super.onWindowFocusChanged(hasFocus);
    	
        if (hasFocus) {
            // The m_bPause checks stop a repeated focus event from pausing or resuming twice.
            if (ApplicationData.m_bPause)
                ApplicationData.resumeApp();
        }
        else {
            if (!ApplicationData.m_bPause)
                ApplicationData.pauseApp();
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// System.exit ends the whole process, so static state such as context and instance is gone
		// on the next launch.
		if (ApplicationData.m_bDestroyApp)
			System.exit(0);
	}
	
	@Override
	public void finish() {
		drawView.clearAnimation();
		super.finish();
	}

}
