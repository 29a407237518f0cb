package unnamed;

final class TrainNumberQueryThread extends Thread {
    private final String trainNumber;
    private final CommandHandler controller;

    TrainNumberQueryThread(CommandHandler handler, String trainNumber) {
        this.controller = handler;
        this.trainNumber = trainNumber;
    }

    public final void run() {
        try {
            // Errors from the search are shown as an alert over the owner screen rather than
            // propagated off the thread.
            CommandHandler.getOwner(this.controller).fuzzySearch(this.trainNumber);
        } catch (Exception e) {
            Navigator.getInstance().showAlert("错误", e.getMessage(), CommandHandler.getOwner(this.controller));
        }
    }
}
