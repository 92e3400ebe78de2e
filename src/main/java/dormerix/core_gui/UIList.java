package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Utils;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.ObjectsCache;
import dormerix.system.Platform;

import java.util.Vector;

/**
 * Scrollable multi-column list screen. The row count comes from column 0, and scrollOffset runs
 * from 0 up to maxScroll.
 */
public abstract class UIList extends UIScreen {
    // horizontal gap between columns
    private static int COLUMN_SEPARATOR_WIDTH = 4;
    // arrow button ids
    private final int UP_ARROW_ID = 100;
    private final int DOWN_ARROW_ID = 101;
    // columns and their headers
    protected Vector columns = null;
    protected Vector headers = new Vector();
    // The active item number in the list
    protected int currentItem = 0;
    // list centering mode
    protected int centerMode = 1;
    // Scrolling
    protected int scrollOffset = 0;
    protected boolean scrollable = true;
    private final int SCROLL_SPEED = 1;
    // Column separators
    public boolean drawColumnSeparators = false;
    public boolean showHeaders = false;

    protected int fontID = 0;

    private boolean hasBackground = true;

    private int highlightListItem = -1;

    // sets the index of item in second column to be displayed with different
    // background
    public void setHighLightIndex(int i) {
        highlightListItem = i;
    }

    //--------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------

    // ---------------------------------------------------------------------
    private void AddArrows() {

        // Arrows sit just outside the list: up directly above positionY, down at the bottom edge.
        // Both are centered on the screen and stay hidden until onUpdate shows them.
        int nUpArrowY = positionY - ObjectsCache.arrowUp.GetHeight();
        int nDownArrowY = positionY + height;

        //the arrow is centered
        int x = UIScreen.ScreenWidth / 2 - ObjectsCache.arrowUp.GetWidth() / 2;
        int y;

        //up arrow
        y = nUpArrowY;
        UIAnimatedButtonV upB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowUp, ObjectsCache.arrowUp_a, UP_ARROW_ID);
        upB.setScreen(this);
        upB.setAnimDir(1);
        addButton(upB);
        upB.setVisible(false);

        //down arrow
        y = nDownArrowY;
        UIAnimatedButtonV downB = new UIAnimatedButtonV(x, y, ObjectsCache.arrowDown, ObjectsCache.arrowDown_a, DOWN_ARROW_ID);
        downB.setScreen(this);
        downB.setAnimDir(-1);
        addButton(downB);
        downB.setVisible(false);
    }
    // ---------------------------------------------------------------------

    // ---------------------------------------------------------------------
    private void setupDrawingArea() {
        // Without a background the list area is computed here; with one, the inherited position
        // and size are kept. Example: screen height 320 and a 30 pixel soft button give positionY
        // 106 and height 320 - 40 - 106 = 174.
        if (!hasBackground) {
            positionX = UIScreen.ScreenWidth / 2 - Platform.BASE_BACKGROUND_WIDTH / 2;
            positionY = UIScreen.ScreenHeight / 3;
            width = Platform.BASE_BACKGROUND_WIDTH;
            height = UIScreen.ScreenHeight - ObjectsCache.menuSbOK.GetHeight() * 4 / 3 - positionY;
        }

        // Arrows are placed from positionY and height, so they must be added after the area is
        // set.
        AddArrows();
    }
// ---------------------------------------------------------------------

    //--------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------

    /**
     * DrawList class initialization.
     *
     * @param _fontID      font used to draw list
     * @param _background  if list should have background
     */
    public UIList(int _fontID, boolean _background) {
        fontID = _fontID;
        hasBackground = _background;

        showScrollbars = true;

        // set default column
        columns = new Vector();
        // A default column guarantees that getColumn(0) exists, which append and the row count
        // rely on.
        columns.addElement(new UIListColumn(100, 33));

        setupDrawingArea();
    }

    /**
     * Constructor with customized columns (alignment + width in %).
     */
    public UIList(Vector _columns, int _fontID, boolean _background) {
        fontID = _fontID;
        hasBackground = _background;

        showScrollbars = true;

        // use given columns
        columns = _columns;

        setupDrawingArea();
    }
    
    protected UIListColumn getColumn(int id) {
        return (UIListColumn)columns.elementAt(id);
    }

    @Override
    public void autoSize() {

    }

    @Override
    public boolean leftSoftButton() {
        return false;
    }

    @Override
    public void updateSize() {

    }

    @Override
    public boolean rightSoftButton() {
        return false;
    }

    /**
     * Update with each app cycle  may change depend on Key and Touch states.
     *
     */
    public void onUpdate(int deltaTime) {
        super.onUpdate(deltaTime);

        int numItems = getColumn(0).items.size();
        int maxNumItems = height / ApplicationData.getFontByID(fontID).getFontHeight();

        // One row of the area stays above the items (see draw), hence the +1. Height 174 with font
        // height 20 fits 8 rows, so 12 items give (12 + 1 - 8) * 20 = 100.
        int maxScroll = (numItems + 1 - maxNumItems) * ApplicationData.getFontByID(fontID).getFontHeight();

        showScrollbars = (ApplicationData.getFontByID(fontID).getFontHeight() * numItems > height);

        //if the list height is larger then the number of items
        // do not show anymore those arrows
        if (!showScrollbars) {
            currentItem = 0;

            //hide UP button
            UIButton b = findByID(UP_ARROW_ID);
            if (b != null)
                b.setVisible(false);

            //hide DOWN button
            b = findByID(DOWN_ARROW_ID);
            if (b != null)
                b.setVisible(false);
        } else {
            //update UP button
            UIButton bUp = findByID(UP_ARROW_ID);
            if (bUp != null)
                bUp.setVisible(true);
            // Row at the top of the view: offset 45 with font height 20 is row 2. The up arrow
            // hides on row 0, and the down arrow hides once the last row is in view.
            int nItem = (scrollOffset / ApplicationData.getFontByID(fontID).getFontHeight());
            if (nItem <= 0) bUp.setVisible(false);

            //update DOWN button
            UIButton bDown = findByID(DOWN_ARROW_ID);
            if (bDown != null)
                bDown.setVisible(true);
            if (nItem + maxNumItems >= numItems) bDown.setVisible(false);
        }


        UIButton b = findByID(UP_ARROW_ID);
        // The up arrow reappears whenever the list is scrolled past the top, even if the rows no
        // longer need arrows, so the offset can still be brought back to zero.
        if (b != null && !b.isVisible && scrollOffset > 0)
            b.setVisible(true);

        // A held (selected) arrow scrolls by deltaTime / 10 per update. At the limit the arrow is
        // hidden and released.
        if (b != null &&
                b.isActive && b.isVisible && b.isSelected) {
            if (scrollOffset > 0) {
                scrollOffset -= deltaTime * SCROLL_SPEED / 10;
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
            } else {
                b.setVisible(false);
                b.setSelect(false);
            }
        }

        b = findByID(DOWN_ARROW_ID);
        if (b != null && !b.isVisible && scrollOffset < maxScroll)
            b.setVisible(true);

        if (b != null &&
                b.isActive && b.isVisible && b.isSelected) {

            if (scrollOffset < maxScroll) {
                scrollOffset += deltaTime * SCROLL_SPEED / 10;
                if (scrollOffset > maxScroll) {
                    scrollOffset = maxScroll;
                }
            } else {
                b.setVisible(false);
                b.setSelect(false);
            }
        }
    }

    public void draw() {
        int fontHeight = ApplicationData.getFontByID(fontID).getFontHeight();

        // Items start one font height below the top of the area. Headers are drawn relative to the
        // same baseline.
        int itemsBaselineY = positionY + fontHeight;

        //if there is no scrollBar needed, that means that
        //the list neds to be centered pe Y
        int numItems = getColumn(0).items.size();
        showScrollbars = (numItems * fontHeight > height);

        //if the number of elements doesn't elapsed the visible area
        // ==> the ekements should be centered pe Y
        if (!showScrollbars) {
            currentItem = 0;

            int allItemsHeight = numItems * fontHeight;
            // When all rows fit, they are centered vertically in the area.
            itemsBaselineY = positionY + (height - allItemsHeight) / 2;

            //hide UP button
            UIButton b = findByID(UP_ARROW_ID);
            if (b != null)
                b.setVisible(false);

            //hide DOWN button
            b = findByID(DOWN_ARROW_ID);
            if (b != null)
                b.setVisible(false);

        } else {
            //current item follows the scroll offset
            int previousItem = currentItem;
            currentItem = (scrollOffset / ApplicationData.getFontByID(fontID).getFontHeight());
            if (currentItem != previousItem) currentItemChanged(previousItem, currentItem);
        }

        // draw headers
        if (showHeaders == true) {
            int xx = positionX;
            for (int cc = 0; cc < columns.size(); cc++) {
                UIListColumn column = getColumn(cc);
                // Column widths are percentages of the list width, and the 4 pixel gap is added on
                // top. Width 200 with a 50% column gives 100, and the next column starts 104 to
                // the right.
                int _width = (width * column.width) / 100;
                if (column.alignment == 1) {
                    // headers needs one string per column whenever showHeaders is set.
                    Utils.drawString((String)headers.elementAt(cc),
                            xx + _width/2, itemsBaselineY + Platform.TABLE_HEADER_OFFSET,
                            33, fontID);
                } else {
                    Utils.drawString((String)headers.elementAt(cc), xx,
                            itemsBaselineY + Platform.TABLE_HEADER_OFFSET,
                            36, fontID);
                }

                xx += _width;
                xx += COLUMN_SEPARATOR_WIDTH;
            }
        }

        // clip rect from the first row down to the bottom of the area
        Graphic2D.ClipRectX(positionX, itemsBaselineY, width, positionY + height - itemsBaselineY);

        // draw each item of every column
        for (int i = 0; i < numItems; i++) {
            // current row index
            int itemIndex = i;
            // draw list items from first to last
            int xx = positionX;

            int yPosition = i * fontHeight + itemsBaselineY - scrollOffset;

            // background stripe on every second row
            if (i % 2 == 0) {
                // Even rows get a stripe 90% of the row height, e.g. 18 of 20 pixels.
                Graphic2D.SetColor(-2842620);
                Graphic2D.FillRect(positionX, yPosition, width, (fontHeight * 9) / 10);
            }

            for (int cc = 0; cc < columns.size(); cc++) {
                UIListColumn column = getColumn(cc);

                // item length
                int _width = (width * column.width) / 100;

                // Every column must hold at least as many items as column 0, or this lookup
                // throws.
                UIListItem item = (UIListItem)column.items.elementAt(itemIndex);

                // draw item
                if (item.isVisible()) {
                    item.draw(xx, yPosition, _width, fontHeight,
                              column.alignment);
                }

                // go to the next item
                xx += COLUMN_SEPARATOR_WIDTH + _width;
            }
        }
        // restore clip rect
        Graphic2D.ClipRectX(0, 0, UIScreen.ScreenWidth, UIScreen.ScreenHeight);
    }

    // Clear all items from this list
    public void clearList() {
        for (int i = 0; i < columns.size(); i++) {
            getColumn(i).empty();
        }
    }

    public void append(String newItem) {
        append(newItem, null);
    }

    public void append(String newItem, int columnID) {
        append(newItem, null, columnID);
    }

    public void append(String newItem, CGTexture img) {
        getColumn(0).items.addElement(new UIListTextItem(newItem));
    }

    public void append(String newItem, CGTexture img, int columnID) {
        getColumn(columnID).items.addElement(new UIListTextItem(newItem));
    }

    public boolean selectUpAction() {
        // Marking an arrow selected makes onUpdate scroll in that direction until the limit
        // releases it.
        UIButton b = findByID(UP_ARROW_ID);
        if (b != null) b.setSelect(true);

        return true;
    }

    public boolean onUpAction()
    {
        return true;
    }

    public boolean selectDownAction() {
        UIButton b = findByID(DOWN_ARROW_ID);
        if (b != null) b.setSelect(true);

        return true;
    }

    public boolean onDownAction()
    {
        return true;
    }

    public boolean onFireAction() {
        // currentItem is derived from the scroll offset in draw.
        if (currentItem != -1) currentItemSelected(currentItem);

        return true;
    }

    //--------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------

    /**
     * Draws textbox background (currently nothing).
     *
     * @param w - width of textBox to be drawn
     * @param h - height of textBox to be drawn
     */
    private void drawTextBoxBackground(int w, int h) {
    }

    //--------------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------------
    public void setCenterMode(int mode) {
        centerMode = mode;
    }

    //--------------------------------------------------------------------------
    // Public abstract methods
    //--------------------------------------------------------------------------
    // If the active item in list is changed, this function is called.
    public abstract void currentItemChanged(int oldItem, int newItem);

    // Method called when user pushed 'select' button and list had focus.
    public abstract void currentItemSelected(int currentItem);
}
