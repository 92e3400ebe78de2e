package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.system.ObjectsCache;
import dormerix.system.Platform;

/**
 * Screen, that uses to edit the user nickname
 */
public class EditNickScreen extends MainScreen
{
	//========================================================
	// Contants
	//========================================================	
	/**
	 * the size of the cell of the table
	 */
	public static int cellSize 					= 20;
	
	/**
	 * is the qwerty array of strings encoded?
	 */
	private static boolean qwertyEncoded		= false;
	/**
	 * the qwerty array - contains allthe symbols, that are availbale to enter - like letters etc.
	 */
	private static String[][] qwerty = {
		{"A","B","C","D","E","F","G"},
		{"H","I","J","K","L","M","N"},
		{"O","P","Q","R","S","T","U"},
		{"V","W","X","Y","Z"," ","#"}
	};
	

	/**
	 * A key's ID is 1000 plus its row-major cell index (row * 7 + column). The last cell, row 3
	 * column 6 with ID 1027, is backspace.
	 */
	private final int START_BUTTON_ID 			= 1000;
	
	/**
	 * default maximum length of the edited text
	 */
	private final int DEFAULT_EDIT_TEXT_LENGTH 	= 7;
	
	/**
	 * currently acceptable editText length
	 */
	private int editTextMaxLength 				= DEFAULT_EDIT_TEXT_LENGTH;
	//========================================================
	// Variables
	//========================================================
	/**
	 * the editable text, that we change, 
	 * when the user moves the cursor 
	 * and clicks on the table cells
	 */
	protected String editableText;
	
	/**
	 * Cursor column and row in qwerty. All ID arithmetic assumes every row holds as many keys as
	 * row 0.
	 */
	private int currentX 								= 0;
	private int currentY 								= 0;	
	
	
	/**
	 * is this the first time that we enter a symbol on the keyboard?
	 * If the user presses the backspace key (the last one)
	 * immediately after he opens the screen then we shall clear all the text
	 */
	private boolean firstTime 							= true;
	
	private long lastKeyPressedTime 					= 0;
	
	int lastKeyPressed 									= -1;
	
	int numPresses 										= 0; 
	
	long timeOfLastPress 								= 0;
	
	String previewChar 									= ""; 
	
	boolean flash 										= true;
	
	//========================================================
	// Methods
	//========================================================
	/**
	 * Constructor
	 */
	public EditNickScreen(String initialText)	
	{
		// The initial text is not trimmed to the 7-character limit; addChar only refuses to add
		// more once the limit is reached.
		editableText 			= initialText;		
		
		// qwerty is static and its strings are encoded in place, so this runs only once per run
		// and never re-encodes text that is already encoded.
		if( !qwertyEncoded )
		{
			qwertyEncoded = true;

			for(int i=0;i<qwerty.length;i++)
			{
				for(int j=0;j<qwerty[i].length;j++)
				{
					qwerty[i][j] = ApplicationData.defaultFont.encodeDynamicString(qwerty[i][j]);
				}
			}
		}
		
		createButtons();
		
		//========================================================
		// Select the first key
		//========================================================
		currentX = 0;
		currentY = 0;
		uncheckAllButtons();
		// The 7 here equals qwerty[0].length.
		UIButton b = findByID(currentY * 7 + START_BUTTON_ID + currentX);
		
		if (b != null)
		{
			b.setCheck(true);
		}
	}
	
	/**
	 * Creates all the necessary buttons, that we'll use as a virtual keyboard
	 */
	private void createButtons()
	{
		int nStartX = UIScreen.ScreenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2;
		//the height of the cell
		int lineHeight = ObjectsCache.keyboard_std.GetHeight() * 3 / 2;
		
		// Four key rows use four line heights. The fifth leaves space above the footer, where
		// draw() puts the nick. With 20 px keys, lineHeight is 30 and the keyboard starts 150 px
		// above the footer.
		int yPos = UIScreen.ScreenHeight - Platform.MENU_FOOTER_HEIGHT - lineHeight * 5;
		
		// Create buttons
		int nCurrentID = START_BUTTON_ID;
		for(int i=0;i<qwerty.length;i++)
		{
			for(int j=0;j<qwerty[i].length;j++)
			{
				// Keys are spaced at the background width divided by the row's key count. A width
				// of 210 with 7 keys puts them 30 px apart.
				int x = Platform.BASE_BACKGROUND_WIDTH / qwerty[i].length * j + nStartX + ObjectsCache.keyboard_std.GetWidth() / 2;
				int y = yPos + i * lineHeight;
				
				UICheckButton b = new UICheckButton(x, y, ObjectsCache.keyboard_std, ObjectsCache.keyboard_hgh, ObjectsCache.keyboard_std, nCurrentID);
				b.setCaption(qwerty[i][j]);
								
				addButton(b);
				nCurrentID++;
			}
		}
	}
		
	@Override
	public void autoSize() 
	{
		clientAreaX = Platform.WND_MARGIN_LEFT;
		clientAreaWidth = width - Platform.WND_MARGIN_LEFT - Platform.WND_MARGIN_RIGHT;
		
		clientAreaY = Platform.WND_MARGIN_TOP; 
		clientAreaHeight = height - Platform.WND_MARGIN_TOP - Platform.WND_MARGIN_BOTTOM;
		
	}
	
	@Override
	public void draw() 
	{
		// Alternates between 0 and 1, so the cursor blinks between a space and an underscore.
		int ticker = lifeTime % 2;
		
		String nickToDraw;
		
		nickToDraw = editableText + ApplicationData.defaultFont.encodeDynamicString(ticker == 0 ? " " : "_");
		
		int lineHeight = ObjectsCache.keyboard_std.GetHeight();
		
		int yPos = UIScreen.ScreenHeight - Platform.MENU_FOOTER_HEIGHT - lineHeight;
		
		Utils.drawString(nickToDraw, UIScreen.ScreenWidth / 3, yPos, 36, 0);
	}
	
	/**
	 * Adds char to the user's nick, but only if we haven't reached the max allowed number of chars yet
	 * @param s - the char to be added
	 */
	private void addChar(String s)
	{
		// Characters beyond the maximum length are dropped without any message.
		if (editableText.length() < editTextMaxLength)
		{
			editableText += s;
		}
	} 
	
	
	@Override
	public boolean actionSoftButton(int nID, boolean pressed) 
	{
		// If the base class returns false, nothing is typed and false is passed on.
		if( !super.actionSoftButton(nID, pressed) )
		{
			return false;
		}
		
		//========================================================
		// Add symbol to the edittext
		//========================================================
		if( nID >= START_BUTTON_ID )
		{
			// ignore presses that come too quickly after the previous one
			if (ApplicationData.getAppTime() - lastKeyPressedTime < 400L)
			{
				// A second press within 400 ms of the last accepted one is ignored. A press 300 ms
				// later does nothing.
				return false;
			}


			// Maps the ID back to a cell. For example, ID 1016 gives index 16, which is column 2,
			// row 2 ("Q").
			int nC = nID - START_BUTTON_ID;
			currentX = nC % qwerty[0].length;
			currentY = nC / qwerty[0].length;

								
			//========================================================
			// Backspace
			//========================================================
			if( currentX == qwerty[0].length - 1 && currentY == qwerty.length - 1 )
			{
				lastKeyPressed = -1;
				numPresses = 0;
				
				// If backspace is the first key used on the screen, it clears the whole initial
				// text instead of one character.
				if( firstTime )
				{
					editableText = "";
				}
				else if( editableText.length() > 0 )
				{
					editableText = editableText.substring(0, editableText.length() - 1);
				}
				// Only accepted presses restart the 400 ms window.
				lastKeyPressedTime = ApplicationData.getAppTime();
			}
			else 
			{
					addChar(qwerty[currentY][currentX]);
					lastKeyPressedTime = ApplicationData.getAppTime();
			}// end of if we're adding text
			
			// The highlight moves to the pressed key, so arrow navigation continues from there.
			uncheckAllButtons();
			UIButton b = findByID(nID);
			
			if (b != null)
			{
				b.setCheck(true);
			}
			
			// This is cleared after the first accepted key, even if addChar dropped the character.
			firstTime = false;
		}// if

		
		return true;
	}
		
	@Override
	public boolean onLeftAction() 
	{
		// Moving left from column 0 wraps to the last column of the same row.
		currentX--;
		if( currentX < 0 )
		{
			currentX = qwerty[0].length - 1;
		}
		
		uncheckAllButtons();
		UIButton b = findByID( currentY * qwerty[0].length + START_BUTTON_ID + currentX);
		
		if (b != null)
		{
			b.setCheck(true);
		}
		
		return true;
	}
	
	@Override
	public boolean onRightAction() 
	{
		currentX++;
		if( currentX > qwerty[0].length - 1 )
		{
			currentX = 0;
		}
		
		uncheckAllButtons();
		UIButton b = findByID( currentY * qwerty[0].length + START_BUTTON_ID + currentX);
		
		if (b != null)
		{
			b.setCheck(true);
		}
		
		return true;
	}
	
	@Override
	public boolean onUpAction() 
	{
		// Moving up from the top row wraps to the bottom row, and the column is kept.
		currentY--;
		if( currentY < 0 )
		{
			currentY = qwerty.length-1;
		}
		
		uncheckAllButtons();
		UIButton b = findByID( currentY * qwerty[0].length + START_BUTTON_ID + currentX);
		
		if (b != null)
		{
			b.setCheck(true);
		}
		
		return true;
	}
	
	@Override
	public boolean onDownAction() 
	{
		currentY++;
		if( currentY > qwerty.length-1 )
		{
			currentY = 0;
		}
		
		uncheckAllButtons();
		UIButton b = findByID( currentY * qwerty[0].length + START_BUTTON_ID + currentX);
		
		if (b != null)
		{
			b.setCheck(true);
		}
		
		return true;
	}
	
	@Override
	public boolean selectFireAction() 
	{
		return false;
	}
	
	@Override
	public boolean onFireAction() 
	{
		// Same backspace and typing rules as a pressed key, but without the 400 ms check or a
		// timestamp update.
		if( currentX == qwerty[0].length - 1 && currentY == qwerty.length - 1 )
		{
			lastKeyPressed = -1;
			numPresses = 0;
			
			if( firstTime )
			{
				editableText = "";
			}
			else if( editableText.length() > 0 )
			{
				editableText = editableText.substring(0, editableText.length() - 1);
			}
		}
		else
		{
			addChar(qwerty[currentY][currentX]);
		}
		firstTime = false;
		return true;
	}
}
