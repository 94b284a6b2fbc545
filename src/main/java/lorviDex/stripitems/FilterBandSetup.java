package lorviDex.stripitems;

import lorviDex.channel2.Send;
import lorviDex.dev.address.AddressMap;
import lorviDex.strips.AbstractStrip;

/**
 * Builds one send at a given position. Each setup call adds one property and registers it, and
 * calls that are left out leave that field unset.
 */
public final class FilterBandSetup {
   private final AbstractStrip owner;
   private final int bandIndex;
   final Send band;
   private final AddressMap paramSource;

   public FilterBandSetup(AbstractStrip strip, int sendIndex, int bandNumber) {
      owner = strip;
      bandIndex = bandNumber;
      band = new Send(sendIndex);
      // Creating a renderer per send gives each send its own address map.
      paramSource = strip.createRenderer();
   }

   public void setupGain() {
      int gainAddress = paramSource.sendLevelAddress(owner.groupIndex, bandIndex);
      band.gain = owner.target.connector.createFloat(paramSource.getPrefix() + '/' + gainAddress, 9728f, owner.context.faderLevel);
      owner.lookup.register(band.gain);
   }

   public void setupEnable() {
      int enableAddress = paramSource.sendOnAddress(owner.groupIndex, bandIndex);
      band.enabled = owner.target.connector.createBoolean(paramSource.getPrefix() + '/' + enableAddress, true);
      owner.lookup.register(band.enabled);
   }

   public void setupPan() {
      int panAddress = paramSource.sendPanAddress(owner.groupIndex, bandIndex);
      band.pan = owner.target.connector.createFloat(paramSource.getPrefix() + '/' + panAddress, 37f, owner.context.pan);
      owner.lookup.register(band.pan);
   }
}
