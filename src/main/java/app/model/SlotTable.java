/*
 * Ten integer slots plus a bit mask recording which slots have been set.
 */
package app.model;

public class SlotTable {
    public Object slots;
    // Bit i is set once slot i holds a value.
    public int flags;

    public SlotTable(String string, int rule) {
        slots = new int[10];
        flags = rule;
    }

    /**
     * 128 is 1 << 7, so slot 7 is returned only once that bit is set by setSlot(7, ...) or by the
     * constructor's rule; otherwise the result is 65535.
     */
    public int lookupLimit() {
        if ((flags & 128) != 0) {
            return ((int[])slots)[7];
        }
        return 65535;
    }

    public SlotTable setSlot(int slot, int value) {
        // Slots outside 0 to 9 are ignored silently and leave the flags unchanged.
        if (slot >= 0 && slot < ((int[])slots).length) {
            flags |= (1 << slot);
            ((int[]) slots)[slot] = value;
        }
        return this;
    }

    public SlotTable() {
        slots = new int[10];
    }
}
