/*
 * Covers station-to-station queries opened from menu entry 0. The tests run direct and reverse
 * queries, the transfer fallback when no train runs direct, the keypad station picker, moving from
 * a train to its route and then to a station's timetable, and how rows follow the settings.
 * AppConfig is a shared singleton, so the After method resets hide-no-run, the sort hour and all
 * nine display options after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class StationToStationTest {
    /**
     * Starts the phone, opens menu entry 0, fills the start and end fields and fixes the day with
     * Phone.setDate(form, 12, 13), so results do not depend on today.
     */
    private static TrainQueryForm open(String from, String to) {
        Phone.start();
        TrainQueryForm form = (TrainQueryForm) Phone.menu(0, TrainQueryForm.class);
        TrainQueryForm.getStartField(form).setString(from);
        TrainQueryForm.getEndField(form).setString(to);
        Phone.setDate(form, 12, 13);
        return form;
    }

    /**
     * Skips element 0, the header table, and writes each later ColoredTable as its labels, each
     * followed by a space, then a newline; a row labelled K12 and 06:30 gives "K12 06:30 \n".
     */
    private static String rows(Vector rows) {
        StringBuffer sb = new StringBuffer();
        for (int i = 1; i < rows.size(); i++) {
            ColoredTable row = (ColoredTable) rows.elementAt(i);
            for (int j = 0; j < row.size(); j++) {
                sb.append(row.getLabel(j)).append(' ');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Puts back the shared settings that rowsFollowTheSettings changes, even when it fails.
     */
    @After
    public void restoreSettings() {
        AppConfig config = AppConfig.getInstance();
        config.setHideNoRun(true);
        config.setSortStartHour(0);
        for (int i = 0; i < 9; i++) {
            config.setDisplayOption(i, false);
        }
    }

    @Test
    public void directAndReverseQueriesListTheTrains() {
        TrainQueryForm form = open("上海", "北京");
        Phone.press(form, "反向查询");
        ResultList list = (ResultList) Phone.waitFor(ResultList.class);
        // The reverse query swaps the stations, so the title reads 北京->上海 although 上海 was typed as
        // the start.
        assertEquals("北京->上海 结果:3趟车", list.getTitle());
        assertEquals("K12 06:30 21:00 14:30 86 ", list.getRowText(0));
        assertEquals("Z1 21:00 08:00 11:00 86 ", list.getRowText(2));
        // The query also leaves 北京 in input history record 1.
        assertEquals("北京", InputHistory.readRecord(1));
    }

    @Test
    public void noDirectTrainOffersTheTransferStations() {
        TrainQueryForm form = open("天津", "长沙");
        Phone.press(form, "查询");
        Alert ask = (Alert) Phone.waitFor(Alert.class);
        assertEquals("没有直达车次，使用中转查询吗？", ask.getString());
        Phone.press(ask, "是");
        ResultList transfers = (ResultList) Phone.waitFor(ResultList.class);
        assertEquals("请选择中转站点", transfers.getTitle());
        // Only one transfer station is offered, and the title of the next list shows it is 郑州.
        assertEquals(1, transfers.getItemCount());
        Phone.press(transfers, "选择");
        ResultList legs = (ResultList) Phone.waitFor(ResultList.class, transfers);
        assertEquals("天津->郑州->长沙结果:", legs.getTitle());
        assertEquals("K1/K4 10:00 20:40 10:40 60 ", legs.getRowText(0));
        assertEquals("Z35 01:28 09:10 07:42 53 ", legs.getRowText(1));
        // The transfer result has three rows, of which the first two are checked.
        assertEquals(3, legs.getItemCount());
        // 发短信 on the transfer result opens the same SmsForm used for ordinary lists.
        Phone.press(legs, "发短信");
        Phone.waitFor(SmsForm.class);

        form = open("杭州", "合肥");
        Phone.press(form, "查询");
        ask = (Alert) Phone.waitFor(Alert.class);
        Phone.press(ask, "是");
        // When there is no station to change at, answering 是 gives a second alert instead of a
        // list.
        assertEquals("没有可以中转的车站", ((Alert) Phone.waitFor(Alert.class, ask)).getString());
    }

    @Test
    public void keypadPicksAStation() {
        TrainQueryForm form = open("", "");
        Phone.press(form, "起始站");
        Messages keypad = (Messages) Phone.waitFor(Messages.class);
        // Four picks of 北京 put the cursor on the second row; 2 5 and two deletes leave no
        // candidate, so 1 1 then picks nothing.
        String keys = "2511251125112511250011";
        for (int i = 0; i < keys.length(); i++) {
            keypad.keyPressed(keys.charAt(i));
        }
        // All the text is before the cursor, so the red overlay covers every black row and no
        // pixel is left dark.
        Image screen = Image.createImage(keypad.getWidth(), keypad.getHeight());
        keypad.paint(screen.getGraphics());
        // Holds one int per pixel, filled row by row with the image width as the scan length.
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        screen.getRGB(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // Shifting right by 16 and masking with 0xff gives the red channel, so 0xFFFF0000
            // gives 255 and black gives 0; every pixel must exceed 100.
            assertTrue((pixels[i] >> 16 & 0xff) > 100);
        }
        // These four keys add 郑州 to the text, as the assert after 确认 shows.
        keypad.keyPressed('9');
        keypad.keyPressed('9');
        keypad.keyPressed('1');
        keypad.keyPressed('2');
        Phone.press(keypad, "确认");
        // 确认 returns to the same form instance rather than a new one.
        assertSame(form, Phone.waitFor(TrainQueryForm.class, keypad));
        assertEquals("北京北京北京北京郑州", TrainQueryForm.getStartField(form).getString());
        // Only the field whose button was pressed changes.
        assertEquals("", TrainQueryForm.getEndField(form).getString());
    }

    @Test
    public void viewGoesFromTrainToRouteToStation() {
        TrainQueryForm form = open("北京", "上海");
        Phone.press(form, "查询");
        ResultList list = (ResultList) Phone.waitFor(ResultList.class);
        // DOWN then FIRE opens the route of the second train, T12.
        list.keyPressed(list.getKeyCode(Canvas.DOWN));
        list.keyPressed(list.getKeyCode(Canvas.FIRE));
        ResultList route = (ResultList) Phone.waitFor(ResultList.class, list);
        assertEquals("T12 次特快", route.getTitle());
        assertEquals("天津 19:40 19:44 137 ", route.getRowText(1));
        // DOWN moves to row 1, 天津, so 查看 opens the timetable of that station.
        route.keyPressed(route.getKeyCode(Canvas.DOWN));
        Phone.press(route, "查看");
        ResultList timetable = (ResultList) Phone.waitFor(ResultList.class, route);
        assertEquals("天津 结果:4趟车", timetable.getTitle());
        Phone.press(timetable, "返回");
        // 返回 from a station timetable goes to the station query form, not back to the route.
        Phone.waitFor(StationQueryForm.class);
    }

    @Test
    public void rowsFollowTheSettings() {
        Phone.start();
        AppConfig config = AppConfig.getInstance();
        // With these flags, the result leaves out Z1, which the second searcher shows marked [*].
        StationToStationSearcher searcher = new StationToStationSearcher(false, true);
        searcher.setDateKey("20261212");
        // With the sort starting at hour 20, departures are ordered from 20:00 round the clock:
        // 21:00, then 06:30, then 19:00.
        config.setSortStartHour(20);
        assertEquals("K12 06:30 21:00 14:30 86 \nT12 19:00 07:30 12:30 86 \n", rows(searcher.search("北京", "上海")));
        searcher = new StationToStationSearcher(false, false);
        searcher.setDateKey("20261212");
        assertEquals("Z1[*] 21:00 08:00 11:00 86 \nK12 06:30 21:00 14:30 86 \nT12 19:00 07:30 12:30 86 \n",
                rows(searcher.search("北京", "上海")));

        config.setSortStartHour(0);
        for (int i = 0; i < 9; i++) {
            config.setDisplayOption(i, true);
        }
        Vector all = searcher.search("北京", "上海");
        // With all nine display options on, the header grows to 14 columns, and column 10 is the
        // distance.
        assertEquals(14, ((ColoredTable) all.elementAt(0)).size());
        assertEquals(" 里程 ", ((ColoredTable) all.elementAt(0)).getLabel(10));
        assertEquals("K12 06:30 21:00 14:30 86 北京 上海 171 146/150/154 236/244 1463 快速 北京 上海 \n",
                rows(all).substring(0, rows(all).indexOf('\n') + 1));
    }
}
