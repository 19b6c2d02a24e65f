// Stand-in for opuslib's OpusTrackInfo (not served): the list of recorded opus tracks.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.oply.opuslib.OpusTool;

public class RecordingIndexer {
    private static volatile RecordingIndexer instance;

    public final String tag = "RecordingIndexer";
    public final OpusTool opusTool = new OpusTool();
    public final DurationCalc durationCalc = new DurationCalc();
    public final ListHolder listHolder = new ListHolder();

    public static RecordingIndexer getInstance() {
        if (instance == null) {
            synchronized (RecordingIndexer.class) {
                if (instance == null) {
                    instance = new RecordingIndexer();
                }
            }
        }
        return instance;
    }

    public static class DurationCalc {
        private long seconds;

        public void setDuration(long seconds) {
            this.seconds = seconds;
        }

        public String getDurationText() {
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
    }

    public static class ListHolder {
        /**
         * Starts empty, and nothing here fills it, unlike opuslib's track info, which scans the
         * recording folder for opus files.
         */
        public final List<HashMap<String, Object>> items = new ArrayList<>();
    }
}
