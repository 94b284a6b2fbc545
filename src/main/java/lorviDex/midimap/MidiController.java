/*
 * A controller whose enabled and value properties either come from the base controller or are
 * pinned by mode. setMode writes the local enabled and value properties. Each property getter
 * checks mode on every call, so callers must fetch a property again after the mode changes. The
 * output is an offset view over the host's minimum parameter.
 */
package lorviDex.midimap;

import lorviDex.binding2.AbstractBinding;
import lorviDex.binding2.GatedIntBinding;
import lorviDex.layer.BaseController;
import lorviDex.layer.LayerHost;
import lorviDex.property.BaseProperty;
import lorviDex.property.Property;

public final class MidiController extends BaseController
{
    private final Property<Boolean> enabledState = BaseProperty.createValue(Boolean.FALSE);

    private final Property<Integer> valueState = BaseProperty.createValue(0);

    private final Property<Integer> combined;

    public final OffsetBinding binding;

    // -2 defers to the base controller, -1 disables, any other value is used as a fixed value
    public int mode = -2;

    public MidiController(LayerHost wrapper)
    {
        super(wrapper);
        binding = new OffsetBinding(wrapper.getMinParam());
        // The combined property is built from valueState and enabledState, and gatedValueProperty
        // returns it in every mode except -2.
        combined = new GatedIntBinding(valueState, enabledState);
    }

    /**
     * Mode -2 leaves the local properties untouched. Mode -1 turns enabled off and keeps the last
     * value. Any other value, for example 64, turns enabled on and sets the value to 64.
     */
    public final void setMode(int mode)
    {
        this.mode = mode;
        if (mode == -2)
        {
            return;
        }
        if (mode == -1)
        {
            enabledState.setValue(Boolean.FALSE, this);
        }
        else
        {
            enabledState.setValue(Boolean.TRUE, this);
            valueState.setValue(mode, this);
        }
    }

    @Override
    public final Property<Integer> gatedValueProperty()
    {
        if (mode == -2)
        {
            return super.gatedValueProperty();
        }
        return combined;
    }

    @Override
    public final Property<Boolean> enabledProperty()
    {
        if (mode == -2)
        {
            return super.enabledProperty();
        }
        return enabledState;
    }

    @Override
    public final Property<Integer> valueProperty()
    {
        if (mode == -2)
        {
            return super.valueProperty();
        }
        return valueState;
    }

    @Override
    public final Property outputProperty()
    {
        return binding;
    }

    /**
     * Exposes the source value shifted by offset; writes take the offset off again.
     */
    public static final class OffsetBinding extends AbstractBinding
    {
        public int offset;

        protected OffsetBinding(Property source)
        {
            super(source);
        }

        public final void setOffset(int offset)
        {
            this.offset = offset;
            super.notifyListeners(this, this);
        }

        @Override
        public final Object getValue()
        {
            // With a source of 10 and an offset of 3 this reads 13, and setValue(13) writes 10
            // back, so reads and writes stay inverse.
            return ((Integer) source.getValue()).intValue() + offset;
        }

        @Override
        public final void setValue(Object value, Object owner)
        {
            Integer i = (Integer) value;
            source.setValue(i - offset, owner);
        }
    }
}
