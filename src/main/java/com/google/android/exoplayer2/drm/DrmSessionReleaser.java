/*
 * Lets a DefaultDrmSession release be posted as a Runnable: each run calls release on the held
 * session, passing null.
 */
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.drm.DefaultDrmSession;

public final class DrmSessionReleaser implements Runnable
{
    public final DefaultDrmSession session;

    public DrmSessionReleaser(final DefaultDrmSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.release(null);
    }
}
