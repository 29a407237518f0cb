/*
 * Runs StationQueryForm.runQuery with the form and two strings on its own thread; any exception
 * becomes an alert titled "错误" that returns to the form.
 */
package unnamed;

final class QueryTask extends Thread {
	private final String firstParam;
	private final String secondParam;
	private final StationQueryForm form;

	QueryTask(StationQueryForm form, String firstParam, String secondParam) {
		this.form = form;
		this.firstParam = firstParam;
		this.secondParam = secondParam;
	}

	public final void run() {
		try {
			StationQueryForm.runQuery(form, firstParam, secondParam);
		} catch (Exception e) {
			Navigator.getInstance().showAlert("错误", e.getMessage(), form);
		}
	}
}
