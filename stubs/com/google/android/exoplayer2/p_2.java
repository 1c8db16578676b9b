// Stand-in for ExoPlayer's MediaItem under its obfuscated name.
package com.google.android.exoplayer2;

public class p_2 {
}
