package lorviDex.xairparams;

import lorviDex.converter.BaseConverter;
import lorviDex.util3.Formats;

public final class GainParam extends BaseConverter {
   public GainParam() {
      // One step of 1/64 of the 32 dB span is 0.5 dB.
      super(0.015625F);
   }

   @Override
   public final String formatWithUnit(float value) {
      return this.formatValue(value) + " dB";
   }

   @Override
   public final String formatValue(float value) {
      // Display keeps one decimal so half-dB steps stay visible; 0.375 shows 0.0 dB.
      return Formats.formatNumber(value * 32.0F + -12.0F, 1, false);
   }

   @Override
   public final float getDefaultValue() {
      // Zero here is normalized, which denormalizes to -12 dB, not 0 dB.
      return 0.0F;
   }

   @Override
   public final float mapInput(float value) {
      return value;
   }

   @Override
   public final float mapOutput(float value) {
      return value;
   }

   @Override
   public final float normalize(float value) {
      // Maps -12..+20 dB onto 0..1, so 0 dB gives 0.375; denormalize is its exact inverse.
      return (value - -12.0F) / 32.0F;
   }

   @Override
   public final float denormalize(float value) {
      return value * 32.0F + -12.0F;
   }

   @Override
   public final String getLabel() {
      return "Gain";
   }
}
