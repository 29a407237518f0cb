/*
 * Builds the main menu list and acts as its own listener. Any command on the list becomes a
 * Navigator call, chosen by the selected entry.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * The main menu; selecting an entry opens its screen through the Navigator.
 */
public final class MainMenu extends List implements CommandListener {

    public MainMenu(String title, int listType) {
        super(title, listType);
        // The order of the entries is the order of the cases in commandAction.
        append("站站查询", null);
        append("车次查询", null);
        append("车站查询", null);
        append("设置", null);
        append("关于", null);
        append("精品下载", null);
        append("退出", null);
        // With the list listening to itself, a select, and any other command added to it, all
        // reach commandAction.
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        Navigator nav = Navigator.getInstance();
        // Only the selected index decides the action, not which command fired. Index 0 opens the
        // station-to-station query, 1 the train query, 2 the station query, 3 settings, 4 about
        // and 5 downloads.
        switch (getSelectedIndex()) {
            case 0:
                nav.showTrainQuery();
                break;
            case 1:
                nav.showTrainScheduleQuery();
                break;
            case 2:
                nav.showStationQuery();
                break;
            case 3:
                nav.showSettings();
                break;
            case 4:
                nav.showAbout();
                break;
            case 5:
                nav.showDownloads();
                break;
            // Any index not matched above exits, including 6, the last entry.
            default:
                nav.exit();
                break;
        }
    }
}
