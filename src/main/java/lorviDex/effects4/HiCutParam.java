/*
 * Hi cut converter for VintageReverb: a log scale from 5000 to 20000 whose display text comes from
 * Formats.formatThousands applied to the converted value.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.SuffixLogParam;
import lorviDex.util3.Formats;

final class HiCutParam extends SuffixLogParam { final VintageReverb owner;
    HiCutParam(VintageReverb owner, String label, String unit) { super(label, 5000, 20000, 30, unit, 0); this.owner = owner; }
    @Override public final String formatWithUnit(float scaled) { return Formats.formatThousands(toValue(scaled)); }
}
