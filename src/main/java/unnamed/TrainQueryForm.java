/*
 * Station-to-station query screen. buildForm lays out start and end fields prefilled from
 * InputHistory records 1 and 2 and, outside strict mode, a date field. commandAction starts a
 * DirectQueryThread, possibly with the stations swapped, or opens a Messages screen to pick a
 * station. runDirectQuery saves the input, searches, and either lists the trains or asks whether
 * to try a transfer. runTransferQuery lists transfer stations, and showTransferResults shows both
 * legs through a chosen station. Each search result Vector holds a header table at element 0 and
 * one row per later element.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

/**
 * 站站查询界面
 */

public final class TrainQueryForm extends QueryForm implements CommandListener {

    private TextField startField;
    private TextField endField;
    /**
     * Not added to this form; it is given to the station picker screen and exposed through
     * getConfirmCommand.
     */
    private Command confirmCommand;
    private Command queryCommand;
    private Command reverseQueryCommand;
    private Command startStationCommand;
    private Command endStationCommand;
    private Command backCommand;

    /**
     * 构造函数
     *
     * @param titlename 标题名称
     */
    public TrainQueryForm(final String titlename) {
        super(titlename);
    }

    /**
     * 构造查询界面
     */
    public final void buildForm() {
        // Record 1 holds the last start station and record 2 the last end station, both written by
        // runDirectQuery.
        startField
                = new TextField("起始站:", InputHistory.readRecord(1), 40,
                TextField.ANY);
        endField
                = new TextField("终点站:", InputHistory.readRecord(2), 40,
                TextField.ANY);

        append(startField);
        append(endField);

        // In strict mode the date field is neither created nor appended here.
        if (!AppConfig.getInstance().isStrictMode()) {
            dateField =
                    new DateField("乘坐日期", DateField.DATE);
            // Preset to currentDate(), so a field left untouched queries for that date.
            dateField.setDate(currentDate());

            append(dateField);
        }

        confirmCommand = new Command("确认", Command.OK, 1);
        queryCommand = new Command("查询", Command.OK, 1);
        reverseQueryCommand = new Command("反向查询", Command.OK, 2);
        startStationCommand = new Command("起始站", Command.ITEM, 1);
        endStationCommand = new Command("终点站", Command.ITEM, 2);
        backCommand = new Command("返回", Command.BACK, 1);

        addCommand(queryCommand);
        addCommand(reverseQueryCommand);
        addCommand(startStationCommand);
        addCommand(endStationCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    /**
     * 监听器接口
     */
    public final void commandAction(Command command, Displayable displayable) {
        if (command == backCommand) {
            Navigator.getInstance().showMainMenu();
        } else if (command == queryCommand) {
            String from = startField.getString();
            String to = endField.getString();
            String date = getSelectedDate();
            // A progress page is shown before the search thread starts, so this callback returns
            // at once.
            Navigator.getInstance().showPage("正在处理中... ...");
            new DirectQueryThread(this, from, to, date).start();
        } else if (command == reverseQueryCommand) {
            String from = startField.getString();
            String to = endField.getString();
            String date = getSelectedDate();
            Navigator.getInstance().showPage("正在处理中... ...");
            // Reverse query uses the same inputs with start and end swapped.
            new DirectQueryThread(this, to, from, date).start();
        } else if (command == startStationCommand || command == endStationCommand) {
            // Both station commands share one picker screen, and isStart tells both of its
            // listeners which command opened it.
            boolean isStart = command == startStationCommand;
            Messages messages = new Messages();
            messages.reset();
            messages.addCommand(confirmCommand);
            messages.addCommand(backCommand);
            messages.setCommandListener(new StationCheckListener(this, isStart));
            messages.setListener(new CheckedCallback(this, isStart));
            Navigator.getInstance().show(messages);
        }
    }

    /**
     * 显示经中转站的查询结果
     *
     * @param from     起始站
     * @param to       终点站
     * @param transfer 中转站
     */
    protected final void showTransferResults(String from, String to, String transfer) {
        // Runs two separate searches, start to transfer and transfer to end, with the same options
        // and date.
        StationToStationSearcher searcher = new StationToStationSearcher(AppConfig.getInstance().isFuzzyQuery(), AppConfig.getInstance().isHideNoRun());
        searcher.setDateKey(getSelectedDate());
        Vector vector = searcher.search(from, transfer);
        Vector vector1 = searcher.search(transfer, to);
        resultList = new ResultList(AppConfig.getInstance().isFullScreen());
        resultList.setMinColumnWidth(AppConfig.getInstance().getMinColumnWidth());
        resultList.setTitle((new StringBuffer()).append(from).append("->").append(transfer).append("->").append(to).append("结果:").toString());
        // The header comes from the first leg only; rows from both legs are appended after it, and
        // each leg's element 0 is skipped.
        ColoredTable coloredtable = (ColoredTable) vector.elementAt(0);
        resultList.setTable(coloredtable);
        for (int i = 1; i < vector.size(); i++) {
            resultList.addItem((ColoredTable) vector.elementAt(i));
        }

        for (int j = 1; j < vector1.size(); j++) {
            resultList.addItem((ColoredTable) vector1.elementAt(j));
        }

        resultList.addCommand(new Command("查看", Command.OK, 1));
        resultList.addCommand(new Command("发短信", Command.ITEM, 1));
        resultList.addCommand(new Command("取消", Command.CANCEL, 1));
        resultList.setCommandListener(new TransferResultListener(this));
        Navigator.getInstance().show(resultList);
    }

    /**
     * 直达查询，没有直达车次时询问是否中转查询
     *
     * @param form 查询界面
     * @param from 起始站
     * @param to   终点站
     * @param date 日期
     */
    static void runDirectQuery(
            TrainQueryForm form, String from, String to, String date) {
        // The entered stations are saved before searching, so the next buildForm prefills them
        // even if no train is found.
        InputHistory.writeRecord(1, from);
        InputHistory.writeRecord(2, to);
        StationToStationSearcher searcher = new StationToStationSearcher(AppConfig.getInstance().isFuzzyQuery(), AppConfig.getInstance().isHideNoRun());
        searcher.setDateKey(date);
        Vector vector;
        // A size of 1 means only the header table came back, so there are no direct trains.
        if ((vector = searcher.search(from, to)).size() == 1) {
            Alert alert = new Alert("警告");
            alert.setType(AlertType.INFO);
            alert.setString("没有直达车次，使用中转查询吗？");
            // The alert stays until the user picks yes or no.
            alert.setTimeout(Alert.FOREVER);
            alert.addCommand(new Command("是", Command.OK, 1));
            alert.addCommand(new Command("否", Command.BACK, 1));
            // PromptListener holds the form and both stations, which SearchThread later passes to
            // runTransferQuery.
            alert.setCommandListener(new PromptListener(form, from, to));
            Navigator.getInstance().show(alert);
        } else {
            form.resultList = new ResultList(AppConfig.getInstance().isFullScreen());
            form.resultList.setMinColumnWidth(AppConfig.getInstance().getMinColumnWidth());
            // The title counts rows without the header, so a vector of size 4 gives 3 trains.
            form.resultList.setTitle((new StringBuffer()).append(from).append("->").append(to).append(" 结果:").append(vector.size() - 1).append("趟车").toString());
            ColoredTable coloredtable = (ColoredTable) vector.elementAt(0);
            form.resultList.setTable(coloredtable);
                for (int k = 1; k < vector.size(); k++) {
                form.resultList.addItem((ColoredTable) vector.elementAt(k));
            }

            form.resultList.addCommand(new Command("查看", Command.OK, 1));
            form.resultList.addCommand(new Command("发短信", Command.OK, 2));
            form.resultList.addCommand(new Command("返回", Command.BACK, 1));
            form.resultList.setCommandListener(new ReturnSendViewListener(form));
            Navigator.getInstance().show(form.resultList);
        }
    }

    /**
     * Static accessors for this form's private controls.
     */
    static Command getConfirmCommand(TrainQueryForm form) {
        return form.confirmCommand;
    }

    static TextField getStartField(TrainQueryForm form) {
        return form.startField;
    }

    static TextField getEndField(TrainQueryForm form) {
        return form.endField;
    }

    /**
     * 中转查询，列出可选的中转站
     *
     * @param form 查询界面
     * @param from 起始站
     * @param to   终点站
     */
    static void runTransferQuery(TrainQueryForm form, String from, String to) {
        StationToStationSearcher searcher = new StationToStationSearcher(AppConfig.getInstance().isFuzzyQuery(), AppConfig.getInstance().isHideNoRun());
        // Reads the form's current date selection at search time, on the worker thread.
        searcher.setDateKey(form.getSelectedDate());
        Vector vector;
        // A size of 1 means only the header came back, so an alert reports that no transfer
        // station exists.
        if ((vector = searcher.findTransfers(from, to)).size() == 1) {
            Navigator.getInstance().showAlert("警告", "没有可以中转的车站", form);
        } else {
            // Uses the same full-screen and column-width settings as the direct result list.
            ResultList resultlist = new ResultList(AppConfig.getInstance().isFullScreen());
            resultlist.setMinColumnWidth(AppConfig.getInstance().getMinColumnWidth());
            resultlist.setTitle("请选择中转站点");
            ColoredTable coloredtable = (ColoredTable) vector.elementAt(0);
            resultlist.setTable(coloredtable);
                for (int i = 1; i < vector.size(); i++) {
                resultlist.addItem((ColoredTable) vector.elementAt(i));
            }

            resultlist.addCommand(new Command("选择", Command.OK, 1));
            resultlist.addCommand(new Command("取消", Command.CANCEL, 1));
            resultlist.setCommandListener(new RouteQueryListener(form, from, to));
            Navigator.getInstance().show(resultlist);
        }
    }
}
