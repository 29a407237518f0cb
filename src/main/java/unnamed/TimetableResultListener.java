package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * 侦听查询结果列表上的按钮"返回"、"发短信"、"查看"
 *
 */


final class TimetableResultListener implements CommandListener{
    /**
     * Used both as the screen to return to and as the source of the list to send.
     */
    private final StationQueryForm parent;
    
    TimetableResultListener(StationQueryForm parent){
        this.parent = parent;
    }
    
    public final void commandAction(Command command, Displayable dp){    
        // Commands are told apart by label text, so labels must match these strings exactly.
        if (command.getLabel().equals("\u8fd4\u56de")){
            // Goes back to the query form with its fields as typed.
            Navigator.getInstance().show(parent);
        }
        else if (command.getLabel().equals("\u53d1\u77ed\u4fe1")){
            // Sends the form's latest result list, which runQuery replaces on every query that
            // finds trains.
            Navigator.getInstance().sendMessage(parent.resultList);
        }
        else if (command.getLabel().equals("\u67e5\u770b")){
            Navigator.getInstance().showPage("\u6b63\u5728\u67e5\u8be2\u4e2d... ...");
            // Column 0 of the selected row holds the train passed to the update thread.
            String trainName = ((ResultList)dp).getSelectedItem().getLabel(0);
            new StationUpdateThread(this, trainName).start();
        }
    }    

    /**
     * Lets code holding only the listener, like the thread started above, reach the form.
     */
    static StationQueryForm getParent(TimetableResultListener listener){
        return listener.parent;
    }
}
