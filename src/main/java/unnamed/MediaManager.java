/*
 * Process-wide singleton holding media state. It keeps shared audio buffers sized from the
 * platform's minimum buffer sizes, a registry of tag observers grouped by key, and static flags.
 * The constructor queries AudioRecord and AudioTrack, uses fixed sizes when they report an error,
 * and preallocates direct buffers and per-track buffers. Nested types describe media buckets and
 * entries. The two projection arrays list the media store columns a query selects.
 * showRestrictedDialog shows a two-button dialog to logged-in accounts only.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbenix.messenger.gallery_picker.actionbar.AlertDialog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;

public class MediaManager {
  /**
   * volatile is what lets the double-checked locking in getInstance publish a fully constructed
   * object to other threads.
   */
  public static volatile MediaManager instance = null;
  public static boolean mediaLoaded = false;
  /**
   * Above API 28 the date column is date_modified, otherwise datetaken. This array reads
   * orientation in the slot where projectionWithDuration reads duration.
   */
  public static final String[] projectionColumns = {"_id", "bucket_id", "bucket_display_name", "_data", Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? "date_modified" : "datetaken", "orientation", "width", "height", "_size"};
  public static final String[] projectionWithDuration = {"_id", "bucket_id", "bucket_display_name", "_data", Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? "datetaken" : "date_modified", "duration", "width", "height", "_size"};
  public ArrayList<AudioBuffer> audioTracks;
  public ArrayList<ByteBuffer> directBuffers;
  public int minPlayBufferSize;
  public int minRecordBufferSize;
  public int pendingCount;
  /**
   * Observers are grouped by a string key and held weakly. observerTags maps each observer's tag
   * back to its key so unregisterObserver can find the right list.
   */
  public HashMap<String, ArrayList<WeakReference<TagObserver>>> observersByKey;
  public HashMap<Integer, String> observerTags;
  public ArrayList<TagObserver> observers;

  public class AudioBuffer {
    public AudioBuffer(int i) {
      ByteBuffer.allocateDirect(i);
      byte[] bytes = new byte[i];
    }
  }

  public static class ListHolder {
    public int width, height, size;
    public String contentUrl, thumbnailUrl;

    public ListHolder() {
      new ArrayList<>();
    }
  }

  public interface MediaResultCallback {

    void onResult(PickerResult pickerResult);
  }

  public static class MediaBucket {

    public MediaEntry cover;

    public String bucketId;
    public HashMap<Integer, MediaEntry> itemsById = new HashMap<>();
    public ArrayList<MediaEntry> items = new ArrayList<>();

    public MediaBucket(int id, String bucketId, MediaEntry cover) {
      this.bucketId = bucketId;
      this.cover = cover;
    }

    public void addItem(MediaEntry mediaEntry) {
      this.items.add(mediaEntry);
      this.itemsById.put(mediaEntry.height, mediaEntry);
    }
  }

  public static class MediaEntry implements Serializable {
    public String description;
    public int height;
    public String path;
    public String title;
    public String url;
    public int width;
    public ArrayList<Bitmap> thumbnails = new ArrayList<>();
    public long dateTaken;
    public int videoDuration;
    public int imageDuration;
    public boolean isVideo;

    /**
     * The duration goes into videoDuration or imageDuration depending on isVideo, and the other
     * field stays 0.
     */
    public MediaEntry(int width, int height, long dateTaken, String path, int duration, boolean isVideo) {
      this.width = width;
      this.height = height;
      this.dateTaken = dateTaken;
      this.path = path;
      if (isVideo) {
        this.videoDuration = duration;
      } else {
        this.imageDuration = duration;
      }
      this.isVideo = isVideo;
    }

    /**
     * Resets title, url and thumbnails, but keeps the size, date, path and durations.
     */
    public void clear() {
      this.title = null;
      this.url = null;
      this.thumbnails.clear();
    }
  }

  public interface TagObserver {

    int getObserverTag();
  }

  public MediaManager() {
    this.pendingCount = 0;
    this.observersByKey = new HashMap<>();
    this.observerTags = new HashMap<>();
    this.observers = new ArrayList<>();
    this.minPlayBufferSize = 0;
    this.audioTracks = new ArrayList<>();
    this.directBuffers = new ArrayList<>();
    try {
      // Asks for 16000 Hz, channel mask 16 (mono input) and encoding 2 (16-bit PCM).
      // getMinBufferSize returns a negative error code for unsupported parameters, hence the
      // fallback to 1280 bytes.
      int recordBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2);
      this.minRecordBufferSize = recordBufferSize;
      if (recordBufferSize <= 0) {
        this.minRecordBufferSize = 1280;
      }
      // Same pattern for playback: 48000 Hz, mask 4 (mono output), 16-bit, with a fallback of 3840
      // bytes.
      int playBufferSize = AudioTrack.getMinBufferSize(48000, 4, 2);
      this.minPlayBufferSize = playBufferSize;
      if (playBufferSize <= 0) {
        this.minPlayBufferSize = 3840;
      }
      // Preallocates five 4096-byte direct buffers in native byte order, then three track buffers
      // of the playback minimum size. An exception anywhere here leaves the lists partly filled
      // and is only printed.
      for (int i = 0; i < 5; i++) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(4096);
        buffer.order(ByteOrder.nativeOrder());
        this.directBuffers.add(buffer);
      }
      for (int i = 0; i < 3; i++) {
        this.audioTracks.add(new AudioBuffer(this.minPlayBufferSize));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Double-checked locking. The unlocked read covers the common case, and the second read inside
   * the lock stops two threads that both saw null from each building an instance.
   */
  public static MediaManager getInstance() {
    MediaManager mediaManager = instance;
    if (mediaManager == null) {
      synchronized (MediaManager.class) {
        mediaManager = instance;
        if (mediaManager == null) {
          mediaManager = new MediaManager();
          instance = mediaManager;
        }
      }
    }
    return mediaManager;
  }

  /**
   * Returns false and shows nothing when the account is not logged in, otherwise shows the dialog
   * and returns true. The message is HTML built by formatting one string with another. The
   * positive button uses a listener bound to the activity, and the negative button uses a shared
   * singleton listener.
   */
  public static boolean showRestrictedDialog(AppCompatActivity appCompatActivity, int i) {
    if (!AccountSession.getInstance(i).isLoggedIn()) {
      return false;
    }
    AlertDialog alertDialog = new AlertDialog(appCompatActivity, 0);
    alertDialog.title = LocaleHelper.getString(2131821367);
    alertDialog.message = android.text.Html.fromHtml(LocaleHelper.formatString(2131820665, LocaleHelper.getString(2131820895)));
    String text = LocaleHelper.getString(2131821366);
    final DialogClickListener dialogClickListener = new DialogClickListener(appCompatActivity);
    alertDialog.positiveText = text;
    alertDialog.positiveListener = dialogClickListener;
    text = LocaleHelper.getString(2131821777);
    final MediaManagerDismissClickListener mediaManagerDismissClickListener = MediaManagerDismissClickListener.INSTANCE;
    alertDialog.negativeText = text;
    alertDialog.negativeListener = mediaManagerDismissClickListener;
    alertDialog.show();
    return true;
  }

  /**
   * Finds the observer's key through its tag. An unknown tag changes nothing.
   */
  public void unregisterObserver(TagObserver tagObserver) {
    String key = this.observerTags.get(Integer.valueOf(tagObserver.getObserverTag()));
    if (key != null) {
      ArrayList<WeakReference<TagObserver>> list = this.observersByKey.get(key);
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          WeakReference<TagObserver> weakReference = list.get(i);
          // The same pass also removes cleared references. The i-- makes up for the shift after
          // list.remove so the next element is not skipped. For example, removing index 1 of [a,
          // b, c] moves c to index 1, and the decrement makes the loop check index 1 again.
          if (weakReference.get() == null || weakReference.get() == tagObserver) {
            list.remove(i);
            i--;
          }
        }
        // Empty lists are removed so that observersByKey does not keep keys with no observers.
        if (list.isEmpty()) {
          this.observersByKey.remove(key);
        }
      }
      // The tag mapping is removed even when no list existed for the key.
      this.observerTags.remove(Integer.valueOf(tagObserver.getObserverTag()));
    }
  }

  public static boolean autoPlay = true;
}
