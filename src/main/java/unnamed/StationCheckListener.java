package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class StationCheckListener implements CommandListener {
    private final boolean checked;
    private final TrainQueryForm screen;

    StationCheckListener(TrainQueryForm screen, boolean checked) {
        this.screen = screen;
        this.checked = checked;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == TrainQueryForm.getConfirmCommand(this.screen)) {
            // When checked is true the start field is cleared, otherwise the end field; both paths
            // return to the form.
            if (this.checked) {
                TrainQueryForm.getStartField(this.screen).setString(Messages.EMPTY_TEXT);
            } else {
                TrainQueryForm.getEndField(this.screen).setString(Messages.EMPTY_TEXT);
            }
        }

        Navigator.getInstance().show(this.screen);
    }
}
