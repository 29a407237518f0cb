package unnamed;

final class QueryThread extends Thread {
	private final TrainQueryForm2 screen;
	private final String trainNumber;
	private final String date;

	QueryThread(TrainQueryForm2 screen, String trainNumber, String date) {
		this.screen = screen;
		this.trainNumber = trainNumber;
		this.date = date;
	}

	/**
	 * Runs off the UI thread; any exception becomes an error alert that returns to the form.
	 */
	public final void run() {
		try {
			TrainQueryForm2.runQuery(screen, trainNumber, date);
		} catch (Exception e) {
			Navigator.getInstance().showAlert("错误", e.getMessage(), screen);
		}
	}
}
