/*
 * Static drawing helpers that all paint onto one shared Canvas set by SetDrawContext, so that call
 * must come first. A single shared Paint carries the colour for FillRect and DrawLine. Texture
 * draws take the bitmap from a CGTexture and place it by top-left corner, centre, or anchor flags,
 * turning anchors into a top-left point before calling Draw or DrawR. BeginScaled saves the canvas
 * state and returns a cookie that EndScaled must get back to undo the scaling. splitPanoramaImage
 * cuts one texture into a grid of new textures.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

public class Graphic2D
{
	// AreaScale Constants
    public static final int SCALE_FIT_WIDTH = 1;
    public static final int SCALE_FIT_HEIGHT = 2;
    
	/** 
     * Constant for not transforming an image. 
     */ 
    public static final int TRANS_NONE = 0;
    
    /** 
     * Constant for rotating an image by 180 degrees. 
     */ 
    public static final int TRANS_ROT180 = 3;
    
    /** 
     * Constant for mirroring an image along its vertical center axis. 
     */ 
    public static final int TRANS_MIRROR = 2; 
    
    /** 
     * Constant for mirroring an image along its horizontal center axis and 
     * rotating by 180 degrees. 
     */ 
    public static final int TRANS_MIRROR_ROT270 = 4; 
    
    /** 
     * Constant for rotating an image by 270 degrees. 
     */ 
    public static final int TRANS_ROT270 = 6; 
    
    /** 
     * Constant for mirroring an image along its vertical center axis and 
     * rotating by 90 degrees. 
     */ 
    public static final int TRANS_MIRROR_ROT90 = 7; 
    
    
    /**
     * Anchor bit flags combined with '|'; DrawImage and DrawRegion test HCENTER before RIGHT and
     * VCENTER before BOTTOM, while LEFT and TOP mean no shift.
     */
    public static final int  HCENTER = 1;   //  hcenter (H)
    public static final int VCENTER = 2;    //  vcenter (V)
    public static final int LEFT = 4;       //  left (L)
    public static final int RIGHT = 8;      //  right (R)
    public static final int TOP = 16;       //  top (T)
    public static final int BOTTOM = 32;    //  bottom (B)
    
    public static final int VMIRROR = 1;
    public static final int HMIRROR = 2;
    
    
    /**
     * Last rectangle given to ClipRectX, as returned by the GetClip getters; all are 0 until
     * ClipRectX runs, and they do not follow clip changes undone by EndScaled.
     */
    private static int m_nClipX;
    private static int m_nClipY;
    private static int m_nClipW;
    private static int m_nClipH;
    
    
    /**
     * matrix is reset from matrix_identity, which is never changed, before each mirrored draw, so
     * earlier transforms never accumulate.
     */
    private static Matrix matrix = new Matrix();
    private static Matrix matrix_identity = new Matrix();
    
	/**
	 *  graphics context for double buffer paint
	 */
	private static Canvas m_drawContext = null;
	    // //////////////////////////////////////////////////////////////////////////////////////
		// DRAW OPERATIONS
		// //////////////////////////////////////////////////////////////////////////////////////

		private static Paint m_Paint = new Paint();
		
	public Graphic2D()
	{

	}

	/**
	 * A null canvas is ignored and the previous one kept.
	 */
	public static void SetDrawContext(Canvas g)
	{
		if (g != null)
		{
			m_drawContext = g;
		}
	}

	public static int BeginScaled(float fXScale,float fYScale, float fCentreX,float fCentreY)
	{
		// The returned save count must be passed to EndScaled to restore the matrix and clip saved
		// here.
		int cookie = m_drawContext.save(Canvas.MATRIX_SAVE_FLAG |
			        		 Canvas.CLIP_SAVE_FLAG |
			        		 Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
			        		 Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
			        		 Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		 // Translate, scale, translate back scales about (fCentreX, fCentreY): with scale 2 and
		 // centre (100,50), the point (110,50) lands at (120,50) while the centre stays put.
		 m_drawContext.translate(fCentreX, fCentreY);
		m_drawContext.scale(fXScale, fYScale);
		m_drawContext.translate(-fCentreX, -fCentreY);  
		return cookie;
	}
	

	public static int BeginScaled(float fScale, float fCentreX)
	{
		int cookie = m_drawContext.save(Canvas.MATRIX_SAVE_FLAG |
	    		 Canvas.CLIP_SAVE_FLAG |
	    		 Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
	    		 Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
	    		 Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		
		// Scales uniformly about (fCentreX, 0), so the line y=0 stays fixed and content grows
		// downward.
		m_drawContext.translate(fCentreX, 0);
		m_drawContext.scale(fScale, fScale);
		m_drawContext.translate(-fCentreX, 0);
		return cookie;
	}
	
	public static void EndScaled(int cookie)
	{
		// restoreToCount also pops any saves made after the matching BeginScaled, including nested
		// ones.
		m_drawContext.restoreToCount(cookie);	
	}		
	
	public static Canvas GetDrawContext()
	{	
		return m_drawContext;
	}
	
	public static void FlushGraphics()
	{
	}

	
	public static void SetColor(int color)
	{
	
		// The colour stays in the shared Paint and applies to all later FillRect and DrawLine
		// calls until changed.
		m_Paint.setColor(color);
	}

	public static void FillRect(int x, int y, int dx, int dy)
	{	
		// dx and dy are width and height: FillRect(10,20,30,5) fills (10,20) to (40,25).
		m_Paint.setStyle(Paint.Style.FILL);
	m_drawContext.drawRect(x, y, x+dx, y+dy, m_Paint);
	}

	public static void DrawLine(int x0, int y0, int x1, int y1)
	{
		m_drawContext.drawLine(x0, y0, x1, y1, m_Paint);
	}

	public static void ClipRectX(int nX, int nY, int nW, int nH)
	{
		m_nClipX = nX;
		m_nClipY = nY;
		m_nClipW = nW;
		m_nClipH = nH;
	
		
		// REPLACE discards the current clip instead of intersecting with it, so the new rectangle
		// can reach beyond an earlier clip.
		m_drawContext.clipRect(m_nClipX, m_nClipY, m_nClipX+m_nClipW, m_nClipY+m_nClipH, Region.Op.REPLACE);		
	}
	
	public static int GetClipX()
	{
		return m_nClipX;		
	}
	
	public static int GetClipY()
	{
		return m_nClipY;	
	}
	
	public static int GetClipWidth()
	{
		return m_nClipW;	
	}
	
	public static int GetClipHeight()
	{
		return m_nClipH;	
	}
	
	public static void Draw(CGTexture tex, int x_left, int y_top, int nTransform)
	{
		if (tex==null || tex.GetBitmap()==null) { System.out.println("Brak tekstury..."); return; }
		
		
		// Only TRANS_MIRROR changes the output; any other transform value draws the bitmap
		// unflipped at (x_left, y_top).
		if (nTransform==TRANS_MIRROR)
		{
			matrix.set(matrix_identity);
			// Scaling by -1 puts the image on x in [-w, 0]; translating by x_left + w moves it to
			// [x_left, x_left + w], the same area an unmirrored draw covers.
			matrix.postScale(-1, 1);
			matrix.postTranslate(x_left+tex.GetWidth(), y_top);
			
			m_drawContext.drawBitmap(tex.GetBitmap(), matrix, null);
		}
		else
		{
			m_drawContext.drawBitmap(tex.GetBitmap(), x_left, y_top, null);
		}		
	}

	/**
	 * Same placement as Draw, but with the bitmap from CreateMipMap, which must exist, as must
	 * tex.
	 */
	public static void DrawMipMap(CGTexture tex, int x_left, int y_top, int nTransform)
	{
		
		
		if (nTransform==TRANS_MIRROR)
		{
			matrix.set(matrix_identity);
			matrix.postScale(-1, 1);
			matrix.postTranslate(x_left+tex.GetWidth(), y_top);
			
			m_drawContext.drawBitmap(tex.GetMipBitmap(), matrix, null);
		}
		else
		{
			m_drawContext.drawBitmap(tex.GetMipBitmap(), x_left, y_top, null);
		}		
	}
	
	
	public static void DrawCenter(CGTexture tex, int x_center, int y_center)
	{		     	
			 // Integer halving: a 31x20 texture centred at (100,100) has its top-left at (85,90).
			 m_drawContext.drawBitmap(tex.GetBitmap(), x_center-tex.GetWidth()/2, y_center-tex.GetHeight()/2, null);
	}
	
	/**
	 * Reused and overwritten by every DrawR call.
	 */
	static private Rect m_srcR = new Rect();
	static private Rect m_dstR = new Rect();
	
	public static void DrawR(CGTexture tex, int x0, int y0, int x1, int y1, int x_left, int y_top, int nTransform)
	{
		if (tex==null || tex.GetBitmap()==null) { System.out.println("Brak tekstury..."); return; }
		
		
		// (x0,y0)-(x1,y1) is the source rectangle in texture pixels and the destination has the
		// same size, so nothing scales: source (16,0)-(48,32) drawn at (100,50) fills
		// (100,50)-(132,82).
		m_srcR.left = x0;
		m_srcR.top = y0;
		m_srcR.right = x1;
		m_srcR.bottom = y1;
		
		m_dstR.left = x_left;
		m_dstR.top = y_top;
		m_dstR.right = x1 - x0 + x_left;
		m_dstR.bottom = y1 - y0 + y_top;

		
		if (nTransform==TRANS_MIRROR)
		{
			// mirroring is not supported here; the region is drawn as is
			m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, null);
		}
		else
		{
			m_drawContext.drawBitmap(tex.GetBitmap(), m_srcR, m_dstR, null);
		}	
	}
	
	
	public static void DrawImage(CGTexture tex, int x_dest, int y_dest, int anchor)
	{
		int nW = tex.GetWidth();
		int nH = tex.GetHeight();
		
		int x = x_dest;
		int y = y_dest;
		
		if ((anchor &HCENTER) == HCENTER) {		
			// A 64x32 texture at (100,100) with HCENTER|VCENTER starts at (68,84); with
			// RIGHT|BOTTOM it starts at (36,68).
			x -= nW>>1; 
		} else if ((anchor & RIGHT) == RIGHT) {
			x -= nW;
		}
		
		if ((anchor & VCENTER) == VCENTER) {
			y -= nH>>1; 
		} else if ((anchor & BOTTOM) == BOTTOM) {
			y -= nH;
		}
		
		Draw(tex,x,y, TRANS_NONE);
	}
	
	
	public static void DrawRegion(CGTexture tex, int x_src, int y_src, int width, int height, int transform, int x_dest, int y_dest,
			int anchor)
	{
		int x = x_dest;
		int y = y_dest;
		
		// The anchor shift uses the region's size.
		if ((anchor &HCENTER) == HCENTER) {		
			x -= width>>1; 
		} else if ((anchor & RIGHT) == RIGHT) {
			x -= width;
		}
		
		if ((anchor & VCENTER) == VCENTER) {
			y -= height>>1; 
		} else if ((anchor & BOTTOM) == BOTTOM) {
			y -= height;
		}
		
		// Turns width and height into the corner form DrawR takes: a 20x10 region at (5,0) with
		// HCENTER|BOTTOM at (50,50) draws source (5,0)-(25,10) with its top-left at (40,40).
		DrawR(tex, x_src, y_src, x_src+width, y_src+height, x, y, transform);		
	}
	
	
	private static void Bilinear_Interpolate(int[] inBits, int[] outBits,
            int w, int h, int outWidth, int outHeight) {
        float ratiox = (float) w / (float) outWidth;
        float ratioy = (float) h / (float) outHeight;

        for (int i = 0; i < outWidth; i++) {
            for (int j = 0; j < outHeight; j++) {
                float x = ((float) i) * ratiox;
                float y = ((float) j) * ratioy;

                int x0 = (int) x;
                int y0 = (int) y;

                float dx = x - ((float) x0);
                float dy = y - ((float) y0);

                float _1_dx = 1.0f - dx;
                float _1_dy = 1.0f - dy;

                int x0_1;

                if (x0 + 1 >= w)
                    x0_1 = x0;
                else
                    x0_1 = x0 + 1;

                int y0_1;

                if (y0 + 1 >= h)
                    y0_1 = y0;
                else
                    y0_1 = y0 + 1;

                float r0, g0, b0, a0, r1, g1, b1, a1, r2, g2, b2, a2, r3, g3, b3, a3;

                r0 = inBits[y0 * w + x0] & 0xFF;
                g0 = (inBits[y0 * w + x0] & 0xFF00) >> 8;
                b0 = (inBits[y0 * w + x0] & 0xFF0000) >> 16;
                a0 = (inBits[y0 * w + x0] & 0xFF000000) >> 24;

                r1 = inBits[y0 * w + x0_1] & 0xFF;
                g1 = (inBits[y0 * w + x0_1] & 0xFF00) >> 8;
                b1 = (inBits[y0 * w + x0_1] & 0xFF0000) >> 16;
                a1 = (inBits[y0 * w + x0_1] & 0xFF000000) >> 24;

                r2 = inBits[y0_1 * w + x0_1] & 0xFF;
                g2 = (inBits[y0_1 * w + x0_1] & 0xFF00) >> 8;
                b2 = (inBits[y0_1 * w + x0_1] & 0xFF0000) >> 16;
                a2 = (inBits[y0_1 * w + x0_1] & 0xFF000000) >> 24;

                r3 = inBits[y0_1 * w + x0] & 0xFF;
                g3 = (inBits[y0_1 * w + x0] & 0xFF00) >> 8;
                b3 = (inBits[y0_1 * w + x0] & 0xFF0000) >> 16;
                a3 = (inBits[y0_1 * w + x0] & 0xFF000000) >> 24;

                int r = (int) ((r0 * _1_dx + r1 * dx) * _1_dy + (r3 * _1_dx + r2
                        * dx)
                        * dy);
                int g = (int) ((g0 * _1_dx + g1 * dx) * _1_dy + (g3 * _1_dx + g2
                        * dx)
                        * dy);
                int b = (int) ((b0 * _1_dx + b1 * dx) * _1_dy + (b3 * _1_dx + b2
                        * dx)
                        * dy);
                int a = (int) ((a0 * _1_dx + a1 * dx) * _1_dy + (a3 * _1_dx + a2
                        * dx)
                        * dy);

                outBits[j * outWidth + i] = ((g << 8) + r + (b << 16) + (a << 24));
            }
        }
    }

	public static CGTexture[] splitPanoramaImage(String name,int columns,int rows)
	{
		// The source is loaded through TextureManager and removed from it after splitting; the
		// tiles are not registered. A texture that fails to load makes the split throw, which is
		// caught, so the result is null.
		CGTexture tex = TextureManager.AddTexture(name);
		
		CGTexture[] textures;
		
		try
		{
			textures = splitPanoramaImage(tex,columns, rows);
		
			TextureManager.DeleteTexture(tex);
		}
		catch (Exception  e)
		{
			e.printStackTrace();
			textures = null;
		}
		
		return textures;
	}
	
	public static CGTexture[] splitPanoramaImage(CGTexture inImage,int columns,int rows)
	{
		CGTexture[] splitImages = new CGTexture[columns * rows];
		Bitmap b = null;
        // Integer division drops leftovers: a 1000x300 image in 3 columns and 2 rows gives 333x150
        // tiles, and the rightmost pixel column falls in no tile.
        int elementWidth = inImage.GetWidth() / columns;
        int elementHeight = inImage.GetHeight() / rows;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                b = Bitmap.createBitmap(inImage.GetBitmap(), x * elementWidth,
                        y * elementHeight, elementWidth, elementHeight);            
                // Tiles are stored row by row at y*columns + x, so with 3 columns the tile in row
                // 1, column 2 sits at index 5.
                splitImages[y * columns + x] = new CGTexture();
                splitImages[y * columns + x].SetBitmap(b);
                splitImages[y * columns + x].SetName(inImage.GetName() + "_split_" + (x+1) );
            }
        }
		return splitImages;		
	}
}
