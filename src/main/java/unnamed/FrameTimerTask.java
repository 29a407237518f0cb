package unnamed;

import java.util.TimerTask;

/**
 * Steps the busy page's active cell round the strip on every tick.
 */
final class FrameTimerTask extends TimerTask {
    private final LoadingCanvas canvas;

    FrameTimerTask(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        int next = LoadingCanvas.getCurrentIndex(canvas) + 1;
        // Wraps to 0 after the last cell; with 8 cells, index 7 becomes 0.
        LoadingCanvas.setCurrentIndex(canvas, next % LoadingCanvas.getCellCount(canvas));
        canvas.repaint();
    }
}
