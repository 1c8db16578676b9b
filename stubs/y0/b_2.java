// Stand-in for the view-animation library's list of animations (Techniques), under the obfuscated name the callers use.
package y0;

public enum b_2 {
    FadeIn, SlideInUp, SlideOutDown
}
