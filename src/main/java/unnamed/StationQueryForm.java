/*
 * Lets the user enter a station and, unless strict mode is on, a travel date, then lists the
 * trains that call there. The query command shows a busy page and starts a QueryTask with the
 * typed text and the date. The station command opens the keypad editor, whose listeners work with
 * this form. Any other command returns to the main menu. buildForm must run before any command
 * arrives or getStationField is used, because it creates the field and the commands.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * 车站查询界面
 */
public final class StationQueryForm extends QueryForm implements CommandListener {

    private TextField stationField;
    private Command queryCommand;
    private Command stationCommand;
    private Command backCommand;

    public StationQueryForm(final String title) {
        super(title);
    }

    public final void buildForm() {
        // Record slot 4 holds the last station; runQuery writes it.
        stationField = new TextField("车站:", InputHistory.readRecord(4), 40, TextField.ANY);
        append(stationField);

        // In strict mode no date field is made, so getSelectedDate falls back to today.
        if (!AppConfig.getInstance().isStrictMode()) {
            dateField = new DateField("乘坐日期", DateField.DATE);
            dateField.setDate(currentDate());
            append(dateField);
        }

        queryCommand = new Command("查询", Command.OK, 1);
        stationCommand = new Command("车站", Command.ITEM, 1);
        backCommand = new Command("返回", Command.BACK, 1);
        addCommand(queryCommand);
        addCommand(stationCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Commands are matched by identity against the objects created in buildForm.
        if (command == queryCommand) {
            String date = getSelectedDate();
            Navigator.getInstance().showPage("正在查询中... ...");
            new QueryTask(this, stationField.getString(), date).start();
        } else if (command == stationCommand) {
            Messages messages = new Messages();
            messages.reset();
            messages.addCommand(new Command("确定", Command.OK, 1));
            messages.addCommand(new Command("返回", Command.BACK, 1));
            messages.setCommandListener(new StationListListener(this));
            messages.setListener(new TrainSelectListener(this));
            Navigator.getInstance().show(messages);
        } else {
            Navigator.getInstance().showMainMenu();
        }
    }

    static TextField getStationField(StationQueryForm form) {
        return form.stationField;
    }

    /**
     * Also called by showStationTimetable on a form just built. The station is saved to history
     * before the lookup, so a station with no trains is still remembered, untrimmed.
     */
    static void runQuery(StationQueryForm form, String station, String date) {
        InputHistory.writeRecord(4, station);
        TimetableQuery query = new TimetableQuery(AppConfig.getInstance().isFuzzyQuery(), AppConfig.getInstance().isHideNoRun());
        query.setDateKey(date);
        Vector rows = query.getTimetable(station);
        // Element 0 is the header, so a size of 1 means no train calls there.
        if (rows.size() <= 1) {
            Navigator.getInstance().showAlert("警告", "没有查到车次", form);
            return;
        }
        // The count excludes the header: 4 elements give a title ending in "3趟车". Only the title
        // uses the trimmed station.
        form.resultList = newResultList(station.trim() + " 结果:" + (rows.size() - 1) + "趟车", rows);
        // Result commands go to a timetable listener bound to this form.
        form.resultList.setCommandListener(new TimetableResultListener(form));
        Navigator.getInstance().show(form.resultList);
    }
}
