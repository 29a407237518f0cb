package unnamed;

/**
 * Carries the train chosen in the listener and shows its route off the UI thread.
 */
final class StationUpdateThread extends Thread {

    private final TimetableResultListener owner;
    private final String trainName;

    StationUpdateThread(TimetableResultListener listener, String name) {
        owner = listener;
        trainName = name;
    }

    public final void run() {
        TimetableResultListener.getParent(owner).showResults(trainName);
    }
}
