// Stand-in for ExoPlayer's TrackGroupArray under its obfuscated name.
package k4;

public class j0_2 {
}
