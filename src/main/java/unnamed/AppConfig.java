/*
 * Keeps the application's settings as one 64-byte array in memory, read and written by small
 * getters and setters, and stored as a record in the "myshow" record store. getInstance creates
 * the shared object on first use; its constructor opens or creates the store and calls loadRecord.
 * Setters change only the in-memory bytes, so a change reaches storage only when save is called.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

//系统配置类
public final class AppConfig {
    /**
     * Settings live in record 1 of store "myshow" as 64 bytes: 0–8 column flags, 40 font size, 41
     * font face, 42 minimum column width, 63 sort start hour, and 32–34 and 62 options.
     */
    private RecordStore recordStore = null;
    /**
     * In-memory copy of the stored record that every accessor indexes into; it stays null if
     * opening or loading failed, and the accessors from isFuzzyQuery on read it without a null
     * check.
     */
    private byte[] recordData = null;
    /**
     * Indexed by the same positions 0–8 as the column flag bytes, so label i belongs to flag byte
     * i.
     */
    private static String[] columnLabels =
            {"  发站      ", "  到站      ", " 软座 ", " 硬卧上/中/下  ", " 软卧上/下  ", " 里程 ", "  车次类型    ", " 起点站  ", " 终点站  "};

    private static AppConfig instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    private AppConfig() {
        try {
            // Passing true creates the store when it does not exist; if opening throws, loadRecord
            // is skipped and recordData stays null.
            recordStore = RecordStore.openRecordStore("myshow", true);
            loadRecord();
        } catch (RecordStoreException e) {
        }
    }

    public final void loadRecord() {
        try {
            recordData = null;

            // A store with no records gets a default record; the first record added to a new store
            // receives ID 1, which getRecord and setRecord use.
            if (recordStore.getNumRecords() < 1) {
                recordData = new byte[64];
                for (int i = 0; i < recordData.length; i++) {
                    recordData[0] = 0;
                }
                // Defaults: hide-no-run on and a minimum column width of 30; the other bytes start
                // at zero.
                recordData[33] = 1;
                recordData[42] = 30;
                recordStore.addRecord(recordData, 0, recordData.length);
            } else {
                // The returned array is a copy of the stored data, so later edits stay in memory
                // until save writes it back.
                recordData = recordStore.getRecord(1);
            }
        } catch (RecordStoreException e) {
            // recordData was cleared above, so a failure here leaves it null.
            System.out.println(e.getMessage());
        }
    }

    public final void save() {
        try {
            // Nothing is written when loading failed.
            if (recordData != null) {
                recordStore.setRecord(1, recordData, 0, recordData.length);
            }
        } catch (RecordStoreException e) {
        }
    }

    /**
     * Starts at 5 and adds one for each of flag bytes 0–8 that equals 1; for example, three set
     * flags give 8.
     */
    public final int countEnabledColumns(final boolean ignoreStart) {
        int total = 5;
        for (int i = 0; i < 9; i++) {
            if (recordData[i] == 1) {
                total++;
            }
        }
        return total;
    }

    /**
     * Out-of-range indexes and an unloaded record both give an empty string.
     */
    public final String getDisplayLabel(final int index) {
        if (index >= 9 || index < 0) {
            return "";
        }
        if (recordData == null) {
            return "";
        }
        return columnLabels[index];
    }

    public final boolean isDisplayOptionSelected(final int index) {
        if (index >= 9 || index < 0) {
            return false;
        }
        if (recordData == null) {
            return false;
        }
        // Only the value 1 counts as selected; any other byte reads as off.
        if (recordData[index] == 1) {
            return true;
        }
        return false;
    }

    public final void setDisplayOption(final int index, final boolean enable) {
        if (index >= 9 || index < 0) {
            return;
        }
        if (recordData == null) {
            return;
        }
        recordData[index] = enable ? (byte) 1 : (byte) 0;
    }

    public final boolean isFuzzyQuery() {
        if (recordData[32] == 1) {
            return true;
        }
        return false;
    }

    public final void setFuzzyQuery(final boolean isSet) {
        recordData[32] = isSet ? (byte) 1 : (byte) 0;
    }

    public final boolean isHideNoRun() {
        if (recordData[33] == 1) {
            return true;
        }
        return false;
    }

    public final void setHideNoRun(final boolean isSet) {
        recordData[33] = isSet ? (byte) 1 : (byte) 0;
    }

    public final boolean isFullScreen() {
        if (recordData[34] == 1) {
            return true;
        }
        return false;
    }

    public final void setFullScreen(final boolean isSet) {
        recordData[34] = isSet ? (byte) 1 : (byte) 0;
    }

    public final int getMinColumnWidth() {
        // The byte is signed, so a stored width above 127 comes back negative; for example, 200 is
        // stored as (byte) 200 and read as -56.
        return recordData[42];
    }

    public final void setMinColumnWidth(final int length) {
        // Negative input is wrapped by adding 256 until it is at least zero, and larger input is
        // clamped to 255; for example, -10 becomes 246 and 300 becomes 255.
        int width = length;
        while (width < 0) {
            width += 256;
        }
        if (width > 255) {
            width = 255;
        }
        recordData[42] = (byte) (width);
    }

    public final int getSortStartHour() {
        return recordData[63];
    }

    public final void setSortStartHour(final int hour) {
        // Only the low byte of hour is kept.
        recordData[63] = (byte) hour;
    }

    public final void setFontSize(final int size) {
        recordData[40] = (byte) size;
    }

    public final int getFontSize() {
        return recordData[40];
    }

    public final void setFontFace(final int face) {
        recordData[41] = (byte) face;
    }

    public final int getFontFace() {
        return recordData[41];
    }

    public final boolean isStrictMode() {
        // Any non-zero byte counts as on, while the other flags need exactly 1.
        if (recordData[62] != 0) {
            return true;
        }
        return false;
    }

    public final void setStrictMode(final boolean isOn) {
        recordData[62] = isOn ? (byte) 1 : (byte) 0;
    }

}
