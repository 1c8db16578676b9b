// Stand-in for ExoPlayer's DrmSessionEventListener under its obfuscated name: a_2 is told a session event.
package com.google.android.exoplayer2.drm;

public final class b_2 {
    public interface a_2 {
        /** A DRM session was acquired. */
        void a();

        /** A DRM session manager error. */
        void e(Exception error);
    }
}
