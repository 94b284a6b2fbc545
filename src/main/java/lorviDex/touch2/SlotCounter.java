/*
 * Holds two integer slots that start at 2, and a DoubleTapTimer whose completed double taps are
 * forwarded to the target listener. setSlot writes slot 0 or 1 and returns false, changing
 * nothing, for any other index. reset restores both slots to 2 and clears the timer.
 */
package lorviDex.touch2;

import lorviDex.mn.ValueListener;

public final class SlotCounter implements ValueListener {
    public final DoubleTapTimer gate;
    private final ValueListener target;

    public int slotA = 2;
    public int slotB = 2;

    public SlotCounter(ValueListener target) {
        this.target = target;
        // The timer reports back to this object, which relays the value to target.
        gate = new DoubleTapTimer(this);
    }

    @Override //ValueListener
    public final void onValue(int value) {
        target.onValue(value);
    }

    public final boolean setSlot(int slot, int value) {
        if (slot == 0) {
            slotA = value;
            return true;
        }
        if (slot == 1) {
            slotB = value;
            return true;
        }
        return false;
    }

    public final void reset() {
        slotA = 2;
        slotB = 2;
        gate.reset();
    }
}
