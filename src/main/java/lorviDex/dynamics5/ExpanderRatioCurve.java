/*
 * Table converter for the expander ratio: a value maps to its nearest table index over maxIndex,
 * and display text shows the 999 entry as an infinity sign.
 */
package lorviDex.dynamics5;

final class ExpanderRatioCurve extends lorviDex.converter.TableConverter {
            final ExpanderModel expander;

            ExpanderRatioCurve(ExpanderModel expander, float[] table) {
                super(table);
                this.expander = expander;
            }

            @Override
            public final float toNormalized(float x) {
                return lorviDex.util.NearestIndex.nearestIndex(table, x) / maxIndex;
            }

            @Override
            public final String formatNumber(float x) {
                float val = toValue(x);
                // Only an exact 999 displays as infinity; every other value goes through
                // Formats.formatDecimal.
                return val == 999 ? "\u221E" : lorviDex.util3.Formats.formatDecimal(val, 1, false);
            }
        }
