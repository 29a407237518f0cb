package unnamed;

/**
 * Runs the two-leg search through the chosen transfer station on its own thread, off the UI
 * thread.
 */
final class RouteLookupThread extends Thread {
    private final String type;
    private final RouteQueryListener screen;

    RouteLookupThread(final RouteQueryListener currentScreen, final String trainType) {
        screen = currentScreen;
        type = trainType;
    }

    public final void run() {
        RouteQueryListener.getScreen(screen).showDirectResults(RouteQueryListener.getStartName(screen), RouteQueryListener.getEndName(screen), type);
    }
}
