/*
 * Drives sending a result list as an SMS. Each compose call asks the Navigator to send the list,
 * waits for an SmsForm, types a number and presses 确定. Two bad numbers each bring an alert and
 * record nothing. A good number leads to a preview form whose 发送 button records the message in
 * Connection.last, where the address and text are checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.cldc.sms.Connection;

public class SmsTest {
    /**
     * Kept across compose calls and handed to Phone.waitFor with the class on each call after the
     * first.
     */
    private static SmsForm form;

    private static SmsForm compose(ResultList list, String number) {
        Navigator.getInstance().sendMessage(list);
        form = (SmsForm) Phone.waitFor(SmsForm.class, form);
        form.numberField.setString(number);
        Phone.press(form, "确定");
        return form;
    }

    @Test
    public void resultListIsSentToTheNumber() {
        Phone.start();
        Vector rows = new TrainSearch(false, false).queryRoute("D5");
        ResultList list = QueryForm.newResultList("D5 次动车组", rows);
        // Cleared so that the null check after the loop shows that neither rejected number sent
        // anything.
        Connection.last = null;
        for (int i = 0; i < 2; i++) {
            // The first pass tries an empty number and the second a number holding a letter, and
            // both must end in the same alert.
            String number = i == 0 ? "" : "1380a";
            compose(list, number);
            Alert invalid = (Alert) Phone.waitFor(Alert.class);
            assertEquals("非法号码,自动返回...", invalid.getString());
        }
        assertNull(Connection.last);
        compose(list, "13800000000");
        Form message = (Form) Phone.waitFor(Form.class, form);
        Phone.press(message, "发送");
        assertEquals("发送至:13800000000...", ((Alert) Phone.waitFor(Alert.class)).getString());
        Phone.waitFor(ResultList.class);
        // The local number 13800000000 gets +86 before it and port 5000 after it.
        assertEquals("sms://+8613800000000:5000", Connection.last.getAddress());
        // The text is the list title, then the header row, then one line per station, each cell
        // followed by a space and each line ending in \r\n.
        assertEquals("D5 次动车组\r\n车站名称 到点 开点 里程 \r\n上海 --:-- 09:00 0 \r\n杭州 10:10 --:-- 202 \r\n",
                Connection.last.getPayloadText());
        // A number with its own country prefix is sent as it is.
        compose(list, "+8613900000000");
        Phone.press((Form) Phone.waitFor(Form.class, form), "发送");
        Phone.waitFor(ResultList.class);
        assertEquals("sms://+8613900000000:5000", Connection.last.getAddress());
    }
}
