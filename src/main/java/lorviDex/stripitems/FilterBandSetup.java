/*
 * Builds one Send for a strip and fills in its level, enable and pan on request. Each property
 * sits at an address derived from the strip's group index and the band number through the strip's
 * renderer map, and is registered with the strip's lookup. Callers choose which setup methods to
 * run, and a part not set up stays unset on the send.
 */
package lorviDex.stripitems;

import lorviDex.channel2.Send;
import lorviDex.dev.address.AddressMap;
import lorviDex.strips.AbstractStrip;

public final class FilterBandSetup {
   private final AbstractStrip owner;
   private final int bandIndex;
   final Send band;
   private final AddressMap paramSource;

   public FilterBandSetup(AbstractStrip strip, int sendIndex, int bandNumber) {
      owner = strip;
      bandIndex = bandNumber;
      band = new Send(sendIndex);
      // The renderer map is created once per instance and reused by all three setup methods.
      paramSource = strip.createRenderer();
   }

   public void setupGain() {
      int gainAddress = paramSource.secondaryPairAddress(owner.groupIndex, bandIndex);
      // Defaults match the strip fader: 9728 with the color converter.
      band.level = owner.target.connector.createFloat(paramSource.getIndex() + "/" + gainAddress, 9728f, owner.context.colorConverter);
      owner.lookup.register(band.level);
   }

   public void setupEnable() {
      int enableAddress = paramSource.tertiaryPairAddress(owner.groupIndex, bandIndex);
      // Send enable defaults to true.
      band.enabled = owner.target.connector.createBoolean(paramSource.getIndex() + "/" + enableAddress, true);
      owner.lookup.register(band.enabled);
   }

   public void setupPan() {
      int panAddress = paramSource.quaternaryPairAddress(owner.groupIndex, bandIndex);
      // Pan defaults to 37 with the pan converter, the same as the strip pan.
      band.pan = owner.target.connector.createFloat(paramSource.getIndex() + "/" + panAddress, 37f, owner.context.panConverter);
      owner.lookup.register(band.pan);
   }
}
