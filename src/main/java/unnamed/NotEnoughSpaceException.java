/*
 * IOException whose message states the free space before the required space, e.g. "... 10 < 25"
 * for 25 required and 10 free.
 */
package unnamed;

import java.io.IOException;

public class NotEnoughSpaceException extends IOException
{
	public NotEnoughSpaceException(long requiredSpace, long freeSpace)
    {
        super("There is Free space less than Require space: " + freeSpace + " < " + requiredSpace);
    }
}
