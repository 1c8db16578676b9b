// Stand-in for ExoPlayer's DecoderCounters under its obfuscated name.
package q3;

public class e_2 {
}
