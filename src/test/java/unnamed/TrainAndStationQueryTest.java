/*
 * Covers train number queries from menu entry 1 and station timetables from menu entry 2.
 * trainQuery types a number, presses 查询 and waits for the given screen type. One match opens the
 * route at once, several give a pick list, and none gives an alert. The station tests check the
 * merged timetable, a train arriving after midnight and the alert for an unknown station.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class TrainAndStationQueryTest {
    private static Displayable trainQuery(String number, Class result) {
        Phone.start();
        TrainScheduleQueryForm form = (TrainScheduleQueryForm) Phone.menu(1, TrainScheduleQueryForm.class);
        ((TextField) form.get(0)).setString(number);
        Phone.press(form, "查询");
        return Phone.waitFor(result);
    }

    @Test
    public void oneMatchShowsTheRoute() {
        // The lower-case k12 still finds K12.
        ResultList route = (ResultList) trainQuery("k12", ResultList.class);
        assertEquals("K12 次快速", route.getTitle());
        // The first station has no arrival time and distance 0, and the last has no departure and
        // the full 1463.
        assertEquals("北京 --:-- 06:30 0 ", route.getRowText(0));
        assertEquals("上海 21:00 --:-- 1463 ", route.getRowText(3));
    }

    @Test
    public void severalMatchesListTheTrains() {
        // The number 12 matches two trains, so a pick list is shown instead of a route.
        ResultList list = (ResultList) trainQuery("12", ResultList.class);
        assertEquals("请选择你想查询的车次:", list.getTitle());
        assertEquals("K12 北京 上海 快速 ", list.getRowText(0));
        assertEquals(2, list.getItemCount());
        Phone.press(list, "查看");
        assertEquals("K12 次快速", ((ResultList) Phone.waitFor(ResultList.class, list)).getTitle());
        // The typed number is kept in input history record 3.
        assertEquals("12", InputHistory.readRecord(3));
    }

    @Test
    public void stationTimetableMergesTheHub() {
        Phone.start();
        StationQueryForm form = (StationQueryForm) Phone.menu(2, StationQueryForm.class);
        StationQueryForm.getStationField(form).setString("武汉");
        Phone.press(form, "查询");
        ResultList list = (ResultList) Phone.waitFor(ResultList.class);
        assertEquals("武汉 结果:4趟车", list.getTitle());
        assertEquals("D3 --:-- 07:00 武汉 深圳 动车组 ", list.getRowText(0));
        // Each row shows the train, its arrival and departure here, its first and last stations,
        // and its type.
        assertEquals("K9 13:30 13:40 郑州 广州 快速 ", list.getRowText(3));
        Phone.press(list, "查看");
        assertEquals("D3 次动车组", ((ResultList) Phone.waitFor(ResultList.class, list)).getTitle());

        // Z1 leaves 北京 on the 13th, a running day, and reaches 上海 after midnight.
        form = (StationQueryForm) Phone.menu(2, StationQueryForm.class);
        StationQueryForm.getStationField(form).setString("上海");
        Phone.setDate(form, 12, 14);
        Phone.press(form, "查询");
        list = (ResultList) Phone.waitFor(ResultList.class);
        assertEquals("Z1 08:00 --:-- 北京 上海 直达特快 ", list.getRowText(2));
    }

    @Test
    public void unknownTrainOrStationIsTold() {
        Alert alert = (Alert) trainQuery("X9", Alert.class);
        assertEquals("没有查到车次", alert.getString());
        // The menu is opened again without restarting, and the alert from the train query is
        // handed to the next wait.
        StationQueryForm form = (StationQueryForm) Phone.menu(2, StationQueryForm.class);
        StationQueryForm.getStationField(form).setString("东京");
        Phone.press(form, "查询");
        // An unknown station gets the same message as an unknown train.
        assertEquals("没有查到车次", ((Alert) Phone.waitFor(Alert.class, alert)).getString());
    }
}
