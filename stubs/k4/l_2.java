// Stand-in for ExoPlayer's MediaLoadData under its obfuscated name.
package k4;

public class l_2 {
}
