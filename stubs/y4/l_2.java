// Stand-in for ExoPlayer's TrackSelectionParameters under its obfuscated name.
package y4;

public class l_2 {
}
