// Stand-in for ExoPlayer's Extractor: reads samples out of a container format (none are read here).
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
