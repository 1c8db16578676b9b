// Stand-in for ExoPlayer's TracksInfo under its obfuscated name.
package com.google.android.exoplayer2;

public class b0_2 {
}
