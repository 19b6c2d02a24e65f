package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A VAST video ad: its id and video name, and what is read from its VAST XML (the video file's
 * URL, or the XML with the video pointed at the cached file).
 */
public class VastAd {
    public enum ParseMode {
        GET_VIDEO_URL,
        VAST_VIDEO
    }

    private static final Pattern MEDIA_FILE = Pattern.compile("(<MediaFile[^>]*>\\s*(?:<!\\[CDATA\\[)?)\\s*([^<\\]]+?)\\s*((?:\\]\\]>)?\\s*</MediaFile>)");

    public final String tag = "VastAd";
    public final int id;
    public final String videoName;
    public String vastVideo;

    public VastAd(int id, String videoName) {
        this.id = id;
        this.videoName = videoName;
    }

    /**
     * GET_VIDEO_URL: the first MediaFile's URL, or null without one. VAST_VIDEO: the XML with
     * that URL replaced by the local path.
     */
    public String parse(String xml, ParseMode mode, String localPath) {
        Matcher matcher = MEDIA_FILE.matcher(xml);
        if (!matcher.find()) {
            return mode == ParseMode.GET_VIDEO_URL ? null : xml;
        }
        if (mode == ParseMode.GET_VIDEO_URL) {
            return matcher.group(2);
        }
        return xml.substring(0, matcher.start(2)) + localPath + xml.substring(matcher.end(2));
    }
}
