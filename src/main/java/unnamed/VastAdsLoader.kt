/*
 * Implements ExoPlayer's AdsLoader by keeping track of which media sources have started, and
 * listening to the content player while any of them is active. start() reuses or makes one
 * VastTagLoader per ads id, maps the source to it, and reports an AdPlaybackState built from that
 * id alone. stop() drops the source and detaches the listener once none remain. setPlayer has to
 * run before start for the listener to attach.
 */
package unnamed

import android.content.Context
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

/** Stand-in for the VAST ads loader: no ad service is reached, every source plays its content without ads. */
class VastAdsLoader(
    val context: Context,
    val config: AdsRequestConfig,
    val settings: Settings
) : AdsLoader, Player.EventListener {

    class Settings

    class VastTagLoader(val adsId: Any) {
        fun release() {}
    }

    @JvmField var contentPlayer: Player? = null
    @JvmField var contentPlayerAttached = false
    @JvmField var activePlayer: Player? = null
    @JvmField val loadersBySource = HashMap<AdsMediaSource, VastTagLoader>()
    /**
     * The values are nullable in type, which is why start() asserts the result of getOrPut with
     * !!.
     */
    @JvmField val loadersById = HashMap<Any, VastTagLoader?>()

    fun resetAdState() {}

    override fun setPlayer(player: Player?) {
        contentPlayer = player
    }

    override fun release() {
        activePlayer?.removeListener(this)
        activePlayer = null
        contentPlayer = null
        loadersBySource.clear()
        loadersById.clear()
    }

    override fun setSupportedContentTypes(vararg contentTypes: Int) {}

    override fun start(
        adsMediaSource: AdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        eventListener: AdsLoader.EventListener
    ) {
        // Two sources that share an ads id get the same loader.
        val loader = loadersById.getOrPut(adsId) { VastTagLoader(adsId) }!!
        loadersBySource[adsMediaSource] = loader
        // Only the first start while detached attaches the listener. If contentPlayer is still
        // null here, nothing attaches, and a later start tries again.
        if (activePlayer == null) {
            activePlayer = contentPlayer
            activePlayer?.addListener(this)
        }
        eventListener.onAdPlaybackState(AdPlaybackState(adsId))
    }

    override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) {
        loadersBySource.remove(adsMediaSource)
        // The listener stays attached while any started source is left.
        if (loadersBySource.isEmpty()) {
            activePlayer?.removeListener(this)
            activePlayer = null
        }
    }

    override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {}

    override fun handlePrepareError(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int, exception: IOException) {}
}
