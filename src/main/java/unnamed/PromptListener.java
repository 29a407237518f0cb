/*
 * Handles the yes/no prompt before a train query. The command labelled "是" shows a waiting page
 * and starts a SearchThread given this listener. Any other command returns to the form. The two
 * strings and the form are fixed at construction and exposed through static package-level
 * accessors.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class PromptListener implements CommandListener {
	private final String firstParam;
	private final String secondParam;

	private final TrainQueryForm form;

	PromptListener(TrainQueryForm form, String firstParam, String secondParam) {
		this.form = form;
		this.firstParam = firstParam;
		this.secondParam = secondParam;
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command.getLabel().equalsIgnoreCase("是")) {
			Navigator.getInstance().showPage("正在查询中... ...");
			(new SearchThread(this)).start();
		} else {
			Navigator.getInstance().show(form);
		}
	}

	static String getFirstParam(PromptListener listener) {
		return listener.firstParam;
	}

	static String getSecondParam(PromptListener listener) {
		return listener.secondParam;
	}

	static TrainQueryForm getForm(PromptListener listener) {
		return listener.form;
	}

}
