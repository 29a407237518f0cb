package unnamed;

/**
 * Runs on its own thread so the command callback does not block while results are built.
 */
final class StationPickThread extends Thread {

    private final ResultCommandListener2 owner;

    StationPickThread(ResultCommandListener2 resultcommandlistener2) {
        owner = resultcommandlistener2;
    }

    public final void run() {
        // The label in column 0 of the selected row is the key passed to showResults.
        ColoredTable coloredtable = ((QueryForm) ResultCommandListener2.getScreen(owner)).resultList.getSelectedItem();
        ((QueryForm) ResultCommandListener2.getScreen(owner)).showResults(coloredtable.getLabel(0));
    }
}
