// Stand-in for the Skeleton library's SkeletonScreen: placeholder rows shown while a list loads.
package skeleton;

public interface VoidCallback {
    void show();

    void hide();
}
