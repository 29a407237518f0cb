/*
 * Holds an eagerly created single instance with a fixed list of download entries, kept as two
 * parallel arrays of titles and URLs that share one index.
 */
package unnamed;

/**
 * The recommended downloads listed by DownloadList.
 */
final class AdRepository {
    private static AdRepository instance = new AdRepository();
    private final String[] titles = {"公交查询", "离线地图"};
    /**
     * urls[i] belongs to titles[i]; getCount counts titles only, so both arrays must keep the same
     * length.
     */
    private final String[] urls = {"http://wap.timetable.example/bus.jad", "http://wap.timetable.example/map.jad"};

    static AdRepository getInstance() {
        return instance;
    }

    final int getCount() {
        return titles.length;
    }

    final String getTitle(int index) {
        return titles[index];
    }

    final String getUrl(int index) {
        return urls[index];
    }
}
