/*
 * Multiplies a value by -20 to give decibels, statically or through DbConverter; 0.5 gives -10.
 */
package lorviDex.conversion;

import lorviDex.converter.DbConverter;

public final class GainToDb implements DbConverter {
   public static float gainToDb(float x) {
      return -20.0F * x;
   }

   @Override
   public final float toDb(float x) {
      return -20.0F * x;
   }
}
