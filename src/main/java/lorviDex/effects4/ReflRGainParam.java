/*
 * Converter for the concert reverb's REFL R GAIN slot; it keeps its owning reverb and fixes its
 * label.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class ReflRGainParam extends ScaledParam { final ConcertReverb owner; ReflRGainParam(ConcertReverb owner) { this.owner = owner; } @Override public final String getLabel() { return "REFL R GAIN"; } }
