// Stand-in for the image loader's SimpleTarget: told the loaded resource (a Bitmap for bitmap requests).
package imagetarget;

import imagetransition.ImageTransition;

public abstract class ImageTarget {
    public abstract void onImageReady(Object resource, ImageTransition transition);
}
