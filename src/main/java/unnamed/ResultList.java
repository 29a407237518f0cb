/*
 * Draws a table of rows on a Canvas, with a title line, a header row, row backgrounds and text,
 * scroll bars and a footer clock. Column widths are kept in the values of the header ColoredTable
 * passed to setTable: each starts as its label width plus 8 and is raised to the configured
 * minimum. Each added row stores its own natural text widths, and getCellText compares these with
 * the header widths to shorten text. Key presses and pointer gestures change selectedRow, topRow
 * and leftColumn, and paint reads them. Column 0 is always drawn, followed by columns from
 * leftColumn + 1; paint reads table, so setTable must come before the first paint.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//查询结果列表
public final class ResultList extends Canvas {
    /**
     * Replaced in the constructor by font height plus padding; data rows start two rows down,
     * below the title and header lines.
     */
    private int rowHeight = 20;//行的高度
    /**
     * RGB of the header band and the bottom strips.
     */
    private static final int[] headerColor = {206, 223, 239};
    private static final int[] scrollColor = {37, 77, 102};
    private String title; //列表的标题文字
    /**
     * Static, so all instances share it; the constructor, paint and sizeChanged refresh it.
     */
    private static int screenWidth = 220; //屏幕的宽度
    private static int screenHeight = 180;  //屏幕的高度
    /**
     * Sum of the header column widths; it enables the horizontal bar and sets the length of that
     * bar's thumb.
     */
    private int totalWidth = 0; //所有列宽度的总和
    /**
     * Set in addItem and not cleared again in this class.
     */
    private boolean hasVerticalScroll = false; //是否在垂直方向支持滚动
    private boolean hasHorizontalScroll = false; //是否在水平方向支持滚动
    private int scrollBarWidth = 4; //滚动条的宽度 ，超出屏幕尺寸时滚动条的尺寸
    /**
     * Starts at 12 and is recomputed near the end of each paint, so the row layout in any paint
     * uses the value from the paint before it.
     */
    private int footerHeight = 12;
    private int selectedRow = 0; //当前选中的行
    /**
     * Lets pointerReleased tell a second tap on the same row from the first.
     */
    private int previousRow = 0;
    private int topRow = 0;         //屏幕第1行对应的列表数据的行号（从0开始计算）
    private int leftColumn = 0;     //屏幕上最左边的列号（从0开始计算）
    private int padding = 4;
    private int textOffset = 4;
    private Font font;              //屏幕上的字体
    private int minColumnWidth = 10;
    /**
     * Header row; its labels are the column titles and its values are the column widths in pixels.
     */
    private ColoredTable table;
    private Vector items;
    private CommandListener commandListener = null;
    /**
     * Position of the last press, moved after each drag that scrolls.
     */
    private int pointerStartX = 0;
    private int pointerStartY = 0;
    private boolean dragging = false;

    public final void setTitle(final String s) {
        title = s;
        repaint();
    }

    public final String getTitle() {
        return title;
    }

    /**
     * 设置列的最小宽度，必须>0
     * @param width int
     */
    public final void setMinColumnWidth(final int width) {
        // Undoes signed-byte storage; for example, -56 becomes 200. Values above 255 are not
        // limited here.
        minColumnWidth = width;
        while (minColumnWidth < 0) {
            minColumnWidth += 256;
        }
    }

    /**
     * 设置每列的宽度
     * @param item ColoredTable
     */
    private void initColumnWidths(final ColoredTable item) {
        if (item == null) {
            System.out.println("LLTTable.initColWidth item is null");
            return;
        }
        // Each width is the label's pixel width in the list font plus 8, and it replaces the
        // item's previous values.
        int[] tempWidth = new int[item.size()];
        for (int i = 0; i < item.size(); i++) {
            tempWidth[i] = font.stringWidth(item.getLabel(i)) + 8;
        }
        item.setValues(tempWidth);
    }

    public final void setTable(final ColoredTable tab) {
        table = tab;
        initColumnWidths(table);
        // Only the header widths are raised to the minimum; the rows keep their natural widths so
        // getCellText can detect overflow.
        for (int i = 0; i < table.size(); i++) {
            if (table.getValue(i) < minColumnWidth) {
                table.setValue(i, minColumnWidth);
            }
        }
        totalWidth = table.sum();
        // For example, widths 60, 60, 80 and 40 sum to 240, which is more than the default 220, so
        // the horizontal bar is shown.
        if (totalWidth > screenWidth) {
            hasHorizontalScroll = true;
        }
        repaint();
    }

    public final void addItem(final ColoredTable item) {
        if (item == null) {
            System.out.println("LLTTable.addItem item is null");
            return;
        }
        initColumnWidths(item);
        items.addElement(item);

        // The rows plus the title and header lines are compared with the height; with rowHeight 20
        // and height 180, 8 rows give 200 > 180, but 7 rows give exactly 180, which is not enough.
        if (items.size() * rowHeight + 2 * rowHeight > screenHeight) {
            hasVerticalScroll = true;
        }
        this.repaint();
    }

    public ResultList(final boolean fullScreen) {
        setFullScreenMode(fullScreen);
        items = new Vector();
        screenWidth = getWidth();
        screenHeight = getHeight();
        //设置列表的字体
        int fontSize = Font.SIZE_SMALL;
        // Codes 0–2 map to small, medium and large; any other code keeps small. The face switch
        // below follows the same pattern.
        switch (AppConfig.getInstance().getFontSize()) {
            case 0:
                fontSize = Font.SIZE_SMALL;
                break;
            case 1:
                fontSize = Font.SIZE_MEDIUM;
                break;
            case 2:
                fontSize = Font.SIZE_LARGE;
                break;
        }
        int fontFace = Font.FACE_SYSTEM;
        switch (AppConfig.getInstance().getFontFace()) {
            case 0:
                fontFace = Font.FACE_SYSTEM;
                break;
            case 1:
                fontFace = Font.FACE_MONOSPACE;
                break;
            case 2:
                fontFace = Font.FACE_PROPORTIONAL;
                break;
        }
        font = Font.getFont(fontFace, Font.STYLE_PLAIN, fontSize);
        rowHeight = font.getHeight() + padding;
        minColumnWidth = AppConfig.getInstance().getMinColumnWidth();
    }

    protected final void paint(final Graphics g) {
        if (items.size() < 0) {
            return;
        }
        screenWidth = getWidth();
        screenHeight = getHeight();
        int textX = 0, textY = 0;
        g.setFont(font);
        textX = 0;
        textY = 0;
        int oldColor = g.getColor();
        g.setColor(230, 230, 230);
        g.fillRect(textX, textY, screenWidth, screenHeight);
        // The first pass fills only the cell backgrounds; the text comes in a second pass, so a
        // later fill never covers earlier text.
        for (int i = topRow; i < items.size(); i++) {
            ColoredTable item = (ColoredTable) items.elementAt(i);
            g.setColor(item.getBackground());
            // The selected row is filled with the item's foreground colour, or with a fixed blue
            // when that value is 255.
            if (i == selectedRow) {
                if (item.getForeground() != 255) {
                    g.setColor(item.getForeground());
                } else {
                    g.setColor(100, 149, 237);
                }
            }
            // Row i sits (i - topRow + 2) rows down, plus 1 pixel; with topRow 3 and rowHeight 20,
            // row 3 starts at y 41.
            textY = ((i + 2 - topRow) * rowHeight) + 1;
            // The loop stops once a row starts a full row below the footer's top; with height 180
            // and footer 12 that happens at y 188. The footer, painted last, covers any overlap.
            if (textY - rowHeight >= screenHeight - footerHeight) {
                break;
            }
            if (textY < 0 && textY > screenHeight - footerHeight) {
                continue;
            }
            textX = 0;
            // Each cell is 1 pixel narrower than its column, which leaves a 1-pixel gap between
            // cells as the grid line.
            g.fillRect(textX, textY, table.getValue(0) - 1, rowHeight - 1);
            textX += table.getValue(0);
            for (int j = leftColumn + 1; j < table.size(); j++) {
                g.fillRect(textX, textY, table.getValue(j) - 1, rowHeight - 1);
                textX += table.getValue(j);
            }
        }
        g.setColor(oldColor);
        g.setFont(font);
        for (int i = topRow; i < items.size(); i++) {
            if (textY < 0 && textY > screenHeight) {
                continue;
            }

            textY = ((i + 2 - topRow) * rowHeight) + 1;
            if (textY - rowHeight >= screenHeight - footerHeight) {
                break;
            }
            textX = 0;
            ColoredTable item = (ColoredTable) items.elementAt(i);
            g.setColor(item.getForeground());
            if (i == selectedRow) {
                // Text in the selected row is white so it shows against the selection fill.
                g.setColor(255, 255, 255);
            }
            g.drawString(getCellText(item, 0), textX + table.getValue(0) / 2, textY + textOffset, Graphics.HCENTER | Graphics.TOP);
            textX += table.getValue(0);
            // The loop stops once a column starts past the right edge.
            for (int j = leftColumn + 1; j < table.size() && textX < screenWidth; j++) {
                g.drawString(getCellText(item, j), textX + table.getValue(j) / 2, textY + textOffset, Graphics.HCENTER | Graphics.TOP);
                textX += table.getValue(j);
            }
        }

        //画标题和表头
        g.setColor(0xffffff);
        g.setColor(headerColor[0], headerColor[1], headerColor[2]);
        // Covers the title line and the header row (2 × rowHeight); it is painted after the rows.
        g.fillRect(0, 0, screenWidth, rowHeight << 1);
        textX = 0;
        textY = 0;
        g.setColor(0xffffff);
        // White lines along the top and left edges and gray lines along the bottom and right edges
        // outline the header cells.
        g.drawLine(textX, textY, screenWidth, textY);
        g.drawLine(textX, rowHeight, screenWidth, rowHeight);
        g.drawLine(1, textY, 1, (rowHeight << 1));
        g.drawLine(1, rowHeight, 1, (rowHeight << 1));
        textX += table.getValue(0);
        for (int j = leftColumn + 1; j < table.size() && (textX + 1) < screenWidth; j++) {
            g.drawLine(textX + 1, rowHeight, textX + 1, (rowHeight << 1));
            textX += table.getValue(j);
        }
        g.setColor(0x808080);
        g.drawLine(0, (rowHeight << 1) - 1, screenWidth, (rowHeight << 1) - 1);
        g.drawLine(0, rowHeight - 1, screenWidth, rowHeight - 1);
        textX = 0;
        g.drawLine(table.getValue(0) - 1, rowHeight + 1, table.getValue(0) - 1, (rowHeight << 1) - 1);
        textX += table.getValue(0);
        // The gray separator goes at each column's right edge and stops at the first one past the
        // screen.
        for (int j = leftColumn + 1; j < table.size(); j++) {
            textX += table.getValue(j);
            if ((textX - 1) >= screenWidth) {
                break;
            }
            g.drawLine(textX - 1, rowHeight + 1, textX - 1, (rowHeight << 1) - 1);
        }
        g.setColor(0x0a0a0a);
        g.setFont(font);
        g.drawString(title, screenWidth / 2, textOffset, Graphics.HCENTER | Graphics.TOP);
        textX = 0;
        g.drawString(table.getLabel(0), textX + table.getValue(0) / 2, rowHeight + textOffset, Graphics.HCENTER | Graphics.TOP);
        textX += table.getValue(0);
        for (int j = leftColumn + 1; j < table.size() && textX < screenWidth; j++) {
            g.drawString(table.getLabel(j), textX + table.getValue(j) / 2, rowHeight + textOffset, Graphics.HCENTER | Graphics.TOP);
            textX += table.getValue(j);
        }
        //绘制最右边盖住表格线的竖线
        g.setColor(0x808080);
        g.drawLine(screenWidth - 1, 1, screenWidth - 1, (rowHeight << 1) - 1);

        g.setColor(headerColor[0], headerColor[1], headerColor[2]);
        // The 2-pixel bottom strip stops short of the vertical bar when that bar is shown.
        if (hasVerticalScroll) {
            g.fillRect(0, screenHeight - 2, (screenWidth - scrollBarWidth), 2);
        } else {
            g.fillRect(0, screenHeight - 2, (screenWidth), 2);
        }

        if (hasVerticalScroll) {
            int xLeft = screenWidth - scrollBarWidth - 1; //滚动条的起始横坐标
            int yLeft = 2 * rowHeight; //滚动条的起始纵坐标
            int yRight = screenHeight - scrollBarWidth - footerHeight;
            g.setColor(220, 220, 220);
            g.fillRect(xLeft, yLeft + 1, xLeft, yRight);

            // Rows that fit between the header and the footer; with height 180, rowHeight 20 and
            // footer 12, that is 128 / 20 = 6.
            int viewRowNum = (screenHeight - 2 * rowHeight - footerHeight) / rowHeight;
            // The thumb length is the track squared divided by the content height, at least 8;
            // with 20 rows that is 128 × 128 / 400 = 40. items is never empty here, because only
            // addItem sets the flag.
            int scrollSegLen = (screenHeight - 2 * rowHeight - footerHeight) * (screenHeight - 2 * rowHeight - footerHeight) / (items.size() * rowHeight);
            if (scrollSegLen < 8) {
                scrollSegLen = 8;
            }
            // The thumb position is proportional to topRow; with topRow 5 of 20 rows it is 5 × 128
            // / 20 = 32.
            int startY = topRow * (screenHeight - 2 * rowHeight - footerHeight) / items.size();
            // On the last page the thumb is pinned so it ends at the footer; with the numbers
            // above, startY is 180 - 40 - 12 - 40 = 88, and the thumb ends at y 168.
            if (topRow == items.size() - viewRowNum) {
                startY = screenHeight - scrollSegLen - footerHeight - yLeft;
            }
            g.setColor(scrollColor[0], scrollColor[1], scrollColor[2]);
            g.fillRect(xLeft, yLeft + startY, scrollBarWidth, scrollSegLen);
            g.setColor(255, 255, 255);
            g.fillRect(xLeft, yLeft + startY, scrollBarWidth, 1);
            g.fillRect(xLeft, yLeft + startY, 1, scrollSegLen);
            g.setColor(128, 128, 128);
            g.fillRect(screenWidth - 1, yLeft + startY, 1, scrollSegLen);
            g.fillRect(xLeft, yLeft + startY + scrollSegLen, scrollBarWidth, 1);
        }

        if (hasHorizontalScroll) {
            int xLeft = 1; //滚动条的起始横坐标
            int yLeft = screenHeight - scrollBarWidth - 1;
            g.setColor(220, 220, 220);
            g.fillRect(xLeft, yLeft - footerHeight, screenWidth, scrollBarWidth);
            // Position comes from the column index; with width 220, leftColumn 2 and 9 columns,
            // startX is 48.
            int startX = screenWidth * leftColumn / (table.size());
            // The length scales with how much of the total width fits, less 10; with totalWidth
            // 400 it is 216 × 216 / 400 - 10 = 106.
            int scrollSegLen = (screenWidth - scrollBarWidth) * (screenWidth - scrollBarWidth) / (totalWidth) - 10;
            if (scrollSegLen < 8) {
                scrollSegLen = 8;
            }
            // Pulls the thumb back so it stays on screen; for example, startX 150 becomes 220 -
            // 106 - 4 - 2 = 108.
            if (startX + 1 + scrollSegLen + scrollBarWidth + 1 > screenWidth) {
                startX = screenWidth - scrollSegLen - scrollBarWidth - 1 - 1;
            }
            g.setColor(scrollColor[0], scrollColor[1], scrollColor[2]);
            g.fillRect(startX + 1, screenHeight - scrollBarWidth - footerHeight, scrollSegLen, scrollBarWidth);
            g.setColor(255, 255, 255);
            g.fillRect(startX + 1, screenHeight - scrollBarWidth - 1 - footerHeight, scrollSegLen, 1);
            g.fillRect(startX + xLeft, screenHeight - scrollBarWidth - 1 - footerHeight, 1, scrollBarWidth);
            g.fillRect(screenWidth - scrollBarWidth - 1, screenHeight - scrollBarWidth - footerHeight, 1, scrollBarWidth);
            g.fillRect(screenWidth - scrollBarWidth - 1, screenHeight - scrollBarWidth - 1 - footerHeight, scrollBarWidth, 1);
            g.setColor(128, 128, 128);
            g.fillRect(xLeft, screenHeight - 1 - footerHeight, screenWidth, 1);
            g.fillRect(startX + scrollSegLen + 1, screenHeight - scrollBarWidth - footerHeight, 1, scrollBarWidth);
        }

        // The footer always uses the small system font, whatever the list font is.
        Font newFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        footerHeight = newFont.getHeight() + 2;
        g.setColor(220, 220, 220);
        g.fillRect(1, (screenHeight - footerHeight - 1), screenWidth, footerHeight);
        g.setColor(headerColor[0], headerColor[1], headerColor[2]);
        g.fillRect(1, (screenHeight - footerHeight), screenWidth, footerHeight);

        int timeColor = 0x0000ff;
        g.setColor(timeColor);
        Font oldFont = g.getFont();
        g.setFont(newFont);
        Calendar c = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();
        Date d = new Date(currentTime);
        c.setTime(d);
        String timeStr = "";
        // Hours and minutes are zero-padded to two digits, so 9:05 shows as "09:05".
        if (c.get(Calendar.HOUR_OF_DAY) < 10) {
            timeStr += "0";
        }
        timeStr += c.get(Calendar.HOUR_OF_DAY) + ":";
        if (c.get(Calendar.MINUTE) < 10) {
            timeStr += "0";
        }
        timeStr += c.get(Calendar.MINUTE);
        g.drawString(timeStr, screenWidth / 2, screenHeight - newFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.setFont(oldFont);
        g.setColor(255, 255, 255);
        g.fillRect(1, (screenHeight - footerHeight - 1), screenWidth, 1);
        g.setColor(128, 128, 128);
        g.fillRect(1, screenHeight - 1, screenWidth, 1);
        g.fillRect(screenWidth - 1, (screenHeight - footerHeight), 1, footerHeight);
    }

    /**
     * Only text longer than 5 characters whose natural width exceeds the column is cut. The prefix
     * grows until prefix plus "..." reaches the column width or the prefix is the whole text, then
     * drops 3 characters. left starts at 4, so at least 1 character is kept.
     */
    private String getCellText(ColoredTable item, int index) {
        String text = item.getLabel(index);
        int colWidth = table.getValue(index);
        // item.getValue holds the text's own width plus 8 from initColumnWidths, and
        // table.getValue holds the header column width after the minimum was applied.
        if (item.getValue(index) > colWidth && text.length() > 5) {
            int left = 4;
            String cellText = text.substring(0, left) + "...";
            while (font.stringWidth(cellText) < colWidth && left < text.length()) {
                cellText = item.getLabel(index).substring(0, left++) + "...";
            }
            cellText = item.getLabel(index).substring(0, left - 3) + "...";
            text = cellText;
        }
        return text;
    }

    protected final void keyPressed(final int keyCode) {
        int action = getGameAction(keyCode);
        switch (action) {
            case Canvas.LEFT: //左光标键
                scrollLeft();
                break;
            case Canvas.RIGHT: //右光标键
                scrollRight();
                break;
            case Canvas.UP: //上光标键
                // Moving up from the first row wraps to the last row and scrolls to show it; with
                // 20 rows, height 180 and rowHeight 20, topRow becomes 20 - 7 + 1 = 14.
                previousRow = selectedRow;
                selectedRow--;
                if (selectedRow < 0) {
                    selectedRow = items.size() - 1;
                    topRow = items.size() - (screenHeight - 2 * rowHeight) / rowHeight + 1;
                }
                if (selectedRow < 0) {
                    selectedRow = 0;
                }
                if (topRow < 0) {
                    topRow = 0;
                }

                // When the selection reaches the top visible row, the view scrolls up one row so
                // the row above stays in sight.
                if (selectedRow <= topRow) {
                    if (topRow > 0) {
                        topRow--;
                    }
                }
                break;
            case Canvas.DOWN: //下光标键
                previousRow = selectedRow;
                selectedRow++;
                // Moving down from the last row wraps to the first row and to the top of the list.
                if (selectedRow >= items.size()) {
                    selectedRow = 0;
                    topRow = 0;
                }
                // The view scrolls when the row after the selection passes above the footer; with
                // topRow 0, rowHeight 20, height 180 and footer 12, selecting row 5 gives 160 >
                // 149, so topRow becomes 1.
                if ((selectedRow + 3 - topRow) * rowHeight > (screenHeight - rowHeight - footerHeight + 1)) {
                    topRow++;
                }
                break;
            case Canvas.FIRE:
                fireViewCommand();
                break;
            default:
                break;
        }
        // The raw key code is checked separately from the game action above.
        switch (keyCode) {
            case KEY_POUND:
                pageDown();
                break;
            case KEY_STAR:
                pageUp();
                break;
            default:
                break;
        }
        this.repaint();
    }

    /**
     * Sends a synthetic OK command to the listener stored by this class's setCommandListener.
     */
    private void fireViewCommand() {
        if (commandListener != null) {
            commandListener.commandAction(new Command("查看", Command.OK, 1), this);
        }
    }

    /**
     * Holding a key repeats the same move.
     */
    protected final void keyRepeated(final int keyCode) {
        keyPressed(keyCode);
    }

    /**
     * 选中某一行，及翻页处理。
     */
    protected final void pointerReleased(final int x, final int y) {
        // A tap selects the row whose band holds y, with both band edges excluded; tapping the
        // already selected row opens it instead.
        if (!dragging) {
            for (int i = topRow; i < items.size(); i++) {
                if ((y > ((i - topRow + 2) * rowHeight)) &&
                    (y < (i - topRow + 3) * rowHeight) &&
                    y < (screenHeight - footerHeight)) {
                    previousRow = selectedRow;
                    selectedRow = i;
                    if (selectedRow == previousRow) {
                        fireViewCommand();
                    } else {
                        this.repaint();
                    }
                    previousRow = selectedRow;
                    break;
                }
            }
        } else {
            int cx = x - this.pointerStartX;
            int cy = y - this.pointerStartY;
            boolean vertical = false;
            // These four cases hold exactly when |cy| > |cx|, so equal movement in both directions
            // counts as horizontal.
            if ((cx <= 0 && (cy < cx)) ||
                (cx <= 0 && cy > -cx) ||
                (cx >= 0 && cy > cx) ||
                (cx >= 0 && (cy < -cx))) {
                vertical = true;
            }
            boolean repaint = false;
            if (vertical) {
                //垂直方向
                if (cy > 5) { //从上向下拖
                    pageUp();
                    repaint = true;
                } else if (cy < -5) {
                    pageDown();
                    repaint = true;
                }
            } else {
                //水平方向
                if (cx > 5) {
                    scrollLeft();
                    repaint = true;
                } else if (cx < -5) {
                    scrollRight();
                    repaint = true;
                }
            }
            if (repaint) {
                this.pointerStartX = x;
                this.pointerStartY = y;
            }
            this.repaint();
        }
        dragging = false;
    }

    protected final void pointerPressed(final int x, final int y) {
        dragging = false;
        pointerStartX = x;
        pointerStartY = y;
    }

    protected final void pointerDragged(final int x, final int y) {
        // Any drag event, however small, turns the release into a gesture instead of a tap.
        dragging = true;
    }

    private void pageDown() {
        // The page step is (height - footer) / rowHeight - 2; with 180, 12 and 20 that is 6. The
        // view stays put if the new top would be at or past the end, for example topRow 14 with 20
        // rows.
        if (topRow + (screenHeight - footerHeight) / rowHeight - 2 >= items.size()) {
            return;
        }
        topRow += (screenHeight - footerHeight) / rowHeight - 2;
        selectedRow = topRow;
    }

    private void pageUp() {
        // If stepping back a page would reach row 0 or go past it, the view jumps to the top and
        // selects row 0.
        if (topRow - (screenHeight - footerHeight) / rowHeight + 2 <= 0) {
            topRow = 0;
            selectedRow = 0;
            return;
        }
        topRow -= (screenHeight - footerHeight) / rowHeight - 2;
        selectedRow = topRow;
    }

    private void scrollLeft() {
        //从列表的当前状态向左移动
        leftColumn--;
        if (leftColumn < 0) {
            // Moving left from column 0 wraps to the end: starting from the last column, widths
            // are added leftward until they exceed the space beside the bar, then the index steps
            // one column back to the right. With 9 columns of 60 and width 220, the sums are 60,
            // 120, 180 and 240 > 216, so leftColumn ends at 6.
            leftColumn = table.size() - 1;
            int tempTotalWidth = 0;
            while (leftColumn > 0) {
                tempTotalWidth += table.getValue(leftColumn);
                if ((tempTotalWidth) > screenWidth - scrollBarWidth) {
                    leftColumn++;
                    break;
                }
                leftColumn--;
            }
            if (leftColumn >= table.size() - 1) {
                leftColumn = table.size() - 1;
            }
        }
        if (leftColumn < 0) {
            leftColumn = 0;
        }
    }

    private void scrollRight() {
        //从列表的当前状态向右移动
        leftColumn++;
        int textX = 0;
        boolean ready = true;
        // Column 0 is always drawn, so its width is counted first.
        textX += table.getValue(0);
        for (int k = leftColumn; k < table.size(); k++) {
            textX += table.getValue(k);
            if (textX > screenWidth) {
                ready = false;
                break;
            }
        }
        //移动到最后，再向右移动，重新开始
        if (ready) {
            // If everything from leftColumn onward fits, the view wraps back to 0; with columns of
            // 60 and width 220, leftColumn 7 gives 60 + 120 = 180, which fits, so it wraps.
            leftColumn = 0;
        }
        if (leftColumn > table.size() - 1) {
            leftColumn = table.size() - 1;
        }
    }

    public final ColoredTable getSelectedItem() {
        // Returns null when the list has no rows.
        if (items.size() == 0) {
            return null;
        }
        return (ColoredTable) items.elementAt(selectedRow);
    }

    public final int getItemCount() {
        return items.size();
    }

    protected final void sizeChanged(final int w, final int h) {
        // paint rereads the size on every call.
        screenWidth = w;
        screenHeight = h;
    }

    protected final void hideNotify() {
        System.out.println("屏幕被系统遮蔽");
    }

    protected final void showNotify() {
        System.out.println("屏幕显示在屏幕上");
    }

    public final String getHeaderText() {
        // Each label is trimmed and followed by one space.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < table.size(); i++) {
            sb.append(table.getLabel(i).trim());
            sb.append(" ");
        }
        return sb.toString();
    }

    public final String getRowText(final int index) {
        // An index outside the rows gives an empty string; labels are added untrimmed, each
        // followed by a space.
        if (index < 0 || index >= items.size()) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        ColoredTable item = (ColoredTable) items.elementAt(index);
        for (int i = 0; i < table.size(); i++) {
            sb.append(item.getLabel(i));
            sb.append(" ");
        }
        return sb.toString();
    }

    public final void setCommandListener(final CommandListener listener) {
        // Kept here so fireViewCommand can reach the listener, and also passed to Canvas so menu
        // commands reach it.
        commandListener = listener;
        super.setCommandListener(listener);
    }
}
