/*
 * Linear gain converter labelled Gain, spanning 32 dB upward from -12, with the display text,
 * toValue and toNormalized all using that one formula.
 */
package lorviDex.xairparams;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class GainParam extends BaseConverter {
   public GainParam() {
      super(0.015625F);
   }

   @Override
   public final String formatWithUnit(float value) {
      return this.formatNumber(value) + " dB";
   }

   @Override
   public final String formatNumber(float value) {
      // One decimal place, so 0.5 shows as 4.0, since 0.5 * 32 - 12 = 4.
      return Formats.formatDecimal(value * 32.0F + -12.0F, 1, false);
   }

   @Override
   public final float getDefaultPosition() {
      // Position 0.0 is the bottom of the range, which displays as -12.0 dB.
      return 0.0F;
   }

   @Override
   public final float toRaw(float value) {
      // toRaw and toPosition both pass the value through unchanged, so only toValue and the
      // formatters apply the dB mapping.
      return value;
   }

   @Override
   public final float toPosition(float value) {
      return value;
   }

   @Override
   public final float toNormalized(float value) {
      // Maps -12..+20 dB onto 0..1, so 0 dB gives 0.375; toValue is its exact inverse.
      return (value - -12.0F) / 32.0F;
   }

   @Override
   public final float toValue(float value) {
      return value * 32.0F + -12.0F;
   }

   @Override
   public final String getLabel() {
      return "Gain";
   }
}
