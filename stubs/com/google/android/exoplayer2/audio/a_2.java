// Stand-in for an ExoPlayer audio class under its obfuscated name: a_3 holds the audio listener (b).
package com.google.android.exoplayer2.audio;

public final class a_2 {
    public static final class a_3 {
        public final AudioRendererEventListener b;

        public a_3(AudioRendererEventListener b) {
            this.b = b;
        }
    }
}
