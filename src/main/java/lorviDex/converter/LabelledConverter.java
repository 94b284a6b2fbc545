/*
 * Base for converters whose label, default position and stepped flag come from public fields set
 * after construction; isStepped is final and reads hidden.
 */
package lorviDex.converter;

public abstract class LabelledConverter extends BaseConverter {

    public float value;
    public String label;
    public boolean hidden;

    public LabelledConverter(float step) {
        super(step);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public float getDefaultPosition() {
        return value;
    }

    @Override
    public final boolean isStepped() {
        return hidden;
    }
}
