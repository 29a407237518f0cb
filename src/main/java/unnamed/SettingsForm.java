/*
 * Settings screen. buildForm reads every option from the AppConfig singleton into choice groups
 * and text fields. commandAction writes the controls back and saves when the save command is
 * chosen, then returns to the main menu in both cases. buildForm must run before the form is used,
 * since commandAction reads the controls it creates.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SettingsForm extends Form implements CommandListener {

    private Command saveCommand;
    private Command backCommand;
    private ChoiceGroup queryOptions;
    private ChoiceGroup displayOptions;
    private ChoiceGroup fontSize;
    private ChoiceGroup fontFace;
    private TextField sortStartField;
    private TextField minColumnWidth;

    public SettingsForm(String s) {
        super(s);
    }

    public final void buildForm() {
        // Indexes 0 to 3 map to fuzzy query, hide-no-run, full screen and strict mode.
        // commandAction reads the same indexes, so the append order must match.
        queryOptions =
                new ChoiceGroup("查询选项", Choice.MULTIPLE);
        queryOptions.append("模糊查询", null);
        queryOptions.append("隐藏当日不开行车次", null);
        queryOptions.append("全屏显示结果", null);
        queryOptions.append("安全模式", null);
        append(queryOptions);
        queryOptions.setSelectedIndex(
                0,
                AppConfig.getInstance().isFuzzyQuery());
        queryOptions.setSelectedIndex(
                1,
                AppConfig.getInstance().isHideNoRun());
        queryOptions.setSelectedIndex(
                2,
                AppConfig.getInstance().isFullScreen());
        queryOptions.setSelectedIndex(
                3,
                AppConfig.getInstance().isStrictMode());

        displayOptions =
                new ChoiceGroup("显示选项", Choice.MULTIPLE);
        // Nine display options, each labelled and preset from AppConfig by index; saving writes
        // back displayOptions.size() entries by the same index.
        for (int i = 0; i < 9; i++) {
            displayOptions.append(AppConfig.getInstance().getDisplayLabel(i).trim(), null);
            displayOptions.setSelectedIndex(
                    i,
                    AppConfig.getInstance().isDisplayOptionSelected(i));
        }

        append(displayOptions);

        fontSize =
                new ChoiceGroup("字体大小", Choice.POPUP);
        fontSize.append("小", null);
        fontSize.append("中", null);
        fontSize.append("大", null);
        // The popup index 0 to 2 is stored directly as the font size, and fontFace below stores
        // its index the same way.
        fontSize.setSelectedIndex(
                AppConfig.getInstance().getFontSize(), true);

        append(fontSize);

        fontFace =
                new ChoiceGroup("字体名称", Choice.POPUP);
        fontFace.append("FACE_SYSTEM", null);
        fontFace.append("FACE_MONOSPACE", null);
        fontFace.append("FACE_PROPORTIONAL", null);
        fontFace.setSelectedIndex(
                AppConfig.getInstance().getFontFace(), true);

        append(fontFace);

        String s = String.valueOf(AppConfig.getInstance().getSortStartHour());
        // Numeric fields limited to four characters and prefilled with the stored values.
        sortStartField = new TextField("排序起点[0-23]", s, 4,
                TextField.NUMERIC);
        append(sortStartField);

        String s1 = String.valueOf(AppConfig.getInstance().getMinColumnWidth());
        minColumnWidth = new TextField("最小列宽[0-255]", s1, 4,
                TextField.NUMERIC);
        append(minColumnWidth);

        // Both commands are told apart in commandAction by reference comparison.
        saveCommand = new Command("保存", Command.OK, 1);
        backCommand = new Command("返回", Command.BACK, 1);
        addCommand(saveCommand);
        addCommand(backCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Back returns to the main menu without writing anything to AppConfig.
        if (command == backCommand) {
            Navigator.getInstance().showMainMenu();
        } else if (command == saveCommand) {
            AppConfig.getInstance().setFuzzyQuery(queryOptions.isSelected(0));
            AppConfig.getInstance().setHideNoRun(queryOptions.isSelected(1));
            AppConfig.getInstance().setFullScreen(queryOptions.isSelected(2));
            AppConfig.getInstance().setStrictMode(queryOptions.isSelected(3));
            String sortText = sortStartField.getString();
            byte value = 0;
            // An empty field stores 0. Otherwise only the low eight bits of the parsed number are
            // kept as a signed byte, so 200 is saved as -56 and 9999 as 15.
            if (sortText.length() > 0) {
                value = Integer.valueOf(sortText).byteValue();
            }
            AppConfig.getInstance().setSortStartHour(value);
            String widthText = minColumnWidth.getString();
            value = 0;
            if (widthText.length() > 0) {
                value = Integer.valueOf(widthText).byteValue();
            }
            AppConfig.getInstance().setMinColumnWidth(value);
            for (int i = 0; i < displayOptions.size(); i++) {
                AppConfig.getInstance().setDisplayOption(
                        i,
                        displayOptions.isSelected(i));
            }

            AppConfig.getInstance().setFontSize(fontSize.getSelectedIndex());
            AppConfig.getInstance().setFontFace(fontFace.getSelectedIndex());
            // save runs once, after all setters have updated AppConfig.
            AppConfig.getInstance().save();
            Navigator.getInstance().showMainMenu();
        }
    }
}
