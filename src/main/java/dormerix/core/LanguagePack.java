/*
 * Loads a binary language pack: a table of string keys with numeric IDs and font IDs, then for
 * each language a name, one translation per key and a list of font names. Only the selected
 * language's translations and font names are kept; the others are read past so the stream stays
 * aligned. Lookups scan the key list and return the translation at the same index. The static
 * helpers share fixed buffers (1024 entries, 2048 for byteBuffer2), so calls must not overlap, and
 * longer strings throw.
 */
package dormerix.core;

import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class LanguagePack {
  /**
   * Set only after a pack loads without error; it stays -1 until then.
   */
  public static int currentLanguageID = -1;
  private int numLanguages;
  private int numStringID;
  private Vector stringHashIDs;
  private int[] stringIDs = null;
  private int[] fontIDs = null;
  private String[] languageNames;
  private Vector stringTranslations;
  private Vector stringTranslationsFonts;

  public int getNumLanguages() {
    return numLanguages;
  }



private static final int MAX_STRING_LETTERS = 1024;
  private static char[] charBuffer = new char[MAX_STRING_LETTERS];
  private static byte[] byteBuffer = new byte[MAX_STRING_LETTERS];
  private static byte[] byteBuffer2 = new byte[MAX_STRING_LETTERS * 2];

  /**
   * Any exception while opening or parsing, including a truncated file, is logged and yields null,
   * so callers must check the result.
   */
  public static LanguagePack create(String langPackFilename, int selectedLanguage)
  {
    LanguagePack lp = new LanguagePack();
    DataInputStream dis = null;
    try {
    	InputStream inputStream = FileManager.OpenFile(langPackFilename);
      dis = new DataInputStream(inputStream);
      lp.deserializeLanguagePack(dis, selectedLanguage);
      dis.close();
      currentLanguageID = selectedLanguage;
    } catch (Exception e) {
      Log.DEBUG_LOG(16,"Error when loading lang pack!");
      e.printStackTrace();
      try { if (dis != null) dis.close(); } catch (IOException e2) {}
      lp = null;
    }

    return lp;
  }



/**
 * languageID is only clamped and logged; the text always comes from the one language loaded by
 * create.
 */
public String getTranslatedString(int languageID, String stringID){
		if(languageID>=numLanguages){
			languageID = 0;
		}
		int i = 0;
		try{
		
			// Linear scan where the first matching key wins. If the selected language matched no
			// index, stringTranslations is null, and the resulting exception also returns
			// "NO_STRING_FOUND".
			for(;i<stringHashIDs.size();i++){
				String s = (String)stringHashIDs.elementAt(i);
				if(s.compareTo(stringID)==0){
					
					return (String)stringTranslations.elementAt(i);
				}
			}
		}catch(Exception e){
		Log.DEBUG_LOG(16, "Exception when taking string: "+languageID+","+stringID+","+i);
		return "NO_STRING_FOUND";
	}
		return "NO_STRING_FOUND";
}
  private void deserializeLanguagePack(DataInputStream dis, int selectedLanguage)
    throws IOException
  {
    // Header layout: a count, then for each key an int ID, a byte-string key and an int font ID.
    numStringID = dis.readInt();
    Log.DEBUG_LOG(32, "Number of stringIDs = " + numStringID);
    stringIDs = new int[numStringID];
    stringHashIDs = new Vector();
    fontIDs = new int[numStringID];

    for (int i = 0; i < numStringID; i++) {
      stringIDs[i] = dis.readInt();
      stringHashIDs.addElement(deSerializeString(dis));
      fontIDs[i] = dis.readInt();
      Log.DEBUG_LOG(32, "(StringID, FontID) = " + stringIDs[i] + "," + fontIDs[i]);
    }

    numLanguages = dis.readInt();
    Log.DEBUG_LOG(16, "Number of languages = " + numLanguages);

    languageNames = new String[numLanguages];
    // Both stay null when selectedLanguage matches no language index.
    stringTranslations = null;
    stringTranslationsFonts = null;

    for (int i = 0; i < numLanguages; i++) {
      String languageName = deSerializeShortsString(dis);
      Log.DEBUG_LOG(16, "Language: " + languageName);
      languageNames[i] = languageName;

      if (selectedLanguage == i) {
        stringTranslations = new Vector();
      }

      for (int k = 0; k < numStringID; k++) {
        Log.DEBUG_LOG(32, "Decoding string: " + (String)stringHashIDs.elementAt(k));
        if (selectedLanguage == i) {
          String stringTranslation = deSerializeAndDecodeString(dis);

          Log.DEBUG_LOG(32, "String translation: " + stringTranslation + "  [langID,index]=" + i + "," + k);

          stringTranslations.addElement(stringTranslation);
        } else {
          // Other languages' strings are skipped by length without decoding, keeping the stream
          // position correct.
          skipShortsString(dis);
        }
      }

      int numFonts = dis.readInt();
      if (selectedLanguage == i) {
        stringTranslationsFonts = new Vector();
      }
      Log.DEBUG_LOG(16, "Num fonts for language: " + numFonts);

      for (int j = 0; j < numFonts; j++) {
        if (selectedLanguage == i) {
          String fontName = deSerializeString(dis);

          Log.DEBUG_LOG(16, "Font name: " + j + "," + fontName);

          stringTranslationsFonts.addElement(fontName);
        } else {
          // Other languages' font names are skipped as byte strings.
          skipString(dis);
        }
      }
    }
  }

  public static String deSerializeString(DataInputStream dis)
    throws IOException
  {
    // A length-prefixed single-byte string, turned into text with the platform default charset.
    int nameStringLength = dis.readInt();
    dis.readFully(byteBuffer, 0, nameStringLength);

    return new String(byteBuffer, 0, nameStringLength);
  }

  public static String deSerializeShortsString(DataInputStream dis)
    throws IOException
  {
    int nameStringLength = dis.readInt();
    dis.readFully(byteBuffer2, 0, nameStringLength * 2);
    for(int i=0;i<nameStringLength;i++){
    	// Keeps the second byte of each two-byte unit, the low byte of a big-endian 16-bit char,
    	// so 0x00 0x41 gives 'A'.
    	byteBuffer[i] = byteBuffer2[i*2+1];
    }
    return new String(byteBuffer, 0, nameStringLength);
  }
  
  public static String deSerializeAndDecodeString(DataInputStream dis)
    throws IOException
  {
    // The length counts 16-bit units; each one is mapped through the default font, so
    // ApplicationData.defaultFont must be loaded first.
    int nameStringLength = dis.readInt();
    for (int i = 0; i < nameStringLength; i++) {
      short charUnicode = dis.readShort();

      // A CR followed by LF becomes the single char 255 and shrinks the output by one, so "A\r\nB"
      // (4 units) decodes to 3 chars.
      if (charUnicode == '\r') {
        charUnicode = dis.readShort();
        if (charUnicode == '\n') {
          charBuffer[i] = 255;
          nameStringLength--;
        } else {
          // A lone CR is kept, and the unit read after it fills the next slot, so both advance
          // together.
          charBuffer[i] = (char)ApplicationData.defaultFont.getDecodedCharIndex((short)13);
          charBuffer[(i + 1)] = (char)ApplicationData.defaultFont.getDecodedCharIndex(charUnicode);
          i++;
        }
      } else {
        charBuffer[i] = (char)ApplicationData.defaultFont.getDecodedCharIndex(charUnicode);
      }
    }
    return new String(charBuffer, 0, nameStringLength);
  }

  public static void skipString(DataInputStream dis)
    throws IOException
  {
    int nameStringLength = dis.readInt();
    // Reads the raw bytes only to advance the stream.
    dis.readFully(byteBuffer2, 0, nameStringLength);
  }

  public static void skipShortsString(DataInputStream dis)
    throws IOException
  {
    int nameStringLength = dis.readInt();
    // Each unit is two bytes, so twice the length is consumed.
    dis.readFully(byteBuffer2, 0, nameStringLength * 2);
  }
}
