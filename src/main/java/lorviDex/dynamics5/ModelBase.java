/*
 * Base for the plugin's models: the hold getter returns the plugin's gain property and the gain
 * getter returns its mix property, and every subclass shares both.
 */
package lorviDex.dynamics5;

import lorviDex.channel7.ProcessorBase;
import lorviDex.property.Property;

public abstract class ModelBase extends ProcessorBase<DynamicsPlugin> {

    public ModelBase(DynamicsPlugin parent) {
        super(parent);
    }

    @Override
    public final Property<Float> getHold() {
        return params.gain;
    }

    @Override
    public final Property getGain() {
        return params.mix;
    }
}
