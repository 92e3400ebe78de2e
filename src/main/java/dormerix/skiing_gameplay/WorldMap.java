/*
 * Loads a ski-run map from a data stream into ten layers, then scans those layers to build the
 * gameplay tables: stick gates, checkpoints, track control points and the left and right edge
 * curves. LoadFromFile opens the file and calls Import, which reads the layers while a temporary
 * object database is filled. Only after a successful import does it derive the tables from layer 2
 * (sticks) and layer 9 (everything else). Rendering draws a tiled snow background and then the
 * chosen layers around the camera, with the skier drawn inside layer 2. Index getters return null
 * or the sentinel 1000000 when the index is at or past the stored count.
 */
package dormerix.skiing_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WorldMap
{
    protected CGTexture m_TileSnowTexture = null;
    /**
     * Always ten slots once imported: slot 0 is created empty, slots 1 to 9 are read from the
     * stream.
     */
    protected WorldLayer m_arrLayers[] = null;

    protected int m_nCheckPointsSize;
    /**
     * Y coordinates of checkpoint objects from layer 9, in scan order (piece by piece, then object
     * by object within a piece).
     */
    protected int m_arrCheckPoints[] = null;
    protected int m_nSticksSize;
    /**
     * Stick gates from layer 2, each at the bottom-centre of its object, with m_bDir false for a
     * left stick and true for a right stick.
     */
    protected ControllPoint m_arrSticks[] = null;
    protected int m_nTrackPointsSize;
    protected ControllPoint m_arrTrackPoints[] = null;

    /**
     * Rebuilt from scratch by FindEdges on every successful load; Destroy leaves these curves
     * untouched.
     */
    protected ControllCurve m_LeftEdgeCurve = null;
    protected ControllCurve m_RightEdgeCurve = null;


    public WorldMap()
    {
        //! Tile snow texture
        m_TileSnowTexture = TextureManager.AddTexture("/snow.png");
    }

    /**
     * Returns 1 on success and 0 if opening or importing throws; try-with-resources closes the
     * stream in both cases.
     */
    public int LoadFromFile( String csFileName )
    {
        try ( InputStream is = FileManager.OpenFile( csFileName ) )
        {
            DataInputStream dis;
            dis = new DataInputStream(is);

            Import(dis);

            System.out.println( "WorldMap: " + csFileName + "loaded!" );
        }
        catch (Exception e)
        {
            Log.DEBUG_LOG(16, "WorldMap "+csFileName+" loading error!!!");
            e.printStackTrace();
            // If the failure comes before Import runs, the previously loaded map stays in place.
            // After Import's Destroy it is partly cleared.
            return 0;
        }

        //! Find track points
        FindTrackPoints();

        //! Find sticks
        if( Engine.m_nMapType != 2 )
            FindSticks();
        else
        {
            // Map type 2 gets no sticks. The count and the array are reset explicitly because
            // Find* methods only fill, never clear.
            m_nSticksSize = 0;
            m_arrSticks = null;
        }

        //! Find checkpoints
        FindCheckPoints();

        //! Eddges
        FindEdges();

        return 1;
    }

    public int Import( DataInputStream dis ) throws IOException
    {
        // Destroy comes first so that no layers or tables from the previous map survive a reload.
        Destroy();

        // The object database is filled from the stream before the layers are read and cleared
        // right after, so it exists only while the layers load.
        TmpWorldObjectsDataBase.Clear();
        TmpWorldObjectsDataBase.Import(dis);

        //! Layer 2 is for skier
        m_arrLayers = new WorldLayer[10];
        m_arrLayers[0] = new WorldLayer();
        for(int i=1;i<10;i++)
        {
            m_arrLayers[i] = new WorldLayer();
            m_arrLayers[i].Load(dis);
        }

        TmpWorldObjectsDataBase.Clear();

        // Always returns 1; read errors surface as an IOException.
        return 1;
    }


    public WorldLayer GetLayer(int i)
    {
        return m_arrLayers[i];
    }

    /**
     * Tiles the snow texture over the whole screen, aligned to the camera on a 92-unit grid.
     * Example: camera X 200 gives offset 16; with eDisplayDX 100 the start is 84, and the loop
     * reduces it to -8. With m_nDivideScale 2 that becomes -4 on screen.
     */
    public void RenderSnow( float fCameraX, float fCameraY )
    {
        int nW = m_TileSnowTexture.GetWidth();
        int nH = m_TileSnowTexture.GetHeight();

        //! Lewy górny rog
        int nOffsetX = (int)fCameraX % 92;
        int nOffsetY = (int)fCameraY % 92;

        int nStartX =  Skier.eDisplayDX-nOffsetX;
        // A do-while always subtracts at least once, so a start that is already at or below zero
        // still moves left one step. This makes sure the first tile covers the left edge.
        do
            nStartX -= 92;
        while( nStartX>0 );
        int nStartY =  Skier.eDisplayDY-nOffsetY;
        do
            nStartY -= 92;
        while( nStartY>0 );

        nStartX = nStartX/Engine.m_nDivideScale;
        nStartY = nStartY/Engine.m_nDivideScale;

        for( int x=nStartX ; x<ApplicationData.screenWidth ; x+=nW )
        {
            for( int y=nStartY ; y<ApplicationData.screenHeight ; y+=nH )
                Graphic2D.DrawImage(m_TileSnowTexture, x, y , 20 );
        }
    }


    public void Render( float fCameraX, float fCameraY, int nLayerMin, int nLayerMax )
    {
        // Layers are split into pieces 128 units tall: camera Y 700 is piece 5, so the range
        // passed runs from piece 3 to piece 5 plus m_nNrOfPiecesToDraw.
        int nActualPiece = (int)fCameraY / 128;

        for( int i=nLayerMin; i<=nLayerMax ;i++  )
            m_arrLayers[i].Render( nActualPiece - 2, Engine.m_nNrOfPiecesToDraw + nActualPiece, fCameraX, fCameraY );
    }

    /**
     * Draws only layer 2, the layer where the skier is placed among the objects.
     */
    public void RenderSkierLayer( float fCameraX, float fCameraY, Skier pSkier )
    {
        int nActualPiece = (int)fCameraY / 128;

        m_arrLayers[2].RenderSkier( nActualPiece - 2, Engine.m_nNrOfPiecesToDraw + nActualPiece , fCameraX, fCameraY, pSkier );
    }

    /**
     * Can be called when nothing is loaded, because the null checks skip missing layers. Each
     * layer is destroyed before its slot is cleared.
     */
    public void Destroy()
    {
        if( m_arrLayers != null )
        {
            for( int i=0 ; i<10 ; i++ )
            {
                if( m_arrLayers[i] != null )
                {
                    m_arrLayers[i].Destroy();
                    m_arrLayers[i] = null;
                }
            }
            m_arrLayers = null;
        }

        m_nCheckPointsSize = 0;
        m_arrCheckPoints = null;
        m_nSticksSize = 0;
        m_arrSticks = null;
        m_nTrackPointsSize = 0;
        m_arrTrackPoints = null;
    }

    public void ClearSticks()
    {
        m_nSticksSize = 0;
        m_arrSticks = null;
    }

    /**
     * Makes two passes over layer 2: the first counts the sticks so the array can be sized
     * exactly, and the second fills it in the same order. Left is tested first, so an object
     * flagged both ways counts once, as a left stick.
     */
    private void FindSticks()
    {
        m_nSticksSize = 0;
        int nPiecesSize = m_arrLayers[2].GetPiecesSize();
        for( int i=0 ; i<nPiecesSize ; i++ )
        {
            WorldLayerPiece pLP = m_arrLayers[2].GetLayerPiece(i);

            //! Objects
            int nObjSize = pLP.GetObjectsSize();
            for( int j=0 ; j<nObjSize ; j++ )
            {
                WorldObject pWO = pLP.GetObject(j);
                if( pWO.m_bIsLeftStick==true )
                    m_nSticksSize++;
                else
                if( pWO.m_bIsRightStick==true )
                    m_nSticksSize++;
            }
        }

        // With no sticks the array stays as Destroy left it, null.
        if( m_nSticksSize!=0 )
        {
            Log.DEBUG_LOG(16,"Sticks: "+m_nSticksSize);

            //! Przepisać wskaźniki
            m_arrSticks = new ControllPoint[m_nSticksSize];
            int nS=0;
            for( int i=0 ; i<nPiecesSize ; i++ )
            {
                WorldLayerPiece pLP = m_arrLayers[2].GetLayerPiece(i);

                //! Objects
                int nObjSize = pLP.GetObjectsSize();
                for( int j=0 ; j<nObjSize ; j++ )
                {
                    WorldObject pWO = pLP.GetObject(j);
                    if( pWO.m_bIsLeftStick==true )
                    {
                        m_arrSticks[nS] = new ControllPoint();
                        // Bottom-centre anchor: x 100, w 20, y 500, h 40 gives (110, 540).
                        m_arrSticks[nS].m_nX = pWO.m_nX + pWO.m_nW/2;
                        m_arrSticks[nS].m_nY = pWO.m_nY + pWO.m_nH;
                        m_arrSticks[nS].m_bDir = false;
                        m_arrSticks[nS].m_Obj = pWO;
                        nS++;
                    }
                    else
                    if( pWO.m_bIsRightStick==true )
                    {
                        m_arrSticks[nS] = new ControllPoint();
                        m_arrSticks[nS].m_nX = pWO.m_nX + pWO.m_nW/2;
                        m_arrSticks[nS].m_nY = pWO.m_nY + pWO.m_nH;
                        m_arrSticks[nS].m_bDir = true;
                        m_arrSticks[nS].m_Obj = pWO;
                        nS++;
                    }
                }
            }
        }
    }

    public int GetSticksSize()
    {
        return m_nSticksSize;
    }

    public ControllPoint GetStick( int nIndex )
    {
        // Only the upper bound is checked. A negative index goes straight to the array.
        return ( nIndex<m_nSticksSize )?m_arrSticks[nIndex]:null;
    }

    public int GetStickBottom( int nIndex )
    {
        // At or past the count, the stick getters return 1000000 as a sentinel coordinate instead
        // of reading the array.
        return ( nIndex<m_nSticksSize )?m_arrSticks[nIndex].m_nY:1000000;
    }

    public int GetStickCenter( int nIndex )
    {
        return ( nIndex<m_nSticksSize )?m_arrSticks[nIndex].m_nX:1000000;
    }

    /**
     * Uses the same count-then-fill pattern as FindSticks, but on layer 9, storing only each
     * checkpoint's Y.
     */
    private void FindCheckPoints()
    {
        m_nCheckPointsSize = 0;
        int nPiecesSize = m_arrLayers[9].GetPiecesSize();
        for( int i=0 ; i<nPiecesSize ; i++ )
        {
            WorldLayerPiece pLP = m_arrLayers[9].GetLayerPiece(i);

            //! Objects
            int nObjSize = pLP.GetObjectsSize();
            for( int j=0 ; j<nObjSize ; j++ )
            {
                WorldObject pWO = pLP.GetObject(j);
                if( pWO.m_bIsCheckPoint==true )
                    m_nCheckPointsSize++;
            }
        }

        if( m_nCheckPointsSize!=0 )
        {
            Log.DEBUG_LOG(16,"CheckPoints: "+m_nCheckPointsSize);

            //! Przepisać wskaźniki
            m_arrCheckPoints = new int[m_nCheckPointsSize];
            int nS=0;
            for( int i=0 ; i<nPiecesSize ; i++ )
            {
                WorldLayerPiece pLP = m_arrLayers[9].GetLayerPiece(i);

                //! Objects
                int nObjSize = pLP.GetObjectsSize();
                for( int j=0 ; j<nObjSize ; j++ )
                {
                    WorldObject pWO = pLP.GetObject(j);
                    if( pWO.m_bIsCheckPoint==true )
                    {
                        m_arrCheckPoints[nS] = pWO.m_nY;
                        nS++;
                    }
                }
            }
        }
    }

    public int GetCheckPointsSize()
    {
        return m_nCheckPointsSize;
    }

    public int GetCheckPoint( int nIndex )
    {
        // Same bound rule as the stick getters: 1000000 once nIndex reaches the checkpoint count.
        return ( nIndex<m_nCheckPointsSize )?m_arrCheckPoints[nIndex]:1000000;
    }

    /**
     * Needs at least one checkpoint. With none the array is null and this call throws.
     */
    public int GetLastCheckPoint()
    {
        return m_arrCheckPoints[m_nCheckPointsSize-1];
    }

    /**
     * Walks layer 9 in piece-then-object order, adding each edge marker's top-left position. Left
     * is tested first, so a marker flagged both ways joins only the left curve.
     */
    private void FindEdges()
    {
        m_LeftEdgeCurve = new ControllCurve();
        m_RightEdgeCurve = new ControllCurve();

        int nPiecesSize = m_arrLayers[9].GetPiecesSize();
        for( int i=0 ; i<nPiecesSize ; i++ )
        {
            WorldLayerPiece pLP = m_arrLayers[9].GetLayerPiece(i);
            //! Objects
            int nObjSize = pLP.GetObjectsSize();
            for( int j=0 ; j<nObjSize ; j++ )
            {
                WorldObject pWO = pLP.GetObject(j);
                if( pWO.m_bIsLeftEdge == true )
                    m_LeftEdgeCurve.Add( pWO.m_nX, pWO.m_nY );
                else if( pWO.m_bIsRightEdge == true )
                    m_RightEdgeCurve.Add( pWO.m_nX, pWO.m_nY );
            }
        }

        Log.DEBUG_LOG(16, "LeftEdges: "+ m_LeftEdgeCurve.GetSize() +   "  RightEdges: "+m_RightEdgeCurve.GetSize());
    }


    public ControllCurve GetLeftEdgeCurve()
    {
        return m_LeftEdgeCurve;
    }

    public ControllCurve GetRightEdgeCurve()
    {
        return m_RightEdgeCurve;
    }

    /**
     * Empties the track point table without touching layers or other tables; the getters then
     * return null or 1000000.
     */
    public void ClearTrackPoints()
    {
        m_nTrackPointsSize = 0;
        m_arrTrackPoints = null;
    }

    /**
     * Uses the same two-pass scan as FindSticks, but over layer 9 objects flagged as track control
     * points. Each point is anchored at bottom-centre, with no direction or object link.
     */
    private void FindTrackPoints()
    {
        m_nTrackPointsSize = 0;
        int nPiecesSize = m_arrLayers[9].GetPiecesSize();
        for( int i=0 ; i<nPiecesSize ; i++ )
        {
            WorldLayerPiece pLP = m_arrLayers[9].GetLayerPiece(i);

            //! Objects
            int nObjSize = pLP.GetObjectsSize();
            for( int j=0 ; j<nObjSize ; j++ )
            {
                WorldObject pWO = pLP.GetObject(j);
                if( pWO.m_bIsTrackControlPoint==true )
                    m_nTrackPointsSize++;
            }
        }

        if( m_nTrackPointsSize!=0 )
        {
            Log.DEBUG_LOG(16,"TrackPoints: "+m_nTrackPointsSize);

            //! Przepisać wskaźniki
            m_arrTrackPoints = new ControllPoint[m_nTrackPointsSize];
            int nS=0;
            for( int i=0 ; i<nPiecesSize ; i++ )
            {
                WorldLayerPiece pLP = m_arrLayers[9].GetLayerPiece(i);

                //! Objects
                int nObjSize = pLP.GetObjectsSize();
                for( int j=0 ; j<nObjSize ; j++ )
                {
                    WorldObject pWO = pLP.GetObject(j);
                    if( pWO.m_bIsTrackControlPoint==true )
                    {
                        m_arrTrackPoints[nS] = new ControllPoint();
                        m_arrTrackPoints[nS].m_nX = pWO.m_nX + pWO.m_nW/2;
                        m_arrTrackPoints[nS].m_nY = pWO.m_nY + pWO.m_nH;
                        nS++;
                    }
                }
            }
        }
    }

    public int GetTrackPointsSize()
    {
        return m_nTrackPointsSize;
    }

    public ControllPoint GetTrackPoint( int nIndex )
    {
        // Both track point getters follow the stick rule: an index at or past the count gives null
        // here and 1000000 in the coordinate getters below.
        return ( nIndex<m_nTrackPointsSize )?m_arrTrackPoints[nIndex]:null;
    }

    public int GetTrackPointY( int nIndex )
    {
        return ( nIndex<m_nTrackPointsSize )?m_arrTrackPoints[nIndex].m_nY:1000000;
    }

    public int GetTrackPointX( int nIndex )
    {
        return ( nIndex<m_nTrackPointsSize )?m_arrTrackPoints[nIndex].m_nX:1000000;
    }
}
