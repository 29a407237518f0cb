package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 站站查询：两站之间的直达车次和中转站
 */
public final class StationToStationSearcher extends RouteSearcher {
    /**
     * Indexed by byte 10 of a route record, the run status; 0 adds no mark.
     */
    private static final String[] RUN_MARKS = {"", "[-]", "[+]", "[*]"};
    // Fare factors over the base fare, one per value of a fare column.
    private static final double[] HARD_SEAT = {1};
    private static final double[] SOFT_SEAT = {2};
    private static final double[] HARD_SLEEPER = {1.7, 1.75, 1.8};
    private static final double[] SOFT_SLEEPER = {2.75, 2.85};

    public StationToStationSearcher(boolean useOffsets, boolean hideNoRun) {
        super(useOffsets, hideNoRun);
    }

    /**
     * White background and blue text; buildRow may recolour the text afterwards.
     */
    private static ColoredTable newRow(int size) {
        ColoredTable row = new ColoredTable(size);
        row.setBackground(0X00FFFFFF);
        row.setForeground(0X000000FF);
        return row;
    }

    /**
     * Element 0 is the header; then one row per train that calls at from and later at to, in
     * order of departure counted from the settings' sort start hour.
     */
    public final Vector search(String from, String to) {
        AppConfig config = AppConfig.getInstance();
        Vector result = new Vector();
        // The five fixed labels plus one per selected option must fit in this count, or setLabel
        // throws.
        ColoredTable header = newRow(config.countEnabledColumns(false));
        header.setLabel(0, "  车次    ");
        header.setLabel(1, "  发时   ");
        header.setLabel(2, "  到时   ");
        header.setLabel(3, "  历时   ");
        header.setLabel(4, " 硬座 ");
        int column = 5;
        // Nine options, matching the nine option values in buildRow by index.
        for (int i = 0; i < 9; i++) {
            if (config.isDisplayOptionSelected(i)) {
                header.setLabel(column++, config.getDisplayLabel(i));
            }
        }
        result.addElement(header);

        // keys holds the departure order of each row after the header.
        Vector keys = new Vector();
        // Keyed by the train number as a string, so a train reached through several name pairs is
        // listed once.
        Hashtable seen = new Hashtable();
        // Each end may expand to several station names, and every pair is tried.
        Vector fromNames = getTransferCities(from.trim());
        Vector toNames = getTransferCities(to.trim());
        for (int f = 0; f < fromNames.size(); f++) {
            int fromIdx = StationDatabase.findStationIndex(fromNames.elementAt(f).toString());
            // An unknown start name skips all of its pairs.
            byte[] records = fromIdx < 0 ? null : StationDatabase.getStationData(fromIdx);
            for (int t = 0; records != null && t < toNames.size(); t++) {
                int toIdx = StationDatabase.findStationIndex(toNames.elementAt(t).toString());
                if (toIdx < 0) {
                    continue;
                }
                prepareOffsets(fromIdx, toIdx);
                for (int pos = 0; pos < records.length; pos += 2) {
                    // Two bytes per train, 7 bits each; bytes 3 and 5 give train 389.
                    int train = records[pos] * 128 + records[pos + 1];
                    byte[] rec = seen.containsKey("" + train) ? null : findRoute(train, fromIdx, toIdx);
                    // As in TimetableQuery, hideNoRun hides trains with a run status.
                    if (rec == null || (rec[10] != 0 && hideNoRun)) {
                        continue;
                    }
                    seen.put("" + train, "");
                    // Minutes since the sort start hour, wrapping round midnight; start hour 5 and
                    // a 3:20 departure give 22*60+20 = 1340.
                    int key = ((rec[0] - config.getSortStartHour()) % 24 + 24) % 24 * 60 + rec[1];
                    int at = 0;
                    // The new key goes after equal keys, so trains departing at the same time keep
                    // the order in which they were found.
                    while (at < keys.size() && ((Integer) keys.elementAt(at)).intValue() <= key) {
                        at++;
                    }
                    keys.insertElementAt(new Integer(key), at);
                    // The +1 skips the header at 0 of result, which keys lacks.
                    result.insertElementAt(buildRow(train, rec, header.size()), at + 1);
                }
            }
        }
        return result;
    }

    /**
     * Columns follow search's header: four fixed, the hard-seat fare, then each selected option in
     * order.
     */
    private static ColoredTable buildRow(int train, byte[] rec, int size) {
        ColoredTable row = newRow(size);
        String name = TrainData.getTrainName(train);
        row.setLabel(0, name + RUN_MARKS[rec[10]]);
        row.setLabel(1, formatTime(rec[0], rec[1]));
        row.setLabel(2, formatTime(rec[2], rec[3]));
        row.setLabel(3, formatTime(rec[15], rec[16]));
        // Fares follow the distance between the two stations.
        int km = rec[8] * 128 + rec[9] - (rec[6] * 128 + rec[7]);
        // For example, 500 km gives a base of 29.305, so hard seat 29, soft seat 59 and hard
        // sleeper 50/51/53.
        double base = km * 0.05861;
        row.setLabel(4, fares(base, HARD_SEAT));
        // One value per display option, in the order of AppConfig's labels.
        String[] options = {
                StationDatabase.getStationName(rec[17] * 128 + rec[18]),
                StationDatabase.getStationName(rec[19] * 128 + rec[20]),
                fares(base, SOFT_SEAT),
                fares(base, HARD_SLEEPER),
                fares(base, SOFT_SLEEPER),
                String.valueOf(km),
                TrainData.describeTrain(name, rec[4]),
                StationDatabase.getStationName(rec[11] * 128 + rec[12]),
                StationDatabase.getStationName(rec[13] * 128 + rec[14])};
        int column = 5;
        for (int i = 0; i < options.length; i++) {
            if (AppConfig.getInstance().isDisplayOptionSelected(i)) {
                row.setLabel(column++, options[i]);
            }
        }
        // red: the train starts at the boarding station; gray: a train with a run status
        if (rec[10] != 0) {
            row.setForeground(0X00808080);
        } else if (rec[6] * 128 + rec[7] == 0) {
            row.setForeground(0X00FF0000);
        }
        return row;
    }

    /**
     * Each value rounded to whole yuan, several joined with '/'.
     */
    private static String fares(double base, double[] factors) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < factors.length; i++) {
            if (i > 0) {
                sb.append('/');
            }
            // Adding 0.5 before truncating rounds non-negative amounts to the nearest yuan.
            sb.append((int) (base * factors[i] + 0.5));
        }
        return sb.toString();
    }

    /**
     * Element 0 is a one-column header; then each station that a train from "from" reaches after
     * it and from which a train calling at "to" reaches "to", in order of first finding.
     */
    public final Vector findTransfers(String from, String to) {
        Vector result = new Vector();
        ColoredTable header = newRow(1);
        header.setLabel(0, "  中转站    ");
        result.addElement(header);
        int fromIdx = StationDatabase.findStationIndex(from.trim());
        int toIdx = StationDatabase.findStationIndex(to.trim());
        if (fromIdx < 0 || toIdx < 0) {
            return result;
        }
        // before holds the stations ahead of "to" on its trains; after holds the stations past
        // "from" on its trains.
        Vector before = stops(toIdx, false);
        Vector after = stops(fromIdx, true);
        Hashtable added = new Hashtable();
        for (int i = 0; i < after.size(); i++) {
            Integer station = (Integer) after.elementAt(i);
            // The destination itself is never a transfer, and added keeps each station to one row.
            if (station.intValue() != toIdx && before.contains(station) && !added.containsKey(station)) {
                added.put(station, "");
                ColoredTable row = newRow(1);
                row.setLabel(0, StationDatabase.getStationName(station.intValue()));
                result.addElement(row);
            }
        }
        return result;
    }

    /**
     * The stations after (or before) the given one on every train that calls there.
     */
    private static Vector stops(int station, boolean after) {
        Vector result = new Vector();
        byte[] trains = StationDatabase.getStationData(station);
        // A station with no data yields no stops.
        for (int pos = 0; trains != null && pos < trains.length; pos += 2) {
            byte[] train = TrainData.loadBytes(trains[pos] * 128 + trains[pos + 1]);
            // passed turns true at the station itself; a stop is kept only when it lies on the
            // side that after asks for.
            boolean passed = false;
            // Stops start at byte 11, 7 bytes each, the station number first.
            for (int i = 11; train != null && i < train.length; i += 7) {
                // Station numbers use the same two 7-bit bytes as train numbers.
                int stop = train[i] * 128 + train[i + 1];
                if (stop == station) {
                    passed = true;
                } else if (passed == after) {
                    result.addElement(new Integer(stop));
                }
            }
        }
        return result;
    }
}
