/*
 * Pairs an ad media track id with an optional IMA video ad player callback.
 */
package unnamed

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer

data class AdsRequestConfig(
    val adMediaTrackId: Int,
    val adCallback: VideoAdPlayer.VideoAdPlayerCallback?
)
