/*
 * Holds one shared instance that reads the version text from the /Data/ver.txt resource on first
 * use and caches it. loadData separately calls TrainData.initDatabase and then
 * StationDatabase.ensureLoaded.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class VersionInfo {
    private static VersionInfo instance = new VersionInfo();
    private String version = null;

    public static VersionInfo getInstance() {
        return instance;
    }

    public static void loadData() {
        TrainData.initDatabase();
        StationDatabase.ensureLoaded();
    }

    public final String getVersion() {
        if (this.version != null) {
            return this.version;
        }
        InputStream stream = getClass().getResourceAsStream("/Data/ver.txt");
        try {
            InputStreamReader reader = new InputStreamReader(stream);
            this.version = new String();

            int ch;
            // Each character is decoded with the platform's default encoding and appended to a new
            // string.
            for (ch = reader.read(); ch != -1; ch = reader.read()) {
                this.version = this.version + (char) ch;
            }

            reader.close();
        } catch (IOException e) {
            // The error text is cached as well, so later calls do not retry the read.
            this.version = "error!";
        }

        return this.version;
    }
}
