/*
 * Converts between a 0..1 position and an offset of -20 to +20 dB using value = n * 40 - 20, with
 * the inverse (v + 20) / 40. The default position of 0.5 maps to 0 dB.
 */
package lorviDex.analyzer;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

/**
 * Value converter for the RTA offset, mapping 0..1 to -20..+20 dB.
 */
public final class SmoothingFormat extends BaseConverter {
  final EqualizerSection owner;

  public SmoothingFormat(EqualizerSection owner) {
    super(0.025f);
    this.owner = owner;
  }

  @Override
  public final String formatWithUnit(float normalizedValue) {
    return formatNumber(normalizedValue) + "  dB";
  }

  @Override
  public final String formatNumber(float normalizedValue) {
    // For example, 0.75 gives 10, printed with zero decimals.
    return Formats.formatDecimal(normalizedValue * 40 - 20, 0, true);
  }

  @Override
  public final float toRaw(float normalized) {
    return normalized * 40 - 20;
  }

  @Override
  public final String getLabel() {
    return "RTA Offset";
  }

  @Override
  public final float getDefaultPosition() {
    return 0.5f;
  }

  @Override
  public final float toPosition(float computed) {
    return (computed + 20) / 40;
  }

  @Override
  public final float toNormalized(float position) {
    // Applies the inverse mapping to a dB input, so 10 gives 0.75.
    return (position + 20) / 40;
  }

  @Override
  public final float toValue(float normalized) {
    return normalized * 40 - 20;
  }
}
