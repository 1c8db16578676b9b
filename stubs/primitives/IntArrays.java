// Stand-in for Guava's Ints.toArray: the int values of a collection of numbers.
package primitives;

import java.util.Collection;

public final class IntArrays {
    public static int[] toArray(Collection<? extends Number> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Number n : values) {
            result[i++] = n.intValue();
        }
        return result;
    }
}
