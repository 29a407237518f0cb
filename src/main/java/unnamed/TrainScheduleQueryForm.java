/*
 * Form for looking up one train by number. buildForm prefills the number from input-history record
 * 3 and, outside strict mode, adds a travel date. The 查询 command shows the waiting page and hands
 * the number and date to a QueryThread. runQuery saves the number back to record 3, searches with
 * TrainSearch, and either fills the form's resultList or alerts when nothing is found.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class TrainScheduleQueryForm extends QueryForm implements CommandListener {
    private TextField trainField;

    public TrainScheduleQueryForm(String title) {
        super(title);
    }

    public final void buildForm() {
        String defaultTrain = InputHistory.readRecord(3);
        trainField = new TextField("车次:", defaultTrain, 40, TextField.ANY);
        append(trainField);

        if (!AppConfig.getInstance().isStrictMode()) {
            dateField = new DateField("乘坐日期", DateField.DATE);
            dateField.setDate(QueryForm.currentDate());
            append(dateField);
        }

        addCommand(new Command("查询", Command.OK, 1));
        addCommand(new Command("返回", Command.BACK, 1));
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("查询")) {
            String trainNumber = trainField.getString();
            // Both inputs are read here, before the worker starts, so the worker gets only plain
            // strings.
            String date = getSelectedDate();
            Navigator.getInstance().showPage("正在查询中... ...");
            QueryThread worker = new QueryThread(this, trainNumber, date);
            worker.start();
        } else {
            Navigator.getInstance().showMainMenu();
        }
    }

    static void runQuery(TrainScheduleQueryForm screen, String trainNumber, String date) {
        InputHistory.writeRecord(3, trainNumber);
        TrainSearch searcher = new TrainSearch(AppConfig.getInstance().isFuzzyQuery(), AppConfig.getInstance().isStrictMode());
        searcher.setDateKey(date);
        Vector result;
        // The search result always starts with a header row, so a size of 1 or less means no train
        // was found; a keyword with no match returns only the header.
        if ((result = searcher.fuzzySearch(trainNumber)).size() <= 1) {
            Navigator.getInstance().showAlert("警告", "没有查到车次", screen);
        } else {
            screen.resultList = new ResultList(AppConfig.getInstance().isFullScreen());
            screen.resultList.setMinColumnWidth(AppConfig.getInstance().getMinColumnWidth());
            screen.resultList.setTitle(trainNumber + "次 " + searcher.getTrainType());

            // Both branches replace the title set just above. A list of several candidates gets a
            // prompt, and a single train gets its resolved number and type.
            if (searcher.isFuzzyMatch()) {
                screen.resultList.setTitle("请选择你想查询的车次:");
            } else {
                screen.resultList.setTitle(searcher.getQueryKey() + " 次" + searcher.getTrainType());
            }

            // Element 0 is the column header and becomes the table; the rows from index 1 on are
            // the trains or stops.
            ColoredTable headerRow = (ColoredTable) result.elementAt(0);
            screen.resultList.setTable(headerRow);

            for (int index = 1; index < result.size(); index++) {
                ColoredTable currentRow = (ColoredTable) result.elementAt(index);
                screen.resultList.addItem(currentRow);
            }

            screen.resultList.addCommand(new Command("查看", Command.OK, 1));
            screen.resultList.addCommand(new Command("发短信", Command.OK, 1));
            screen.resultList.addCommand(new Command("返回", Command.BACK, 1));
            screen.resultList.setCommandListener(new ResultCommandListener(screen));
            Navigator.getInstance().show(screen.resultList);
        }
    }
}
