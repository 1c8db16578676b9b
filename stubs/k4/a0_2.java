// Stand-in for ExoPlayer's ProgressiveMediaSource under its obfuscated name, with its Factory (b_2).
package k4;

import android.net.Uri;

public final class a0_2 {
    public final Uri uri;
    public final z4.m_2 dataSourceFactory;

    a0_2(Uri uri, z4.m_2 dataSourceFactory) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }

    public static final class b_2 {
        private final z4.m_2 dataSourceFactory;

        public b_2(z4.m_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /** createMediaSource(uri) */
        public a0_2 a(Uri uri) {
            return new a0_2(uri, dataSourceFactory);
        }
    }
}
