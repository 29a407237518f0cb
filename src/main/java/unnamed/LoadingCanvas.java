/*
 * Draws a waiting screen around the vertical middle: an optional title, a row of cellCount square
 * cells and an optional message. startTimer schedules a FrameTimerTask every tickPeriod
 * milliseconds. The static accessors let that task read and change currentIndex. paint highlights
 * the cell at currentIndex and the two cells before it.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas extends Canvas {
    private int currentIndex = 0;
    private int cellCount = 9;
    private int tickPeriod = 150;
    private int width;
    private int height;
    private Font font;
    private String message = null;
    private String title = null;
    private Timer timer = null;
    private int cellSize = 8;
    private int offsetX = 8;

    public LoadingCanvas() {
        // Width and height are read once here, and every later paint uses these stored values.
        width = getWidth();
        height = getHeight();
        // The strip spans cellCount cells at a pitch of cellSize*3/2. With 9 cells of 8 px that is
        // 108 px, so a 240 px wide screen gives offsetX = (240 - 108) / 2 = 66.
        offsetX = (width - (cellCount * cellSize) * 3 / 2) / 2;
        font = Font.getDefaultFont();
    }

    public final void startTimer() {
        // The null check means repeated calls create only one timer per canvas.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new FrameTimerTask(this), 0L, tickPeriod);
        }
    }

    public final void setMessage(String text) {
        message = text;
        repaint();
    }

    /**
     * Unlike setMessage this does not repaint, so a new title shows only on the next repaint.
     */
    public final void setTitle(String text) {
        title = text;
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(0, 0, 255);

        if (title != null) {
            // The title is centred above the cell strip.
            graphics.drawString(title, width / 2, height / 2 - font.getHeight() - 2,
                    Graphics.HCENTER | Graphics.TOP);
        }

        // Three cells get the red highlight: currentIndex and the one and two before it. At
        // currentIndex 0 the other two are -1 and -2, so only cell 0 is lit.
        int activeIndex = currentIndex;
        int previousIndex = currentIndex - 1;
        int beforePreviousIndex = previousIndex - 1;

        for (int index = 0; index < cellCount; index++) {
            if (index != activeIndex && index != previousIndex && index != beforePreviousIndex) {
                graphics.setColor(0, 0, 255);
            } else {
                graphics.setColor(255, 113, 113);
                // The highlight is an extra outline drawn one pixel outside the cell on each side.
                graphics.drawRect(offsetX + index * 3 * cellSize / 2 - 1, height / 2 - 1, cellSize + 2, cellSize + 2);
                graphics.setColor(255, 0, 0);
            }

            graphics.drawRect(offsetX + index * 3 * cellSize / 2, height / 2, cellSize, cellSize);
            graphics.setColor(36, 255, 162);
            graphics.fillRect(offsetX + index * 3 * cellSize / 2 + 1, height / 2 + 1, cellSize - 1, cellSize - 1);
        }

        if (message != null) {
            // With a 16 px font and 8 px cells, the BOTTOM anchor puts the text between
            // height/2+10 and height/2+26, just below the strip, which ends at height/2+8.
            graphics.setColor(255, 110, 0);
            // The message is centred under the strip.
            graphics.drawString(message, width / 2, height / 2 + font.getHeight() + 2 + cellSize,
                    Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /**
     * Returns the same value it stores.
     */
    static int setCurrentIndex(LoadingCanvas canvas, int index) {
        canvas.currentIndex = index;
        return index;
    }

    static int getCurrentIndex(LoadingCanvas canvas) {
        return canvas.currentIndex;
    }

    static int getCellCount(LoadingCanvas canvas) {
        return canvas.cellCount;
    }
}
