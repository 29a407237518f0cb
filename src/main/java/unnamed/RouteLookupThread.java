package unnamed;

/**
 * Runs the route search for one train type on its own thread, off the UI thread.
 */
final class RouteLookupThread extends Thread {
    private final String type;
    private final RouteQuery screen;

    RouteLookupThread(final RouteQuery currentScreen, final String trainType) {
        screen = currentScreen;
        type = trainType;
    }

    public final void run() {
        RouteQuery.getScreen(screen).search(RouteQuery.getStartName(screen), RouteQuery.getEndName(screen), type);
    }
}
