/*
 * Reacts to a choice on a ResultList and keeps the start and end names for the lookup thread that
 * it starts.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class RouteQueryListener implements CommandListener {
    private final String startName;
    private final TrainQueryForm screen;
    private final String endName;

    RouteQueryListener(TrainQueryForm form, String startName, String endName) {
        this.screen = form;
        this.startName = startName;
        this.endName = endName;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Every label other than 取消, compared ignoring case, counts as a selection. The cast means
        // this listener works only when it is attached to a ResultList.
        if (!command.getLabel().equalsIgnoreCase("取消")) {
            ColoredTable table = ((ResultList) displayable).getSelectedItem();
            Navigator.getInstance().showPage("正在查询中... ...");
            // The first column of the selected row is the station passed to RouteLookupThread,
            // which reads the start, end and form back through the static getters.
            String station = table.getLabel(0);
            new RouteLookupThread(this, station).start();
        } else {
            Navigator.getInstance().show(this.screen);
        }
    }

    static String getStartName(RouteQueryListener handler) {
        return handler.startName;
    }

    static String getEndName(RouteQueryListener handler) {
        return handler.endName;
    }

    static TrainQueryForm getScreen(RouteQueryListener handler) {
        return handler.screen;
    }
}
