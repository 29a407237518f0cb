/*
 * Builds a station timetable as a Vector of ColoredTable rows: a six-column header, then one row
 * per train. Hub cities, or any query when useOffsets is set, gather trains from every name in
 * getTransferCities. The seen table is cleared per call, so a train found at several of these
 * stations is listed once. Each row is formatted from the byte record returned by findRoute, and
 * its color marks the run status.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 列车时刻表的查询和显示
 * 结果用hashtable过滤重复车次；枢纽城市会查询其所有换乘站
*/


final public class TimetableQuery extends RouteSearcher{
    /**
     * Keys are train offsets as decimal strings; the values are unused.
     */
    private Hashtable seen;
            
    public TimetableQuery(boolean useOffsets, boolean hideNoRun){
        super(useOffsets, hideNoRun);
        seen = new Hashtable();
    }
    
    private void collect(String st, Vector into){
        int stIdx = StationDatabase.findStationIndex(st);
        if ( stIdx < 0) return;
        prepareOffsets(stIdx, stIdx);
 
        byte[] records = StationDatabase.getStationData(stIdx);
        if (records == null) return;
        int dataLen = records.length;
        // Station data is a run of two-byte offsets, high byte × 128 plus low byte.
        for(int pos = 0;pos < dataLen;pos += 2){        
            int offset = records[pos]*128 + records[pos+1];
            if (seen.containsKey("" + offset)) continue;

            // The train is marked before buildRow, so one whose row is null here is not retried at
            // a later transfer station.
            seen.put("" + offset, "");
            ColoredTable row = buildRow(offset, stIdx, stIdx);
            if (row != null){                                             
                into.addElement(row);
            }        
        }        
    }
    
    public final Vector getTimetable(String st){
        st = st.trim();
        Vector result = new Vector();
        
        ColoredTable table = new ColoredTable(6);
        table.setBackground(0X00FFFFFF);
        table.setForeground(0X000000FF);
        table.setLabel(0, "     \u8f66\u6b21\u540d\u79f0        ");
        table.setLabel(1, "  \u5230\u65f6   ");
        table.setLabel(2, "  \u5f00\u65f6   ");
        table.setLabel(3, "  \u8d77\u59cb\u7ad9   ");
        table.setLabel(4, "  \u7ec8\u70b9\u7ad9   ");
        table.setLabel(5, "  \u8f66\u6b21\u7c7b\u578b   ");
        result.addElement(table);  
        // The header stays at element 0, so train rows start at index 1.
        seen.clear();
        if (RouteSearcher.isHubCity(st) || useOffsets){
            Vector hubNames = getTransferCities(st);
            for(int i = 0;i < hubNames.size();i ++){
                collect(hubNames.elementAt(i).toString(), result);
            }
        }
        else
            collect(st, result);
        return result;
    }
        
    /**
     * Returns null when findRoute throws or returns null, or when hideNoRun is set and rec[10] is
     * nonzero. Otherwise rec[0..1] and rec[2..3] give the times and rec[11..14] give two station
     * indexes.
     */
    private ColoredTable buildRow(int offset, int stIdx, int tsIdx){
        byte[] rec = null;
        try{
            rec = findRoute(offset, stIdx, tsIdx);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
        String txName = TrainData.getTrainName(offset);
        if (txName == null) txName = "kkk";
        
        StringBuffer sb = new StringBuffer();        
        if (rec != null){
            // hideNoRun hides trains with a run status.
            if (rec[10] != 0 &&  hideNoRun) return null;
            ColoredTable table = new ColoredTable(6);
            table.setBackground(0X00FFFFFF);
            table.setForeground(0X000000FF);

            sb.append(txName);
            switch(rec[10]){
                case 1 : sb.append("[-]");  break;
                case 2 : sb.append("[+]");  break;
                case 3 : sb.append("[*]");  break;
                default : break;
            }
            table.setLabel(0, sb.toString());
            sb.delete(0, sb.length());
            String st = RouteSearcher.formatTime(rec[0], rec[1]);
            String tt = RouteSearcher.formatTime(rec[2], rec[3]);
            
            // For example, rec[6..7] = 0,10 and rec[8..9] = 1,2 give 130 - 10 = 120.
            int cost = rec[8]*128 + rec[9] - (rec[6]*128+rec[7]);
            
            if (cost == 0 && rec[10] == 0){  // red: ordinary train with zero difference
                table.setForeground(0X00FF0000);
            }
            else if (rec[10] != 0){
                // gray: train with a run status
                table.setForeground(0X00808080);
            }
            if (cost < 0) cost = -cost;
            // When both times format the same, one is blanked: the second if the difference is
            // nonzero, otherwise the first.
            if (st.equalsIgnoreCase(tt)){
                if (cost != 0) tt = "--:--";
                else st = "--:--";
            }
            table.setLabel(1, st);
            table.setLabel(2, tt);
            table.setLabel(3, StationDatabase.getStationName(rec[11]*128 + rec[12]));
            table.setLabel(4, StationDatabase.getStationName(rec[13]*128 + rec[14]));
            table.setLabel(5, TrainData.describeTrain(txName, rec[4]));
            return table;
        }
        else
            return null;
    }   
}
