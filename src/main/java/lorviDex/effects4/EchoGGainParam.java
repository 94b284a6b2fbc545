/*
 * Converter for the chamber reverb's ECHO G GAIN slot; it keeps its owning reverb and fixes its
 * label.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class EchoGGainParam extends ScaledParam { final ChamberReverb owner; EchoGGainParam(ChamberReverb owner) { this.owner = owner; } @Override public final String getLabel() { return "ECHO G GAIN"; } }
