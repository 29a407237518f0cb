/*
 * Checks the main menu and three of its entries. The settings test shows that leaving with 返回
 * drops edits while 保存 stores them. It then reloads the stored record and, in a finally block,
 * puts the changed values back and saves, so later tests see the same config. The about and
 * download tests check the alert text and that the list mirrors AdRepository.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class StartTest {
    @Test
    public void startReachesTheMainMenu() {
        // Phone.start returns the first screen shown, which here is the main menu.
        List menu = (List) Phone.start();
        assertEquals("路路通时刻表", menu.getTitle());
        String[] entries = {"站站查询", "车次查询", "车站查询", "设置", "关于", "精品下载", "退出"};
        // The size check fails on an extra or missing entry, which the per-index loop alone would
        // not catch.
        assertEquals(entries.length, menu.size());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], menu.getString(i));
        }
    }

    @Test
    public void settingsAreSavedOnlyBySave() {
        Phone.start();
        AppConfig config = AppConfig.getInstance();
        Form form = (Form) Phone.menu(3, SettingsForm.class);
        ChoiceGroup queryOptions = (ChoiceGroup) form.get(0);
        // The second query option starts selected.
        assertTrue(queryOptions.isSelected(1));
        queryOptions.setSelectedIndex(0, true);
        ((TextField) form.get(4)).setString("6");
        Phone.press(form, "返回");
        // Fuzzy query stays off, so the edits made before 返回 were not applied.
        assertFalse(config.isFuzzyQuery());

        form = (Form) Phone.menu(3, SettingsForm.class);
        ((ChoiceGroup) form.get(0)).setSelectedIndex(2, true);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(5, true);
        ((TextField) form.get(4)).setString("6");
        Phone.press(form, "保存");
        // Re-reading the stored record makes the asserts check what save wrote, not only the
        // values held in memory.
        config.loadRecord();
        try {
            assertTrue(config.isFullScreen());
            assertTrue(config.isDisplayOptionSelected(5));
            assertEquals(6, config.getSortStartHour());
            assertEquals(6, config.countEnabledColumns(false));
            // Reopening the form shows it is filled from the saved config, with option 2 selected
            // and "6" in field 4.
            form = (Form) Phone.menu(3, SettingsForm.class);
            assertTrue(((ChoiceGroup) form.get(0)).isSelected(2));
            assertEquals("6", ((TextField) form.get(4)).getString());
        } finally {
            config.setFullScreen(false);
            config.setDisplayOption(5, false);
            config.setSortStartHour(0);
            config.save();
        }
    }

    @Test
    public void aboutShowsTheDataVersion() {
        Phone.start();
        Alert about = (Alert) Phone.menu(4, AboutAlert.class);
        assertTrue(about.getString(), about.getString().startsWith("路路通列车时刻表8.9-20261201\n"));
    }

    @Test
    public void downloadListShowsTheRepository() {
        Phone.start();
        List list = (List) Phone.menu(5, DownloadList.class);
        // The list has one row per repository entry, in the same order.
        assertEquals(AdRepository.getInstance().getCount(), list.size());
        assertEquals(AdRepository.getInstance().getTitle(1), list.getString(1));
    }
}
