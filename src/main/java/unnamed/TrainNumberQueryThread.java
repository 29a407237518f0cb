/*
 * Runs a timetable lookup for one station on its own thread, on the object returned by
 * CommandHandler.getOwner. An exception becomes an error alert that returns to that same object.
 */
package unnamed;

final class TrainNumberQueryThread extends Thread {
    private final String station;
    private final CommandHandler controller;

    TrainNumberQueryThread(CommandHandler handler, String station) {
        this.controller = handler;
        this.station = station;
    }

    public final void run() {
        try {
            CommandHandler.getOwner(this.controller).showStationTimetable(this.station);
        } catch (Exception e) {
            Navigator.getInstance().showAlert("错误", e.getMessage(), CommandHandler.getOwner(this.controller));
        }
    }
}
