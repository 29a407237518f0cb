package unnamed;

final class CheckedCallback implements Callback {
    private final boolean checked;
    private final TrainQueryForm screen;

    CheckedCallback(TrainQueryForm form, boolean checked) {
        this.screen = form;
        this.checked = checked;
    }

    public final void onSelected() {
        // Same copying rule as StationCheckListener, but triggered by a tapped candidate instead of
        // a command.
        if (this.checked) {
            TrainQueryForm.getStartField(this.screen).setString(Messages.inputText);
        } else {
            TrainQueryForm.getEndField(this.screen).setString(Messages.inputText);
        }

        Navigator.getInstance().show(this.screen);
    }
}
