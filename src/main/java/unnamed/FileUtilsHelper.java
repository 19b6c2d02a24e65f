/*
 * File helpers that create files together with their parent folders, preallocate a length, pick a
 * free numbered name and open a seekable writer. openOutputFile accepts either a plain path or a
 * URI string. Content URIs, and file URIs that are not writable files, go through a
 * ContentResolver file descriptor. Writable files and plain paths open a read-write
 * RandomAccessFile through openFileWriter. createIfMissing is the shared creation step, and its
 * failures surface as an unchecked exception, not as IOException.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

public final class FileUtilsHelper {
    /**
     * Makes sure the file exists and has exactly the given length. A file already that long is
     * left alone, and a length of zero or less never truncates. For example, a 0-byte file asked
     * for 4096 bytes is extended by setLength(4096). A creation failure arrives as
     * UncheckedIOException, not the declared IOException.
     */
    public static final void preallocate(File file, long length) throws IOException {
        if (!file.exists()) {
            createIfMissing(file);
        }
        if (file.length() == length) {
            return;
        }
        if (length > 0) {
            try {
                // setLength can grow or shrink the file; try-with-resources closes it even when
                // resizing fails, and any such failure becomes
                // IOException("file_allocation_error").
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
                    randomAccessFile.setLength(length);
                }
            } catch (Exception unused) {
                throw new IOException("file_allocation_error");
            }
        }
    }

    /**
     * With incrementIfExists false, the given path is returned as passed once it exists. With
     * true, an existing name gets the smallest free " (n)" suffix, the chosen file is created, and
     * its absolute path is returned, even when no rename happened. Example: if a/b.txt and a/b
     * (1).txt exist, the loop tries b (1).txt, then b (2).txt, and returns a/b (2).txt made
     * absolute.
     */
    public static final String getUniqueFilePath(String filePath, boolean incrementIfExists) {
        if (!incrementIfExists) {
            createIfMissing(new File(filePath));
        } else {
            File file2 = new File(filePath);
            if (file2.exists()) {
                // The parent is joined with "/" by hand; a path with no parent gets an empty
                // prefix.
                String parentPrefix = file2.getParent() == null ? "" : file2.getParent() + "/";
                Preconditions2.checkParameterNotNull(file2, "$this$extension");
                String name = file2.getName();
                Preconditions2.checkValueNotNull(name, "name");
                // A name without a dot gets an empty extension, and the loop appends no ".",
                // e.g. "a" becomes "a (1)".
                String extension = StringsKt.substringAfterLast(name, '.', "");
                // Only the last extension is split off, so "x.tar.gz" yields base "x.tar" and
                // extension "gz", and the first candidate is "x.tar (1).gz".
                String baseName = FilesKt.getNameWithoutExtension(file2);
                int i = 0;
                // append " (n)" to the base name until no such file exists
                while (file2.exists()) {
                    i++;
                    String numberedName = baseName + " (" + i + ")";
                    file2 = new File(parentPrefix + numberedName + (extension.isEmpty() ? "" : "." + extension));
                }
            }
            // Creating the chosen file at once makes a later call with the same path see the name
            // as taken.
            createIfMissing(file2);
            filePath = file2.getAbsolutePath();
            Preconditions2.checkResultNotNull(filePath, "getIncrementedFileIfOrig…ts(filePath).absolutePath");
        }
        return filePath;
    }

    /**
     * Requires an existing file, which is opened read-write without truncation; the returned sink
     * holds the open RandomAccessFile.
     */
    public static final SeekableOutputStream openFileWriter(final File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getCanonicalPath() + " file_not_found");
        }
        return new RandomAccessFileDataSink(new RandomAccessFile(file, "rw"));
    }

    public static final SeekableOutputStream openOutputFile(String filePath, ContentResolver contentResolver) throws IOException {
        if (isUriPath(filePath)) {
            Uri parse = Uri.parse(filePath);
            Preconditions2.checkResultNotNull(parse, "Uri.parse(filePath)");
            // content: URIs are opened through the resolver in "w" mode, and ParcelFileWriter
            // keeps the descriptor together with the stream written over it.
            if (Preconditions2.areEqual(parse.getScheme(), "content")) {
                ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(parse, "w");
                if (openFileDescriptor == null) {
                    throw new FileNotFoundException(parse + " file_not_found");
                }
                FileDescriptor fileDescriptor = openFileDescriptor.getFileDescriptor();
                Preconditions2.checkResultNotNull(fileDescriptor, "parcelFileDescriptor.fileDescriptor");
                FileOutputStream fileOutputStream = new FileOutputStream(fileDescriptor);
                return new ParcelFileWriter(fileOutputStream, openFileDescriptor);
            }
            // Schemes other than content and file are rejected as not found.
            if (!Preconditions2.areEqual(parse.getScheme(), "file")) {
                throw new FileNotFoundException(parse + " file_not_found");
            }
            File file = new File(parse.getPath());
            // A file: URI naming an existing writable file is opened directly; otherwise, for
            // example for a file that does not exist yet, the resolver is tried instead.
            if (file.exists() && file.canWrite()) {
                return openFileWriter(file);
            }
            ParcelFileDescriptor openFileDescriptor2 = contentResolver.openFileDescriptor(parse, "w");
            if (openFileDescriptor2 == null) {
                throw new FileNotFoundException(parse + " file_not_found");
            }
            FileDescriptor fileDescriptor2 = openFileDescriptor2.getFileDescriptor();
            Preconditions2.checkResultNotNull(fileDescriptor2, "parcelFileDescriptor.fileDescriptor");
            return new ParcelFileWriter(new FileOutputStream(fileDescriptor2), openFileDescriptor2);
        }
        // A plain path must already exist, since openFileWriter does not create it.
        return openFileWriter(new File(filePath));
    }

    /** Creates the file and any missing parent folders; failing that, throws an unchecked file-not-found error. */
    public static void createIfMissing(File file) {
        if (file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        try {
            // Fails only when a missing parent cannot be made, or when createNewFile returns false
            // and the file still does not exist, so a file created meanwhile elsewhere counts as
            // success.
            if ((parent != null && !parent.exists() && !parent.mkdirs()) || (!file.createNewFile() && !file.exists())) {
                throw new FileNotFoundException(file.getAbsolutePath() + " file_not_found");
            }
        } catch (IOException e) {
            // This also catches the FileNotFoundException thrown just above and wraps it, which
            // lets callers without a throws clause, such as getUniqueFilePath, use this method.
            throw new UncheckedIOException(e);
        }
    }

    /** A path with a scheme (content:, file:, ...) is a URI; a plain path has none. */
    public static boolean isUriPath(String path) {
        // A null path counts as plain, and openOutputFile then passes it to new File, which throws
        // NullPointerException.
        return path != null && Uri.parse(path).getScheme() != null;
    }
}
