package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class StationCheckListener implements CommandListener {
    private final boolean isStart;
    private final TrainQueryForm screen;

    StationCheckListener(TrainQueryForm screen, boolean isStart) {
        this.screen = screen;
        this.isStart = isStart;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == TrainQueryForm.getConfirmCommand(this.screen)) {
            // When isStart is true the typed name goes into the start field, otherwise the end
            // field; both paths return to the form.
            if (this.isStart) {
                TrainQueryForm.getStartField(this.screen).setString(Messages.inputText);
            } else {
                TrainQueryForm.getEndField(this.screen).setString(Messages.inputText);
            }
        }

        Navigator.getInstance().show(this.screen);
    }
}
