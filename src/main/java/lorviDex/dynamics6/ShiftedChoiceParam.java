/*
 * Discrete choice over caller-given named ports whose values sit one above those of the
 * DiscreteConverter base.
 */
package lorviDex.dynamics6;

import lorviDex.discrete.DiscreteConverter;
import lorviDex.mixer.NamedPort;

public final class ShiftedChoiceParam extends DiscreteConverter {

    public ShiftedChoiceParam(String label, NamedPort[] ports) {
        super(label, ports);
    }

    // values are shifted by one against the underlying converter
    @Override
    public final float toPosition(float value) {
        // For example, value 3 gets the position the base gives for 2, and toRaw adds the 1 back.
        return super.toPosition(value - 1);
    }
    @Override
    public final float toRaw(float position) {
        return super.toRaw(position) + 1;
    }

}
