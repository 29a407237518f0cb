/*
 * Handles commands on the form's resultList. 发短信 sends the list and 取消 returns to the form. Any
 * other label shows the waiting page and starts a StationPickThread, which reaches the form
 * through getScreen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class TransferResultListener implements CommandListener {
    private final TrainQueryForm screen;

    TransferResultListener(TrainQueryForm screen) {
        this.screen = screen;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Send-message is tested first; every other label but cancel starts the lookup.
        if (command.getLabel().equals("发短信")) {
            Navigator.getInstance().sendMessage(this.screen.resultList);
        } else if (!command.getLabel().equalsIgnoreCase("取消")) {
            Navigator.getInstance().showPage("正在查询中... ...");
            StationPickThread worker = new StationPickThread(this);
            worker.start();
        } else {
            Navigator.getInstance().show(this.screen);
        }
    }

    static TrainQueryForm getScreen(TransferResultListener listener) {
        return listener.screen;
    }
}
