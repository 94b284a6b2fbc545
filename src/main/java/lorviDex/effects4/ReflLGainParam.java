/*
 * Converter for the concert reverb's REFL L GAIN slot; it keeps its owning reverb and fixes its
 * label.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class ReflLGainParam extends ScaledParam { final ConcertReverb owner; ReflLGainParam(ConcertReverb owner) { this.owner = owner; } @Override public final String getLabel() { return "REFL L GAIN"; } }
