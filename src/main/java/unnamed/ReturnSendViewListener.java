/*
 * Handles the result list's commands by comparing label text. 返回 goes back to the form, 发短信 sends
 * the form's resultList, and 查看 shows the waiting page and starts a TrainPickThread, which reaches
 * the form through getScreen. Any other label does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ReturnSendViewListener implements CommandListener {
    private final TrainQueryForm screen;

    ReturnSendViewListener(TrainQueryForm form) {
        this.screen = form;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("返回")) {
            Navigator.getInstance().show(this.screen);
        } else if (command.getLabel().equals("发短信")) {
            Navigator.getInstance().sendMessage(this.screen.resultList);
        } else if (command.getLabel().equals("查看")) {
            Navigator.getInstance().showPage("正在查询中... ...");
            TrainPickThread background = new TrainPickThread(this);
            background.start();
        }
    }

    static TrainQueryForm getScreen(ReturnSendViewListener handler) {
        return handler.screen;
    }
}
