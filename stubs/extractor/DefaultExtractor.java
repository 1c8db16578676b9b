// Stand-in for ExoPlayer's default (progressive container) extractor.
package extractor;

import com.google.android.exoplayer2.extractor.Extractor;

public final class DefaultExtractor implements Extractor {
}
