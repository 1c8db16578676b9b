// Stand-in for the coroutine library's internal job-state symbols and unboxState.
package job;

public final class Symbol {
    /** The state returned while children still run. */
    public static final Symbol WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");

    private final String name;

    private Symbol(String name) {
        this.name = name;
    }

    /** The final value held by a state (states here hold their value directly). */
    public static Object unbox(Object state) {
        return state;
    }

    @Override
    public String toString() {
        return name;
    }
}
