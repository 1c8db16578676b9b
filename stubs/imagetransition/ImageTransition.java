// Stand-in for the image loader's transition (the animation applied when a loaded image is handed to a target).
package imagetransition;

public interface ImageTransition {
}
