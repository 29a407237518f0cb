/*
 * On the command labelled "确定", copies the editor's static inputText into the station query form's
 * station field; every command, that one included, then switches back to the form.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class StationListListener implements CommandListener {
	private final StationQueryForm form;

	StationListListener(StationQueryForm form) {
		this.form = form;
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command.getLabel().equals("确定")) {
			StationQueryForm.getStationField(this.form).setString(Messages.inputText);
		}
		Navigator.getInstance().show(this.form);
	}
}
