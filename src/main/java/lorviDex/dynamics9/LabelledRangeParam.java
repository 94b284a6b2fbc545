/*
 * Linear gain parameter whose range and label come from a numeric preset. toNormalized and toValue
 * invert each other over offset to offset + span, and the step is one unit of that span.
 */
package lorviDex.dynamics9;

public final class LabelledRangeParam extends GainParam {
	private int offset;
	private int span;
	private String label = "";

	
	public LabelledRangeParam() {
		super(0);
	}
	
	@Override
	public final float toNormalized(float value) {
		// After setRange(-10, 16) the span is 26, so a value of 0 maps to 10 / 26, about 0.385.
		// Span is 0 until a preset calls setRange.
		return (value - offset) / span;
	}

	@Override
	public final float toValue(float value) {
		return value * span + offset;
	}

	@Override
	public final float getDefaultPosition() {
		return toNormalized(0);
	}

	@Override
	public final String getLabel() {
		return label;
	}
	
	/**
	 * Presets 0, 8, 9, 12 and any unlisted value keep the current range and label. Preset 1 clears
	 * only the label, and 2 and 4 share one range.
	 */
	public final void setPreset(int source) {
		switch(source) {
		default:
		case 0:
		case 8:
		case 9:
		case 12: break;
		case 1:
			label = "";
		break;

		case 10:
			setRange(10, 65);
			label = "Gain";
		break;
		case 7:
			setRange(-10, 16);
			label = "Trim";
		break;

		case 3:
			setRange(-10, 65);
			label = "Gain";
		break;
		case 6:
			setRange(0, 48);
			label = "Gain";
		break;

		case 2:
		case 4:
			setRange(-5, 58);
			label = "Gain";
		break;

		case 5:
			setRange(-3, 83);
			label = "Gain";
		break;
		case 11:
			setRange(-7, 79);
			label = "Gain";
		break;
		}
	}
	
	private void setRange(int offset, int limit) {
		this.offset = offset;
		this.span = limit - offset;
		step = 1f / span;
	}

}
