// Stand-in for ExoPlayer's DecoderReuseEvaluation: whether a decoder can be reused for a new format.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
    public final String decoderName;
    public final int result;

    public DecoderReuseEvaluation(String decoderName, int result) {
        this.decoderName = decoderName;
        this.result = result;
    }
}
