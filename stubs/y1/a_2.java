// Stand-in for the Facebook SDK's on-device model tensor (MTensor) under its obfuscated name: a shape and its
// float data (c), sized from the shape.
package y1;

public final class a_2 {
    public final int[] a;
    public final float[] c;

    public a_2(int[] shape) {
        a = shape;
        int size = 1;
        for (int dimension : shape) {
            size *= dimension;
        }
        c = new float[size];
    }
}
