package unnamed;

/**
 * Carries a station name chosen in the listener and shows its results off the UI thread.
 */
final class StationUpdateThread extends Thread {

    private final ResultCommandListener3 owner;
    private final String station;

    StationUpdateThread(ResultCommandListener3 resultcommandlistener3, String s) {
        owner = resultcommandlistener3;
        station = s;
    }

    public final void run() {
        ((QueryForm) ResultCommandListener3.getParent(owner)).showResults(station);
    }
}
