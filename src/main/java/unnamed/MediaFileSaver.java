package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pelbenix.messenger.model.MessageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Copies a message's media file into a storage directory chosen by the message type. The copy is
 * named after the attachment's file name, with a numbered suffix when that name is taken, or after
 * the current time when the name is missing or short. The data moves over file channels in chunks
 * of 4096 bytes. On success the new file is handed to a media scan, otherwise the partial file is
 * deleted, and any Exception is caught inside run.
 */
public final class MediaFileSaver implements Runnable {

    public final MessageModel message;
    public final File sourceFile;

    public MediaFileSaver(MessageModel message, File sourceFile) {
        this.message = message;
        this.sourceFile = sourceFile;
    }

    @Override
    public final void run() {
        MessageModel message = this.message;
        File sourceFile = this.sourceFile;
        try {

            // Directory kinds: 0 image, 1 audio, 2 video, 3 other
            File directory;
            if ("msgImage".equals(message.msgType)) {
                directory = MediaStorage.getInstance().getDirectory(0);
            } else if ("msgVideo".equals(message.msgType)) {
                directory = MediaStorage.getInstance().getDirectory(2);
            } else if ("msgAudio".equals(message.msgType)) {
                directory = MediaStorage.getInstance().getDirectory(1);
            } else {
                directory = MediaStorage.getInstance().getDirectory(3);
            }

            if (!directory.exists()) {
                //noinspection ResultOfMethodCallIgnored
                directory.mkdirs();
            }

            String finalName = message.fileModel.getFilename();
            if (finalName != null) {
                // getName keeps only the last path part, so a file name that carries directories
                // still lands inside the chosen directory.
                finalName = new File(finalName).getName();
            }

            File destinationFile;

            // Null, empty and names of four characters or fewer all fall through to the time-based
            // name.
            if (!TextUtils.isEmpty(finalName) && finalName.length() > 4) {
                destinationFile = new File(directory, finalName);
                // Each candidate is built from the original name, so suffixes never stack: if
                // photo.jpg exists the next tries are photo(1).jpg, photo(2).jpg and so on; a name
                // whose only dot is first, such as .hidden, gets the number at its end.
                for (int i = 1; destinationFile.exists(); i++) {
                    int dotIndex = finalName.lastIndexOf(".");
                    if (dotIndex > 0) {
                        String name = finalName.substring(0, dotIndex);
                        String extension = finalName.substring(dotIndex);
                        destinationFile = new File(directory, name + "(" + i + ")" + extension);

                    } else {
                        destinationFile = new File(directory, finalName + "(" + i + ")");
                    }
                }
            } else {
                String extension = "";
                // The extension, dot included, is taken from the source path, so a source ending
                // in .mp4 gives the current milliseconds followed by .mp4.
                int i = sourceFile.getPath().lastIndexOf(".");
                if (i > 0)
                    extension = sourceFile.getPath().substring(i);
                destinationFile = new File(directory, System.currentTimeMillis() + extension);
            }

            FileChannel fcin = null;
            FileChannel fcout = null;
            boolean copied = false;
            try {
                long size;
                fcin = new FileInputStream(sourceFile).getChannel();
                fcout = new FileOutputStream(destinationFile).getChannel();
                size = fcin.size();
                long pos = 0;
                long count = 4096;
                // count is the smaller of 4096 and the bytes left; a 10000-byte file is copied in
                // chunks starting at 0, 4096 and 8192 with counts 4096, 4096 and 1808.
                while (pos < size) {
                    count = size - pos > 4096 ? 4096 : size - pos;
                    fcout.transferFrom(fcin, pos, count);
                    pos += 4096;
                }
                // Reached only when the loop finishes without an exception.
                copied = true;

            } catch (Exception e) {
                Log.w("MediaFileSaver", "Saving media file failed", e);
            } finally {
                if (fcin != null)
                    fcin.close();

                if (fcout != null)
                    fcout.close();

                // The scan is requested only when the copy completed; otherwise the
                // incomplete copy is removed.
                if (copied) {
                    AppUtils.scanMediaFile(Uri.fromFile(destinationFile));
                } else {
                    //noinspection ResultOfMethodCallIgnored
                    destinationFile.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }
}
