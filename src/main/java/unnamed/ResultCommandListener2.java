package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ResultCommandListener2 implements CommandListener {
    private final TrainQueryForm screen;

    ResultCommandListener2(TrainQueryForm screen) {
        this.screen = screen;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every label other than cancel starts the lookup, so the send-message test in the else
        // branch is never reached there.
        if (!command.getLabel().equalsIgnoreCase("取消")) {
            Navigator.getInstance().showPage("正在查询中... ...");
            StationPickThread worker = new StationPickThread(this);
            worker.start();
        } else {
            if (command.getLabel().equals("发短信")) {
                Navigator.getInstance().sendMessage(((QueryForm) this.screen).resultList);
            } else {
                Navigator.getInstance().show(this.screen);
            }
        }
    }

    static TrainQueryForm getScreen(ResultCommandListener2 listener) {
        return listener.screen;
    }
}
