package unnamed;

/**
 * Runs the two-leg search through the chosen transfer station on its own thread, off the UI
 * thread.
 */
final class RouteLookupThread extends Thread {
    private final String transfer;
    private final RouteQueryListener owner;

    RouteLookupThread(final RouteQueryListener listener, final String transferName) {
        owner = listener;
        transfer = transferName;
    }

    public final void run() {
        RouteQueryListener.getScreen(owner).showTransferResults(RouteQueryListener.getStartName(owner), RouteQueryListener.getEndName(owner), transfer);
    }
}
