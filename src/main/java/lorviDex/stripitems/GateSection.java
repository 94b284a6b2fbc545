package lorviDex.stripitems;

import lorviDex.dev.offset.Offset200Index;
import lorviDex.gauge.GatedGauge;
import lorviDex.events.ValueListener;
import lorviDex.mixer.MixerBase;
import lorviDex.sidechain.Sidechain;
import lorviDex.sidechain.SidechainBand;
import lorviDex.strips.AbstractStrip;
import org.dranevik.mixingstation.core.data.console.channels.items.GateData;

/**
 * Gate section of a strip, with each parameter at the block prefix plus a fixed sub-address.
 */
public final class GateSection extends GateData {
   public final Sidechain meter2;

   public GateSection(AbstractStrip channel, Offset200Index block) {
      super(new GatedGauge());
      final MixerBase context = channel.target;
      final ValueListener owner = channel.lookup;

      gateOn = context.connector.createBoolean(block.getPrefix() + "/4101", false);
      owner.register(gateOn);
      ((GatedGauge) gatedGauge).attach(gateOn);
      attack = context.connector.createFloat(block.getPrefix() + "/4097", 0.2f, channel.context.gateAttack);
      owner.register(attack);
      hold = context.connector.createFloat(block.getPrefix() + "/4098", 0.2f, channel.context.gateHold);
      owner.register(hold);
      threshold = context.connector.createFloat(block.getPrefix() + "/4100", 0.2f, channel.context.gateThreshold);
      owner.register(threshold);
      range = context.connector.createFloat(block.getPrefix() + "/4096", 31487f, channel.context.gateRange);
      owner.register(range);
      filter = context.connector.createFloat(block.getPrefix() + "/4099", 40448f, channel.context.gateFilter);
      owner.register(filter);
      // The sidechain band reads the same block as the gate.
      meter2 = new SidechainBand(channel, block);
   }
}
