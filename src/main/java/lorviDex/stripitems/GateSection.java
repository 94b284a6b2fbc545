/*
 * Builds a strip's gate parameters from one block: an on switch bound to the gate gauge, then
 * attack, hold, threshold, range and release floats, each with its own converter from the strip
 * context. Every property is registered with the strip's lookup, and a CutFilterChannelB built on
 * the same block serves as the sidechain.
 */
package lorviDex.stripitems;

import lorviDex.dev.offset.Offset200Index;
import lorviDex.gauge.GatedGauge;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.filter.cut.CutFilterChannelB;
import lorviDex.strips.AbstractStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;
import org.dranevik.mixingstation.core.data.console.channels.items.KeySignalData;

public final class GateSection extends GateData {
   public final KeySignalData sidechain;

   public GateSection(AbstractStrip channel, Offset200Index block) {
      super(new GatedGauge());
      final MixerBase context = channel.target;
      final ValueListener owner = channel.lookup;

      gateOn = context.connector.createBoolean(block.getIndex() + "/4101", false);
      owner.register(gateOn);
      ((GatedGauge) settings).bindEnabled(gateOn);
      attack = context.connector.createFloat(block.getIndex() + "/4097", 0.2f, channel.context.gateAttackConverter);
      owner.register(attack);
      hold = context.connector.createFloat(block.getIndex() + "/4098", 0.2f, channel.context.gateHoldConverter);
      owner.register(hold);
      threshold = context.connector.createFloat(block.getIndex() + "/4100", 0.2f, channel.context.knobConverter);
      owner.register(threshold);
      // Addresses do not follow field order: range 4096, attack 4097, hold 4098, release 4099,
      // threshold 4100 and the switch 4101.
      range = context.connector.createFloat(block.getIndex() + "/4096", 31487f, channel.context.midConverter);
      owner.register(range);
      // Release defaults to 40448; attack, hold and threshold default to 0.2 and range to 31487.
      release = context.connector.createFloat(block.getIndex() + "/4099", 40448f, channel.context.secondaryConverter);
      owner.register(release);
      sidechain = new CutFilterChannelB(channel, block);
   }
}
