package unnamed;

/**
 * Runs on its own thread so the command callback does not block while results are built.
 */
final class StationPickThread extends Thread {

    private final TransferResultListener owner;

    StationPickThread(TransferResultListener listener) {
        owner = listener;
    }

    public final void run() {
        // The label in column 0 of the selected row is the key passed to showResults.
        ColoredTable row = TransferResultListener.getScreen(owner).resultList.getSelectedItem();
        TransferResultListener.getScreen(owner).showResults(row.getLabel(0));
    }
}
