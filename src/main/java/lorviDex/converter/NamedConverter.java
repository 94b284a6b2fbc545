/*
 * Identity converter that carries only a label: normalized and real values are the same number,
 * both formatters yield an empty string, and the step is 1.
 */
package lorviDex.converter;

public class NamedConverter extends BaseConverter {

    private final String text;

    public NamedConverter(String text) {
        super(1.0f);
        this.text = text;
    }

    @Override
    public final String getLabel() {
        return text;
    }

    @Override
    public final float toNormalized(float value) {
        return value;
    }

    @Override
    public final float toValue(float value) {
        return value;
    }

    @Override
    public final String formatWithUnit(float value) {
        return "";
    }

    @Override
    public final String formatNumber(float value) {
        return "";
    }
}
