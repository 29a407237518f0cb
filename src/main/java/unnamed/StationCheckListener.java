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
            // When checked is true the typed name goes into the start field, otherwise the end
            // field; both paths return to the form.
            if (this.checked) {
                TrainQueryForm.getStartField(this.screen).setString(Messages.inputText);
            } else {
                TrainQueryForm.getEndField(this.screen).setString(Messages.inputText);
            }
        }

        Navigator.getInstance().show(this.screen);
    }
}
