package unnamed;

import com.airbnb.lottie.utils.Logger;

/**
 * Lists the supported animation file types by their extension.
 */
public enum FileFormat
{
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileFormat(final String extension)
    {
        this.extension = extension;
    }

    /**
     * For JSON this gives ".temp.json".
     */
    public String tempExtension()
        { return new StringBuilder(".temp").append(this.extension).toString(); }
    @Override
    public String toString()
        { return extension; }
    /**
     * Returns the first format whose extension ends the path, e.g. "a.zip" gives ZIP. An unmatched
     * "a.txt" logs a warning and falls back to JSON.
     */
    public static FileFormat forFile(final String path)
    {
        for (final FileFormat format : FileFormat.values())
            if (path.endsWith(format.extension))
                return format;
        Logger.warning("Unable to find correct extension for " + path);
        return JSON;
    }
}
