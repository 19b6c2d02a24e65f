/*
 * Plays a video in a fragment with ExoPlayer, configured by a parcelable Builder that newInstance
 * stores in the arguments under "DATA". onCreate reads the Builder and clears any saved position.
 * onResume builds and prepares the player through initPlayer. onPause (outside picture-in-picture)
 * or onStop releases it, after savePlaybackState records window index, position and
 * play-when-ready so the next preparePlayer can seek back. initPlayer takes one of two paths: a
 * plain player with optional clipping, or, when account preferences flag a downloaded ad, a player
 * whose media source factory attaches a VastAdsLoader. Inner listeners report state, errors and
 * video size to the host through PlaybackCallbacks, and a self-rescheduling runnable reports
 * progress.
 */
package com.pelbenix.messenger.fragment

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Rational
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.pelbenix.messenger.R
import com.pelbenix.messenger.app.SmsApp
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import java.io.File
import kotlin.math.max
import kotlinx.android.parcel.Parcelize
import unnamed.AccountPreferences
import unnamed.AccountSession
import unnamed.AdsRequestConfig
import unnamed.AppUtils
import unnamed.BaseVideoBinding
import unnamed.ImageLoader
import unnamed.LocaleHelper
import unnamed.VastAdsLoader
import unnamed.VastCacheEntry

class ExoplayerFragment : Fragment() {
    @JvmField var isPlaying = false
    private lateinit var mActivity: FragmentActivity
    lateinit var binding: BaseVideoBinding
    lateinit var builder: Builder
    /**
     * Read once when the fragment is constructed; it picks the VastCacheEntry whose cache folder
     * is emptied when the ad ends, even if the selected account changes later.
     */
    private var cacheIndex = AccountSession.getSelectedAccountIndex()
    var callbacks: PlaybackCallbacks? = null
    /**
     * The saved-position fields are written by savePlaybackState and read by preparePlayer; a
     * windowIndex of C.INDEX_UNSET means there is no saved position.
     */
    private var contentPosition: Long = 0
    var inPictureInPicture = false
    @JvmField var player: SimpleExoPlayer? = null
    private var playWhenReady = false
    /**
     * Stays 0 until the player first reaches STATE_READY, then holds the duration taken at that
     * moment.
     */
    private var videoDuration = 0f
    /**
     * Set by VideoSizeListener; while either dimension is 0, enterPictureInPicture does nothing.
     */
    var videoHeight = 0
    var videoWidth = 0
    private var windowIndex = 0
    /**
     * Lazy, so it is evaluated once, on the first initPlayer; later preference changes such as the
     * reset in onEnded do not switch this fragment instance to the other path.
     */
    private val isVideoDownloaded by lazy {
        if (builder.checkDownloaded) {
            accountInfoPrefHandler.getAdLoadVideoDownloaded(false)
        } else {
            false
        }
    }
    private val accountInfoPrefHandler by lazy { AccountPreferences(AccountSession.getSelectedAccountIndex()) }


    /**
     * Runs every 100 ms once onIsPlayingChanged posts it, and only when playingCallbacksEnabled;
     * without a clip start, progress is position / duration, e.g. 15000 / 60000 = 0.25.
     */
    private val progressUpdater: Runnable = Runnable {
        player?.let {
            var p = it.currentPosition.toFloat() / videoDuration
            // The player reports position and duration relative to the clip, so the clip start is
            // added back to both to express progress against the video up to the clip's end.
            // Example: clip start 10000, position 5000, clip duration 30000 gives 15000 / 40000 =
            // 0.375.
            if (builder.clipStartMs > 0) {
                p = (it.currentPosition + builder.clipStartMs).toFloat() / (videoDuration + builder.clipStartMs)
            }
            callbacks?.onProgress(p)
        }
        // The next tick is posted whether or not a player exists, so the loop ends only through
        // removeCallbacks in releasePlayer or when playing stops.
        AppUtils.postDelayed(progressUpdater, 100)
    }
    /**
     * Initialized only on the ad path of initPlayer, which is why releasePlayer checks
     * isInitialized first.
     */
    private lateinit var adsLoader: VastAdsLoader

    /**
     * Clears the saved state so the next prepare starts from the default position; onCreate calls
     * it before reading the Builder, so startAutoPlay then overrides playWhenReady.
     */
    fun resetPlaybackState() {
        playWhenReady = false
        windowIndex = C.INDEX_UNSET
        contentPosition = C.TIME_UNSET
    }

    fun dispatchKey(event: KeyEvent): Boolean {
        return binding.playerView.dispatchKeyEvent(event)
    }

    /**
     * Needs a known video size and platform support; a request made before the first size report
     * is ignored.
     */
    fun enterPictureInPicture() {
        if (videoWidth > 0 && videoHeight > 0 && AppUtils.isPipSupported(SmsApp.appContext)) {
            inPictureInPicture = true
            var rational: Rational
            val ratio = videoWidth.toDouble() / videoHeight.toDouble()
            // The platform rejects picture-in-picture aspect ratios outside about 0.418 to 2.39,
            // so the ratio is clamped: 1920x1080 gives 1.78 and is used as is, while 3000x1000
            // gives 3.0 and becomes 239/100.
            when {
                ratio > 2.39 -> rational = Rational(239, 100)
                ratio < 0.418411 -> rational = Rational(418411, 1000000)
                else -> rational = Rational(videoWidth, videoHeight)
            }
            val params = PictureInPictureParams.Builder()
                .setAspectRatio(rational)
                .build()
            // Entering picture-in-picture can still throw, for example when the activity does not
            // declare support for it; the failure is swallowed and the inPictureInPicture flag
            // is cleared.
            try {
                mActivity.enterPictureInPictureMode(params)
            } catch (e: Exception) {
                inPictureInPicture = false
            }

        }
    }

    /**
     * The seek happens before setMediaItem; passing resetPosition as false keeps that seek, and
     * when nothing was saved the item starts from its default position.
     */
    private fun preparePlayer() {
        player?.run {
            val haveWindowPosition = windowIndex != C.INDEX_UNSET
            if (haveWindowPosition) {
                seekTo(windowIndex, this@ExoplayerFragment.contentPosition)
            }

            val mediaItemBuilder = MediaItem.Builder()
            mediaItemBuilder.setUri(builder.uri)

            // Clip bounds default to -1, which leaves clipping unset; 0 is a valid start.
            if (builder.clipStartMs >= 0) {
                mediaItemBuilder.setClipStartPositionMs(builder.clipStartMs)
            }
            if (builder.clipEndMs >= 0) {
                mediaItemBuilder.setClipEndPositionMs(builder.clipEndMs)
            }

            setMediaItem(
                mediaItemBuilder.build(),
                /* resetPosition= */!haveWindowPosition
            )
            prepare()
        }
    }

    /**
     * Returns early when a player already exists, so an onResume after picture-in-picture keeps
     * the running instance.
     */
    fun initPlayer() {
        if (player != null) {
            return
        }

        if (!isVideoDownloaded) {

            // On the plain path, autoplay follows the fragment's playWhenReady, which comes from
            // startAutoPlay or from the saved state.
            player = SimpleExoPlayer.Builder(mActivity).build().apply {
                addListener(PlayerEventListener())
                addVideoListener(VideoSizeListener())
                playWhenReady = this@ExoplayerFragment.playWhenReady
            }

            // The connecting overlay (shown only for live streams) stays up until STATE_READY
            // arrives with playWhenReady set.
            setConnectingVisible(true)
            preparePlayer()

            binding.playerView.player = player
            if (builder.hideControls) {
                binding.playerView.useController = false
                binding.playerView.hideController()
            }
            return
        }

        // Ad path: the container stays visible until the ad starts playing or fails, and playback
        // is started unconditionally at the end.
        binding.container.visibility = View.VISIBLE
        val applicationContext = requireContext().applicationContext
        val adsSettings = VastAdsLoader.Settings()
        val callback = Assertions.checkNotNull(object : VideoAdPlayer.VideoAdPlayerCallback {
            // Empties the vast<index> cache folder of the chosen entry (list() may return null,
            // hence orEmpty) and clears the downloaded flag, so fragments created later take the
            // plain path.
            override fun onEnded(info: AdMediaInfo?) {
                VastCacheEntry[cacheIndex].run {
                    File("${SmsApp.appContext.cacheDir.absolutePath}/vast$index/").run {
                        for (it in list().orEmpty()) {
                            File(this, it).delete()
                        }
                    }
                    prefs.putValue(
                        "ad_load_video_downloaded",
                        false
                    )
                }
            }

            override fun onPlay(info: AdMediaInfo?) {
                binding.container.visibility = View.INVISIBLE
            }

            override fun onAdProgress(
                adMediaInfo: AdMediaInfo?,
                videoProgressUpdate: VideoProgressUpdate?
            ) {
            }

            override fun onVolumeChanged(info: AdMediaInfo?, percentage: Int) {
            }

            override fun onBuffering(adMediaInfo: AdMediaInfo?) {
            }

            override fun onError(info: AdMediaInfo?) {
                binding.container.visibility = View.INVISIBLE
            }

            override fun onLoaded(adMediaInfo: AdMediaInfo?) {
            }

            override fun onContentComplete() {
            }

            override fun onResume(adMediaInfo: AdMediaInfo?) {
            }

            override fun onPause(adMediaInfo: AdMediaInfo?) {
            }
        })
        adsLoader = VastAdsLoader(
            applicationContext,
            AdsRequestConfig(adMediaTrackId = 100, adCallback = callback),
            adsSettings
        )
        val dataSourceFactory = DefaultDataSourceFactory(
            SmsApp.appContext,
            Util.getUserAgent(SmsApp.appContext, LocaleHelper.getString(R.string.app_name))
        )
        // Every ads request gets the same adsLoader, and ad UI is drawn over playerView.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
            .setAdsLoaderProvider({ adsLoader })
            .setAdViewProvider(binding.playerView)

        player = SimpleExoPlayer.Builder(mActivity).setMediaSourceFactory(mediaSourceFactory).build()
            .apply {
                addListener(PlayerEventListener())
                addVideoListener(VideoSizeListener())
            }

        player!!.setMediaItem(
            MediaItem.Builder()
                .setUri(builder.uri)
                .setAdTagUri(
                    accountInfoPrefHandler.prefs.getString(
                        "ad_load_vast",
                        ""
                    )
                )
                .build()
        )

        binding.playerView.player = player
        // Attach the content player to the ads loader; both must live on the main looper
        val newPlayer: Player? = player
        // checkState throws IllegalStateException if this runs off the main thread or the player
        // uses another looper; the content player is attached by setting the loader's fields
        // directly.
        adsLoader.run {
            Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
            Assertions.checkState(newPlayer == null || newPlayer.applicationLooper == Looper.getMainLooper())
            contentPlayer = newPlayer
            contentPlayerAttached = true
        }
        player!!.prepare()
        player!!.playWhenReady = true
    }

    fun pausePlayer() {
        player?.pause()
    }

    /**
     * Progress updates stop first; state is saved before release because release discards the
     * position, and player is nulled so initPlayer builds a new one.
     */
    fun releasePlayer() {
        AppUtils.removeCallbacks(progressUpdater)
        player?.run {
            savePlaybackState()

            release()
            player = null

            // When an ad loader exists, it is detached from the active player, its ad state is
            // reset, and every per-source and per-id loader is released and removed.
            if (::adsLoader.isInitialized) {
                adsLoader.run {
                    activePlayer?.let {
                        it.removeListener(this)
                        activePlayer = null
                        resetAdState()
                    }
                    contentPlayer = null
                    for (loader in loadersBySource.values) {
                        loader.release()
                    }
                    loadersBySource.clear()
                    for (loader in loadersById.values) {
                        loader!!.release()
                    }
                    loadersById.clear()
                }
            }
        }

        // Any exception while clearing the keep-screen-on flag is ignored.
        try {
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
        }

    }

    /**
     * Has an effect only for live streams: showing it loads backgroundUrl into the thumbnail (or
     * paints it black) and shows the container, and hiding it hides the container.
     */
    fun setConnectingVisible(visible: Boolean) {
        if (builder.isLiveStream) {
            if (visible) {
                if (builder.backgroundUrl != null) {
                    ImageLoader.load(ImageLoader.ImageRequestBuilder(
                        binding.thumbnail, Glide.with(SmsApp.appContext).asDrawable(), null
                    )
                        .loadUrlWithToken(builder.backgroundUrl!!, null)
                        .setDefaultOptions()
                        .disallowHardwareConfig()
                        .build())

                } else {
                    binding.thumbnail.setBackgroundColor(Color.BLACK)
                }
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Inside run, unqualified names refer to the player, so the qualified receiver is needed to
     * write the fragment's fields; negative positions are stored as 0.
     */
    private fun savePlaybackState() {
        player?.run {
            this@ExoplayerFragment.playWhenReady = playWhenReady
            windowIndex = currentWindowIndex
            this@ExoplayerFragment.contentPosition = max(0L, contentPosition)
        }
    }

    /**
     * The fragment must be created through newInstance; without "DATA" builder stays uninitialized
     * and the first access to it throws.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetPlaybackState()

        mActivity = requireActivity()

        if (arguments != null && arguments!!.containsKey("DATA")) {
            builder = arguments!!.getParcelable<Builder>("DATA")!!
            playWhenReady = builder.startAutoPlay
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exoplayer, container, false)
        binding.playerView.requestFocus()
        binding.playerView.setOnClickListener {
            callbacks?.onPlayerClick()
        }
        // With hideControls set, any attempt to show the controller hides it again, and the host
        // is not notified.
        binding.playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener {
            if (builder.hideControls) {
                binding.playerView.hideController()
            } else {
                callbacks?.onControllerVisibilityChange(it)
            }
        })

        return binding.root
    }

    /**
     * In picture-in-picture the player keeps running, and release is left to onStop.
     */
    override fun onPause() {
        if (!inPictureInPicture) {
            binding.playerView.onPause()
            releasePlayer()
        }
        super.onPause()
    }

    /**
     * The controller is disabled while in picture-in-picture and restored afterwards.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        inPictureInPicture = isInPictureInPictureMode
        binding.playerView.useController = !isInPictureInPictureMode
    }

    override fun onResume() {
        super.onResume()

        // For non-live content, the state of a still-existing player is saved; live streams skip
        // this so they restart at the live edge.
        if (!builder.isLiveStream) savePlaybackState()

        initPlayer()
        binding.playerView.onResume()
    }

    /**
     * Every stop releases the player; a stop while in picture-in-picture also finishes the
     * activity, removing its task on API 21 and later.
     */
    override fun onStop() {
        releasePlayer()

        if (inPictureInPicture) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mActivity.finishAndRemoveTask()
            } else {
                mActivity.finish()
            }
        }
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host sets callbacks directly; onProgress and onPlayingChange fire only with
     * playingCallbacksEnabled, and onVideoSize fires only for live streams.
     */
    interface PlaybackCallbacks {
        fun onControllerVisibilityChange(visibility: Int)
        fun onEnded2()
        fun onPlaybackError()
        fun onPlayerClick()
        fun onPlayingChange(playing: Boolean)
        fun onProgress(progress: Float)
        fun onVideoSize(width: Int, height: Int)
    }

    @Parcelize
    data class Builder(
        var uri: Uri,
        val isLiveStream: Boolean,
        val startAutoPlay: Boolean
    ) : Parcelable {
        /**
         * Flags set after construction read by the fragment: finishOnNotFound picks between error
         * report and retry on a live 404, and checkDownloaded enables the ad path.
         */
        var finishOnNotFound = false
        var hideControls = false
        var backgroundUrl: String? = null
        var playingCallbacksEnabled = false
        var checkDownloaded = false // used for download video ad
        var clipStartMs: Long = -1
        var clipEndMs: Long = -1
    }

    private inner class PlayerEventListener : Player.EventListener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            this@ExoplayerFragment.isPlaying = isPlaying
            if (builder.playingCallbacksEnabled) {
                callbacks?.let {
                    it.onPlayingChange(isPlaying)
                    if (isPlaying) {
                        // A delay of 0 makes the first progress report immediate; the runnable
                        // then repeats itself.
                        AppUtils.postDelayed(progressUpdater, 0)
                    } else {
                        AppUtils.removeCallbacks(progressUpdater)
                    }
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            try {
                if (playbackState == Player.STATE_ENDED ||
                    playbackState == Player.STATE_IDLE
                ) {
                    mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            } catch (e: Exception) {
            }
            // On READY the container is hidden, the connecting overlay is removed only if playback
            // will start, and the duration is captured once.
            if (playbackState == Player.STATE_READY) {
                binding.container.visibility = View.INVISIBLE
                if (playWhenReady) {
                    binding.playerView.useController = true
                    setConnectingVisible(false)
                }
                if (videoDuration == 0f) {
                    player?.duration?.toFloat()?.let { videoDuration = it }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                // The end-of-playback callback is skipped while in picture-in-picture.
                if (!inPictureInPicture) callbacks?.onEnded2()
            }
        }

        override fun onPositionDiscontinuity(reason: Int) {
            // State is saved only when a discontinuity happens while the player holds an error.
            if (player?.playerError != null) {
                savePlaybackState()
            }
        }

        override fun onPlayerError(e: ExoPlaybackException) {
            try {
                var isBehindLiveWindow = false
                if (e.type == ExoPlaybackException.TYPE_SOURCE) {
                    // The whole cause chain is searched, because BehindLiveWindowException may be
                    // wrapped.
                    var cause: Throwable? = e.sourceException
                    // BehindLiveWindowException is not root cause there?
                    while (cause != null) {
                        if (cause is BehindLiveWindowException) {
                            isBehindLiveWindow = true
                            break
                        }
                        cause = cause.cause
                    }
                }
                when {
                    // Live or behind-window errors rewind to the default position and prepare
                    // again; a 404 then leads to onPlaybackError if finishOnNotFound is set and to
                    // retry otherwise, and a stuck HLS playlist is reported as an error.
                    isBehindLiveWindow || builder.isLiveStream -> {
                        // The state is reset and the current instance is moved to the live edge
                        // and prepared again.
                        resetPlaybackState()
                        player?.seekToDefaultPosition()
                        player?.prepare()

                        val cause = e.sourceException
                        if (cause is HttpDataSource.InvalidResponseCodeException) {
                            if (cause.responseCode == 404) {
                                if (builder.finishOnNotFound) {
                                    callbacks?.onPlaybackError()
                                } else {
                                    player?.retry()
                                }
                            }
                        } else if (cause is HlsPlaylistTracker.PlaylistStuckException) {
                            callbacks?.onPlaybackError()
                        }
                    }
                    else -> {
                        // Other errors on non-live content show the URI in a toast and report to
                        // the host.
                        AppUtils.showToast(mActivity, builder.uri.toString())
                        callbacks?.onPlaybackError()
                    }
                }
            } catch (e: Exception) {
                // Any exception raised while handling the error is printed and not rethrown.
                e.printStackTrace()
            }

        }
    }

    /**
     * Records every size change for picture-in-picture; live streams also switch to zoom resizing
     * and inform the host.
     */
    private inner class VideoSizeListener : VideoListener {
        override fun onVideoSizeChanged(
            width: Int,
            height: Int,
            unappliedRotationDegrees: Int,
            pixelWidthHeightRatio: Float
        ) {
            videoWidth = width
            videoHeight = height
            if (builder.isLiveStream) {
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                callbacks?.onVideoSize(width, height)
            }
        }
    }

    companion object {
        const val NO_ERROR_TYPE = 0
        @JvmStatic
        fun newInstance(builder: Builder): ExoplayerFragment {
            val args = Bundle()
            args.putParcelable("DATA", builder)
            val fragment = ExoplayerFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
