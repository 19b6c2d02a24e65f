/*
 * Abstract description of a cached file by URL, directory, file, tag and size, whose matches
 * method decides whether two keys refer to the same entry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public abstract class FileCacheKey
{
	public static final File EMPTY_FILE = new File("");

	public boolean matches(FileCacheKey other)
	{
		FileCacheKey config = other;
		// Different URLs never match. A key with an empty URL or an EMPTY_FILE directory never
		// matches, not even itself. Otherwise equal files match, and different directories do not.
		// In the same directory, both tags must be non-null and equal.
		if (!getUrl().equals(config.getUrl()))
		{
			return false;
		}
		else if (!getUrl().equals("") && !getDirectory().equals(EMPTY_FILE))
		{
			if (getFile().equals(config.getFile()))
			{
				return true;
			}
			else if (!getDirectory().equals(config.getDirectory()))
			{
				return false;
			}
			else
			{
				String tag = getTag();
				String otherTag = config.getTag();
				return otherTag != null && tag != null && otherTag.equals(tag);
			}
		}
		else
		{
			return false;
		}
	}

	@Nullable
	public abstract String getTag();

	public abstract int getSize();

	@NonNull
	public abstract File getDirectory();

	@NonNull
	public abstract File getFile();

	@NonNull
	public abstract String getUrl();
}
