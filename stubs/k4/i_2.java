// Stand-in for ExoPlayer's LoadEventInfo under its obfuscated name.
package k4;

public class i_2 {
}
