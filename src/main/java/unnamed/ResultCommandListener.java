package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Listens to "返回", "发短信" and "查看" on a query form's result list.
 */
final class ResultCommandListener implements CommandListener {
    private final QueryForm owner;

    ResultCommandListener(QueryForm owner) {
        this.owner = owner;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Commands are told apart by label, so these strings must equal the labels the result list
        // was given.
        if (command.getLabel().equals("返回")) {
            Navigator.getInstance().show(owner);
        } else if (command.getLabel().equals("发短信")) {
            Navigator.getInstance().sendMessage(owner.resultList);
        } else if (command.getLabel().equals("查看")) {
            // The busy page stays up until the route thread shows a list or an alert.
            Navigator.getInstance().showPage("正在查询中... ...");
            // Column 0 of the selected row names the train to show.
            new TrainRouteThread(this, ((ResultList) displayable).getSelectedItem().getLabel(0)).start();
        }
    }

    static QueryForm getOwner(ResultCommandListener listener) {
        return listener.owner;
    }
}
