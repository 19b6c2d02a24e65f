/*
 * Abstracts the creation of the IMA SDK objects an ad integration needs: the ads loader, display
 * containers built for a view group or for a context alone, SDK settings, rendering settings, ad
 * requests and friendly obstructions. Callers depend on this interface rather than on the SDK's
 * factory directly, so any implementation can supply these objects.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.FriendlyObstruction;
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

public interface ImaAdsFactory {
  AdsLoader createAdsLoader(Context context, ImaSdkSettings imaSdkSettings, AdDisplayContainer adDisplayContainer);

  AdDisplayContainer createAdDisplayContainer(ViewGroup viewGroup, VideoAdPlayer videoAdPlayer);

  ImaSdkSettings getImaSdkSettings();

  FriendlyObstruction createFriendlyObstruction(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String str);

  AdsRenderingSettings getAdsRenderingSettings();

  AdsRequest createAdsRequest();

  AdDisplayContainer createAdDisplayContainerForContext(Context context, VideoAdPlayer videoAdPlayer);
}
