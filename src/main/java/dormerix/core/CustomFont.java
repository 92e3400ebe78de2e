/*
 * Wraps a CGFont: getFont builds one from a definition string, and the other methods forward to it
 * and truncate its float metrics to int. The exception is getFontSpacing, which returns a fixed 2.
 */
package dormerix.core;

import dormerix.font.CGFont;

public class CustomFont{
    private CGFont m_Wrapped;
    public int getFontHeight(){
        // The cast truncates toward zero, so a height of 12.9 becomes 12.
        return (int)m_Wrapped.GetHeight();
    }
    public int getFontSpacing(){
        return 2;
    }
    public CustomFont(CGFont wrapped){
        m_Wrapped = wrapped;
    }
    public static CustomFont getFont(String fontDef){
        
        CGFont font = new CGFont();
        
        font.Load(fontDef);
        return new CustomFont(font);
    }
    public String encodeDynamicString(String s){
        return m_Wrapped.encodeDynamicString(s);
    }
    public String decodeString(String str){
        return m_Wrapped.decodeDynamicString(str);
    }
    public int getDecodedCharIndex(short c)
    {
        return m_Wrapped.getDecodedCharIndex(c);
    }
    public int stringWidth(String str){
        return (int)m_Wrapped.stringWidth(str);
    }
    public void drawTimeChars(long _currentTime, int x, int y, int anchor){
        m_Wrapped.drawTimeChars(_currentTime, x, y, anchor);
    }
    public void drawString(StringBuffer str, int x,int y,int anchor)
    {
        // The buffer's current contents are copied to a String before forwarding.
        m_Wrapped.drawString(str.toString(), x,y,anchor);
    }
    public void drawString(String str, int x,int y,int anchor)
    {
        m_Wrapped.drawString(str, x,y,anchor);
    }
}
