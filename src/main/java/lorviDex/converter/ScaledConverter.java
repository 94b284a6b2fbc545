/*
 * Wraps a BaseConverter and exposes only the slice of its normalized range from minOffset to
 * maxOffset as its own 0..1. Conversions and formatting map positions through toInner and
 * fromInner. Snap, options, label, suffix, stepped flag and getStep go to the inner converter
 * unchanged.
 */
package lorviDex.converter;

import lorviDex.lookup.LookupEntry;

public final class ScaledConverter extends BaseConverter {

    private final BaseConverter inner;
    private final float offset, span;

    public ScaledConverter(BaseConverter converter, float minOffset, float maxOffset) {
        super(converter.step);
        this.inner = converter;
        this.offset = minOffset;
        this.span = maxOffset - minOffset;
        // The step grows by the inverse of span. An inner step of 0.01 over a span of 0.5 gives 1
        // / (100 * 0.5) = 0.02, because one inner step covers twice as much of the slice.
        this.step = (float) (1.0d / ((1.0d / (double) converter.step) * span));
    }

    @Override
    public final float snap(float value) {
        return inner.snap(value);
    }

    private float toInner(float normalized) {
        // Example: offset 0.25 and span 0.5 map 0 to 0.25, 0.5 to 0.5 and 1 to 0.75.
        return normalized * span + offset;
    }

    private float fromInner(float value) {
        // Inverse of toInner; equal min and max offsets make span 0, so this divides by zero.
        return (value - offset) / span;
    }

    @Override
    public final float toRaw(float value) {
        return inner.toRaw(toInner(value));
    }

    @Override
    public final float toPosition(float value) {
        return fromInner(inner.toPosition(value));
    }

    @Override
    public final float toNormalized(float value) {
        return fromInner(inner.toNormalized(value));
    }

    @Override
    public final float toValue(float normalized) {
        return inner.toValue(toInner(normalized));
    }

    @Override
    public final String formatWithUnit(float value) {
        return inner.formatWithUnit(toInner(value));
    }

    @Override
    public final String formatNumber(float value) {
        return inner.formatNumber(toInner(value));
    }

    @Override
    public final String getLabel() {
        return inner.getLabel();
    }

    @Override
    public final float getDefaultPosition() {
        return inner.getDefaultPosition();
    }

    @Override
    public final LookupEntry[] getOptions() {
        return inner.getOptions();
    }

    @Override
    public final LookupEntry getOption(int value) {
        // The index is passed to the inner converter without rescaling.
        return inner.getOption(value);
    }

    @Override
    public final boolean isStepped() {
        return inner.isStepped();
    }

    @Override
    public final String getSuffix() {
        return inner.getSuffix();
    }

    @Override
    public final float getStep() {
        // Returns the inner converter's step, not the step field computed in the constructor.
        return inner.getStep();
    }
}
