package b7;

/** Layout arithmetic of the showcase: the width of one of parts cells once count gaps of gap px are taken off total. */
public final class SizeMath {
    public static int split(int count, int gap, int total, int parts) {
        // Integer division drops the remainder. For count 3, gap 8, total 360 and parts 4: (360 -
        // 24) / 4 = 84.
        return (total - count * gap) / parts;
    }
}
