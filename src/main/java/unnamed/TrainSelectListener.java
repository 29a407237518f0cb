/*
 * Callback that copies Messages.inputText into the form's station field and shows the form.
 */
package unnamed;

final class TrainSelectListener implements Callback {
	private final StationQueryForm form;

	TrainSelectListener(StationQueryForm form) {
		this.form = form;
	}

	public final void onSelected() {
		StationQueryForm.getStationField(this.form).setString(Messages.inputText);
		Navigator.getInstance().show(this.form);
	}
}
