/*
 * Static default for resolveReportedUri: it returns the given Uri unchanged and ignores the
 * resolver.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class ResolverDefaults {
  public static Uri $default$resolveReportedUri(ResolvingDataSource.Resolver recursive, Uri uri) {
    return uri;
  }
}
