package holders

/**
 * The shared flags and counter of the product page's loads under the names the page uses
 * (Ref.BooleanRef / Ref.ObjectRef with their element), held in the CompletionFlag and
 * CounterHolder that the load callbacks take.
 */
class Ref {
    /**
     * element reads and writes the same field a that getValue and setValue use.
     */
    class BooleanRef : CompletionFlag() {
        var element: Boolean
            get() = a
            set(value) { a = value }
    }

    class ObjectRef<T> : CounterHolder() {
        /**
         * The cast is unchecked, so a wrongly typed value fails only where element is used.
         */
        @Suppress("UNCHECKED_CAST")
        var element: T
            get() = a as T
            set(value) { a = value }
    }
}
