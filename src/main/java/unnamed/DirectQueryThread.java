/*
 * Runs the direct station-to-station query for a TrainQueryForm on its own thread, using the
 * start, end and date it was built with.
 */
package unnamed;

final class DirectQueryThread extends Thread {
    private final String startName;
    private final TrainQueryForm screen;
    private final String date;
    private final String endName;

    DirectQueryThread(TrainQueryForm screen, String startName, String endName, String date) {
        this.screen = screen;
        this.startName = startName;
        this.endName = endName;
        this.date = date;
    }

    public final void run() {
        try {
            TrainQueryForm.runDirectQuery(this.screen, this.startName, this.endName, this.date);
        } catch (Exception e) {
            // Any failure becomes an alert whose text is the exception message and which returns
            // to the form.
            Navigator.getInstance().showAlert("错误", e.getMessage(), this.screen);
            e.printStackTrace();
        }
    }
}
