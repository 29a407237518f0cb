/*
 * Handles commands on a result screen by their label. "返回" returns to the owning form's result
 * list, and "发短信" hands the results to Navigator for SMS. "查看" shows a loading page and looks up
 * the selected row's station on a worker thread.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class CommandHandler implements CommandListener {
	private final QueryForm owner;
	private final ResultList result;
	
	CommandHandler( QueryForm owner, ResultList result ) {
		this.owner = owner;
		this.result = result;
	}
	
    public final void commandAction( final Command cmd, final Displayable disp ) {
    	final Navigator nav = Navigator.getInstance();
		if ( cmd.getLabel().equals( "返回" ) ) {
    		nav.show( owner.resultList );
    	} else if ( cmd.getLabel().equals( "发短信" ) ) {
    		nav.sendMessage( result );
    	} else if ( cmd.getLabel().equals( "查看" ) ) {
    		nav.showPage("正在查询中... ...");
    		
	        // Assumes the command came from a ResultList, and takes the first column of the
	        // selected row as the station name.
	        final ResultList list = (ResultList) disp;
	        final ColoredTable pItem = list.getSelectedItem();
	        final String station = pItem.getLabel( 0 );
	        // The lookup runs on its own thread, so commandAction returns at once and the loading
	        // page can be shown.
	        final Thread worker = new TrainNumberQueryThread( this, station );
	        worker.start();
    	}
    }

    static QueryForm getOwner( CommandHandler handler ) {
    	return handler.owner;
    }

}
