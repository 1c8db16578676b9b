// Stand-in for Google Maps' GoogleMap: only its snapshot callback type is used.
package com.google.android.gms.maps;

import android.graphics.Bitmap;

public final class GoogleMap {
    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }
}
