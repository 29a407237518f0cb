package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Form;

/**
 * Base of the query forms: the date to query, the last result list, and the views its listeners
 * open from a result row.
 */
public abstract class QueryForm extends Form {
    /**
     * The last result list shown; the no-result alert in showResults returns to it.
     */
    ResultList resultList;
    /**
     * Null when the form has no date field; getSelectedDate then uses today.
     */
    DateField dateField;

    public QueryForm(String title) {
        super(title);
    }

    static Date currentDate() {
        return new Date();
    }

    /**
     * The chosen date as yyyyMMdd; today when there is no date field.
     */
    final String getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateField == null ? currentDate() : dateField.getDate());
        // Calendar months count from 0, hence the +1; day 5 of month index 2 gives the year times
        // 10000 plus 305.
        return String.valueOf(calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A result list set up from the settings, with element 0 of rows as its header.
     */
    static ResultList newResultList(String title, Vector rows) {
        ResultList list = new ResultList(AppConfig.getInstance().isFullScreen());
        list.setMinColumnWidth(AppConfig.getInstance().getMinColumnWidth());
        list.setTitle(title);
        // rows must hold at least the header, or elementAt(0) throws.
        list.setTable((ColoredTable) rows.elementAt(0));
        for (int i = 1; i < rows.size(); i++) {
            list.addItem((ColoredTable) rows.elementAt(i));
        }
        list.addCommand(new Command("查看", Command.OK, 1));
        list.addCommand(new Command("发短信", Command.OK, 2));
        list.addCommand(new Command("返回", Command.BACK, 1));
        return list;
    }

    /**
     * Shows the route of a train; a run mark such as "[*]" after the number is dropped.
     */
    public final void showResults(String name) {
        // Everything from the first '[' on is cut, so "T1[*]" becomes "T1".
        if (name.indexOf('[') >= 0) {
            name = name.substring(0, name.indexOf('['));
        }
        TrainSearch searcher = new TrainSearch(AppConfig.getInstance().isFuzzyQuery(), AppConfig.getInstance().isStrictMode());
        searcher.setDateKey(getSelectedDate());
        Vector route = searcher.queryRoute(name);
        // route holds the header at 0, so a size of 1 or less means no stop was found.
        if (route.size() <= 1) {
            Navigator.getInstance().showAlert("警告", "没有查到车次", resultList);
            return;
        }
        ResultList list = newResultList(searcher.getQueryKey() + " 次" + searcher.getTrainType(), route);
        list.setCommandListener(new CommandHandler(this, list));
        Navigator.getInstance().show(list);
    }

    /**
     * Shows the timetable of a station on this form's date.
     */
    public final void showStationTimetable(String station) {
        // A fresh station form is built, filled in and queried with this form's date rather than
        // its own.
        StationQueryForm form = new StationQueryForm("车站查询");
        form.buildForm();
        StationQueryForm.getStationField(form).setString(station);
        StationQueryForm.runQuery(form, station, getSelectedDate());
    }
}
