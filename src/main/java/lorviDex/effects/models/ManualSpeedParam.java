/*
 * Linear 0 to 1 scale for the flanger's manual speed whose mapping is mirrored, so the control's
 * travel runs backwards.
 */
package lorviDex.effects.models;

import lorviDex.scale2.LinearRange;

final class ManualSpeedParam extends LinearRange {
  final FlangerFx owner;

  ManualSpeedParam(FlangerFx owner, String unit) {
    super(0f, 1f, 0, 256, 0.01f, 2, unit);
    this.owner = owner;
  }

  // the scale runs inverted
  @Override
  public final float toValue(float normalized) {
    // A normalized 0.25 is converted as 0.75; toNormalized mirrors back the same way, so the two
    // stay inverse.
    return super.toValue(1f - normalized);
  }

  @Override
  public final float toNormalized(float value) {
    return 1f - super.toNormalized(value);
  }

  @Override
  public final String getLabel() {
    return "Manual speed";
  }
}
