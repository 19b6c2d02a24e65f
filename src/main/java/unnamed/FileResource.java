/*
 * Wraps a File as a Glide resource: get returns the same file, the resource class is the file's
 * runtime class, the size is a constant 1, and recycle releases nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileResource implements Resource {

    public final Object file;

    public FileResource(final File file) {
        if (file == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.file = file;
    }

    @Override
    public Class getResourceClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {}
}
