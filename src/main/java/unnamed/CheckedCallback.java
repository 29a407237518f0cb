package unnamed;

final class CheckedCallback implements Callback {
    private final boolean checked;
    private final TrainQueryForm screen;

    CheckedCallback(TrainQueryForm form, boolean checked) {
        this.screen = form;
        this.checked = checked;
    }

    public final void onConfirm() {
        // Same clearing rule as StationCheckListener, but triggered by confirmation instead of a
        // command.
        if (this.checked) {
            TrainQueryForm.getStartField(this.screen).setString(Messages.EMPTY_TEXT);
        } else {
            TrainQueryForm.getEndField(this.screen).setString(Messages.EMPTY_TEXT);
        }

        Navigator.getInstance().show(this.screen);
    }
}
