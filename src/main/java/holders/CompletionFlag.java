package holders;

import fc.x_2;

/** A done-flag shared by the page and tab loads of a product page. */
public class CompletionFlag extends x_2 {
    /**
     * Plain access to the inherited field a, with no synchronisation.
     */
    public boolean getValue() {
        return a;
    }

    public void setValue(boolean value) {
        a = value;
    }
}
