// Stand-in for ExoPlayer's TrackSelectionArray under its obfuscated name.
package y4;

public class j_2 {
}
