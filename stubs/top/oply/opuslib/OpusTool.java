// Stand-in for top.oply.opuslib.OpusTool (opuslib, not served): no native codec, so no file is
// taken as opus and callers fall back to MediaPlayer.
package top.oply.opuslib;

public class OpusTool {
    public int isOpusFile(String path) {
        return 0;
    }

    public int openOpusFile(String path) {
        return 0;
    }

    public void closeOpusFile() {
    }

    public long getDurationRaw() {
        return 0L;
    }

    public long getPositionRaw() {
        return 0L;
    }

    public int seekOpusFile(float fraction) {
        return 0;
    }
}
