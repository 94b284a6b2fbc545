/*
 * Converter labelled Dim whose display text and toValue share one linear formula, value * 40 - 40,
 * with toNormalized as its inverse.
 */
package lorviDex.xairparams;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class DimParam extends BaseConverter {
   public DimParam() {
      super(0.025F);
   }

   @Override
   public final String formatWithUnit(float value) {
      return this.formatNumber(value) + " dB";
   }

   @Override
   public final String formatNumber(float value) {
      // Rounds to zero decimals, so 0.5 shows as -20 and 1.0 as 0; formatWithUnit then gives "-20
      // dB".
      return Formats.formatDecimal(value * 40.0F - 40.0F, 0, false);
   }

   @Override
   public final String getLabel() {
      return "Dim";
   }

   @Override
   public final float toNormalized(float value) {
      // Maps -40..0 dB onto 0..1, so -20 dB gives 0.5; toValue inverts it.
      return (value + 40.0F) / 40.0F;
   }

   @Override
   public final float toValue(float value) {
      return value * 40.0F - 40.0F;
   }
}
