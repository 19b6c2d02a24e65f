/*
 * Plays chat music and voice messages through one shared MediaPlayer, or through OpusPlayer for
 * voice messages below Lollipop or after an earlier failure, and downloads their files when
 * needed. play and playMessageItem make a message current and then either start a download through
 * startDownload or prepare the source. onPrepared then seeks and calls startPlayback, which takes
 * audio focus, starts the music service for music messages and begins progress polling. Pausing,
 * stopping, completion and skipping all share playlist, playlistIndex, resumePosition and
 * playbackState, while resolveDownloadStatus and the mark methods report file state to the open
 * chat through SmsApp events. Callers must attach an activity and fragment and call
 * registerSensors before onSensorChanged reacts; proximity and motion then move playback to the
 * earpiece or finish a voice recording, and detach undoes this.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelbenix.messenger.R;
import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.call.functions.LinphoneService;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.MusicPlayerReceiver;
import com.pelbenix.messenger.services.MusicPlayerService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import top.oply.opuslib.OpusTool;

public class VoiceMessagePlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, SensorEventListener {
    /**
     * The single shared player. It is volatile so that the unlocked first read in getInstance sees
     * a fully built object.
     */
    public static volatile VoiceMessagePlayer instance;
    /**
     * Shared by play and isUsingOpus to test whether a message's file is Opus.
     */
    public static OpusTool opusTool = new OpusTool();
    /**
     * Static, so once play sets it after a playback error, every later msgVoice message goes
     * through OpusPlayer; nothing in this class clears it.
     */
    public static boolean opusFallback = false;
    public String filePath;
    public VoiceProgressEvent progressState;
    public SensorManager sensorManager;
    public PowerManager.WakeLock wakeLock;
    public Sensor proximitySensor;
    public Sensor accelerometerSensor;
    public Sensor linearAccelSensor;
    public Sensor gravitySensor;
    /**
     * Set once per raise in onSensorChanged, so the earpiece switch and the wake lock happen only
     * once until the phone leaves the ear again.
     */
    public boolean gestureTriggered;
    public boolean isUpright;
    /**
     * gestureStageA counts strong positive motion samples up to 6, gestureStageB then counts
     * strong negative ones up to 6, and stillCount counts weak samples; reaching 10 weak samples
     * resets all three.
     */
    public int gestureStageA;
    public int gestureStageB;
    public int stillCount;
    public long lastGestureTime;
    public boolean isNear;
    /**
     * Becomes true only after a proximity reading differs from the first one, so a sensor that
     * never changes value never marks the phone as near.
     */
    public boolean proximityArmed;
    /**
     * Set after a switch to the earpiece; the next detach call only clears it and returns, leaving
     * the sensors registered.
     */
    public boolean ignoreNextSensor;
    public boolean sensorsRegistered;
    public float previousMotion;
    public ComposeFragment composeFragment;
    public MessageModel currentMessage;
    public Activity activity;
    public MediaMetadataRetriever metadataRetriever;
    public String pendingText;
    public boolean resumeAfterSend;
    public boolean hasPendingRecord;
    public String cacheDir;
    public String notificationTitle;
    public int accountId;
    /**
     * Read by onPrepared to seek after a re-prepare; it holds milliseconds or whatever value was
     * last passed to seekTo.
     */
    public int resumePosition;
    public boolean useEarpiece;
    public boolean loopPlaylist;
    public boolean repeatOne;
    public PlayerListener listener;
    /**
     * When play is asked for the message whose downloadId equals this, it drives playbackState
     * instead of starting over; -1 means no message is pending.
     */
    public int pendingMessageId;
    public int pendingSeek;
    /**
     * Background thread for the cache directory lookup and for chat list loading started by
     * startDownload.
     */
    public volatile CallThread playerThread = new CallThread("playerThread");
    /**
     * The current queue. play and playMessageItem clear it whenever the kind of message changes,
     * so it holds either music messages or other messages, not both. Several methods lock on this
     * list while reading it.
     */
    public List<MessageModel> playlist = new java.util.ArrayList<>();
    /**
     * -1 means the current message's position in the queue is not known yet; findCurrentIndex
     * fills it in.
     */
    public int playlistIndex = -1;
    public boolean stopRequested = false;
    public boolean earpieceSwitched = false;
    /**
     * True only between a pause and the next start or stop; the sensor code treats a paused voice
     * message like a playing one.
     */
    public boolean isPaused = false;
    /**
     * Carries the 20 ms progress polling loop; stopProgressUpdates clears every callback on it.
     */
    public Handler mainHandler = new Handler();
    public Handler uiHandler = new Handler();
    public DownloadQueue downloadQueue = new DownloadQueue();
    /**
     * Gates the playbackState transitions in onPrepared, onCompletion, pausePlayback and
     * stopPlayback; clearPlaybackState resets it to false.
     */
    public boolean preparing = false;
    public boolean seekReady = false;
    public boolean resumePending = false;
    /**
     * Values assigned in this class: 1 after onPrepared, 2 after a completion, 3 after a pause, 4
     * after a stop, 5 while a non-music message downloads, and -1 when cleared.
     */
    public int playbackState = -1;
    public ChatTransportHandler downloadListener = new ChatListenerAdapter();
    /**
     * One intent reused for starting and stopping the music service; startPlayback adds the
     * account extra before each start.
     */
    public final Intent serviceIntent = new Intent(SmsApp.appContext, MusicPlayerService.class);
    public long lastSensorTime = 0L;
    /**
     * -100 marks that no proximity reading has arrived yet.
     */
    public float lastProximityValue = -100.0F;
    /**
     * lowPassGravity estimates gravity, smoothedAccel blends it with the raw reading for the
     * upright test, and rawLinearAccel is acceleration with gravity removed; registerSensors
     * zeroes all three.
     */
    public float[] lowPassGravity = new float[3];
    public float[] smoothedAccel = new float[3];
    public float[] rawLinearAccel = new float[3];
    public long elapsedMillis = 0L;
    public int elapsedSeconds = 0;
    public long startTime = 0L;
    public TrackInfo trackInfo = new TrackInfo();
    /**
     * Publishes the recording timer on progressHandler relative to startTime; stopRecordingAndSend
     * removes it. The shared TrackInfo object is changed in place and posted again on every tick.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            long currentTime = SystemClock.uptimeMillis();
            // Example: 75430 ms elapsed gives 75 seconds, 1 minute, 15 seconds and 430 / 10 = 43
            // hundredths, shown as 01:15.43.
            long elapsed = currentTime - startTime;
            elapsedMillis = elapsed;
            elapsedSeconds = (int) (elapsedMillis / 1000L);
            int minutes = elapsedSeconds / 60;
            int seconds = elapsedSeconds % 60;
            int hundredths = (int) (elapsedMillis % 1000L) / 10;

            // Format the display time as mm:ss.hh
            trackInfo.displayTime = String.format("%02d:%02d.%02d", minutes, seconds, hundredths);
            trackInfo.elapsedMillis = elapsed;
            SmsApp.postEvent(trackInfo);

            progressHandler.postDelayed(this, 100L); // Update every 100ms
        }
    };
    /**
     * One MediaPlayer for the object's lifetime; resetPlayer and stopPlayback reset it rather than
     * creating a new one.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public AudioManager audioManager;
    /**
     * Starts at 60 percent of the music stream maximum, so a maximum of 15 gives 9. startPlayback
     * applies it, and pause, stop and resetPlayer refresh it from the current stream volume. The
     * initializer also assigns audioManager, which AudioFocusHelper and later calls rely on.
     */
    public int volumeLevel = (int) ((audioManager = (AudioManager) SmsApp.instance.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6F);
    public AudioFocusHelper audioFocus;
    public Handler progressHandler;

    /**
     * Each Handler created here binds to the calling thread's looper, so the first getInstance
     * call has to come from a thread that has one.
     */
    public VoiceMessagePlayer() {
        this.progressHandler = new Handler();
        this.audioFocus = new AudioFocusHelper();
        // The cache directory is resolved on playerThread; hasLocalFile and getLocalPath run
        // initCacheDir themselves if cacheDir is still empty.
        this.playerThread.postDelayed(new Runnable() {
            @Override
            public void run() {
                initCacheDir();
            }
        }, 0L);
    }

    /**
     * Double-checked locking: the local copy avoids a second volatile read, and the check inside
     * the lock stops two threads from each building a player.
     */
    public static VoiceMessagePlayer getInstance() {
        VoiceMessagePlayer localInstance = instance;
        if (localInstance == null) {
            synchronized (VoiceMessagePlayer.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new VoiceMessagePlayer();
                }
            }
        }

        return localInstance;
    }

    public boolean isActivelyPlaying() {
        // Asks OpusPlayer or the MediaPlayer, whichever isUsingOpus picks for the current message.
        return isUsingOpus() ? OpusPlayer.getInstance().isPlaying() : mediaPlayer.isPlaying();
    }

    /**
     * Does nothing when audio focus is refused. With resuming false it also posts a track-changed
     * event; onPrepared passes false, and play passes true when continuing the same message.
     */
    public final void startPlayback(boolean resuming) {
        if (AudioFocusHelper.requestFocus(audioFocus)) {
            stopRequested = false;
            isPaused = false;
            // Only music messages run the music service, using a foreground start when a
            // background start is not allowed; any other message stops the service.
            if (isCurrentAudio()) {
                if (!AppUtils.isServiceRunning(MusicPlayerService.class)) {
                    serviceIntent.putExtra("currentAccount", accountId);
                    if (AppUtils.canStartServiceInBackground())
                        SmsApp.appContext.startService(serviceIntent);
                    else
                        SmsApp.appContext.startForegroundService(serviceIntent);
                }

            } else {
                stopService();
            }
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Guards against calling start on a player that is already playing.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }

            // Puts back the music stream volume saved at the last pause, stop or reset.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 0);
            startProgressPolling();
            if (!resuming) {
                notifyTrackChanged(getCurrentMessage());
            }

            int downloadId = getCurrentMessage().downloadId;

            notifyPlaying(getCurrentMessage());
        }

    }

    /**
     * Opus path for voice messages. The same downloaded message, if not stopped, toggles between
     * pause and resume from its stored mediaSeek. Any other message becomes current and is either
     * downloaded first or opened and started.
     */
    public final void playMessageItem(MessageModel playMessage) {
        // A queue of music messages is dropped so that skipping never mixes music with voice
        // playback.
        if (playlist.size() > 0 && isAudioMessage(playlist.get(0)))
            playlist.clear();
        if (mediaPlayer.isPlaying()) {
            pausePlayback();
        }

        if (getCurrentMessage().id == playMessage.id && getCurrentMessage().isDownloaded && !stopRequested) {
            if (OpusPlayer.getInstance().isPlaying()) {
                pausePlayback();
            } else {
                stopService();

                OpusPlayer.getInstance().open(playMessage.getMediaPath());
                // On the Opus path seekTo treats mediaSeek as a percentage.
                seekTo(getCurrentMessage().mediaSeek);

                SmsApp.postEventIfActive(accountId, new PlayEvent(getCurrentMessage().downloadId, getCurrentMessage().serverId));

                startProgressPolling();
            }
        } else {
            // New message: the title, queue index, flags and pending playback state are reset
            // before choosing between download and open.
            currentMessage = playMessage;
            updateTitle(accountId, getCurrentMessage());
            findCurrentIndex();
            isPaused = false;
            stopRequested = false;
            resumePending = false;
            clearPlaybackState();
            if (!playMessage.isDownloaded) {
                MessageModel media = getCurrentMessage();
                SmsApp.postEvent(new StopEvent(media.downloadId, media.serverId));
                // Posts a stop event for the message and queues its download instead of opening
                // it.
                startDownload(accountId, playMessage, false);
            } else {
                OpusPlayer opusPlayer;
                // An OpusPlayer in any state other than 0 is stopped before a new file is opened.
                if ((opusPlayer = OpusPlayer.getInstance()).state != 0) {
                    opusPlayer.stop();
                }

                stopService();
                OpusPlayer.getInstance().open(playMessage.getMediaPath());
                notifyTrackChanged(getCurrentMessage());
                seekTo(getCurrentMessage().mediaSeek);
                notifyPlaying(getCurrentMessage());
                startProgressPolling();
            }

        }
    }

    /**
     * An IOException from setDataSource skips forward with skipTrack; other exceptions reach the
     * caller, and in play they lead to the Opus fallback.
     */
    public final void prepareDataSource() {
        try {
            mediaPlayer.setDataSource(getCurrentMessage().getMediaPath());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            // Preparation is asynchronous; onPrepared later does the seek and the start.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.getMessage();
            skipTrack(">");
        }
    }

    public final void prepareFromFile() {
        try {
            mediaPlayer.reset();
            FileInputStream fis = new FileInputStream(filePath.replace("file://", ""));
            mediaPlayer.setDataSource(fis.getFD());
            fis.close();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are removed before the reset so callbacks from the old source cannot reach this
     * object. The stream follows useEarpiece, and volumeLevel is read from that same stream.
     */
    public final void resetPlayer() {
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnPreparedListener(null);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(useEarpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        volumeLevel = audioManager.getStreamVolume(!useEarpiece ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Only stores references and looks up sensors; registerSensors does the registering. Unless
     * both the linear acceleration and gravity sensors exist, it falls back to the raw
     * accelerometer and clears both, so onSensorChanged works from one set of inputs, never a mix.
     * Any failure is swallowed and leaves sensors null, which makes registerSensors return early.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void attach(Activity act, ComposeFragment composeFrag) {
        try {
            activity = act;
            composeFragment = composeFrag;
            sensorManager = (SensorManager) act.getSystemService(Context.SENSOR_SERVICE);
            linearAccelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
            if (linearAccelSensor == null || gravitySensor == null) {
                accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                linearAccelSensor = null;
                gravitySensor = null;
            }
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

            PowerManager powerManager = (PowerManager) act.getSystemService(Context.POWER_SERVICE);
            // onSensorChanged and detach acquire and release this wake lock, and only once
            // proximityArmed is set.
            wakeLock = powerManager.newWakeLock(32, "proximity");
        } catch (Exception ignored) {
        }
    }

    /**
     * Resets pending-play bookkeeping; callers run it before preparing a new source so a stale
     * pendingMessageId or playbackState cannot redirect a later play call.
     */
    public final void clearPlaybackState() {
        seekReady = false;
        preparing = false;
        playbackState = -1;
        pendingSeek = 0;
        resumePosition = 0;
        filePath = null;
        pendingMessageId = -1;
    }

    /**
     * The mark methods post a status only when the message's chat is the one currently open for
     * its account.
     */
    public final void markDownloaded(MessageModel msg) {
        if (ChatroomManager.getInstance(msg.currentAccount).currentChatroomId == msg.to) {
            DownloadStatus sts = DownloadStatus.downloaded;
            SmsApp.postEventIfActive(msg.currentAccount, new MessageEntry(msg.serverId, sts));
        }
    }

    public final void markNotDownloaded(MessageModel msg) {
        if (ChatroomManager.getInstance(msg.currentAccount).currentChatroomId == msg.to) {
            DownloadStatus sts = DownloadStatus.notDownloaded;
            SmsApp.postEventIfActive(msg.currentAccount, new MessageEntry(msg.serverId, sts));
        }
    }

    /**
     * notifyPaused and notifyPlaying post a global string event and a per-message event, whatever
     * chat is open, unlike the mark methods.
     */
    public final void notifyPaused(MessageModel msg) {
        SmsApp.postEvent(new StringValueHolder("pause"));
        SmsApp.postEvent(new TimedValue(msg.downloadId, msg.serverId));
    }

    public final void markPending(MessageModel msg) {
        if (ChatroomManager.getInstance(msg.currentAccount).currentChatroomId == msg.to) {
            int id = msg.downloadId;
            DownloadStatus sts = DownloadStatus.pending;
            // markPending and markProgress key their entry by downloadId, while markDownloaded and
            // markNotDownloaded use serverId.
            SmsApp.postEventIfActive(msg.currentAccount, new MessageEntry(id, sts));
        }
    }

    public final void notifyPlaying(MessageModel msg) {
        int id = msg.downloadId;
        SmsApp.postEvent(new StringValueHolder("play"));
        SmsApp.postEvent(new PlayEvent(msg.downloadId, msg.serverId));
    }

    public final void markProgress(MessageModel msg) {
        if (ChatroomManager.getInstance(msg.currentAccount).currentChatroomId == msg.to) {
            int id = msg.downloadId;
            DownloadStatus sts = DownloadStatus.progress;
            SmsApp.postEventIfActive(msg.currentAccount, new MessageEntry(id, sts, msg.progress));
        }
    }

    public final void notifyTrackChanged(MessageModel msg) {
        SmsApp.postEvent(new IntHolder(msg.downloadId));
        SmsApp.postEvent(new StringValueHolder("trackChanged"));
    }

    /**
     * Falls back to an empty string rather than null, so hasLocalFile and getLocalPath retry the
     * lookup on each later call.
     */
    public final void initCacheDir() {
        File dir = AppUtils.getCacheFile();
        if (dir != null)
            cacheDir = AppUtils.getFilePath(Uri.fromFile(dir));
        else
            cacheDir = "";
    }

    /**
     * On API 23 and above, wired headphones or a wired headset force earpiece mode so audio goes
     * to the plug. Earpiece mode uses the voice-call stream in normal mode; otherwise speakerphone
     * goes on in communication mode with the music stream.
     */
    public final void routeAudio(boolean earpiece) {
        useEarpiece = earpiece;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioManager audio = (AudioManager) SmsApp.appContext.getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] devices = audio.getDevices(AudioManager.GET_DEVICES_ALL);
            boolean hasExternal = false;
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    hasExternal = true;
                    break;
                }
            }
            if (hasExternal) useEarpiece = true;
        }
        if (useEarpiece) {
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        } else {
            audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    public void startDownload(int accountId, MessageModel message, boolean isAutoDownload) {
        Object placeholder = AppUtils.placeholder;
        if (!TextUtils.isEmpty(message.uRL)) {
            if (AppUtils.isNetworkAvailable()) {
                try {
                    markPending(message);
                    message.fileModel.getFilename();
                    // For a music message in the open chat, while the current message belongs to
                    // another chat and the queue is empty, the open chat's list is loaded on
                    // playerThread.
                    if (message.msgType.equalsIgnoreCase("msgAudio") && message.to == ChatroomManager.getInstance(accountId).currentChatroomId
                            && getCurrentMessage().to != ChatroomManager.getInstance(accountId).currentChatroomId && playlist.size() == 0) {
                        playerThread.postDelayed(new ListLoadRunnable(this, message.to, null), 0L);
                    }
                    String destPath = "file://".concat(SmsApp.mediaPath).concat(MessageFolderType.valueOf(message.msgType).getFolderType())
                            .concat(message.type == 2 ? "Sent".concat(File.separator) : "");
                    String fileName = message.fileModel.getFilename().concat(".").concat(message.fileModel.getExtension());

                    DownloadTask.Builder builder = new DownloadTask.Builder(message.uRL, Uri.parse(destPath));
                    // the file keeps a "temp" suffix while it is being downloaded
                    builder.tempFileName = fileName + "temp";
                    builder.priority = 100;
                    builder.useTempFile = false;
                    builder.threadCount = 1;
                    builder.overwrite = false;
                    builder.bufferSize = 8192;
                    builder.maxSize = 32768;
                    builder.retryCount = 10;

                    DownloadTask fileDownloader = new DownloadTask(builder.url, builder.uri, builder.retryCount, builder.bufferSize,
                            builder.maxSize, 65536, 2000, builder.overwrite, builder.priority, null, builder.tempFileName,
                            builder.useTempFile, false, null, builder.threadCount, null);

                    int downloadId = message.downloadId;
                    // Ids of 10 or below are replaced with a random one from 1000000 to 9999999.
                    if (downloadId <= 10) {
                        downloadId = new SecureRandom().nextInt(9000000) + 1000000;
                    }

                    MessageFolderType.valueOf(message.msgType).getFolderType();
                    fileDownloader.getFile().getPath();
                    // Manual downloads are recorded in pendingIds; autoDownload skips any message
                    // whose downloadId is listed there.
                    if (!isAutoDownload) {
                        SmsApp.instance.pendingIds.add(Integer.valueOf(downloadId));
                    }

                    // Stores the id on the message and reports the file path, then registers the
                    // task in app.dialogs, the map DownloadQueue reads from.
                    MessageController.getInstance(accountId).setDownloadId(message, downloadId);
                    MessageController.getInstance(accountId).notifyDownloadState(message.to, fileDownloader.getFile().getPath(), downloadId);
                    SmsApp app = SmsApp.instance;
                    if (app.dialogs == null) {
                        app.dialogs = new SparseArray<>();
                    }

                    app.dialogs.put(downloadId, fileDownloader);
                    fileDownloader.attachment = message;
                    // Progress for every task started here is reported to downloadListener.
                    fileDownloader.enqueue(downloadListener);
                    // For music messages the target path goes into uri and, through
                    // updateMessageFile, into every queued entry with the same URL.
                    if ("msgAudio".equalsIgnoreCase(message.msgType)) {
                        String path = message.uri = fileDownloader.getFile().getPath();
                        updateMessageFile(accountId, message.to, fileDownloader.getUrl(), downloadId, path);
                    }
                } catch (Exception ignored) {
                }
            } else {
                AppUtils.postDelayedOnUi(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(SmsApp.appContext.getString(R.string.errorNetwork), Toast.LENGTH_SHORT);
                    }
                }, 0L);
            }
        } else {
            AppUtils.postDelayedOnUi(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToast(LocaleHelper.getString(R.string.this_file_is_not_accessible), Toast.LENGTH_SHORT);
                    new Exception(StringHelpers.newBuilderString("CustomeMediaController > startDownload > groupId : ").append(message.to)
                            .append(" , messageId : ").append(message.serverId).toString());
                }
            }, 0L);
        }

    }

    /*
     * Sensors for proximity and gesture detection
     */

    public void registerSensors() {
        // Requires an attached fragment and activity, either the accelerometer or the gravity
        // pair, and a proximity sensor. The first call resets the filters and gesture counters;
        // later calls do nothing until detach clears sensorsRegistered.
        if (composeFragment == null || activity == null) {
            return;
        }
        if (accelerometerSensor == null && (gravitySensor == null || rawLinearAccel == null)) {
            return;
        }
        if (proximitySensor == null) {
            return;
        }
        if (!sensorsRegistered) {
            lowPassGravity[2] = 0;
            lowPassGravity[1] = 0;
            lowPassGravity[0] = 0;

            rawLinearAccel[2] = 0;
            rawLinearAccel[1] = 0;
            rawLinearAccel[0] = 0;

            smoothedAccel[2] = 0;
            smoothedAccel[1] = 0;
            smoothedAccel[0] = 0;
            lastSensorTime = 0;
            previousMotion = 0;
            gestureStageA = 0;
            stillCount = 0;
            gestureStageB = 0;

            // Registration is posted to the main looper; the motion sensors use a sampling period
            // of 30000 microseconds.
            SmsApp.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (gravitySensor != null) {
                        sensorManager.registerListener(VoiceMessagePlayer.this, gravitySensor, 30000);
                    }
                    if (linearAccelSensor != null) {
                        sensorManager.registerListener(VoiceMessagePlayer.this, linearAccelSensor, 30000);
                    }
                    if (accelerometerSensor != null) {
                        sensorManager.registerListener(VoiceMessagePlayer.this, accelerometerSensor, 30000);
                    }
                    sensorManager.registerListener(VoiceMessagePlayer.this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
                }
            });
            // Set before the posted registration runs, so a second call in between does not
            // register twice.
            sensorsRegistered = true;
        }
    }

    /**
     * Each pass posts a progress event and reschedules itself 20 ms later only while playing, so
     * the loop ends by itself once playback stops; an exception ends it too. Each call adds one
     * more loop until stopProgressUpdates clears the handler.
     */
    public void startProgressPolling() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isActivelyPlaying()) {
                        progressState = new VoiceProgressEvent(getCurrentMessage().serverId, getPosition());
                        SmsApp.postEventIfActive(accountId, progressState);
                        mainHandler.postDelayed(this, 20L);
                    }
                } catch (Exception ignored) {
                }

            }
        });
    }

    /**
     * Marks the message not downloaded and, if a task exists, gives it a listener whose callbacks
     * do nothing before calling execute. autoDownload checks both pending sets: the download id is
     * removed from pendingIds, and unless shouldIgnorePending is set the message id is added to
     * pendingTimes, so autoDownload will not restart it. Errors are ignored.
     */
    public void cancelDownload(MessageModel message, boolean shouldIgnorePending) {
        try {
            markNotDownloaded(message);
            DownloadTask task;
            if ((task = downloadQueue.getDownload(message.downloadId)) != null) {
                task.listener = new DownloadListenerAdapter() {
                    @Override
                    public void taskStart(@NonNull DownloadTask downloadTask) {

                    }

                    @Override
                    public void taskEnd(@NonNull DownloadTask downloadTask, @NonNull TransferStatus status, @Nullable Exception e) {

                    }
                };
                task.execute();
            }

            if (SmsApp.instance.pendingIds.contains(message.downloadId)) {
                SmsApp.instance.pendingTimes.remove(Long.valueOf(message.id));
                SmsApp.instance.pendingIds.remove(Integer.valueOf(message.downloadId));
            }

            if (!shouldIgnorePending) {
                SmsApp.instance.pendingTimes.add(Long.valueOf(message.id));
            }

            // Playback stops only when the cancelled message is the current music message.
            if ("msgAudio".equals(message.msgType) && getCurrentMessage().id == message.id) {
                stopPlayback();
            }
        } catch (Exception ex) {
            Object placeholder = AppUtils.placeholder;
        }
    }

    /**
     * Stops MusicPlayerService only if it is running.
     */
    public final void stopService() {
        if (AppUtils.isServiceRunning(MusicPlayerService.class)) {
            SmsApp.appContext.stopService(serviceIntent);
        }
    }

    /**
     * Returns unchanged if no fragment is attached or sensors were never registered. If
     * ignoreNextSensor is set, this call only clears it, so the first detach after an earpiece
     * switch keeps the sensors on. Otherwise it finishes a pending recording, resets gesture and
     * earpiece state, unregisters the sensors on globalQueue and drops the activity and fragment
     * references.
     */
    public void detach(int accountId) {
        if (composeFragment == null)
            return;
        if (ignoreNextSensor) {
            ignoreNextSensor = false;
            return;
        }
        if (!sensorsRegistered)
            return;
        if (accelerometerSensor == null && (gravitySensor == null || rawLinearAccel == null))
            return;
        if (proximitySensor == null) {
            return;
        }
        if (hasPendingRecord) {
            // Non-empty text is offered in a confirm dialog: sending passes it to the fragment and
            // hides the dialog, deleting only hides it.
            String transcription = stopRecordingAndSend();
            if (!TextUtils.isEmpty(transcription)) {
                if (composeFragment != null) {
                    composeFragment.voiceDialog = new VoiceConfirmDialog(accountId, activity, transcription, new VoiceConfirmDialog.Callback() {
                        @Override
                        public void hide_from_up() {
                            if (composeFragment != null) {
                                composeFragment.sendVoice(transcription);
                                ((VoiceConfirmDialog) composeFragment.voiceDialog).hide();
                                composeFragment.isVoiceDialogShowing = false;
                            }
                        }

                        @Override
                        public void onDelete() {
                            if (composeFragment != null) {
                                ((VoiceConfirmDialog) composeFragment.voiceDialog).hide();
                                composeFragment.isVoiceDialogShowing = false;
                            }
                        }

                    });
                    ((VoiceConfirmDialog) composeFragment.voiceDialog).show();
                    composeFragment.isVoiceDialogShowing = true;
                }
            }
            if (composeFragment != null)
                composeFragment.binding.editText.requestFocus();
        }
        // Cleared before the posted unregistration runs, so onSensorChanged ignores any event
        // still arriving.
        sensorsRegistered = false;
        isUpright = false;
        isNear = false;
        gestureTriggered = false;
        useEarpiece = false;

        AppExecutors.globalQueue.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (linearAccelSensor != null) {
                    sensorManager.unregisterListener(VoiceMessagePlayer.this, linearAccelSensor);
                }
                if (gravitySensor != null) {
                    sensorManager.unregisterListener(VoiceMessagePlayer.this, gravitySensor);
                }
                if (accelerometerSensor != null) {
                    sensorManager.unregisterListener(VoiceMessagePlayer.this, accelerometerSensor);
                }
                sensorManager.unregisterListener(VoiceMessagePlayer.this, proximitySensor);
            }
        }, 0L);
        try {
            // The wake lock is released only if held and only when proximityArmed is set, matching
            // the conditions under which it was acquired.
            if (proximityArmed && wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        composeFragment = null;
        activity = null;
    }

    /**
     * Playback controls
     */

    public final void stopProgressUpdates() {
        // Removes every pending callback on mainHandler, not just the polling loop, and drops the
        // last progress event.
        mainHandler.removeCallbacksAndMessages(null);
        progressState = null;
    }

    /**
     * ">" moves forward and any other value backward. Only music messages use the queue; for other
     * messages a LoadTask for the current chat and message goes onto messagesQueue. With an empty
     * queue, a player that is not playing is stopped and a skip event posted.
     */
    public void skipTrack(String skipDir) {
        if (isCurrentAudio()) {
            List<MessageModel> list = this.playlist;
            if (list != null && list.size() > 0) {
                resumePosition = 0;
                MessageModel next;
                if (skipDir.equals(">")) {
                    // Forward at the last index wraps to 0 when looping or repeat is on; otherwise
                    // it picks the current entry, which the checks below turn into a stop.
                    int size = playlist.size();
                    if (playlistIndex == -1) {
                        findCurrentIndex();
                    }
                    try {
                        if (playlistIndex == size - 1) {
                            if ((loopPlaylist || repeatOne) && isCurrentAudio()) {
                                next = findNextPlayable(size, 0);
                            } else {
                                next = playlist.get(playlistIndex);
                            }
                        } else {
                            next = findNextPlayable(size, playlistIndex + 1);
                        }
                    } catch (Exception ex) {
                        synchronized (playlist) {
                            for (int i = playlist.size() - 1; i >= 0; --i) {
                                playlist.get(i).isMusicShuffled = false;
                            }
                        }

                        String error = "next track exp ==> " + ex;
                        next = findNextPlayable(size, 0);
                    }
                } else {
                    // Backward at index 0 starts from the end when looping or repeat is on. After
                    // a failure, repeat retries from the end; without it playback pauses and the
                    // current message is kept.
                    int size = playlist.size();
                    try {
                        if (playlistIndex == 0) {
                            if (repeatOne || loopPlaylist) {
                                next = findPrevPlayable(size, size);
                            } else {
                                next = playlist.get(playlistIndex);
                            }
                        } else {
                            next = findPrevPlayable(size, playlistIndex);
                        }
                    } catch (Exception ex) {
                        ex.getMessage();
                        if (repeatOne) {
                            next = findPrevPlayable(size, size);
                        } else {
                            pausePlayback();
                            next = getCurrentMessage();
                        }
                    }
                }
                // A null result or one whose serverId is not positive clears the queue. Example:
                // queue of 4, index 3, no looping: next is entry 3 itself, the same id as the
                // current message, so music stops.
                if (next != null && next.serverId > 0L) {
                    long currentServerId = getCurrentMessage().serverId;
                    if (getCurrentMessage().serverId > 0L) {
                        getCurrentMessage().mediaSeek = 0.0F;
                        // Forward with looping or repeat always plays next, even when it is the
                        // current message.
                        if (">".equalsIgnoreCase(skipDir) && (loopPlaylist || repeatOne)) {
                            play(next, accountId);
                        } else if (next.id == getCurrentMessage().id) {
                            if (isAudioMessage(next)) {
                                stopPlayback();
                            } else {
                                clearQueue();
                            }
                        } else {
                            play(next, accountId);
                        }
                    }
                } else {
                    clearQueue();
                }
            } else if (!mediaPlayer.isPlaying()) {
                stopPlayback();
                SmsApp.postEventIfActive(accountId, new SkipEvent(getCurrentMessage().downloadId, getCurrentMessage().serverId));

            }
        } else {
            long chatroomId = getCurrentMessage().to;
            long messageId = getCurrentMessage().serverId;
            AppExecutors.messagesQueue.postDelayed(new LoadTask(this, chatroomId, messageId), 0L);
        }

    }

    /**
     * Runs only when the chat is the current message's chat or the open chat. Each queued entry
     * whose URL matches, ignoring case, gets path as its uri, and its downloadId is replaced
     * unless the new id is 0 and the entry already has one.
     */
    public final void updateMessageFile(int accountId, long chatroomId, String url, int downloadId, String path) {
        ChatroomManager.getInstance(accountId);
        if (getCurrentMessage().to != chatroomId) {
            if (ChatroomManager.getInstance(accountId).currentChatroomId != chatroomId) {
                return;
            }
        }

        synchronized (playlist) {
            int size = playlist.size();

            for (int i = 0; i < size; ++i) {
                String itemUrl = playlist.get(i).uRL;
                if (!TextUtils.isEmpty(playlist.get(i).uRL) && playlist.get(i).uRL.equalsIgnoreCase(url)) {
                    MessageModel item = playlist.get(i);
                    if (item.downloadId == 0 || downloadId != 0) {
                        item.downloadId = downloadId;
                    }

                    playlist.get(i).uri = path;
                    int updatedId = playlist.get(i).downloadId;
                }
            }
        }
    }

    /**
     * Works out and posts a message's download state. No URL means notDownloaded. Without a task,
     * a downloaded message with an existing file is completed; otherwise the stored uri, the type
     * folder and the Sent folder are checked in turn, and the first existing file is adopted. A
     * running or pending task gets downloadListener if it has none; idle means notDownloaded;
     * other states and exceptions give invalidStatus. Every branch but the no-URL one sets
     * readyToAutoDownload, true only for notDownloaded or invalidStatus.
     */
    public DownloadStatus resolveDownloadStatus(int accountId, MessageModel message) {
        long chatId = message.id;
        Thread.currentThread().getName();
        String destination;
        String tempName;
        try {
            DownloadTaskState sts = null;
            DownloadTask task = null;
            if (downloadQueue.getDownload(message.downloadId) != null) {
                task = downloadQueue.getDownload(message.downloadId);
                sts = DownloadTaskState.getStatus(task);
            }
            // Without a stored uri, destination is mediaPath + type folder + filename.extension
            // and tempName is the same inside a Sent folder; with one, both are the uri.
            if (TextUtils.isEmpty(message.uri)) {
                destination = SmsApp.mediaPath.concat(MessageFolderType.valueOf(message.msgType).getFolderType())
                        .concat(message.fileModel.getFilename()).concat(".").concat(message.fileModel.getExtension());
                tempName = SmsApp.mediaPath.concat(MessageFolderType.valueOf(message.msgType).getFolderType()).concat("Sent")
                        .concat(File.separator).concat(message.fileModel.getFilename()).concat(".")
                        .concat(message.fileModel.getExtension());
            } else {
                destination = message.uri;
                tempName = destination;
            }

            if (TextUtils.isEmpty(message.uRL)) {
                markNotDownloaded(message);
                return DownloadStatus.notDownloaded;
            } else {
                if (task == null) {
                    if (message.isDownloaded && isCached(message)) {
                        message.readyToAutoDownload = false;
                        // Image messages are reported completed without a downloaded event.
                        if (!"msgImage".equalsIgnoreCase(message.msgType))
                            markDownloaded(message);
                        return DownloadStatus.completed;
                    } else {
                        if (!TextUtils.isEmpty(message.uri)) {
                            // A stored uri whose file is missing counts as not downloaded and
                            // ready for auto download.
                            if (!(new File(AppUtils.getFilePath(Uri.parse(Uri.decode(message.uri))))).exists()) {
                                if (task == null || !task.getFile().exists()) {
                                    message.readyToAutoDownload = true;
                                    byte typeCode = message.type;
                                    markNotDownloaded(message);
                                    return DownloadStatus.notDownloaded;
                                }
                            }
                        }
                        // File-type messages skip both folder probes and can only be completed
                        // through their own uri.
                        boolean isFile = "msgFile".equalsIgnoreCase(message.msgType);
                        if (!isFile && TextUtils.isEmpty(message.uri) && (new File(AppUtils.getFilePath(Uri.parse(Uri.decode(destination))))).exists()) {
                            byte typeCode = message.type;
                            MessageController.getInstance(accountId).setMessageData(message.to, Long.valueOf(message.id), "file://" + destination);
                            message.uri = "file://" + destination;
                            message.isDownloaded = true;
                            message.readyToAutoDownload = false;
                            markDownloaded(message);
                            return DownloadStatus.completed;
                        } else if (!"msgFile".equalsIgnoreCase(message.msgType) && TextUtils.isEmpty(message.uri) && (new File(AppUtils.getFilePath(Uri.parse(Uri.decode(tempName))))).exists()) {
                            byte typeCode = message.type;
                            MessageController.getInstance(accountId).setMessageData(message.to, Long.valueOf(message.id), "file://" + tempName);
                            // A message found in the Sent folder without an id gets a random one
                            // from 1000000 to 9999999.
                            if (message.downloadId == 0) {
                                MessageController.getInstance(accountId).setDownloadId(message, new SecureRandom().nextInt(9000000) + 1000000);
                            }
                            markDownloaded(message);
                            message.uri = "file://" + tempName;
                            message.isDownloaded = true;
                            message.readyToAutoDownload = false;

                            return DownloadStatus.completed;
                        } else if (!TextUtils.isEmpty(message.uri) && (new File(AppUtils.getFilePath(Uri.parse(Uri.decode(message.uri))))).exists()) {
                            byte typeCode = message.type;
                            markDownloaded(message);
                            // A file found through its uri drops the task and both pending entries
                            // through removeDownload.
                            downloadQueue.removeDownload(message);
                            message.readyToAutoDownload = false;
                            return DownloadStatus.completed;
                        } else {
                            if (TextUtils.isEmpty(message.uri)) {
                                message.readyToAutoDownload = true;
                                byte typeCode = message.type;
                                markNotDownloaded(message);
                                return DownloadStatus.notDownloaded;
                            } else {
                                message.readyToAutoDownload = true;
                                byte typeCode = message.type;
                                markNotDownloaded(message);
                                return DownloadStatus.notDownloaded;
                            }
                        }
                    }
                } else if (sts == DownloadTaskState.RUNNING) {
                    byte typeCode = message.type;
                    message.readyToAutoDownload = false;
                    if (task.listener == null) {
                        task.listener = downloadListener;
                    }

                    markProgress(message);
                    return DownloadStatus.progress;
                } else if (sts == DownloadTaskState.PENDING) {
                    byte typeCode = message.type;
                    message.readyToAutoDownload = false;
                    if (task.listener == null) {
                        task.listener = downloadListener;
                    }

                    markPending(message);
                    return DownloadStatus.pending;
                } else if (sts == DownloadTaskState.IDLE) {
                    byte typeCode = message.type;
                    message.readyToAutoDownload = true;
                    markNotDownloaded(message);
                    return DownloadStatus.notDownloaded;
                } else {
                    message.readyToAutoDownload = true;
                    return DownloadStatus.invalidStatus;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.readyToAutoDownload = true;
            return DownloadStatus.invalidStatus;
        }
    }

    /**
     * Unhooks the error listener first. MediaPlayer always stores resumePosition, and only when
     * actually playing saves the volume, sets mediaSeek (milliseconds for music, a percent for
     * other messages with a known duration), stops polling when the message has a downloadId and
     * pauses. OpusPlayer pauses only from state 1, moving to state 2; if it is not playing,
     * isPaused is cleared.
     */
    public void pausePlayback() {
        Object placeholder = AppUtils.placeholder;
        mediaPlayer.setOnErrorListener(null);

        if (!isUsingOpus()) {
            if (preparing) {
                playbackState = 3;
            }

            resumePosition = getPosition();
            if (mediaPlayer.isPlaying()) {
                volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                isPaused = true;
                if (isCurrentAudio()) {
                    getCurrentMessage().mediaSeek = (float) getPosition();
                } else if (getDuration() > 0) {
                    // Example: 12000 ms into a 48000 ms voice message stores mediaSeek 25.
                    getCurrentMessage().mediaSeek = (float) getProgressPercent();
                }

                if (getCurrentMessage().downloadId != 0) {
                    stopProgressUpdates();
                }

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }

                notifyPaused(getCurrentMessage());
            }

        } else {
            if (OpusPlayer.getInstance().isPlaying()) {
                isPaused = true;
                getCurrentMessage().mediaSeek = (float) getProgressPercent();
                OpusPlayer opusPlayer;
                if ((opusPlayer = OpusPlayer.getInstance()).state == 1) {
                    opusPlayer.player.pause();
                    opusPlayer.state = 2;
                }

                stopProgressUpdates();
                notifyPaused(getCurrentMessage());
            } else {
                isPaused = false;
            }

        }
    }

    /**
     * Re-registers the media button and notification receiver on every call, replacing the
     * previous one, then stops if ReceiverManager reports the camera available. A clientEntity
     * above -2 becomes the account. Opus candidates go to playMessageItem; otherwise the same
     * message toggles, a pending message follows playbackState, and any other message becomes
     * current and is prepared or downloaded.
     */
    public void play(MessageModel playMessage, int clientEntity) {
        ReceiverManager receiverHolder = ReceiverManager.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MusicPlayerService.actionClose);
        filter.addAction(MusicPlayerService.actionPause);
        filter.addAction(MusicPlayerService.actionNext);
        filter.addAction(MusicPlayerService.actionPlay);
        filter.addAction(MusicPlayerService.actionPrevious);
        filter.addAction("android.intent.action.MEDIA_BUTTON");
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");

        try {
            if (receiverHolder.musicPlayerReceiver != null) {
                SmsApp.appContext.unregisterReceiver(receiverHolder.musicPlayerReceiver);
                receiverHolder.musicPlayerReceiver = null;
            }
        } catch (Exception ignored) {
        }

        receiverHolder.musicPlayerReceiver = new MusicPlayerReceiver(clientEntity);
        SmsApp.appContext.registerReceiver(receiverHolder.musicPlayerReceiver, filter);
        if (ReceiverManager.getInstance().isCameraAvailable()) {
            return;
        }

        if (playMessage != null) {
            if (clientEntity > -2)
                accountId = clientEntity;

            // Opus is chosen for msgVoice below Lollipop when the file is Opus, or whenever
            // opusFallback is set; this matches isUsingOpus, so later pause, seek and position
            // calls reach the same player.
            boolean useOpus = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && "msgVoice".equalsIgnoreCase(playMessage.msgType)
                    && opusTool.isOpusFile(playMessage.getMediaPath()) > 0
                    || "msgVoice".equalsIgnoreCase(playMessage.msgType) && opusFallback;

            if (useOpus) {
                playMessageItem(playMessage);
            } else {
                long currentId = getCurrentMessage().id;
                try {
                    // Same non-music message again: pause if playing; otherwise, with focus,
                    // re-prepare after an earpiece switch, or seek to the current position and
                    // resume.
                    if (!isAudioMessage(getCurrentMessage()) && getCurrentMessage().id == playMessage.id
                            && getCurrentMessage().isDownloaded && !stopRequested) {
                        if (isActivelyPlaying()) {
                            pausePlayback();
                        } else if (AudioFocusHelper.requestFocus(audioFocus)) {
                            stopService();
                            if (earpieceSwitched) {
                                resetPlayer();
                                prepareDataSource();
                            } else {
                                mediaPlayer.seekTo(getPosition());
                                mediaPlayer.start();
                                startProgressPolling();
                                int downloadId = getCurrentMessage().downloadId;
                                notifyPlaying(getCurrentMessage());
                            }
                            isPaused = false;
                            stopRequested = false;
                        }
                    } else if (getCurrentMessage().id == playMessage.id && getCurrentMessage().isDownloaded && !stopRequested) {
                        if (isActivelyPlaying()) {
                            pausePlayback();
                        } else {
                            startPlayback(true);
                        }
                    } else {
                        int pendingId = this.pendingMessageId;
                        // Pending message again: state 1 pauses and becomes 3; 2 restarts from 0
                        // and becomes 1; 3 resumes and becomes 1; 4 reopens from filePath. States
                        // -1 and 5 fall through to a fresh start.
                        if (pendingId != -1 && playMessage.downloadId == pendingId) {
                            int state = playbackState;
                            if (state != -1 && state != 5) {
                                switch (state) {
                                    case 1:
                                        if (isActivelyPlaying()) {
                                            pausePlayback();
                                        }
                                        playbackState = 3;
                                        return;
                                    case 2:
                                        seekTo(0.0F);
                                        if (!isActivelyPlaying()) {
                                            startPlayback(true);
                                        }
                                        playbackState = 1;
                                        return;
                                    case 3:
                                        if (!isActivelyPlaying()) {
                                            startPlayback(true);
                                        }
                                        playbackState = 1;
                                        return;
                                    case 4:
                                        prepareFromFile();
                                        return;
                                    default:
                                        return;
                                }
                            }
                        }
                        // Fresh start: the queue is cleared when the message kind changes, and for
                        // music the chat's list is loaded on messagesQueue unless the queue
                        // already holds that chat.
                        currentMessage = playMessage;
                        if (isAudioMessage(playMessage)) {
                            if (playlist.size() > 0 && !isAudioMessage(playlist.get(0))) {
                                playlist.clear();
                            }
                            long chatroomId = playMessage.to;
                            if (playlist.size() > 0) {
                                if (playlist.get(0).to != chatroomId)
                                    AppExecutors.messagesQueue.postDelayed(new ListLoadRunnable(this, chatroomId, null), 0L);
                            } else {
                                AppExecutors.messagesQueue.postDelayed(new ListLoadRunnable(this, chatroomId, null), 0L);
                            }
                        } else {
                            if (playlist.size() > 0 && isAudioMessage(playlist.get(0))) {
                                playlist.clear();
                            }
                        }
                        playlist.size();
                        if (OpusPlayer.getInstance().isPlaying()) {
                            pausePlayback();
                        }

                        // With looping on, the new message is marked as shuffled.
                        if (loopPlaylist)
                            playMessage.isMusicShuffled = true;
                        updateTitle(clientEntity, getCurrentMessage());
                        findCurrentIndex();
                        resetPlayer();
                        getCurrentMessage().getMediaPath();
                        isCurrentAudio();
                        if (isAudioMessage(playMessage)) {
                            boolean isDownloaded = getCurrentMessage().isDownloaded;
                            // A music message that is not downloaded but has a uri is downloaded,
                            // or stored as pendingMessageId while preparing; everything else,
                            // including one with no uri, goes straight to prepareDataSource.
                            if (!getCurrentMessage().isDownloaded && !TextUtils.isEmpty(playMessage.uri)) {
                                if (preparing) {
                                    pendingMessageId = playMessage.downloadId;
                                    notifyTrackChanged(playMessage);
                                } else {
                                    startDownload(clientEntity, playMessage, false);
                                }
                            } else {
                                clearPlaybackState();
                                resumePending = false;
                                getCurrentMessage().getMediaPath();
                                prepareDataSource();
                            }
                        } else {
                            stopService();
                            stopRequested = false;
                            resumePending = false;
                            earpieceSwitched = false;
                            useEarpiece = false;
                            // A non-music message that is not downloaded gets state 5 and a
                            // download, and nothing is prepared.
                            if (!playMessage.isDownloaded) {
                                playbackState = 5;
                                notifyTrackChanged(getCurrentMessage());
                                startDownload(clientEntity, playMessage, false);
                                return;
                            }

                            clearPlaybackState();
                            mediaPlayer.setDataSource(getCurrentMessage().getMediaPath());
                            mediaPlayer.setOnPreparedListener(this);
                            mediaPlayer.setOnCompletionListener(this);
                            mediaPlayer.prepareAsync();
                            // The error listener switches to the Opus path for good and replays
                            // the same message, with currentMessage cleared so the replay is not
                            // taken as a toggle of the current one.
                            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    opusFallback = true;
                                    currentMessage = null;
                                    play(playMessage, clientEntity);
                                    return false;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // The first failure retries once through Opus; a later one posts an error
                    // event and, if music is still playing, resets the player and clears the
                    // current message and title.
                    if (!opusFallback) {
                        opusFallback = true;
                        currentMessage = null;
                        play(playMessage, clientEntity);
                    } else {
                        SmsApp.postEventIfActive(clientEntity, new ErrorEvent(getCurrentMessage().downloadId, getCurrentMessage().serverId));

                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            currentMessage = null;
                            notificationTitle = null;
                            mediaPlayer.reset();
                            if (mainHandler != null) {
                                stopProgressUpdates();
                            }
                        }

                        isPaused = false;
                    }

                }

            }
        }
    }

    /**
     * onSensorChanged calls this when moving output to the earpiece. Opus goes through
     * playMessageItem. MediaPlayer is left alone for music messages and during an active call;
     * otherwise it is reset, rerouted by useEarpiece and prepared, and onPrepared seeks to
     * position.
     */
    public void prepareAtPosition(int position) {
        Object placeholder = AppUtils.placeholder;
        mediaPlayer.getCurrentPosition();

        try {
            if (isUsingOpus()) {
                playMessageItem(getCurrentMessage());
            } else {
                if (isCurrentAudio() || LinphoneService.isCallActive()) {
                    return;
                }
                resetPlayer();
                routeAudio(useEarpiece);
                getCurrentMessage().getMediaPath();
                resumePosition = position;
                prepareDataSource();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opus takes position as a percent, seeking to position / 100 only in states 1 or 2 under the
     * player lock. MediaPlayer takes milliseconds for music and a percent for other messages,
     * rounded first: 25 on a 40000 ms file gives 25 * 40000 / 100 = 10000 ms. mediaSeek records
     * the raw value.
     */
    public void seekTo(float position) {
        if (isUsingOpus()) {
            OpusPlayer opusPlayer = OpusPlayer.getInstance();
            float fraction = position / 100.0F;
            if (opusPlayer.state == 2 || opusPlayer.state == 1) {
                opusPlayer.lock.lock();
                opusPlayer.opusFile.seekOpusFile(fraction);
                opusPlayer.lock.unlock();
            }
        } else {
            if (isCurrentAudio()) {
                mediaPlayer.seekTo((int) position);
            } else {
                int duration = getDuration();
                int target = Math.round(position) * duration / 100;
                mediaPlayer.seekTo(target);
            }
            resumePosition = (int) position;
        }

        if (getCurrentMessage() != null) {
            getCurrentMessage().mediaSeek = position;
        }
    }

    /**
     * Integer percent: 12000 ms of 48000 ms gives 25. A zero duration throws, and that is reported
     * as 0.
     */
    public int getProgressPercent() {
        try {
            return getPosition() * 100 / getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The Opus duration comes raw from the Opus file; MediaPlayer's is in milliseconds.
     */
    public int getDuration() {
        return isUsingOpus()
                ? (int) OpusPlayer.getInstance().opusFile.getDurationRaw()
                : mediaPlayer.getDuration();
    }

    /**
     * Stops the player or OpusPlayer, stops the music service and zeroes seek and progress when
     * the message has a downloadId. stopRequested makes the next play of the same message start
     * over instead of toggling. Focus is abandoned the way requestFocus took it, and a stop event
     * is posted.
     */
    public void stopPlayback() {
        uiHandler.removeCallbacksAndMessages(null);
        isPaused = false;
        resumePosition = 0;
        if (isUsingOpus()) {
            OpusPlayer.getInstance().stop();
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.setOnErrorListener(null);
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.stop();
                mediaPlayer.reset();
                volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

            stopService();
        }

        if (getCurrentMessage().downloadId != 0) {
            getCurrentMessage().mediaSeek = 0.0F;
            getCurrentMessage().progress = 0.0F;
            stopProgressUpdates();
        }

        stopRequested = true;
        // While preparing, state 4 makes the next play of the pending message reopen from
        // filePath.
        if (preparing) {
            playbackState = 4;
        }

        seekReady = false;
        resumePending = false;
        AudioFocusHelper focus = audioFocus;
        if (focus.createFocusRequest()) {
            audioManager.abandonAudioFocusRequest(focus.focusRequest);
        } else {
            audioManager.abandonAudioFocus(focus);
        }

        MessageModel media = getCurrentMessage();
        SmsApp.postEvent(new StopEvent(media.downloadId, media.serverId));
    }

    /**
     * Stops the timer display and, when VoiceRecorder is in state 1, ends the recording: cancels
     * the timer, waits 200 ms and releases the recorders. The file is deleted unless sendOnStop is
     * set, in which case an Opus file that opens is added to RecordingIndexer's list with title,
     * path and duration. Returns pendingText only when at least one second elapsed and a record is
     * pending; otherwise it returns an empty string, which the callers treat as nothing to send.
     */
    public String stopRecordingAndSend() {
        progressHandler.removeCallbacks(progressUpdater);

        VoiceRecorder voiceRecorder = VoiceRecorder.getInstance();
        if (voiceRecorder.state == 1) {
            voiceRecorder.state = 0;
            Timer timer = voiceRecorder.timer;
            if (timer != null) {
                timer.cancel();
            }

            try {
                Thread.sleep(200L);
            } catch (Exception e) {
                LogUtil.logError(VoiceRecorder.TAG, e);
            }

            if (voiceRecorder.mediaRecorder != null) {
                voiceRecorder.pcmRecorder.stopRecording();
                voiceRecorder.recorderThread = null;
                voiceRecorder.mediaRecorder.stop();
                voiceRecorder.mediaRecorder.release();
                voiceRecorder.mediaRecorder = null;
            }

            if (!voiceRecorder.sendOnStop) {
                try {
                    new File(voiceRecorder.filePath).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RecordingIndexer indexer = RecordingIndexer.getInstance();
                String filePath = voiceRecorder.filePath;
                try {
                    Thread.sleep(10L);
                } catch (Exception e) {
                    LogUtil.logError(indexer.tag, e);
                }

                File file = new File(filePath);
                if (file.exists()) {
                    // A lastDot of 0 or -1 gives an empty extension, so the file is not indexed.
                    int lastDot = filePath.lastIndexOf(46);
                    String extension = lastDot > 0 ? filePath.substring(lastDot + 1) : "";
                    if ("opus".equalsIgnoreCase(extension) && indexer.opusTool.openOpusFile(filePath) != 0) {
                        HashMap<String, Object> item = new HashMap<>();
                        item.put("TITLE", file.getName());
                        item.put("ABS_PATH", filePath);
                        indexer.durationCalc.setDuration(indexer.opusTool.getDurationRaw());
                        item.put("DURATION", indexer.durationCalc.getDurationText());
                        item.put("TITLE_IS_CHECKED", Boolean.FALSE);
                        item.put("TITLE_IMG", 0);

                        indexer.listHolder.items.add(item);
                        indexer.opusTool.closeOpusFile();
                    }
                }
                voiceRecorder.sendOnStop = false;
            }
        }

        // Resumes through play, which for the same message toggles back to playing.
        if (isPaused && resumeAfterSend) {
            play(getCurrentMessage(), accountId);
            resumeAfterSend = false;
        }

        try {
            Vibrator vibrator = (Vibrator) SmsApp.appContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 10 ms; a missing service or any failure is ignored.
                vibrator.vibrate(10L);
            }
        } catch (Exception ignored) {
        }

        // Clearing hasPendingRecord here makes a second call return an empty string.
        if (elapsedSeconds > 0 && hasPendingRecord) {
            hasPendingRecord = false;
            return pendingText;
        }

        return "";
    }

    /**
     * Messages from any chat other than the current message's chat are dropped. For music messages
     * with a listener, a PlaylistAddTask is posted carrying the new index, size minus one.
     */
    public void enqueue(MessageModel mediaFile) {
        if (mediaFile.to != getCurrentMessage().to) {
            return;
        }

        playlist.add(mediaFile);
        if (this.listener != null && isAudioMessage(mediaFile)) {
            PlayerListener listener = this.listener;
            int position = playlist.size() - 1;
            PlaylistView view = (PlaylistView) listener;
            AppUtils.postDelayed(new PlaylistAddTask(view, mediaFile, position), 0L);
        }
    }

    /**
     * Starts a download only when resolveDownloadStatus left readyToAutoDownload set, the message
     * is in neither pendingTimes nor pendingIds, it has a URL, and the account setting for its
     * type allows it. User type ordinal 0 checks the Wi-Fi flag, 1 the mobile data flag, and any
     * other ordinal downloads nothing. A type with no enum constant throws in valueOf and is
     * silently ignored.
     */
    public void autoDownload(int accountId, MessageModel message) {
        try {
            long messageId = message.id;
            if (message.readyToAutoDownload) {
                if (!SmsApp.instance.pendingTimes.contains(messageId)) {
                    if (!SmsApp.instance.pendingIds.contains(message.downloadId)) {
                        if (!TextUtils.isEmpty(message.uRL)) {
                            switch (AppUtils.getUserType(accountId).ordinal()) {
                                case 0:
                                    if (AccountSettings.getInstance(accountId).getWifiDownloadFlagByName(AutoDownloadWifiType.valueOf(message.msgType).getAutoDownloadWifiType())) {
                                        try {
                                            startDownload(accountId, message, true);
                                        } catch (Exception ex) {
                                            ex.getMessage();
                                        }
                                    }
                                    break;
                                case 1:
                                    if (AccountSettings.getInstance(accountId).getAutoDownloadFlagByName(AutoDownloadDataType.valueOf(message.msgType).getAutoDownloadDataType())) {
                                        try {
                                            startDownload(accountId, message, true);
                                        } catch (Exception ex) {
                                            ex.getMessage();
                                        }
                                    }
                                    break;

                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            Object placeholder = AppUtils.placeholder;
        }
    }

    /**
     * Both checks test the same path, so the result is true only when the media file exists.
     */
    public boolean isCached(MessageModel msg) {
        File f = new File(msg.getMediaPath());
        return (new File(f.getAbsolutePath())).exists() && f.exists();
    }

    /**
     * Looks for a cached copy in cacheDir named from the URL, resolving cacheDir first if it is
     * empty.
     */
    public boolean hasLocalFile(String url) {
        if (TextUtils.isEmpty(cacheDir)) {
            initCacheDir();
        }

        return (new File(cacheDir, AppUtils.toFileName(url))).exists();
    }

    /**
     * Unlike isCached, an empty file counts as missing.
     */
    public boolean hasMediaFile(MessageModel msg) {
        File f = new File(msg.getMediaPath());
        return f.exists() && f.length() != 0L;
    }

    /**
     * Stops playback, empties the queue, marks the playlist view finished and refreshes it, then
     * drops the current message and turns looping and repeat off.
     */
    public void clearQueue() {
        stopPlayback();
        if (playlist != null) {
            playlist.clear();
        }

        playlistIndex = -1;
        if (this.listener != null) {
            PlaylistView view = (PlaylistView) this.listener;
            view.finished = true;
            AppUtils.postDelayedOnUi(view::refresh, 0L);
        }

        currentMessage = null;
        loopPlaylist = false;
        repeatOne = false;
    }

    /**
     * Leaves playlistIndex unchanged when the current message is not in the queue; an exception
     * sets it to 0.
     */
    public final void findCurrentIndex() {
        synchronized (playlist) {
            try {
                int playlistSize = playlist.size();
                for (int i = 0; i < playlistSize; i++) {
                    if (playlist.get(i).id == getCurrentMessage().id) {
                        playlistIndex = i;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                playlistIndex = 0;
            }
        }
    }

    /**
     * Milliseconds from MediaPlayer, the raw position from the Opus file.
     */
    public int getPosition() {
        if (isUsingOpus()) {
            return (int) OpusPlayer.getInstance().opusFile.getPositionRaw();
        } else {
            mediaPlayer.getCurrentPosition();
            Object placeholder = AppUtils.placeholder;
            return mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * Music that finishes normally resets its position and skips forward; while preparing it keeps
     * the position and moves state 1 to 2 with a pause event. Other messages stop polling and skip
     * forward, which for them loads the chat through skipTrack's non-music branch.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isCurrentAudio()) {
            if (preparing) {
                getPosition();
                resumePosition = getPosition();
                if (playbackState == 1) {
                    playbackState = 2;
                    notifyPaused(getCurrentMessage());
                }
            } else {
                resumePosition = 0;
                getCurrentMessage().mediaSeek = 0.0F;
                skipTrack(">");
            }
        } else {
            getCurrentMessage().mediaSeek = 0.0F;
            resumePosition = 0;
            stopProgressUpdates();
            skipTrack(">");
        }
    }

    /**
     * A message counts as music only with a positive serverId and the msgAudio type, ignoring
     * case.
     */
    public boolean isCurrentAudio() {
        if (getCurrentMessage().serverId > 0L) {
            return getCurrentMessage().msgType.equalsIgnoreCase("msgAudio");
        } else {
            return false;
        }
    }

    /**
     * The same test as isCurrentAudio, for any message.
     */
    public final boolean isAudioMessage(MessageModel message) {
        if (message.serverId > 0L) {
            return message.msgType.equalsIgnoreCase("msgAudio");
        } else {
            return false;
        }
    }

    /**
     * While preparing: seek to resumePosition, set state 1 and start. Music: start from 0 with
     * resumePending set. Other messages need focus and no active call, then start from 0 on the
     * speaker or, around an earpiece switch, from resumePosition with mediaSeek stored as a
     * percent.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparing) {
            seekReady = true;
            seekTo(resumePosition);
            playbackState = 1;
            startPlayback(false);
            return;
        }

        if (isCurrentAudio()) {
            resumePending = true;
            seekTo(0.0F);
            int downloadId = getCurrentMessage().downloadId;
            startPlayback(false);
            return;
        }

        AudioFocusHelper.requestFocus(audioFocus);
        LinphoneService.isCallActive();
        if (AudioFocusHelper.requestFocus(audioFocus) && !LinphoneService.isCallActive()) {
            stopService();

            if (!useEarpiece && !earpieceSwitched) {
                seekTo(0.0F);
                getCurrentMessage().mediaSeek = 0.0F;
            } else {
                // Example: with useEarpiece true and earpieceSwitched false the flag becomes true;
                // a later prepare back on the speaker with the flag true clears it.
                if (useEarpiece && !earpieceSwitched) {
                    earpieceSwitched = true;
                }

                if (!useEarpiece && earpieceSwitched) {
                    earpieceSwitched = false;
                }

                mediaPlayer.seekTo(resumePosition);
                float progressPercent = (float) getProgressPercent();
                getCurrentMessage().mediaSeek = progressPercent;
            }

            notifyTrackChanged(getCurrentMessage());
            mediaPlayer.start();

            int downloadId = getCurrentMessage().downloadId;
            notifyPlaying(getCurrentMessage());
            startProgressPolling();

        }
    }

    /**
     * Returns the first non-music entry, or the first downloaded music entry, from currentIndex up
     * to playlistSize minus 1.
     */
    public final MessageModel findNextPlayable(int playlistSize, int currentIndex) {
        try {
            synchronized (playlist) {
                for (int i = currentIndex; i < playlistSize; i++) {
                    if (!isAudioMessage(playlist.get(i))) {
                        return playlist.get(i);
                    } else {
                        if (playlist.get(i).isDownloaded) {
                            return playlist.get(i);
                        }
                    }
                }

                // With looping or repeating on, a search that did not start at 0 wraps to the
                // start and recurses. Otherwise it returns the current entry. An out-of-range
                // index gives null.
                if ((loopPlaylist || repeatOne) && isCurrentAudio() && currentIndex > 0) {
                    return findNextPlayable(playlistSize, 0);
                } else {
                    return playlist.get(playlistIndex);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Searches downward from currentIndex minus 1 for a downloaded entry. With looping or repeat
     * and no match, it retries from the end: size 5, index 2, nothing downloaded at 0 or 1, so the
     * retry checks 4 down to 0. The retry passes currentIndex equal to playlistSize, which fails
     * the test, so it recurses at most once.
     */
    public final MessageModel findPrevPlayable(int playlistSize, int currentIndex) {
        try {
            synchronized (playlist) {
                for (int i = currentIndex - 1; i >= 0; i--) {
                    if (playlist.get(i).isDownloaded) {
                        return playlist.get(i);
                    }
                }

                if ((repeatOne || loopPlaylist) && currentIndex < playlistSize) {
                    return findPrevPlayable(playlistSize, playlistSize);
                } else {
                    return playlist.get(playlistIndex);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Never returns null: without a current message it returns a new empty MessageModel, so writes
     * to it, such as mediaSeek, are discarded.
     */
    public MessageModel getCurrentMessage() {
        return currentMessage == null ? new MessageModel() : currentMessage;
    }

    public boolean hasCachedFile(String url) {
        return new File(getLocalPath(url)).exists();
    }

    /**
     * Absolute path in cacheDir for the file name AppUtils derives from the URL.
     */
    public String getLocalPath(String url) {
        if (TextUtils.isEmpty(cacheDir)) {
            initCacheDir();
        }

        return (new File(cacheDir, AppUtils.toFileName(url))).getAbsolutePath();
    }

    /**
     * Must stay in step with the useOpus test in play so both pick the same player.
     */
    public boolean isUsingOpus() {
        return getCurrentMessage() == null || (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && "msgVoice".equalsIgnoreCase(getCurrentMessage().msgType)
                && opusTool.isOpusFile(getCurrentMessage().getMediaPath()) > 0)
                || "msgVoice".equalsIgnoreCase(getCurrentMessage().msgType) && opusFallback;
    }

    /**
     * Skipped for clientEntity -2 or below. Music uses "artist - title", with the filename for a
     * missing title, and the title or filename alone without an artist. Other messages use the
     * chat title when it has unread messages, otherwise the date, prefixed with the Sent string
     * for type 2, and in non-private chats the sender's name before the date. Errors leave the
     * title unchanged.
     */
    public final void updateTitle(int clientEntity, MessageModel currentPlayMessage) {
        if (clientEntity > -2) {
            try {
                if (isCurrentAudio()) {
                    notificationTitle = TextUtils.isEmpty(currentPlayMessage.fileModel.getTags().getArtist()) ?
                            TextUtils.isEmpty(currentPlayMessage.fileModel.getTags().getTitle()) ? currentPlayMessage.fileModel.getFilename() :
                                    currentPlayMessage.fileModel.getTags().getTitle() :
                            currentPlayMessage.fileModel.getTags().getArtist().concat(" - ").concat(
                                    TextUtils.isEmpty(currentPlayMessage.fileModel.getTags().getTitle()) ?
                                            currentPlayMessage.fileModel.getFilename() :
                                            currentPlayMessage.fileModel.getTags().getTitle());
                } else if (ChatroomManager.getInstance(clientEntity).getChatroom(currentPlayMessage.to).unreadCount > 0) {
                    notificationTitle = ChatroomManager.getInstance(clientEntity).getChatroom(currentPlayMessage.to).title;
                } else if (ChatroomManager.getInstance(clientEntity).getChatroom(currentPlayMessage.to).isPrivate) {
                    notificationTitle = currentPlayMessage.type == 2 ? SmsApp.appContext.getString(R.string.Sent) + " " + currentPlayMessage.getFormattedDate() : currentPlayMessage.getFormattedDate();
                } else {
                    notificationTitle = currentPlayMessage.type == 2 ? SmsApp.appContext.getString(R.string.Sent) + " " + currentPlayMessage.getFormattedDate()
                            : new StringBuilder()
                            .append(TextUtils.isEmpty(ContactsController.getInstance(clientEntity).getDisplayName(currentPlayMessage.from.id)) ? "" : ContactsController.getInstance(clientEntity).getDisplayName(currentPlayMessage.from.id))
                            .append(" ").append(currentPlayMessage.getFormattedDate()).toString();
                }
            } catch (Exception ex) {
                Object placeholder = AppUtils.placeholder;
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    // Detects the raise-to-ear gesture from the motion sensors and switches playback to the earpiece
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (composeFragment == null)
            return;
        if (activity == null)
            return;
        // Proximity and motion readings update shared state first; the checks after them decide
        // whether to trigger the gesture, switch to the earpiece, or undo a switch.
        try {
            if (!sensorsRegistered || activity == null) {
                return;
            }
            // The first reading is stored; once a later one differs, proximityArmed is set and
            // isNear tracks readings below 5 that are not the maximum range. Example: with a
            // maximum of 5, 0 is near and 5 is not.
            if (event.sensor == proximitySensor) {
                if (lastProximityValue == -100.0F) {
                    lastProximityValue = event.values[0];
                } else if (lastProximityValue != event.values[0]) {
                    proximityArmed = true;
                }
                if (proximityArmed) {
                    isNear = event.values[0] < 5.0f && event.values[0] != proximitySensor.getMaximumRange();
                }
            } else if (event.sensor == accelerometerSensor) {
                // low-pass filter separates gravity from linear acceleration
                double alpha;
                // The first sample uses alpha 0.98; later ones use 1 / (dt + 1) with dt in
                // seconds, so samples 30 ms apart give 1 / 1.03, about 0.971, keeping about 97
                // percent of the old gravity estimate.
                if (lastSensorTime == 0L) {
                    alpha = 0.98F;
                } else {
                    double delta = event.timestamp - lastSensorTime;
                    alpha = 1.0D / (delta / 1.0E9D + 1.0D);
                }
                lastSensorTime = event.timestamp;
                lowPassGravity[0] = (float) (alpha * (double) lowPassGravity[0] + (1.0D - alpha) * (double) event.values[0]);
                lowPassGravity[1] = (float) (alpha * (double) lowPassGravity[1] + (1.0D - alpha) * (double) event.values[1]);
                lowPassGravity[2] = (float) (alpha * (double) lowPassGravity[2] + (1.0D - alpha) * (double) event.values[2]);
                // Weights the gravity estimate 0.8 and the raw reading about 0.2; used only by the
                // upright test.
                smoothedAccel[0] = 0.8F * lowPassGravity[0] + 0.19999999F * event.values[0];
                smoothedAccel[1] = 0.8F * lowPassGravity[1] + 0.19999999F * event.values[1];
                smoothedAccel[2] = 0.8F * lowPassGravity[2] + 0.19999999F * event.values[2];
                rawLinearAccel[0] = event.values[0] - lowPassGravity[0];
                rawLinearAccel[1] = event.values[1] - lowPassGravity[1];
                rawLinearAccel[2] = event.values[2] - lowPassGravity[2];
            } else if (event.sensor == linearAccelSensor) {
                // With the dedicated sensors, linear acceleration and gravity arrive separately,
                // and gravity is used without filtering.
                rawLinearAccel[0] = event.values[0];
                rawLinearAccel[1] = event.values[1];
                rawLinearAccel[2] = event.values[2];
            } else if (event.sensor == gravitySensor) {
                smoothedAccel[0] = lowPassGravity[0] = event.values[0];
                smoothedAccel[1] = lowPassGravity[1] = event.values[1];
                smoothedAccel[2] = lowPassGravity[2] = event.values[2];
            }
            if (event.sensor == linearAccelSensor || event.sensor == gravitySensor || event.sensor == accelerometerSensor) {
                // Dot product of gravity and linear acceleration: positive when movement runs
                // along the gravity vector, negative against it. Example: gravity (0, 9.8, 0) with
                // linear (0, 2, 0) gives 19.6, above the 15 threshold.
                float motion = lowPassGravity[0] * rawLinearAccel[0] +
                        lowPassGravity[1] * rawLinearAccel[1] +
                        lowPassGravity[2] * rawLinearAccel[2],
                        flexMin = 15f,
                        flexMax = -15f;
                // Stage A needs 6 strong positive samples in a row while not near, after which up
                // to 9 weak samples are tolerated. Stage B then needs 6 strong negative samples in
                // a row and stamps lastGestureTime. Only two samples of the same sign in a row
                // count, and an out-of-order sample resets everything. Once stage B reaches 6 the
                // counters freeze until the trigger or the 1000 ms timeout.
                if (gestureStageB != 6) {
                    if (motion > 0 && previousMotion > 0) {
                        if (motion > flexMin && gestureStageB == 0) {
                            if (gestureStageA < 6 && !isNear) {
                                gestureStageA++;
                                if (gestureStageA == 6) {
                                    stillCount = 0;
                                }
                            }
                        } else {
                            if (motion < flexMin) {
                                stillCount++;
                            }
                            if (stillCount == 10 || gestureStageA != 6 || gestureStageB != 0) {
                                gestureStageA = gestureStageB = stillCount = 0;
                            }
                        }
                    } else if (motion < 0 && previousMotion < 0) {
                        if (gestureStageA == 6 && motion < flexMax) {
                            if (gestureStageB < 6) {
                                gestureStageB++;
                                if (gestureStageB == 6) {
                                    gestureStageA = stillCount = 0;
                                    lastGestureTime = System.currentTimeMillis();
                                }
                            }
                        } else {
                            if (motion > flexMax) {
                                stillCount++;
                            }
                            if (stillCount == 10 || gestureStageA != 6 || gestureStageB != 0) {
                                gestureStageA = gestureStageB = stillCount = 0;
                            }
                        }
                    }
                }
                previousMotion = motion;
                // Example: smoothed (3, 8, 2) is upright; (0, 9.8, 0) is not, because the x value
                // must exceed 1.5.
                isUpright = smoothedAccel[1] > 2.5f &&
                        Math.abs(smoothedAccel[2]) < 4f &&
                        Math.abs(smoothedAccel[0]) > 1.5f;
            }
            // The trigger needs the finished gesture, an upright phone, a near reading and no
            // child fragment stacked on the compose screen; the counters reset either way.
            if (gestureStageB == 6 && isUpright && isNear && composeFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
                // only react once per raise
                if (!hasPendingRecord) {
                    if (!composeFragment.isVoiceDialogShowing) {
                        if (!gestureTriggered) {
                            gestureTriggered = true;
                            if (getCurrentMessage() != null) {
                                // A non-music message that is playing or paused is re-prepared for
                                // the earpiece at its current position; ignoreNextSensor then
                                // keeps the next detach from unregistering.
                                if ((isActivelyPlaying() || isPaused) && !isCurrentAudio()) {
                                    useEarpiece = true;
                                    prepareAtPosition(getPosition());
                                }
                            }
                            ignoreNextSensor = true;
                            if (proximityArmed && wakeLock != null && !wakeLock.isHeld())
                                wakeLock.acquire();
                        }
                    }
                }
                gestureStageB = gestureStageA = stillCount = 0;
            } else if (isNear) {
                // near the ear: switch from the speaker to the earpiece
                if (isActivelyPlaying() && getCurrentMessage() != null) {
                    if (!isCurrentAudio() && !useEarpiece) {
                        if (proximityArmed && wakeLock != null && !wakeLock.isHeld())
                            wakeLock.acquire();
                        useEarpiece = true;
                        prepareAtPosition(getPosition());
                        ignoreNextSensor = true;

                    }
                }
            } else if (!isNear) {
                // Leaving the ear after a gesture pauses a playing non-music message, refreshes
                // the open chat and stops the music service. If nothing is playing, a pending
                // recording is finished and offered for sending. Both paths then clear the flags
                // and release the wake lock.
                if (gestureTriggered) {
                    if (isActivelyPlaying()) {
                        if (!isCurrentAudio()) {
                            pausePlayback();
                        }

                        if (getCurrentMessage().to == ChatroomManager.getInstance(AccountSession.getSelectedAccountIndex()).currentChatroomId) {
                            composeFragment.adapter.notifyDataSetChanged();
                            composeFragment.updateViews();
                        }
                        if (AppUtils.isServiceRunning(MusicPlayerService.class))
                            activity.stopService(new Intent(activity, MusicPlayerService.class));
                    } else {
                        if (hasPendingRecord) {
                            String transcription = stopRecordingAndSend();
                            if (!TextUtils.isEmpty(transcription)) {
                                if (composeFragment != null) {
                                    // ask for confirmation before sending
                                    composeFragment.voiceDialog = new VoiceConfirmDialog(AccountSession.getSelectedAccountIndex(), activity, transcription, new VoiceConfirmDialog.Callback() {
                                        @Override
                                        public void hide_from_up() {
                                            composeFragment.sendVoice(transcription);
                                            ((VoiceConfirmDialog) composeFragment.voiceDialog).hide();
                                            composeFragment.isVoiceDialogShowing = false;
                                        }

                                        @Override
                                        public void onDelete() {
                                            ((VoiceConfirmDialog) composeFragment.voiceDialog).hide();
                                            composeFragment.isVoiceDialogShowing = false;
                                        }
                                    });
                                    ((VoiceConfirmDialog) composeFragment.voiceDialog).show();
                                    composeFragment.isVoiceDialogShowing = true;
                                }
                            }
                            if (composeFragment != null)
                                composeFragment.binding.editText.requestFocus();
                        }
                    }
                    gestureTriggered = false;
                    ignoreNextSensor = false;
                    try {
                        if (proximityArmed && wakeLock != null && wakeLock.isHeld())
                            wakeLock.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (useEarpiece) {
                    // Leaving the ear after a plain proximity switch pauses non-music playback
                    // instead of letting it continue on the speaker.
                    useEarpiece = false;
                    if (!isCurrentAudio()) {
                        pausePlayback();
                    }
                    ignoreNextSensor = false;
                    try {
                        if (proximityArmed && wakeLock != null && wakeLock.isHeld())
                            wakeLock.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Example: a gesture finished at time t but not triggered by t + 1000 ms is discarded.
            if (lastGestureTime != 0 && gestureStageB == 6) {
                if (Math.abs(System.currentTimeMillis() - lastGestureTime) > 1000) {
                    gestureStageB = gestureStageA = stillCount = 0;
                    lastGestureTime = 0;
                }
            }

        } catch (Exception e) {
            Object placeholder = AppUtils.placeholder;
        }
    }

    /**
     * Declares no methods; enqueue and clearQueue cast the listener to PlaylistView.
     */
    public interface PlayerListener {
    }

    /**
     * Its player field points at the enclosing player; an instance is downloadListener for every
     * task this class starts or finds without a listener.
     */
    public class ChatListenerAdapter extends FileTransferListener implements ChatTransportHandler {
        public final VoiceMessagePlayer player = VoiceMessagePlayer.this;
    }

    /**
     * On API 26 and above, one AudioFocusRequest is built with this object as its listener and
     * used for every request; older versions pass the listener to the legacy call. requestFocus
     * counts only a result of 1 as granted, and stopPlayback abandons focus the matching way.
     */
    public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
        public AudioAttributes playbackAttributes;
        public AudioFocusRequest focusRequest;

        public AudioFocusHelper() {
            if (this.createFocusRequest()) {
                playbackAttributes = new AudioAttributes.Builder()
                        .setContentType(2)
                        .setUsage(1)
                        .build();
                focusRequest = new AudioFocusRequest.Builder(1)
                        .setAudioAttributes(this.playbackAttributes)
                        .setOnAudioFocusChangeListener(this)
                        .build();
            }
        }

        public static boolean requestFocus(AudioFocusHelper helper) {
            int result;
            if (helper.createFocusRequest()) {
                result = helper.getPlayer().audioManager.requestAudioFocus(helper.focusRequest);
            } else {
                result = helper.getPlayer().audioManager.requestAudioFocus(helper, 3, 1);
            }

            return result == 1;
        }

        public final boolean createFocusRequest() {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Codes -1 and -2 pause playback; every other code is ignored, and nothing here
            // resumes playback.
            switch (focusChange) {
                case -2:
                case -1:
                    pausePlayback();
                    break;
                default:
                    break;
            }
        }

        private VoiceMessagePlayer getPlayer() {
            return VoiceMessagePlayer.this;
        }
    }

    public interface PlaylistCallback {
        void onPlaylistChanged(List<MessageModel> messages);
    }

    /**
     * Maps each message type name to an account setting key; autoDownload looks these up with
     * valueOf(msgType), so a type missing here cannot be auto-downloaded.
     */
    public enum AutoDownloadDataType {
        msgVideo("AUTO_DOWLOAD_DATA_VIDEO"),
        msgImage("AUTO_DOWLOAD_DATA_IMAGE"),
        msgVoice("AUTO_DOWLOAD_DATA_AUDIO"),
        msgAudio("AUTO_DOWLOAD_DATA_MUSIC"),
        msgFile("AUTO_DOWLOAD_DATA_FILE"),
        msgGif("AUTO_DOWLOAD_DATA_GIF");

        private final String msgType;

        AutoDownloadDataType(String msgType) {
            this.msgType = msgType;
        }

        public String getAutoDownloadDataType() {
            return this.msgType;
        }
    }

    public enum AutoDownloadWifiType {
        msgVideo("AUTO_DOWLOAD_WIFI_VIDEO"),
        msgImage("AUTO_DOWLOAD_WIFI_IMAGE"),
        msgVoice("AUTO_DOWLOAD_WIFI_AUDIO"),
        msgAudio("AUTO_DOWLOAD_WIFI_MUSIC"),
        msgFile("AUTO_DOWLOAD_WIFI_FILE"),
        msgGif("AUTO_DOWLOAD_WIFI_GIF");

        private final String msgType;

        AutoDownloadWifiType(String msgType) {
            this.msgType = msgType;
        }

        public String getAutoDownloadWifiType() {
            return this.msgType;
        }
    }

    /**
     * Folder segment for each type, each ending in the file separator, such as Voice/ where the
     * separator is a slash.
     */
    public enum MessageFolderType {
        msgVideo(StringHelpers.newBuilderString("Video").append(File.separator).toString()),
        msgImage(StringHelpers.concatTwo("Image", File.separator)),
        msgVoice(StringHelpers.concatTwo("Voice", File.separator)),
        msgAudio(StringHelpers.concatTwo("Audio", File.separator)),
        msgFile(StringHelpers.concatTwo("File", File.separator)),
        msgGif(StringHelpers.concatTwo("Gif", File.separator));

        private final String msgType;

        MessageFolderType(String msgType) {
            this.msgType = msgType;
        }

        public String getFolderType() {
            return this.msgType;
        }
    }

    /**
     * Reads and removes tasks in the app-wide map that startDownload fills, keyed by downloadId;
     * removeDownload also drops the message from both pending sets.
     */
    public class DownloadQueue {
        public DownloadTask getDownload(int id) {
            return SmsApp.instance.getDialogs().get(id);
        }

        public void removeDownload(MessageModel msg) {
            SmsApp.instance.getDialogs().remove(msg.downloadId);
            SmsApp.instance.pendingTimes.remove(Long.valueOf(msg.id));
            SmsApp.instance.pendingIds.remove(Integer.valueOf(msg.downloadId));
        }
    }

    /**
     * Each status carries a numeric code, read through the DownloadStatus() accessor.
     */
    public enum DownloadStatus {
        pending(1),
        connected(2),
        started(6),
        progress(3),
        error(-1),
        paused(-2),
        completed(-3),
        downloaded(7),
        notDownloaded(8),
        invalidStatus(9);

        private final int status;

        DownloadStatus(int status) {
            this.status = status;
        }

        public int DownloadStatus() {
            return this.status;
        }
    }

    /**
     * Puts a newer copy of the playing message in place, e.g. once its file finished uploading.
     */
    public void updateMessage(MessageModel message) {
        // The new object replaces the old reference outright, so values set on the old one, such
        // as mediaSeek, are not carried over; a different id or a null leaves things unchanged.
        MessageModel current = currentMessage;
        if (current != null && message != null && current.id == message.id) {
            currentMessage = message;
        }
    }
}
