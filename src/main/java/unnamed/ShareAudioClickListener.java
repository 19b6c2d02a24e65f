/*
 * Shares the audio selected in an AudioShareFragment through the system chooser, after pausing its
 * playback. On API 24 and later the audio URI's content is copied to an Audio/Sent folder under
 * SmsApp.storageFolderPath and shared as a FileProvider URI; earlier versions share the resolved
 * local path as a file URI. A resolved file that does not exist shows a toast instead, and a
 * failed copy ends the click with neither chooser nor toast.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.pelbenix.messenger.app.SmsApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ShareAudioClickListener implements View.OnClickListener {
    public final AudioShareFragment fragment;

    @Override
    public final void onClick(View it) {
        int sdk = Build.VERSION.SDK_INT;
        File fileName = null;

        String realPath;
        String originalPath;
        this.fragment.getAudioState().pausePlayback();
        if (sdk >= 24) {
            Uri uri = Uri.parse(this.fragment.getAudioState().audioPath);
            InputStream in = null;
            FileOutputStream out = null;


            try {
                // The copy takes the name resolved from the URI, or the current time in
                // milliseconds when no name is found.
                String fileNamemFile = AppUtils.getFileName(uri);
                if (fileNamemFile == null) {
                    fileNamemFile = String.valueOf(System.currentTimeMillis());
                }

                ContentResolver cr = SmsApp.appContext.getContentResolver();
                in = cr.openInputStream(uri);

                File dir = new File(SmsApp.storageFolderPath + File.separator + "Audio" + File.separator + "Sent");
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File target = new File(dir, fileNamemFile);
                // An existing file with the same name is reused only when it is the selected
                // audio itself; any other is replaced by the selected audio.
                if (target.exists() && target.equals(new File(String.valueOf(uri.getPath())))) {
                    realPath = AppUtils.getPath(Uri.fromFile(target));
                } else {
                    target.delete();
                    out = new FileOutputStream(target);
                    // The stream is copied in 20 KB chunks until read returns -1; only a finished
                    // copy sets realPath to the new file.
                    byte[] buf = new byte[20480];

                    while (true) {
                        int res = in.read(buf);
                        if (res == -1) {
                            target.getAbsolutePath();
                            realPath = target.getAbsolutePath();
                            break;
                        }

                        out.write(buf, 0, res);
                    }
                }
            } catch (Exception e) {
                // Any failure while opening or copying leaves realPath null.
                e.printStackTrace();
                realPath = null;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            if (!TextUtils.isEmpty(realPath)) {
                fileName = new File(realPath);
            }
        } else {
            String originalPathfromTeleRnm;
            // With no audio state or an empty audio path, an empty path is used.
            if (this.fragment.getAudioState() != null && !TextUtils.isEmpty(this.fragment.getAudioState().audioPath)) {
                Uri resUri = Uri.parse(this.fragment.getAudioState().audioPath);
                originalPath = AppUtils.getPath(resUri);
                originalPathfromTeleRnm = originalPath.replace("file://", "");
            } else {
                originalPathfromTeleRnm = "";
            }

            realPath = originalPathfromTeleRnm;
            fileName = new File(realPath);
        }

        if (fileName != null) {
            try {
                // Canonicalizing resolves links and relative parts; if it fails, the file is kept
                // as it was.
                fileName = fileName.getCanonicalFile();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            }

            if (fileName.exists()) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("audio/*");
                if (sdk >= 24) {
                    try {
                        // FileProvider maps only files under its configured roots and throws for
                        // any other path, in which case the share falls back to a plain file URI.
                        share.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(SmsApp.appContext, "im.medad.messenger.provider", fileName));
                        // setFlags replaces all flags, so it must come before addFlags below; in
                        // the other order FLAG_ACTIVITY_NEW_TASK would be lost.
                        share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } catch (Exception e) {
                        share.putExtra("android.intent.extra.STREAM", Uri.fromFile(fileName));
                    }
                } else {
                    share.putExtra("android.intent.extra.STREAM", Uri.fromFile(fileName));
                }

                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.startActivity(Intent.createChooser(share, (CharSequence) this.fragment.getString(2131820892)));
            } else {
                AppUtils.showToast(this.fragment.getString(2131820627), 0);
            }
        }
    }

    public ShareAudioClickListener(AudioShareFragment fragment) {

        this.fragment = fragment;
    }
}
