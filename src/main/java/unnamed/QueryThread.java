package unnamed;

/**
 * Carries one train-number query; a Thread can be started only once, so each query needs a new
 * instance.
 */
final class QueryThread extends Thread {
	private final TrainScheduleQueryForm screen;
	private final String trainNumber;
	private final String date;

	QueryThread(TrainScheduleQueryForm screen, String trainNumber, String date) {
		this.screen = screen;
		this.trainNumber = trainNumber;
		this.date = date;
	}

	/**
	 * Runs off the UI thread; any exception becomes an error alert that returns to the form.
	 */
	public final void run() {
		try {
			TrainScheduleQueryForm.runQuery(screen, trainNumber, date);
		} catch (Exception e) {
			Navigator.getInstance().showAlert("错误", e.getMessage(), screen);
		}
	}
}
