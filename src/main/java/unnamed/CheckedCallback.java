package unnamed;

final class CheckedCallback implements Callback {
    private final boolean isStart;
    private final TrainQueryForm screen;

    CheckedCallback(TrainQueryForm form, boolean isStart) {
        this.screen = form;
        this.isStart = isStart;
    }

    public final void onSelected() {
        // Same copying rule as StationCheckListener, but triggered by a tapped candidate instead of
        // a command.
        if (this.isStart) {
            TrainQueryForm.getStartField(this.screen).setString(Messages.inputText);
        } else {
            TrainQueryForm.getEndField(this.screen).setString(Messages.inputText);
        }

        Navigator.getInstance().show(this.screen);
    }
}
