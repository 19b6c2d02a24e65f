/*
 * Logger for the "fetch2" tag whose enabled flag defaults to false; each log method returns at
 * once while the flag is off and otherwise resolves the tag through getTag. setEnabled and the
 * two-argument constructor are the ways the flag changes.
 */
package unnamed;

public class FetchLogger
implements LogSink {
    public boolean enabled = false;
    public String tag = "fetch2";

    public FetchLogger() {
    }

    public FetchLogger(boolean enabled, String tag) {
        this.enabled = enabled;
        this.tag = tag;
    }

    // Tags longer than 23 characters fall back to the default tag
    public final String getTag() {
        // Example: a 30-character tag returns "fetch2", while a tag of exactly 23 characters is
        // returned unchanged.
        if (this.tag.length() > 23) {
            return "fetch2";
        }
        return this.tag;
    }

    @Override
    public void logDebug(String message) {
        if (!this.enabled) {
            return;
        }
        this.getTag();
    }

    @Override
    public void logError(String message, Throwable throwable) {
        if (!this.enabled) {
            return;
        }
        this.getTag();
    }

    @Override
    public void logInfo(String message) {
        if (!this.enabled) {
            return;
        }
        this.getTag();
    }

    @Override
    public void logWarning(String message, Throwable throwable) {
        if (!this.enabled) {
            return;
        }
        this.getTag();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
