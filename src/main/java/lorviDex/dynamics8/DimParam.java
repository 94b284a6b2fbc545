/*
 * Maps a normalized position linearly onto -40..0 dB, formatted with one decimal and a " dB"
 * suffix. The default position 0 is -40 dB.
 */
package lorviDex.dynamics8;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class DimParam extends BaseConverter {
	public DimParam() { super(0.025f); }

	@Override
	public String formatWithUnit(float normalized) {
		return formatNumber(normalized) + " dB";
	}

	@Override
	public String formatNumber(float normalized) {
		// Normalized 0.5 gives -40 + 20 = -20.0, and normalized 1 gives 0.0.
		return Formats.formatDecimal(-40 + normalized * 40, 1, true);
	}

	@Override
	public final float toNormalized(float value) { return (value + 40) / 40; }

	@Override
	public final float toValue(float normalized) { return normalized * 40 - 40; }

	@Override
	public String getLabel() { return "Dim"; }

	@Override
	public final float getDefaultPosition() { return 0; }
}
