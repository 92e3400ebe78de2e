/*
 * A custom View that drives the game loop through repeated redraws. Each onDraw installs the
 * Canvas in Graphic2D and records the screen size. The first draw runs one-time setup; every later
 * draw advances the game while it is running and then schedules another invalidate through
 * RefreshHandler, which keeps the loop going. Key and touch events are translated into
 * ApplicationData codes and sent to MsgManager, and the direction keys also set press flags on the
 * game canvas.
 */
package dormerix.system;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import dormerix.core.ApplicationData;
import dormerix.core.MsgManager;
import dormerix.graphic2d.Graphic2D;

public class DrawView extends View  implements View.OnTouchListener
{
        Paint paint = new Paint();
        /**
         * Static, so it survives view recreation: setup and creation of the Application happen
         * only until the first draw completes.
         */
        private static boolean m_bWaitForStart = true;
 
        public DrawView(Context context) 
        { 
	            super(context);
	            setFocusable(true);
	            setFocusableInTouchMode(true);
	            this.setOnTouchListener(this);
	            paint.setColor(0xFFFFFFFF);
	            paint.setAntiAlias(true);
	            // Once the first draw has run, a newly constructed view keeps using the existing
	            // Application instead of creating another.
	            if(m_bWaitForStart)
	           {
	            	Application.instance = new Application();
	            }
        }
        
        public void update()
        {
                mRedrawHandler.sleep(1);
        }
        
        /**
         * A Handler created without arguments binds to the looper of the constructing thread, so
         * redraw requests are handled there.
         */
        private RefreshHandler mRedrawHandler = new RefreshHandler();
        
        @Override 
        public void onDraw(Canvas canvas) 
        {
           super.onDraw(canvas);  
           Graphic2D.SetDrawContext(canvas);
   
           ApplicationData.screenWidth = canvas.getWidth();
           ApplicationData.screenHeight = canvas.getHeight();
   
           if(m_bWaitForStart)
           {
        	   // Platform data is prepared from the real canvas size before ApplicationData.Start,
        	   // because the size is only known once drawing begins.
        	   Platform.PrepareData(ApplicationData.screenWidth, ApplicationData.screenHeight);
        	   ApplicationData.Start();
        	   m_bWaitForStart = false;
        	   // Focus is requested so key events reach onKeyDown and onKeyUp; invalidate starts
        	   // the loop, since this branch does not call update.
        	   this.requestFocus();
        	   this.bringToFront();
        	   this.invalidate();
           }
           else
           {
        	   if(ApplicationData.gameRunning)
        	   {
        		   ApplicationData.Step();
        	   }
        	   // Rescheduling happens even when the game is not running, so the view keeps
        	   // redrawing and can notice when gameRunning turns true.
        	   update();
           }
	    } 
 
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent msg)
        {
        	boolean bRet = super.onKeyUp(keyCode, msg);
        	int key = keyCode;
        	
        	// The soft keys use separate ifs ahead of the else-if chain; none of the chain's cases
        	// match them, so the mapped code stays. Any unmapped key is forwarded with its raw
        	// Android keycode.
        	if(keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
        		key = ApplicationData.SoftButton1_Code;
        	if(keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
        		key = ApplicationData.SoftButton2_Code;
        	
        	if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        		key = ApplicationData.FIRE;
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
        	{
        		key = ApplicationData.LEFT;
        		// Clearing the flag on key-up pairs with the set in onKeyDown, so the flag stays
        		// true only while the key is held.
        		Application.getApplication().gameCanvas.isLeftPressed = false;
        	}
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        	{
        		key = ApplicationData.RIGHT;
        		Application.getApplication().gameCanvas.isRightPressed = false;
        	}
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
        	{
        		key = ApplicationData.UP;
        		Application.getApplication().gameCanvas.isUpPressed = false;
        	}
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        	{
        		key = ApplicationData.DOWN;
        		Application.getApplication().gameCanvas.isDownPressed = false;
        	}
        	
        	MsgManager.onKey(key, false);
        	
        	return bRet;
        }
        
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent msg)
        {
        	boolean bRet = super.onKeyDown(keyCode, msg);
        	int key = keyCode;

        	if(keyCode == KeyEvent.KEYCODE_SOFT_LEFT)
        		key = ApplicationData.SoftButton1_Code;
        	if(keyCode == KeyEvent.KEYCODE_SOFT_RIGHT)
        		key = ApplicationData.SoftButton2_Code;
        	
        	if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
        		key = ApplicationData.FIRE;
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT)
        	{
        		key = ApplicationData.LEFT;
        		Application.getApplication().gameCanvas.isLeftPressed = true;
        	}
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
        	{
        		key = ApplicationData.RIGHT;
        		Application.getApplication().gameCanvas.isRightPressed = true;
        	}
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_UP)
        	{
        		key = ApplicationData.UP;
        		Application.getApplication().gameCanvas.isUpPressed = true;
        	}
        	else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
        	{
        		key = ApplicationData.DOWN;
        		Application.getApplication().gameCanvas.isDownPressed = true;
        	}
        	
        	MsgManager.onKey(key, true);
        	
        	return bRet;
        }

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			ApplicationData.isTouchScreen = true;
			// Only down and up are forwarded, with state 1 for press and 0 for release; moves and
			// other actions are still consumed, because the method returns true.
			if(event.getAction() == MotionEvent.ACTION_DOWN)
			    MsgManager.onTouch((int)event.getX(), (int)event.getY(), 1);
			else if(event.getAction() == MotionEvent.ACTION_UP)
			    MsgManager.onTouch((int)event.getX(), (int)event.getY(), 0);

			return true;
		}

		// Schedules redraws of the view on the UI thread
		class RefreshHandler extends Handler 
		{
		        @Override
		        public void handleMessage(Message msg) 
		        {
		                // Invalidating makes onDraw run again, which calls update and schedules
		                // the next message.
		                DrawView.this.invalidate();
		        }

		        public void sleep(long delayMillis) 
		        {
		        	// Removing any pending message first keeps at most one redraw queued, however
		        	// often update is called.
		        	this.removeMessages(0);
		            sendMessageDelayed(obtainMessage(0), delayMillis);
		        }
		}
}
