package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class DownloadList extends List implements CommandListener {
    private Command cancelCommand;
    private Command downloadCommand;

    public DownloadList(String title, int listType) {
        // The listType argument is ignored; the list is always implicit, so selecting an item
        // also fires SELECT_COMMAND.
        super(title, List.IMPLICIT);
    }

    public final void buildList() {
        for (int i = 0; i < AdRepository.getInstance().getCount(); i++) {
            append(AdRepository.getInstance().getTitle(i), null);
        }
        downloadCommand = new Command("下载", Command.OK, 1);
        cancelCommand = new Command("取消", Command.CANCEL, 1);
        addCommand(downloadCommand);
        addCommand(cancelCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable) {
        // SELECT_COMMAND is accepted too, so picking an item in the implicit list starts the
        // download like the explicit command.
        if (command == downloadCommand || command == List.SELECT_COMMAND) {
            String url = AdRepository.getInstance().getUrl(getSelectedIndex());
            
            // The application exits only when the phone must close it to open the URL;
            // otherwise the list stays on screen.
            if (Navigator.getInstance().openUrl(url)) {
                Navigator.getInstance().exit();
            }
        } else if (command == cancelCommand) {
            Navigator.getInstance().showMainMenu();
        }
    }
}
