package unnamed;

/**
 * Runs on its own thread so the command callback does not block while results are built.
 */
final class TrainPickThread extends Thread {

    private final ReturnSendViewListener owner;

    TrainPickThread(ReturnSendViewListener listener) {
        owner = listener;
    }

    public final void run() {
        // The label in column 0 of the selected row is the key passed to showResults.
        ColoredTable row = ReturnSendViewListener.getScreen(owner).resultList.getSelectedItem();
        ReturnSendViewListener.getScreen(owner).showResults(row.getLabel(0));
    }
}
