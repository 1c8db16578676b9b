package holders;

import fc.z_2;

/** Holds the shared count of loads still running (an AtomicInteger). */
public class CounterHolder extends z_2 {
}
