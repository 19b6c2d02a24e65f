/*
 * Hosts a full-screen video player activity that reads its settings from the launching Intent,
 * builds an ExoplayerFragment from them and reacts to the fragment through PlaybackCallbacks. The
 * callbacks close the screen on error or end, keep the overlay buttons in step with the player
 * controller, and turn the screen to match the video's shape. Subscribed events pause playback or
 * flag the current message as deleted. A new Intent reuses the same fragment with a fresh URI, and
 * leaving the activity or tapping the first overlay button switches to picture-in-picture.
 */
package com.pelbenix.messenger.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.pelbenix.messenger.R
import com.pelbenix.messenger.app.SmsApp
import com.pelbenix.messenger.fragment.ExoplayerFragment
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.ThreadMode
import unnamed.ImageFrameBinding
import unnamed.AppUtils
import unnamed.FontManager
import unnamed.LocaleHelper
import unnamed.PauseVideoEvent
import unnamed.Subscribe
import unnamed.TimedTextEntry

/**
 * The fragment, binding and id fields are set in onCreate, so every other method assumes onCreate
 * has already run.
 */
class ExoplayerActivity : AppCompatActivity() {

  lateinit var mActivity: ExoplayerActivity
  lateinit var binding: ImageFrameBinding
  private var serverId: Long = 0
  private var groupId: Long = 0

  lateinit var exoplayerFragment: ExoplayerFragment

  @Suppress("MemberVisibilityCanBePrivate")
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun askToPauseVideo(pauseVideo: PauseVideoEvent) {
    // In picture-in-picture the video is the only visible content, so it keeps playing there and
    // is paused only when shown full screen.
    if (!exoplayerFragment.inPictureInPicture) {
      exoplayerFragment.pausePlayer()
    }
  }

  fun setControlsVisibility(visibility: Int) {
    // The picture-in-picture button changes only on devices that support that mode, so elsewhere
    // it stays in whatever state the layout gave it.
    if (AppUtils.supportsPictureInPicture(SmsApp.appContext)) {
      binding.secondImageView.visibility = visibility
    }
    binding.imageView.visibility = visibility
    binding.view.visibility = visibility
  }

  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    // The fragment sees each key first, and a true result from it skips the activity's default key
    // handling.
    return (exoplayerFragment.dispatchKey(event) || super.dispatchKeyEvent(event))
  }

  @SuppressLint("SourceLockedOrientationActivity")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_exoplayer)
    // The isRegistered check keeps a second register call from being made for the same activity,
    // and onDestroy reverses the registration.
    if (!SmsApp.getImageLoader().isRegistered(this)) {
      SmsApp.getImageLoader().register(this)
    }
    mActivity = this
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    binding.secondImageView.setOnClickListener(ClickListener(0, this))
    binding.imageView.setOnClickListener(ClickListener(1, this))

    var isLive = false
    var showAd = false
    // Missing keys keep their defaults, so with no extras the ids stay 0 and both flags stay
    // false.
    if (intent.extras != null) {
      intent.extras?.apply {
        if (containsKey("serverId")) {
          serverId = getLong("serverId")
        }
        if (containsKey("groupId")) {
          groupId = getLong("groupId")
        }
        if (containsKey("isLive")) {
          isLive = getBoolean("isLive")
        }
        if (containsKey("showAd")) {
          showAd = getBoolean("showAd")
        }
      }
    }

    val uri = Uri.parse(intent.data.toString())

    val builder = ExoplayerFragment.Builder(uri, isLive, true)
    // Live streams start with their controls hidden, and showAd is passed through as
    // checkDownloaded.
    builder.hideControls = isLive
    builder.checkDownloaded = showAd
    exoplayerFragment = ExoplayerFragment.newInstance(builder)

    // commit() only schedules the transaction, so the callbacks set below are in place before the
    // fragment's lifecycle runs.
    supportFragmentManager
      .beginTransaction()
      .add(R.id.exoplayer_container, exoplayerFragment, "ExoplayerFragment")
      .commit()

    exoplayerFragment.callbacks =
      object : ExoplayerFragment.PlaybackCallbacks {
        override fun onPlaybackError() {
          mActivity.onBackPressed()
        }

        override fun onEnded2() {
          mActivity.onBackPressed()
        }

        override fun onControllerVisibilityChange(i: Int) {
          setControlsVisibility(i)
        }

        override fun onPlayerClick() {
          // The main button's visibility decides the toggle: GONE becomes VISIBLE, and VISIBLE or
          // INVISIBLE becomes GONE, applied to every overlay control.
          setControlsVisibility(if (binding.imageView.visibility == View.GONE) View.VISIBLE else View.GONE)
        }

        @SuppressLint("SourceLockedOrientationActivity")
        override fun onVideoSize(width: Int, height: Int) {
          AppUtils.prepareScreenOrientation(this@ExoplayerActivity)
          val orientation =
            resources.configuration.orientation

          // The screen turns only when the video does not fit it; for example, a 1920x1080 video
          // in portrait forces landscape, while a square video changes nothing.
          when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
              if (width > height) {
                requestedOrientation =
                  ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
              }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
              if (width < height) {
                requestedOrientation =
                  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
              }
            }
          }
        }

        override fun onProgress(progress: Float) {
        }

        override fun onPlayingChange(isPlaying: Boolean) {
        }
      }
  }

  override fun onDestroy() {
    if (SmsApp.getImageLoader().isRegistered(this)) {
      SmsApp.getImageLoader().unregister(this)
    }
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    AppUtils.restoreScreenOrientation(this)
    super.onDestroy()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEdited(message: TimedTextEntry) {
    // The event matches only when its id equals serverId and its timestamp equals groupId, and the
    // snackbar appears only for live streams.
    if (serverId == message.id && groupId == message.timestamp) {
      exoplayerFragment.takeIf { it.builder.isLiveStream }?.let { fragment ->
        fragment.builder.finishOnNotFound = true
        Snackbar.make(
          fragment.binding.root,
          LocaleHelper.getString(R.string.message_has_deleted),
          Snackbar.LENGTH_LONG
        )
          .apply {
            val textView = view.findViewById<TextView>(R.id.snackbar_text)
            textView.typeface = FontManager.getTypeface(2)
            textView.gravity = Gravity.CENTER_HORIZONTAL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
              textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
          }
          .show()
      }
    }
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    // Without a data URI the intent is stored but playback stays as it was; otherwise the old
    // player is released and reset before the new URI is played.
    intent?.data?.also { uri ->
      exoplayerFragment.apply {
        releasePlayer()
        resetPlaybackState()
        builder.uri = uri
        initPlayer()
        // forget the previous video's size
        videoWidth = 0
        videoHeight = 0
      }
    }
  }

  override fun onPause() {
    super.onPause()
    // Release happens only when the activity is finishing, so going to the background or into
    // picture-in-picture keeps the player alive.
    if (isFinishing) {
      exoplayerFragment.releasePlayer()
    }
  }

  override fun onPictureInPictureModeChanged(
    isInPictureInPictureMode: Boolean,
    newConfig: Configuration
  ) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    // Unlike setControlsVisibility, this sets all three overlay views, including the
    // picture-in-picture button, without checking for device support.
    if (isInPictureInPictureMode) {
      binding.secondImageView.visibility = View.GONE
      binding.imageView.visibility = View.GONE
      binding.view.visibility = View.GONE
    } else {
      binding.secondImageView.visibility = View.VISIBLE
      binding.imageView.visibility = View.VISIBLE
      binding.view.visibility = View.VISIBLE
    }
  }

  /**
   * A kind of 0 enters picture-in-picture and 1 goes back; onCreate uses only these two values.
   */
  class ClickListener(
    private val kind: Int,
    private val owner: ExoplayerActivity
  ) : View.OnClickListener {
    override fun onClick(view: View) {
      when (kind) {
        0 -> {
          owner.exoplayerFragment.enterPictureInPicture()
        }
        1 -> {
          owner.onBackPressed()
        }
        else -> {
          // This should never happen.
          throw NullPointerException()
        }
      }
    }
  }

  override fun onUserLeaveHint() {
    super.onUserLeaveHint()
    // When the user leaves, for example with Home, playback moves into picture-in-picture.
    exoplayerFragment.enterPictureInPicture()
  }
}
