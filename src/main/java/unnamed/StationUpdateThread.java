package unnamed;

/**
 * Carries a station name chosen in the listener and shows its results off the UI thread.
 */
final class StationUpdateThread extends Thread {

    private final TimetableResultListener owner;
    private final String station;

    StationUpdateThread(TimetableResultListener listener, String s) {
        owner = listener;
        station = s;
    }

    public final void run() {
        ((QueryForm) TimetableResultListener.getParent(owner)).showResults(station);
    }
}
