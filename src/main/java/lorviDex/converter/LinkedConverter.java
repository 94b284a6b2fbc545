/*
 * Forwards every conversion, formatting and lookup call to whichever of two wrapped converters is
 * current, starting with the first. Callers switch behaviour by assigning current, and nothing
 * here limits it to first or second. clampPosition is not overridden, so it still clamps to 0..1
 * whatever current does.
 */
package lorviDex.converter;

import lorviDex.lookup.LookupEntry;

public final class LinkedConverter extends BaseConverter {

    public final Converter first, second;
    /**
     * Public and mutable. One assignment switches every delegated call at once, and assigning null
     * makes those calls throw NullPointerException.
     */
    public Converter current;

    public LinkedConverter(Converter first, Converter second) {
        // The base step is 0; snap and getStep here ask current instead.
        super(0);

        this.first = first;
        this.second = second;
        // Starts on first, so until it is switched the converter behaves exactly like first.
        current = first;
    }

    @Override
    public final float snap(float value) {
        return current.snap(value);
    }

    @Override
    public final LookupEntry getOption(int value) {
        return current.getOption(value);
    }

    @Override
    public final LookupEntry[] getOptions() {
        return current.getOptions();
    }

    @Override
    public final String getSuffix() {
        return current.getSuffix();
    }

    @Override
    public final float getStep() {
        return current.getStep();
    }

    @Override
    public final float getDefaultPosition() {
        return current.getDefaultPosition();
    }

    @Override
    public final float toRaw(float value) {
        return current.toRaw(value);
    }

    @Override
    public final float toPosition(float value) {
        return current.toPosition(value);
    }

    @Override
    public final float toNormalized(float value) {
        return current.toNormalized(value);
    }

    @Override
    public final float toValue(float normalized) {
        return current.toValue(normalized);
    }

    @Override
    public final String formatWithUnit(float value) {
        return current.formatWithUnit(value);
    }

    @Override
    public final String formatNumber(float value) {
        return current.formatNumber(value);
    }

    @Override
    public final String getLabel() {
        return current.getLabel();
    }

    @Override
    public final boolean isStepped() {
        return current.isStepped();
    }

    @Override
    public final Object getTag(float value) {
        return current.getTag(value);
    }
}
