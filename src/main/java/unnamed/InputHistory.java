package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * The last text typed into a query form, one record store per slot: 1 and 2 the start and end
 * stations, 3 the train number, 4 the station of the station query.
 */
final class InputHistory {

    /**
     * A slot never written reads as "".
     */
    static String readRecord(int slot) {
        try {
            // With the create flag true, a slot never written gets an empty store instead of an
            // exception.
            RecordStore store = RecordStore.openRecordStore("history" + slot, true);
            byte[] data = null;
            if (store.getNumRecords() > 0) {
                // Each store holds at most one record, id 1, which is how writeRecord keeps it.
                data = store.getRecord(1);
            }
            store.closeRecordStore();
            return data == null ? "" : new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    static void writeRecord(int slot, String text) {
        try {
            RecordStore store = RecordStore.openRecordStore("history" + slot, true);
            byte[] data = text.getBytes("UTF-8");
            // Record 1 is overwritten when present, so the store never grows past one record.
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
