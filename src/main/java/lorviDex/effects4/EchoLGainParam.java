/*
 * Converter for the chamber reverb's ECHO L GAIN slot; it keeps its owning reverb and fixes its
 * label.
 */
package lorviDex.effects4;

import lorviDex.dynamics6.ScaledParam;

final class EchoLGainParam extends ScaledParam { final ChamberReverb owner; EchoLGainParam(ChamberReverb owner) { this.owner = owner; } @Override public final String getLabel() { return "ECHO L GAIN"; } }
