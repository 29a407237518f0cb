/*
 * Turns the packed per-train byte records from TrainData into table rows. fuzzySearch lists each
 * train matching a keyword, with its name, first and last station and type, or passes a single
 * match to queryRoute. queryRoute lists every stop of one train with arrival, departure and
 * distance. Each call resets fuzzyMatch and queryKey, and queryRoute sets trainType once the
 * record loads, so the getters describe the latest search.
 */
package unnamed;

import java.util.Vector;

public final class TrainSearch extends RouteSearcher {
    private boolean fuzzyMatch;
    private String queryKey;
    private String trainType;

    public TrainSearch(boolean useOffsets, boolean hideNoRun) {
        super(useOffsets, hideNoRun);
    }

    public final boolean isFuzzyMatch() {
        return fuzzyMatch;
    }

    public final Vector fuzzySearch(String keyword) {
        queryKey = keyword;
        fuzzyMatch = false;
        Vector table = new Vector();

        ColoredTable headerRow = new ColoredTable(4);
        headerRow.setBackground(16777215);
        headerRow.setForeground(255);
        headerRow.setLabel(0, "  车次名称   ");
        headerRow.setLabel(1, "  始发站   ");
        headerRow.setLabel(2, "  终到站   ");
        headerRow.setLabel(3, " 车次类型     ");
        // Both methods put a header row at element 0, so callers treat index 0 as the header and
        // the rest as data.
        table.addElement(headerRow);

        keyword = keyword.trim();
        Vector matches;

        if ((matches = TrainData.findTrains(keyword)) != null && matches.size() != 0) {
            // A single match goes to queryRoute. The caller then gets that train's stops with
            // fuzzyMatch false and queryKey set to the full train name instead of the typed
            // keyword.
            if (matches.size() == 1) {
                return queryRoute(TrainData.getTrainName(((Integer) matches.elementAt(0)).intValue()));
            }

            for (int index = 0; index < matches.size(); index++) {
                int trainIndex = ((Integer) matches.elementAt(index)).intValue();
                byte[] trainData;
                ColoredTable row;

                if ((trainData = TrainData.loadBytes(trainIndex)) == null) {
                    row = null;
                } else {
                    row = new ColoredTable(4);
                    row.setForeground(255);
                    row.setBackground(16777215);

                    String name = TrainData.getTrainName(trainIndex);
                    row.setLabel(0, name);

                    // Station codes and distances are two bytes combined as high*128 + low, so
                    // bytes 3 and 5 give 389. The first stop's code sits at bytes 11 and 12 and
                    // the last stop's at length-7 and length-6, because each stop takes seven
                    // bytes.
                    int startCode = (trainData[11] << 7) + trainData[12];
                    row.setLabel(1, StationDatabase.getStationName(startCode));

                    int endCode = (trainData[trainData.length - 7] << 7) + trainData[trainData.length - 6];
                    row.setLabel(2, StationDatabase.getStationName(endCode));

                    row.setLabel(3, TrainData.describeTrain(name, trainData[0]));
                }

                // Trains whose record can't be loaded are left out, so the table can have fewer
                // rows than there are matches.
                if (row != null) {
                    table.addElement(row);
                }
            }

            // fuzzyMatch becomes true only on this path, even when every record failed and only
            // the header remains.
            fuzzyMatch = true;
            return table;
        } else {
            new StringBuffer().append("doActionFuzzy train is not found ").append(keyword).toString();
            return table;
        }
    }

    public final Vector queryRoute(String trainName) {
        trainName = trainName.trim();
        fuzzyMatch = false;
        queryKey = trainName;
        int trainIndex = TrainData.findTrain(trainName);
        Vector table = new Vector();

        ColoredTable headerRow = new ColoredTable(4);
        headerRow.setBackground(13426158);
        headerRow.setForeground(255);
        headerRow.setLabel(0, "  车站名称    ");
        headerRow.setLabel(1, "  到点   ");
        headerRow.setLabel(2, "  开点   ");
        headerRow.setLabel(3, "  里程   ");
        table.addElement(headerRow);

        if (trainIndex < 0) {
            new StringBuffer().append("doAction train is not found ").append(trainName).toString();
            return table;
        }

        byte[] trainData;
        if ((trainData = TrainData.loadBytes(trainIndex)) == null) {
            new StringBuffer().append("doAction train info is not found ").append(trainName).toString();
            return table;
        }

        int offset = 0;
        int dataLength = trainData.length;
        // The first header byte holds the train type code passed to describeTrain.
        byte type = trainData[offset++];
        trainType = TrainData.describeTrain(trainName, type);

        // skip the rest of the fixed record header; stops start at byte 11
        offset++;
        offset += 4;
        offset += 4;
        offset++;

        int stopIndex;
        int hour;
        int minute;
        int rawElapsed;

        // Each pass reads one seven-byte stop: two code bytes, the arrival hour, the arrival
        // minute, the minutes until departure and two distance bytes. The loop ends once offset
        // reaches the record length.
        for (stopIndex = 1; offset < dataLength; stopIndex++) {
            ColoredTable row = new ColoredTable(4);
            row.setForeground(255);
            row.setBackground(16777215);

            int stationCode = (trainData[offset++] << 7) + trainData[offset++];
            StringBuffer distanceText = new StringBuffer();
            row.setLabel(0, StationDatabase.getStationName(stationCode));

            hour = trainData[offset++];
            minute = trainData[offset++];

            // The first stop shows no arrival, so its time bytes serve only as the base for its
            // departure.
            if (stopIndex == 1) {
                row.setLabel(1, "--:--");
            } else {
                row.setLabel(1, RouteSearcher.formatTime((byte) hour, (byte) minute));
            }

            rawElapsed = trainData[offset++];
            // Departure is arrival plus rawElapsed, with minutes carried into hours and hours
            // wrapped at 24. For example, 23:50 plus 15 gives 65 minutes, which becomes 00:05.
            int totalMinutes = rawElapsed + minute;

            for (; totalMinutes >= 60; hour++) {
                totalMinutes -= 60;
            }

            while (hour >= 24) {
                hour -= 24;
            }

            // A value of zero or less at a later stop shows no departure. The first stop always
            // shows one, even when the value is 0.
            if (rawElapsed <= 0 && stopIndex != 1) {
                row.setLabel(2, "--:--");
            } else {
                row.setLabel(2, RouteSearcher.formatTime((byte) hour, (byte) totalMinutes));
            }

            int distance = (trainData[offset++] << 7) + trainData[offset++];
            distanceText.append(distance);
            row.setLabel(3, distanceText.toString());

            table.addElement(row);
        }

        return table;
    }

    public final String getTrainType() {
        return trainType;
    }

    public final String getQueryKey() {
        return queryKey;
    }
}
