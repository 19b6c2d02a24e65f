/*
 * Process-wide controller holding the state of a single live broadcast. It fetches a stream server
 * for a group chat and builds publish and play URLs for the chosen quality. It prepares the RTMP
 * camera and starts publishing, and it announces the stream in the chat with a "msgLive" message.
 * stopStreaming tears everything down, releases the server and resets the fields for the next
 * broadcast. URLs, the server id, sizes, bitrates and the camera live in mutable fields shared by
 * these calls, so startCamera depends on fields that fetchStreamServer fills. Camera teardown and
 * server release are guarded by cameraLock, and per-camera resolution tables are persisted as JSON
 * in permanent preferences.
 */
package unnamed;

import com.pelbenix.messenger.activity.StreamListener;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelbenix.messenger.activity.LiveStreamActivity;
import com.pelbenix.messenger.app.SmsApp;
import com.pelbenix.messenger.model.MessageModel;
import com.pelbenix.messenger.services.LiveStreamService;
import com.pedro.encoder.input.audio.MicrophoneManager;
import com.pedro.encoder.input.video.CameraHelper;
import com.pedro.rtplibrary.rtmp.RtmpCamera1;

import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class LiveStreamController {

    /**
     * Volatile so that a thread seeing a non-null instance in getInstance also sees its fully
     * constructed fields.
     */
    public static volatile LiveStreamController instance;

    /**
     * Both endpoints are built from ApiConfig.baseUrl once, when the controller is created.
     */
    public final String serverUrl = ApiConfig.baseUrl + "/streamServers/get.json";
    public final String releaseServerUrl = ApiConfig.baseUrl + "/streamServers/release.json";

    public final StreamStateCallback callback;

    /**
     * Filled together by fetchStreamServer and cleared by stopStreaming. serverHost is the base
     * for getPublishUrl and publishUrl is the base for getLiveUrl.
     */
    public String serverHost;
    public String streamServerId;
    public String publishUrl;
    public String cdnUrl;
    public String playUrl;

    public int accountId;

    /**
     * Default preview is 1280x720 at 3,072,000 bits per second (3 * 1024 * 1000). setQualityPreset
     * rewrites the preview and stream values together.
     */
    public int previewWidth = 1280;
    public int previewHeight = 720;
    public int previewBitrate = 3 * 1024 * 1000;

    /**
     * These are the values passed to the camera in startCamera. setQuality can change them without
     * touching the preview values.
     */
    public int streamWidth = 1280;
    public int streamHeight = 720;
    public int streamBitrate = 3 * 1024 * 1000;

    public int frameRate;
    public String description = "";
    /**
     * Taken for camera teardown, for the server-id check before the chat update, and while
     * building the release request.
     */
    public final Object cameraLock = new Object();

    public boolean isPrepared;
    public int retryCount;

    /**
     * Quality level from 0 to 3. getLiveUrl and getPublishUrl turn it into a path suffix, and 3
     * marks the low preset set by setQualityPreset.
     */
    public int qualityLevel = 2;
    public RtmpCamera1 camera;

    public volatile boolean isStreaming;
    public volatile boolean isStopping;
    public volatile SettableResultFuture<Boolean> stopCallback;

    public LiveStateListener listener;
    public MessageModel lastMessage = null;
    public int orientation;
    /**
     * Chat the broadcast belongs to. It is sent as group_id when fetching a server, titles the
     * foreground service and receives the live message.
     */
    public long groupId;

    public CameraHelper.Facing facing = CameraHelper.Facing.FRONT;

    public boolean isFrontSwitched;

    /**
     * restartPreview and stopPreview do nothing while this is null, and stopStreaming clears it.
     */
    public Object streamKey;

    public LiveStreamController() {
        callback = new ConnectionCallback() {
            @Override
            public void onSuccess() {
                // Without a listener, success does nothing. With one, it posts a hide task, stops
                // streaming and posts a finished status for this account.
                if (listener != null) {
                    AppUtils.runDelayed(new LiveStreamHideRunnable((StreamListener) listener), 0L);
                    stopStreaming();
                    SmsApp.postEventIfActive(accountId, new StatusHolder(StatusHolder.State.finished));
                }
            }

            @Override
            public void onError(@NonNull String message) {
                boolean retryAvailable = false;

                if (camera != null) {
                    // If camera.A returns true for this error text, camera.r and camera.z(2000L)
                    // are called and the method returns without stopping the stream or posting any
                    // status.
                    retryAvailable = camera.A(message);
                    if (retryAvailable) {
                        camera.r();
                        camera.z(2000L);
                    }

                    if (retryAvailable) {
                        return;
                    }
                }

                // Reached when there is no camera or camera.A returned false.
                stopStreaming();
                SmsApp.postEventIfActive(accountId, new StatusHolder(StatusHolder.State.finished));

                if (listener != null) {
                    AppUtils.runDelayed(new LiveStreamHideRunnable((StreamListener) listener), 0L);
                }
            }
        };
    }

    // ==================== Singleton =====================

    public static LiveStreamController getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from building two controllers.
        if (instance == null) {
            synchronized (LiveStreamController.class) {
                if (instance == null) {
                    instance = new LiveStreamController();
                }
            }
        }
        return instance;
    }

    /**
     * The low preset sets 640x480 at 1,228,800 bits per second (600 * 2048) with level 3.
     * Otherwise it sets 1280x720 at 3,072,000 with level 2. Preview and stream values are always
     * set alike.
     */
    public void setQualityPreset(boolean lowQuality) {
        if (lowQuality) {
            previewWidth = streamWidth = 640;
            previewHeight = streamHeight = 480;
            previewBitrate = streamBitrate = 600 * 2048;
            qualityLevel = 3;
        } else {
            previewWidth = streamWidth = 1280;
            previewHeight = streamHeight = 720;
            previewBitrate = streamBitrate = 3 * 1024 * 1000;
            qualityLevel = 2;
        }
    }

    /**
     * Uses the stream size, not the preview size. For example, 1280x720 gives about 1.78 and
     * 640x480 gives about 1.33.
     */
    public double getAspectRatio() {
        return (double) streamWidth / streamHeight;
    }

    /**
     * Builds a new HashMap from the table stored for the chosen camera. Its keys are the quality
     * levels that setQuality looks up.
     */
    public HashMap<Integer, Camera.Size> getCameraQualities(boolean isFront) {
        return new HashMap<>(loadCameraQualities(isFront));
    }

    /**
     * String.replace rewrites every "/live" occurrence in publishUrl, including one that begins a
     * longer segment. Level 0 gives /live360, level 1 gives /live480, and 2, 3 or any other level
     * gives /live720. For example, at level 1 ".../live/abc" becomes ".../live480/abc".
     */
    public String getLiveUrl() {
        switch (qualityLevel) {
            case 0:
                return publishUrl.replace("/live", "/live360");
            case 1:
                return publishUrl.replace("/live", "/live480");
            default:
                return publishUrl.replace("/live", "/live720");
        }
    }

    /**
     * Applies the same mapping to serverHost, except that level 3 leaves "/live" unchanged,
     * whereas getLiveUrl maps 3 to /live720. Level 2 and any other unlisted level give /live720.
     */
    public String getPublishUrl() {
        switch (qualityLevel) {
            case 0:
                return serverHost.replace("/live", "/live360");
            case 1:
                return serverHost.replace("/live", "/live480");
            case 3:
                return serverHost.replace("/live", "/live");
            default:
                return serverHost.replace("/live", "/live720");
        }
    }

    /**
     * Asks the server API for a stream server for groupId. On success it stores the five server
     * fields and resolves the future with the live URL for the current quality and the CDN URL. On
     * failure it shows any non-empty server "message" as a toast, posts a hide task if a listener
     * is set, and resolves the future with null.
     */
    public void fetchStreamServer(SettableResultFuture<Pair<String, String>> callback) {
        new ApiClient(accountId).sendGet(serverUrl + "?group_id=" + groupId, 0, new ApiClient.ResponseCallback() {
            @Override
            public void onFailure(ApiResult response) {
                try {
                    // The failure body is parsed only to find a message. A body that is not JSON
                    // is printed and ignored, and the future is still resolved below.
                    JSONObject object = new JSONObject(response.message);
                    if (object.has("message") && !TextUtils.isEmpty(object.getString("message"))) {
                        AppUtils.showToast(object.getString("message"), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(listener != null)
                    AppUtils.runDelayed(new LiveStreamHideRunnable((StreamListener) listener), 0L);

                callback.onResult(null);
            }

            @Override
            public void onSuccess(ApiResult response) {
                StreamServerResponse data = SmsApp.getJobQueue().fromJson(response.message, StreamServerResponse.class);
                serverHost = data.getData().getServerHost();
                streamServerId = data.getData().getStreamServerId();
                publishUrl = data.getData().getPublishUrl();
                cdnUrl = data.getData().getCdnUrl();
                playUrl = data.getData().getPlayUrl();

                // getLiveUrl runs after publishUrl has been replaced, so the URL uses the new
                // server and the quality level current at that moment.
                callback.onResult(new Pair<>(getLiveUrl(), cdnUrl));
            }
        });
    }

    /**
     * Stores the table as JSON under a per-camera key, the same keys loadCameraQualities reads.
     * Serialisation or storage errors are only printed.
     */
    public final void saveCameraQualities(HashMap<Integer, Camera.Size> map, boolean isFrontCamera) {
        try {
            String json = new Gson().toJson(map);
            if (isFrontCamera)
                PermanentPrefs.getInstance().put("frontCameraQualityList", json);
            else
                PermanentPrefs.getInstance().put("backCameraQualityList", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPreviewing() {
        return camera != null && camera.b.g;
    }

    public boolean isCameraAvailable() {
        return isPrepared || (camera != null && camera.g);
    }

    /**
     * Starts the foreground service named after the chat for groupId, posts a start task if a
     * listener is set, and posts a started status. It then sends a "msgLive" message to the chat
     * carrying the server id, status true and the description. The sent message is kept in
     * lastMessage so that stopStreaming can pass it to updateLiveStream.
     */
    public final void startStreaming() {
        ContextCompat.startForegroundService(SmsApp.appContext,
                new Intent("android.intent.action.MAIN").setClass(SmsApp.appContext, LiveStreamService.class)
                        .putExtra("name", ChatroomManager.getInstance(accountId).getChatroom(groupId).getTitle(accountId)));

        if (listener != null) {
            AppUtils.runDelayed(new LiveStreamStartTask(this), 0L);
        }

        SmsApp.getImageLoader().postStatus(new StatusHolder(StatusHolder.State.started));
        ChatCommandSender commandSender = ChatCommandSender.getInstance(accountId);
        // Fields are copied to locals before the message is built, so the payload and target chat
        // reflect their values at call time.
        String serverId = streamServerId;
        long chatId = groupId;
        String desc = description;
        MessageController.MessageListener messageListener = new MessageController.MessageListener() {
            @Override
            public void onSuccess(MessageModel messageModel, boolean success) {
                if (success) {
                    SmsApp.getImageLoader().postStatus(new MessageModelHolder(messageModel));
                }
                // lastMessage is recorded whether or not the send succeeded; only a successful
                // send is posted as a status.
                lastMessage = messageModel;
            }

            @Override
            public void onFailure(MessageModel messageModel, boolean isAttach) {
            }

            @Override
            public void onFailure(MqttActionToken apiCall, Throwable e) {
            }

            @Override
            public void onSuccess(MqttActionToken apiCall) {
            }
        };
        // Any exception from building the payload or sending is swallowed, so a failed
        // announcement does not undo the service start and status posted above.
        try {
            JSONObject object = new JSONObject();
            object.put("stream_id", serverId);
            object.put("status", true);
            object.put("desc", desc);
            MessageController.getInstance(commandSender.accountId)
                    .sendMessageTask(chatId, "msgLive", object.toString(), null, null, new MessageModel(), 0L, desc, false, "",
                            object, null, new CommandMessageListener(commandSender, messageListener));
        } catch (Exception e) {
        }
    }

    // ========================
    //   Helper methods
    // ========================
    public final HashMap<Integer, Camera.Size> loadCameraQualities(boolean isFrontCamera) {
        // Reads the JSON table for the chosen camera, falling back to an empty map's JSON when
        // nothing was saved. The table is parsed with the captured generic map type so keys come
        // back as Integer and values as Camera.Size. On any error it prints the exception and
        // returns null.
        try {
            String emptyJson = new Gson().toJson(new HashMap<>());
            String json = isFrontCamera
                    ? PermanentPrefs.getInstance().prefs.getString("frontCameraQualityList", emptyJson)
                    : PermanentPrefs.getInstance().prefs.getString("backCameraQualityList", emptyJson);

            TypeToken typeCapture = new TypeToken<HashMap<Integer, Camera.Size>>() {
            };
            return (HashMap) new Gson().fromJson(json, typeCapture.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts the current server id to the release endpoint and reports true or false through the
     * optional callback. With no server id it returns at once and the callback is never called.
     */
    public void releaseStreamServer(final SettableResultFuture<Boolean> callback) {
        if (streamServerId == null) return;

        synchronized (cameraLock) {
            // Checked again after taking cameraLock so an id cleared while waiting for the lock is
            // not sent.
            if (streamServerId == null) return;

            HashMap<String, String> params = new HashMap<>();
            // The id is copied into the params map while the lock is held, so clearing the field
            // afterwards does not change the request.
            params.put("stream_server_id", streamServerId);

            new ApiClient(accountId).sendPost(releaseServerUrl, 1, params, new ApiClient.ResponseCallback() {
                @Override
                public void onFailure(ApiResult response) {
                    if (callback != null) callback.onResult(false);
                }

                @Override
                public void onSuccess(ApiResult response) {
                    if (callback != null) callback.onResult(true);
                }
            });
        }
    }

    /**
     * Applies the stored camera size for this level to the stream size, then picks the bitrate.
     * Level 0 gives 1,024,000, level 1 gives 1,536,000 (1500 * 1024), and level 2 reuses
     * previewBitrate; any other level keeps the current bitrate. When the table is non-empty it
     * must contain this level, because map.get(level) is dereferenced.
     */
    public void setQuality(int level, boolean isFrontCamera) {
        HashMap<Integer, Camera.Size> map = getCameraQualities(isFrontCamera);
        // An empty table, as before any sizes were saved, leaves the stream width and height
        // unchanged.
        if (map.size() > 0) {
            streamWidth = map.get(level).width;
            streamHeight = map.get(level).height;
        }
        switch (level) {
            case 0:
                streamBitrate = 1024 * 1000;
                break;
            case 1:
                streamBitrate = 1500 * 1024;
                break;
            case 2:
                streamBitrate = previewBitrate;
                break;
        }
        qualityLevel = level;
    }

    public void restartPreview() {
        // Skipped without a camera or streamKey. Otherwise the current facing and stream size are
        // passed to camera.s, and any exception is logged and printed rather than thrown.
        try {
            if (camera != null && streamKey != null) {
                camera.s(facing, streamWidth, streamHeight);
            }
        } catch (Exception e) {
            AppUtils.logError(e);
            e.printStackTrace();
        }
    }

    public boolean startCamera(Context context) {
        // serverHost is checked first because getPublishUrl calls replace on it.
        final String url = serverHost != null ? getPublishUrl() : null;

        // A fetched server id, a camera and a true result from camera.n() are all required before
        // anything is prepared.
        boolean ready = url != null && streamServerId != null &&
                camera != null &&
                camera.n();

        if (!ready) return false;

        // Called with the stream size, the literal 30, the stream bitrate, false and
        // CameraHelper.a(context). Only when this returns true is camera.t given the publish URL
        // and true returned.
        boolean prepared = camera.p(
                streamWidth,
                streamHeight,
                30,
                streamBitrate,
                false,
                CameraHelper.a(context)
        );

        if (prepared) {
            camera.t(url);
            return true;
        }

        return false;
    }

    public void stopPreview() {
        if (camera != null && streamKey != null) {
            camera.v();
        }
    }

    /**
     * Tears down in order: it clears isStreaming, posts a finished status, stops the service, and
     * shuts the camera under cameraLock. While a server id is still set, it updates the chat's
     * live message and asks the server to release the id. Finally it clears the session fields so
     * the next broadcast starts fresh.
     */
    public void stopStreaming() {
        this.isStreaming = false;
        SmsApp.postEvent(new StatusHolder(StatusHolder.State.finished));
        SmsApp.appContext.stopService(new Intent("android.intent.action.MAIN").setClass(SmsApp.appContext, LiveStreamService.class));

        if (camera != null) {
            synchronized (cameraLock) {
                if (camera != null) {
                    if (camera.g) {
                        camera.w();
                    }
                    camera.v();
                    // The camera is dropped inside the lock after its final calls, so later
                    // callers such as isPreviewing and restartPreview see null.
                    camera = null;
                }
            }
        }

        // Runs before streamServerId is cleared below, since this check depends on the id still
        // being set.
        if (streamServerId != null) {
            synchronized (cameraLock) {
                if (streamServerId != null) {
                    ChatCommandSender.getInstance(accountId).updateLiveStream(lastMessage);
                }
            }
        }

        // Also has to come before streamServerId is cleared. With a null callback, the outcome of
        // the release request is ignored.
        releaseStreamServer(null);

        // --- Reset state ---
        this.description = "";
        this.isPrepared = false;
        this.isFrontSwitched = false;

        // --- Clear references ---
        this.groupId = 0;
        this.serverHost = null;
        this.streamServerId = null;
        this.cdnUrl = null;
        this.playUrl = null;
        this.publishUrl = null;
        this.streamKey = null;
        this.listener = null;
        this.lastMessage = null;

        // Restores the preset that matches the current level. Level 3 re-applies the low preset,
        // and any other level resets to 1280x720 at level 2, which discards any setQuality choice.
        setQualityPreset(qualityLevel == 3);
        isStopping = false;

    }

    /**
     * Flips the i flag on the camera's MicrophoneManager and returns its new value. Without a
     * camera it changes nothing and returns false.
     */
    public boolean toggleMicrophone() {
        if (camera != null) {
            MicrophoneManager micManager = camera.d;
            if (micManager.i) {
                micManager.i = false;
            } else {
                micManager.i = true;
            }
            return micManager.i;
        }
        return false;
    }

    // ========================
    //   Inner classes
    // ========================
    public interface LiveStateListener {
    }

    /** The stream callback the RTMP worker reports to: it reaches the controller when publishing starts. */
    public abstract class ConnectionCallback implements StreamStateCallback {
        /**
         * Gives code inside the callback an explicit handle on the enclosing controller.
         */
        public final LiveStreamController controller = LiveStreamController.this;
    }

}
