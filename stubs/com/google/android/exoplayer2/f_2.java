// Stand-in for ExoPlayer's Bundleable under its obfuscated name, with its Creator (a_2: f = fromBundle).
package com.google.android.exoplayer2;

import android.os.Bundle;

public interface f_2 {
    interface a_2<T> {
        T f(Bundle bundle);
    }
}
