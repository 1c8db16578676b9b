// Stand-in for ExoPlayer's ExtractorsFactory: makes the extractors for a stream.
package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public interface ExtractorFactory {
    Extractor[] createExtractors();

    /**
     * Abstract here; ExoPlayer's two-argument form is a default returning createExtractors().
     */
    Extractor[] extractorsFor(Uri uri, Map responseHeaders);
}
