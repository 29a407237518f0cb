/*
 * JUnit checks of the data layer against the bundled data. They cover index lookup and search, run
 * status from running dates and an alternate-day table, station-to-station times that cross
 * midnight, and train search. column joins one cell of every row after the header, each followed
 * by a space, so expected strings end with a space.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import java.util.Vector;

import org.junit.Test;

public class DataTest {
    private static String column(Vector rows, int column) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < rows.size(); i++) {
            sb.append(((ColoredTable) rows.elementAt(i)).getLabel(column)).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void indexFindsWholeFieldsAndSearchAllowsOneLetter() {
        ResourceIndex trains = new ResourceIndex("t.i");
        // find matches a whole field of an entry regardless of case: "k12" finds "K12", "K4" finds
        // "K1/K4", and "K" alone finds nothing.
        assertEquals("K12", trains.getEntry(trains.find("k12")));
        assertEquals("K1/K4", trains.getEntry(trains.find("K4")));
        assertEquals(-1, trains.find("K"));
        Vector found = trains.search("12");
        assertEquals(2, found.size());
        assertEquals("K12", trains.getEntry(((Integer) found.elementAt(0)).intValue()));
        assertEquals("T12", trains.getEntry(((Integer) found.elementAt(1)).intValue()));
        // A single-character key returns no matches, while "12" returns two.
        assertEquals(0, trains.search("2").size());
    }

    @Test
    public void runStatusFollowsTheRunningDates() {
        // Status 1 when the query date falls before the running period; the next line gives 2 when
        // it falls after.
        assertEquals(1, RunCalendar.getRunStatus("20990101", "20991231", "20261212", 0, 0));
        assertEquals(2, RunCalendar.getRunStatus("20100101", "20200101", "20261212", 0, 0));
        // Table 161 runs every other day from the first running date.
        assertEquals(3, RunCalendar.getRunStatus("20100101", "20991231", "20261212", (byte) 161, 0));
        assertEquals(0, RunCalendar.getRunStatus("20100101", "20991231", "20261213", (byte) 161, 0));
        assertEquals(3, RunCalendar.getRunStatus("20100101", "20991231", "20261213", (byte) 161, 1));
        // 29 days, across the night the clocks go forward, is an odd day of the cycle.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            assertEquals(3, RunCalendar.getRunStatus("20260301", "20991231", "20260330", (byte) 161, 0));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void travelTimeCrossesMidnight() {
        // start launches the headless phone only once, so later calls reuse it.
        Phone.start();
        Vector rows = new StationToStationSearcher(false, false).search("济南", "南京");
        // Rows are ordered by departure. T12 leaves at 22:35 and arrives at 04:30 the next day,
        // which gives a travel time of 05:55.
        assertEquals("G1 T12 ", column(rows, 0));
        assertEquals("09:34 22:35 ", column(rows, 1));
        assertEquals("11:40 04:30 ", column(rows, 2));
        assertEquals("02:06 05:55 ", column(rows, 3));
    }

    @Test
    public void fuzzySearchListsSeveralOrShowsTheOneRoute() {
        TrainSearch searcher = new TrainSearch(false, false);
        Vector route = searcher.fuzzySearch("k4");
        assertEquals("天津 济南 徐州 郑州 西安 ", column(route, 0));
        assertEquals("--:-- 13:00 16:30 20:40 03:50 ", column(route, 1));
        assertEquals("10:00 13:08 16:40 20:50 --:-- ", column(route, 2));
        assertEquals("快速", searcher.getTrainType());

        Vector list = searcher.fuzzySearch("12");
        assertEquals(true, searcher.isFuzzyMatch());
        assertEquals("K12 T12 ", column(list, 0));
        // substring(3) skips the first three characters, so only the second row's type is
        // compared.
        assertEquals("特快 ", column(list, 3).substring(3));
        // A key with no match still returns the header row, so the size is 1.
        assertEquals(1, searcher.fuzzySearch("X9").size());
    }
}
