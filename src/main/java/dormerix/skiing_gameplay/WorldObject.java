/*
 * Loads one placed object of a ski track from a binary stream and draws it each frame relative to
 * a camera. Load reads a type ID and a packed position, and copies size and mirroring from the
 * matching TmpWorldObject template. It then sorts the object by its texture name into markers,
 * gate sticks, flags, moving animals or plain scenery, and derives the frame count from the
 * texture width. Render picks one drawing routine from those flags, and each routine converts
 * world to screen coordinates and steps its own frame animation from the shared Engine clock.
 * StartStickAnim is the outside trigger that sets a gate stick swinging.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;

public class WorldObject 
{
    /**
     * World position comes from the packed record and frame size from the template. m_nM holds 0
     * or 1 while Load runs and a Graphic2D transform constant afterwards, which the render methods
     * compare against TRANS_NONE.
     */
    public int      m_nX, m_nY, m_nW, m_nH, m_nM;
    public CGTexture    m_Texture;
    /**
     * Animation state shared by every render routine. m_nLastTime is the clock value of the last
     * frame step, and for sticks 0 also means at rest. m_nAnimDir is 0 for stepping forward and 1
     * for stepping backward.
     */
    public int            m_nFramesNr     = 1;
    public int            m_nCurFrame     = 0;
    public int            m_nLastTime     = 0;
    public int                m_nAnimDir        = 0;

    /**
     * Set by Load from the texture name. The four marker kinds get no texture, and Render checks
     * the two stick flags ahead of m_bLinearAnim and m_bMoveable.
     */
    public boolean        m_bIsCheckPoint = false;    
    public boolean        m_bIsLeftEdge   = false;
    public boolean        m_bIsRightEdge     = false;
    public boolean      m_bIsLeftStick       = false;
    public boolean        m_bIsRightStick     = false;
    public boolean        m_bIsTrackControlPoint = false;

    /**
     * m_nMoveableVelocity is a divisor of elapsed time, so larger values move the object more
     * slowly. m_nStartMovingTime is the clock value the current run started from.
     */
    public boolean m_bMoveable = false;
    public int m_nMoveableVelocity = 0;
    public int m_nStartMovingTime = 0;

    /**
     * m_bRabbitHit switches RenderRabbit to drawing the smashed sprite at m_nSmashesRabbitX/Y, the
     * world position recorded at the moment of the hit.
     */
    public boolean m_bRabbit = false;
    public boolean m_bRabbitHit = false;
    public int m_nSmashesRabbitX = 0;
    public int m_nSmashesRabbitY = 0;
    
    /**
     * Marks the flag textures, which RenderLinearAnim animates back and forth.
     */
    public boolean    m_bLinearAnim = false;

    //------------------------------------------------------------------------------------------------------
    /**
    * @param dis stream positioned at the object record
    * @return 1 on success, 0 if a required texture could not be loaded
    * @throws IOException 
    */
    public int Load( DataInputStream dis ) throws IOException
    {
        // Stays 0 for marker objects, so a missing texture only fails the load for objects that
        // are drawn.
        int nRecquireTexture            = 0;
        
        int nID = dis.readByte();
        TmpWorldObject tmp      = TmpWorldObjectsDataBase.GetByID(nID);
        if ( tmp==null )
            System.out.println( "ERROR: Bad object ID ("+nID+")");

        // upper 16 bits hold X (sign and magnitude), lower 16 bits hold Y
        int posX_posY = dis.readInt();
        

        // The masked value keeps bit 31, so the arithmetic shift sign-extends, but the 0x8000 and
        // 0x7FFF masks read only the low 16 bits. For example, the word 0x80050064 gives X -5 and
        // Y 100, and Y is always read as unsigned, 0 to 65535.
        int nX = (posX_posY & 0xFFFF0000) >> 16;

        if ( (nX & 0x8000) > 0 )
            nX = -(nX & 0x7FFF);
        int nY = posX_posY & 0x0000FFFF;
        m_nX = nX;
        m_nY = nY;
        
        String    str            = tmp.m_szTextureName;
        m_nW    = tmp.m_nW;
        m_nH    = tmp.m_nH;
        m_nM    = (tmp.m_bMirrored)?1:0;

        // intern() returns the pooled instance and string literals are pooled, so == here compares
        // the text of the name. A name that differs in case or path matches none of the branches
        // and is treated as plain scenery.
        if ( str.intern() == "checkpoint_marker.png" )
            m_bIsCheckPoint = true;
        else if ( str.intern() == "left_edge_marker.png" )
            m_bIsLeftEdge = true;
        else if ( str.intern() == "right_edge_marker.png" )
            m_bIsRightEdge = true;
        else if ( str.intern() == "trackpoint_marker.png" )
            m_bIsTrackControlPoint = true;
        else 
        {
            // Every object that is not a marker must load a texture, including gates, sticks,
            // animals and flags.
            nRecquireTexture = 1;
                    
            // check for anim sticks
            if(str.intern() == "blue_gate_a.png")
                m_bIsRightStick = true;
            else if(str.intern() == "blue_stick_a.png")
                m_bIsRightStick = true;
            else if(str.intern() == "red_gate_a.png")
                m_bIsLeftStick = true;
            else if(str.intern() == "red_stick_a.png")
                m_bIsLeftStick = true;
            // check for moving objects...
            else if(str.intern() == "rabbit.png")
            {
                m_bRabbit = true;
                m_bMoveable =true;
                // nextInt(4)+1 gives 1 to 4, and adding 4 makes the rabbit divisor 5 to 8. The
                // bird below gets 6 or 7 the same way.
                m_nMoveableVelocity = ApplicationData.rnd.nextInt( 4 )+1;
                if ( m_nMoveableVelocity > 0 )
                    m_nMoveableVelocity += 4;
            }
            else if ( str.intern() == "bird.png" )
            {
                m_bMoveable =true;
                m_nMoveableVelocity = ApplicationData.rnd.nextInt( 2 )+1;
                if ( m_nMoveableVelocity > 0 )
                    m_nMoveableVelocity += 5;
            }
            else if ( str.intern() == "flag_aus.png" || str.intern() == "flag_can.png" || str.intern() == "flag_fin.png" || str.intern() == "flag_fr.png" ||
                      str.intern() == "flag_german.png" || str.intern() == "flag_ita.png" || str.intern() == "flag_nor.png" || str.intern() == "flag_swe.png" ||
                      str.intern() == "flag_switz.png" || str.intern() == "flag_usa.png" )
                m_bLinearAnim = true;

            // The resource path is the template's texture name with a leading slash.
            m_Texture    = TextureManager.AddTexture( "/"+str, 0, 0, null, null );
        }
                                
        // set mirrowed to mirrored mode        
        if ( m_nM != 0 )
            m_nM = Graphic2D.TRANS_MIRROR;
        else
            m_nM = Graphic2D.TRANS_NONE;
        
        // Returns before the frame count is computed, so m_nFramesNr keeps the value it had before
        // this call.
        if ( nRecquireTexture > 0 && m_Texture == null )
        {
            System.out.println("(nRecquireTexture>0 && m_Texture==null) ["+str+"]" );            
            return 0;
        }


        m_nFramesNr = 1;
        // The frame count is the texture width divided by the on-screen width of one frame. For
        // example, m_nW 64 at divide scale 2 gives 32 pixels per frame, so a 128-wide texture has
        // 4 frames. A texture narrower than one frame still counts as 1 frame.
        if ( m_Texture != null && m_nW > 0 )
        {
           int nW = m_nW;
           nW /= Engine.m_nDivideScale;
            m_nFramesNr = m_Texture.GetWidth()/nW;
            if ( m_nFramesNr == 0 )
                m_nFramesNr = 1;
        }
        
        return 1;
    }
    
    /**
     * Slides the object horizontally from its placed X by nT, which is elapsed time divided by
     * m_nMoveableVelocity. The offset is added when unmirrored and subtracted when mirrored. With
     * divisor 5 and 1000 time units elapsed, the object is 200 world units from m_nX. Once nT
     * passes 2000, the timer restarts and the object jumps back to m_nX.
     */
    public void RenderMoveable( float fCameraX, float fCameraY )
    {
    
        int nStartX;
        int nStartY;
        int nT = 0;
        if ( m_nMoveableVelocity > 0 )
        {
            nT = (Engine.m_Engine.m_nCurrentTime-m_nStartMovingTime)/m_nMoveableVelocity;
            if ( nT > 2000 )
            {    
                nT = 0;
                m_nStartMovingTime = Engine.m_Engine.m_nCurrentTime;
                m_bRabbitHit = false;
            }
        }

        int nRealPosX = m_nX;
        
        if ( m_nM  == Graphic2D.TRANS_NONE )
        {
            nRealPosX += nT;
            // World to screen: subtract the camera and add the display offset in world units, then
            // divide by Engine.m_nDivideScale below.
            nStartX = (m_nX-(int)fCameraX+Skier.eDisplayDX) + nT;
        }
        else
        {
            nRealPosX -= nT;
            nStartX = (m_nX-(int)fCameraX+Skier.eDisplayDX) - nT;
        }
        nStartY = m_nY-(int)fCameraY+Skier.eDisplayDY;
        
        nStartX /= Engine.m_nDivideScale;
        nStartY /= Engine.m_nDivideScale;
        
        if ( m_nFramesNr > 1 )
        {
            // Width of one frame in texture pixels. The frame index times this gives the source X
            // of the region to draw.
            int nFrS = m_Texture.GetWidth()/m_nFramesNr;
            // At most one frame is stepped per call, so a low frame rate slows the animation
            // rather than skipping frames. The frames wrap from the last back to 0.
            if ( Engine.m_Engine.m_nCurrentTime - m_nLastTime > 100 )
            {
                m_nCurFrame++;
                if ( m_nCurFrame >= m_nFramesNr )
                    m_nCurFrame = 0;
                m_nLastTime = Engine.m_Engine.m_nCurrentTime;
            }
            Graphic2D.DrawRegion( m_Texture, m_nCurFrame*nFrS,0, nFrS, m_Texture.GetHeight(), m_nM, nStartX, nStartY, 20 );
        }
        else
        {    
            Graphic2D.Draw( m_Texture, nStartX, nStartY, m_nM );
        }
    }
    
    /**
     * Runs the rabbit like RenderMoveable and also tests it against the skier on each call. A hit
     * freezes the run and draws the smashed sprite at the hit spot, and after the delay below the
     * rabbit is sent back to its start.
     */
    public void RenderRabbit( float fCameraX, float fCameraY )
    {
        int nStartX;
        int nStartY;
        int nT = 0;

        if ( !m_bRabbitHit )
        {
            if ( m_nMoveableVelocity > 0 )
            {
                nT = (Engine.m_Engine.m_nCurrentTime-m_nStartMovingTime)/m_nMoveableVelocity;
                if ( nT > 2000 )
                {
                    nT = 0;
                    m_nStartMovingTime = Engine.m_Engine.m_nCurrentTime;
                    m_bRabbitHit = false;
                }
            }

            int nRealPosX = m_nX;
            nStartX = (m_nX-(int)fCameraX+Skier.eDisplayDX);
            nStartY = m_nY-(int)fCameraY+Skier.eDisplayDY;
            
            if ( m_nM  == Graphic2D.TRANS_NONE )
            {
                nRealPosX += nT;
                nStartX += nT;
            }
            else
            {
                nRealPosX -= nT;
                nStartX -= nT;
            }

            nStartX /= Engine.m_nDivideScale;
            nStartY /= Engine.m_nDivideScale;

            if ( m_nFramesNr > 1 )
            {
                int nFrS = m_Texture.GetWidth()/m_nFramesNr;
                if ( Engine.m_Engine.m_nCurrentTime - m_nLastTime > 100 )
                {
                    m_nCurFrame++;
                    if ( m_nCurFrame >= m_nFramesNr )
                        m_nCurFrame = 0;
                    m_nLastTime = Engine.m_Engine.m_nCurrentTime;
                }
                Graphic2D.DrawRegion( m_Texture, m_nCurFrame*nFrS,0, nFrS, m_Texture.GetHeight(), m_nM, nStartX, nStartY, 20 );
            }
            else
            {    
                Graphic2D.Draw( m_Texture, nStartX, nStartY, m_nM );
            }
            // The offset skier point is compared with nRealPosX, the rabbit's current world X
            // including the run offset, not the placed m_nX. A hit needs the two under 20 units
            // apart vertically and under 15 horizontally, so a skier point at 110 against a rabbit
            // at 100 hits if Y also matches within 20.
            int nSkierX = (int)Engine.m_Engine.GetSkier().GetPosX()+44;
            int nSkierY = (int)Engine.m_Engine.GetSkier().GetPosY()+10;
            
            if ( Math.abs(nSkierY-m_nY) < 20 && Math.abs(nSkierX-nRealPosX) < 15 )
            {    
                m_bRabbitHit = true;
                Engine.m_Engine.GetSkier().StartSkiSnow( nRealPosX, m_nY );
                m_nSmashesRabbitX = nRealPosX;
                m_nSmashesRabbitY = m_nY;
                Log.DEBUG_LOG( 16, "I HIT RABBIT !!!" );
                // Restarting the timer at impact lets the hit branch measure its 3000-unit delay
                // from this moment.
                m_nStartMovingTime = Engine.m_Engine.m_nCurrentTime;
            }
        }
        else
        {
            // In this branch nT is raw elapsed time, not divided by the velocity.
            nT = (Engine.m_Engine.m_nCurrentTime-m_nStartMovingTime);
            
            nStartX = m_nSmashesRabbitX-(int)fCameraX+Skier.eDisplayDX;
            nStartY = m_nSmashesRabbitY-(int)fCameraY+Skier.eDisplayDY;
            
            nStartX /= Engine.m_nDivideScale;
            nStartY /= Engine.m_nDivideScale;
            
            if ( Engine.m_SmashesRabbitTexture!=null )
                Graphic2D.Draw( Engine.m_SmashesRabbitTexture, nStartX, nStartY, m_nM );

            // After 3000 time units the rabbit returns to m_nX and starts running again, because
            // the restarted timer makes nT 0.
            if ( nT > 3000 )
            {
                m_nStartMovingTime = Engine.m_Engine.m_nCurrentTime;
                m_bRabbitHit = false;
            }
        }
    }
    
    /**
     * Plays the flag frames back and forth every 70 time units instead of wrapping. With 4 frames
     * the sequence is 0,1,2,3,2,1,0,1 and so on, with m_nAnimDir turning at each end.
     */
    public void RenderLinearAnim( float fCameraX, float fCameraY )
    {
        int nStartX = m_nX-(int)fCameraX+Skier.eDisplayDX;
        int nStartY = m_nY-(int)fCameraY+Skier.eDisplayDY;
            
        nStartX /= Engine.m_nDivideScale;
        nStartY /= Engine.m_nDivideScale;
        
        if ( m_nFramesNr > 1 )
        {
            int nFrS = m_Texture.GetWidth()/m_nFramesNr;
            if ( Engine.m_Engine.m_nCurrentTime - m_nLastTime > 70 )
            {
                if ( m_nAnimDir == 0 )
                {
                    m_nCurFrame++;
                    if ( m_nCurFrame >= m_nFramesNr-1 )
                    {
                        m_nCurFrame = (m_nFramesNr-1);
                        m_nAnimDir = 1;
                    }
                }
                else
                {
                    m_nCurFrame--;
                    if ( m_nCurFrame <= 0 )
                    {
                        m_nCurFrame = 0;
                        m_nAnimDir = 0;
                    }
                }
                m_nLastTime = Engine.m_Engine.m_nCurrentTime;
            }
            Graphic2D.DrawRegion( m_Texture, m_nCurFrame*nFrS,0, nFrS, m_Texture.GetHeight(), m_nM, nStartX, nStartY, 20 );
        }
        else
        {    
           Graphic2D.Draw( m_Texture, nStartX, nStartY, m_nM );
        }
    }
    
   /**
    * A gate stick rests on the middle frame, m_nFramesNr/2, while m_nLastTime is 0. After
    * StartStickAnim stores a time, the stick steps every 70 units toward one end, bounces, and
    * stops when it next reaches the middle. With 5 frames, direction 0 plays 2,3,4,3,2 and then
    * rests, while direction 1 plays 2,1,0,1,2 and then rests.
    */
   public void RenderSticks( float fCameraX, float fCameraY )
   {
        int nStartX = m_nX-(int)fCameraX+Skier.eDisplayDX;
        int nStartY = m_nY-(int)fCameraY+Skier.eDisplayDY;
            
        int nFrS = m_Texture.GetWidth()/m_nFramesNr;

        nStartX /= Engine.m_nDivideScale;
        nStartY /= Engine.m_nDivideScale;
        
        if ( m_nLastTime == 0 )
        {
            // Reset on every idle draw, so a resting stick always shows the middle frame.
            m_nCurFrame = m_nFramesNr/2;
            Graphic2D.DrawRegion( m_Texture, m_nCurFrame*nFrS,0, nFrS, m_Texture.GetHeight(), m_nM, nStartX, nStartY, 20 );
        }
        else
        {
            if ( Engine.m_Engine.m_nCurrentTime - m_nLastTime > 70 )
            {
                // The time is stored before the frame step because reaching the middle frame
                // overwrites it with 0 to end the swing. In the other order, that stop would be
                // lost.
                m_nLastTime = Engine.m_Engine.m_nCurrentTime;
                if ( m_nAnimDir == 0 )
                {
                    m_nCurFrame++;
                    if ( m_nCurFrame >= m_nFramesNr-1 )
                    {
                        m_nCurFrame = (m_nFramesNr-1);
                        m_nAnimDir = 1;
                    }
                    else if ( m_nCurFrame == m_nFramesNr/2 )
                        m_nLastTime = 0;
                }
                else
                {
                    m_nCurFrame--;
                    if ( m_nCurFrame <= 0 )
                    {
                        m_nCurFrame = 0;
                        m_nAnimDir = 0;
                    }
                    else if ( m_nCurFrame == m_nFramesNr/2 )
                        m_nLastTime = 0;                
                }
            }
            Graphic2D.DrawRegion( m_Texture, m_nCurFrame*nFrS,0, nFrS, m_Texture.GetHeight(), m_nM, nStartX, nStartY, 20 );
        }
   }    
    
    
    /**
    * @param fCameraX 
    * @param fCameraY 
    */
    public void Render( float fCameraX, float fCameraY )
    {
        int nStartX;
        int nStartY;
        
        if ( this.m_bIsLeftStick || this.m_bIsRightStick )
        {
            RenderSticks( fCameraX, fCameraY);
        }
        else if ( this.m_bLinearAnim )
        {
            RenderLinearAnim( fCameraX, fCameraY );
        }
        else if ( m_bMoveable )
        {
            if ( m_bRabbit )    // rabbit special case...
                RenderRabbit( fCameraX, fCameraY );
            else
                RenderMoveable( fCameraX, fCameraY );
        }
        else
        {
            nStartX = m_nX-(int)fCameraX+Skier.eDisplayDX;
            nStartY = m_nY-(int)fCameraY+Skier.eDisplayDY;
            
            nStartX /= Engine.m_nDivideScale;
            nStartY /= Engine.m_nDivideScale;
            
            if ( m_nFramesNr > 1 )
            {
                int nFrS = m_Texture.GetWidth()/m_nFramesNr;
                // Static scenery with several frames changes frames at random. Every 100 time
                // units the frame moves by -1, 0 or +1 and is clamped to 0..m_nFramesNr-1, so it
                // never wraps.
                if ( Engine.m_Engine.m_nCurrentTime - m_nLastTime > 100 )
                {
                    int nAdd = ApplicationData.rnd.nextInt( 3 ) -1;
                    m_nCurFrame += nAdd;
                    if ( m_nCurFrame < 0 )
                        m_nCurFrame = 0;
                    if ( m_nCurFrame >= m_nFramesNr )
                        m_nCurFrame = m_nFramesNr-1;
                    m_nLastTime = Engine.m_Engine.m_nCurrentTime;
                }
                Graphic2D.DrawRegion( m_Texture, m_nCurFrame*nFrS,0, nFrS, m_Texture.GetHeight(), m_nM, nStartX, nStartY, 20 );
            }
            else
            {    
                Graphic2D.Draw( m_Texture, nStartX, nStartY, m_nM );
            }
        }
    }
    
    /**
    * @param nDir 
    */
    public void StartStickAnim( int nDir )
    {
        m_nAnimDir = nDir;
        m_nLastTime = Engine.m_Engine.m_nCurrentTime;
    }
}
